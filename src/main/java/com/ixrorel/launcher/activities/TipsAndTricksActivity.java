/*
 * Runs a three-page onboarding walkthrough in full screen and then opens MainActivity. addTabs
 * fills the ViewPager with three onboarding fragments. setbar repaints the three indicator bars
 * and the Back and Next buttons for a page index; it runs once for page 0 and again from the
 * page-change listener whenever a page is selected. The Next and Back buttons step the pager by
 * one page, and Next on the last page leaves for MainActivity.
 */
package com.ixrorel.launcher.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.android.launcher3.databinding.ActivityTipsAndTricksBinding;
import com.ixrorel.launcher.adapters.ViewPagerAdapter;
import com.ixrorel.launcher.fragments.OnBoarding1Fragment;
import com.ixrorel.launcher.fragments.OnBoarding2Fragment;
import com.ixrorel.launcher.fragments.OnBoarding3Fragment;
import com.privacy.genie.R;

public class TipsAndTricksActivity extends AppCompatActivity {

    ActivityTipsAndTricksBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tips_and_tricks);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        addTabs();
        // A limit of 3 exceeds the two neighbours any page can have, so all three fragments stay
        // created while the user swipes.
        binding.viewPager.setOffscreenPageLimit(3);
        // The listener is attached after this and reports only later selections, so the first
        // page's indicator state is set here by hand.
        setbar(0);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                setbar(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps from page 0 to 1 and from 1 to 2. On page 2, or any other index, it starts
                // MainActivity and finishes this activity so Back does not return to the
                // walkthrough.
                if (binding.viewPager.getCurrentItem() == 0) {
                    binding.viewPager.setCurrentItem(1);
                } else if (binding.viewPager.getCurrentItem() == 1) {
                    binding.viewPager.setCurrentItem(2);
                } else {
                    startActivity(new Intent(TipsAndTricksActivity.this, MainActivity.class));
                    finish();
                }
            }
        });
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On page 0 nothing happens, which matches setbar hiding the Back button there.
                if (binding.viewPager.getCurrentItem() == 1) {
                    binding.viewPager.setCurrentItem(0);
                } else if (binding.viewPager.getCurrentItem() == 2) {
                    binding.viewPager.setCurrentItem(1);
                }
            }
        });

    }

    /**
     * Page 0 highlights the first bar and hides Back; page 1 highlights the second. Page 2
     * highlights the third and relabels Next with the finish string. Any other index changes
     * nothing. INVISIBLE keeps the button's space, so the layout does not shift.
     */
    private void setbar(int i) {
        if (i == 0) {
            binding.selector1.setImageResource(R.drawable.yellow_bar);
            binding.selector2.setImageResource(R.drawable.grey_bar);
            binding.selector3.setImageResource(R.drawable.grey_bar);
            binding.back.setVisibility(View.INVISIBLE);
            binding.next.setText(getResources().getString(R.string.next));
        } else if (i == 1) {
            binding.selector1.setImageResource(R.drawable.grey_bar);
            binding.selector2.setImageResource(R.drawable.yellow_bar);
            binding.selector3.setImageResource(R.drawable.grey_bar);
            binding.back.setVisibility(View.VISIBLE);
            binding.next.setText(getResources().getString(R.string.next));
        } else if (i == 2) {
            binding.selector1.setImageResource(R.drawable.grey_bar);
            binding.selector2.setImageResource(R.drawable.grey_bar);
            binding.selector3.setImageResource(R.drawable.yellow_bar);
            binding.back.setVisibility(View.VISIBLE);
            binding.next.setText(getResources().getString(R.string.finish));
        }
    }

    private void addTabs() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Insertion order sets the page indices 0, 1 and 2 that setbar and both button handlers
        // rely on.
        adapter.addFrag(new OnBoarding1Fragment(), "OnBoarding1Fragment");
        adapter.addFrag(new OnBoarding2Fragment(), "OnBoarding2Fragment");
        adapter.addFrag(new OnBoarding3Fragment(), "OnBoarding3Fragment");

        binding.viewPager.setAdapter(adapter);
    }

}
