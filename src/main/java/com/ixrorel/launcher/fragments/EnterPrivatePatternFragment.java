/*
 * Builds nine numbered buttons into the grid. Each tap appends that button's digit to mPattern and
 * disables it. Save stores the digits once there are at least MIN_DOTS, then finishes the
 * activity; for example, taps on 1, 5, 9 and 6 store "1596". The "PasswordType" argument must be
 * set before Save, since its value forms the preference key.
 */
package com.ixrorel.launcher.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixrorel.launcher.lockScreen.SharedPref;
import com.privacy.genie.R;

/**
 * Sets the pattern of the screen named by the "PasswordType" argument: the dots 1 to 9 of a 3 by 3
 * grid in the order they were tapped, stored under "&lt;PasswordType&gt;_pattern".
 */
public class EnterPrivatePatternFragment extends Fragment {
    /**
     * With fewer taps, Save shows a toast and keeps the digits so far, so more dots can still be
     * added.
     */
    private static final int MIN_DOTS = 4;

    /**
     * Holds the tapped digits in order; a digit is added at most once per button because its
     * button is then disabled.
     */
    private final StringBuilder mPattern = new StringBuilder();

    public static EnterPrivatePatternFragment newInstance() {
        return new EnterPrivatePatternFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enter_private_pattern, container, false);
        GridLayout grid = view.findViewById(R.id.pattern_grid);
        // i runs from 1 to 9, giving nine buttons; the grid's column count comes from the layout.
        for (int i = 1; i <= 9; i++) {
            final Button dot = new Button(getContext());
            dot.setText(String.valueOf(i));
            dot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A dot counts once; a tapped dot is disabled, which greys it out.
                    mPattern.append(dot.getText());
                    dot.setEnabled(false);
                }
            });
            grid.addView(dot);
        }
        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPattern.length() < MIN_DOTS) {
                    Toast.makeText(getContext(), R.string.pattern_too_short, Toast.LENGTH_SHORT).show();
                    return;
                }
                // getArguments() must not be null or this line throws; with type "private" the key
                // is "private_pattern".
                SharedPref.getInstance().writeString(getArguments().getString("PasswordType") + "_pattern", mPattern.toString());
                // The write was queued with apply just before, and finishing then ends the flow.
                requireActivity().finish();
            }
        });
        return view;
    }
}
