package com.ixrorel.launcher.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privacy.genie.R;

/**
 * The first onboarding page. The other pages show their own title and text in the same layout.
 */
public class OnBoarding1Fragment extends Fragment {
    int title = R.string.onboarding1_title;
    int text = R.string.onboarding1_text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        ((TextView) view.findViewById(R.id.onboarding_title)).setText(title);
        ((TextView) view.findViewById(R.id.onboarding_text)).setText(text);
        return view;
    }
}
