/*
 * Holds the views of the tips and tricks layout, each found once by id under the root when the
 * binding is built. These are a ViewPager for the pages, next and back buttons, and three selector
 * images. A field is null if the layout has no view with that id, and because the fields are final
 * they keep the views found here.
 */
package com.android.launcher3.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.privacy.genie.R;

/**
 * The views of layout activity_tips_and_tricks.
 */
public class ActivityTipsAndTricksBinding extends ViewDataBinding {
    public final ViewPager viewPager;
    public final Button next;
    public final Button back;
    public final ImageView selector1;
    public final ImageView selector2;
    public final ImageView selector3;

    public ActivityTipsAndTricksBinding(View root) {
        super(root);
        viewPager = root.findViewById(R.id.view_pager);
        next = root.findViewById(R.id.next);
        back = root.findViewById(R.id.back);
        selector1 = root.findViewById(R.id.selector1);
        selector2 = root.findViewById(R.id.selector2);
        selector3 = root.findViewById(R.id.selector3);
    }
}
