/*
 * Third onboarding page: the first page's layout, with its own title and text set in the
 * constructor before the view is made.
 */
package com.ixrorel.launcher.fragments;

import com.privacy.genie.R;

public class OnBoarding3Fragment extends OnBoarding1Fragment {
    public OnBoarding3Fragment() {
        title = R.string.onboarding3_title;
        text = R.string.onboarding3_text;
    }
}
