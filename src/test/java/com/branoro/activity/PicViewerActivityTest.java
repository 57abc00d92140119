/*
 * Robolectric test that the picture viewer, given three addresses and position 2, pages over all
 * three and opens on the third. The ViewPager is found by a depth-first search of the content
 * view, not by id.
 */
package com.branoro.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.drarezo.base.McTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class PicViewerActivityTest {

    @Test
    public void opensAtTheGivenPictureAndPagesThroughAll() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicViewerActivity.class)
                .putExtra("urls", new String[]{"file:///a.png", "file:///b.png", "file:///c.png"})
                .putExtra("url_pos", 2);
        PicViewerActivity activity = Robolectric.buildActivity(PicViewerActivity.class, intent).setup().get();
        ViewPager pager = find(activity.findViewById(android.R.id.content));
        assertEquals(3, pager.getAdapter().getCount());
        // Positions start at zero, so 2 is the third address.
        assertEquals(2, pager.getCurrentItem());
    }

    /**
     * Searches depth-first, children in index order, and returns the first ViewPager met, or null
     * if there is none.
     */
    private static ViewPager find(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager pager = find(((ViewGroup) view).getChildAt(i));
            if (pager != null) return pager;
        }
        return null;
    }
}
