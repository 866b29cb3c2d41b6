/*
 * Reads a PIN from one text field. On Save it stores the text as typed and finishes the activity;
 * an empty field shows a toast and stores nothing.
 */
package com.ixrorel.launcher.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixrorel.launcher.lockScreen.SharedPref;
import com.privacy.genie.R;

/**
 * Sets the PIN of the screen named by the "PasswordType" argument, stored under
 * "&lt;PasswordType&gt;_pin".
 */
public class EnterPrivatePinFragment extends Fragment {

    public static EnterPrivatePinFragment newInstance() {
        return new EnterPrivatePinFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enter_private_pin, container, false);
        final EditText pin = view.findViewById(R.id.pin);
        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = pin.getText().toString();
                // Only emptiness is checked: there is no length or digit check, and spaces count
                // as content.
                if (value.isEmpty()) {
                    Toast.makeText(getContext(), R.string.pin_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // With type "private" the value goes under "private_pin"; getArguments() must not
                // be null or this line throws.
                SharedPref.getInstance().writeString(getArguments().getString("PasswordType") + "_pin", value);
                requireActivity().finish();
            }
        });
        return view;
    }
}
