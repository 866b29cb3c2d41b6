/*
 * Robolectric test of the three-page tips screen: Next and Back move the ViewPager, the three
 * selector bars show the current page in yellow and the others in grey, Back is invisible on the
 * first page, and Next becomes Finish on the last page, where it opens MainActivity and closes the
 * tips.
 */
package com.ixrorel.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ixrorel.launcher.activities.MainActivity;
import com.ixrorel.launcher.activities.TipsAndTricksActivity;
import com.privacy.genie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipsAndTricksActivityTest {
    /**
     * Full ARGB values, as getPixel returns them.
     */
    private static final int YELLOW = 0xFFFFC107;
    private static final int GREY = 0xFF9E9E9E;

    /**
     * Reads the top-left pixel of each bar's bitmap, so each selector must hold a BitmapDrawable
     * of a solid colour; any other drawable fails the cast.
     */
    private static void assertBars(TipsAndTricksActivity activity, int... colors) {
        int[] ids = {R.id.selector1, R.id.selector2, R.id.selector3};
        for (int i = 0; i < ids.length; i++) {
            ImageView bar = activity.findViewById(ids[i]);
            assertEquals(colors[i], ((BitmapDrawable) bar.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void nextAndBackWalkThePagesAndFinishOpensTheHome() {
        TipsAndTricksActivity activity = Robolectric.buildActivity(TipsAndTricksActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        Button next = activity.findViewById(R.id.next);
        Button back = activity.findViewById(R.id.back);
        assertEquals(0, pager.getCurrentItem());
        assertBars(activity, YELLOW, GREY, GREY);
        assertEquals(View.INVISIBLE, back.getVisibility());

        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertBars(activity, GREY, YELLOW, GREY);
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals("Next", next.getText().toString());

        next.performClick();
        assertBars(activity, GREY, GREY, YELLOW);
        assertEquals("Finish", next.getText().toString());

        back.performClick();
        assertEquals(1, pager.getCurrentItem());
        // From page 1 the first Next reaches the last page again, and the second, now Finish,
        // starts MainActivity and finishes this activity.
        next.performClick();
        next.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
