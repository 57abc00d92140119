/*
 * Attaches a FoundListFragment to a bare AppCompatActivity, gives it a Discover setting parsed
 * from JSON, makes it visible and reads back the labels the RecyclerView shows. The order of steps
 * matters. The fragment must be committed so it has a view, the setting is given before the
 * visible hint, and the main looper is drained so posted work runs before the list is read.
 */
package com.drarezo.found.fragment;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.branoro.connect.R;
import com.branoro.map.sdk.rest.result.FoundSetting;
import com.drarezo.base.McTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Discover: the menu is shown group by group, each group in its own order, once the tab is visible. */
@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class, qualifiers = "en")
public class FoundListFragmentTest {

    @Test
    public void menuIsGroupedAndOrdered() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before the fragment is added, so the views inflated during commitNow
        // use it.
        host.setTheme(R.style.McTheme);
        FoundListFragment fragment = new FoundListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The groups arrive out of order: b comes before a, and within a the seq 5 item comes
        // before the seq 3 item. Putting group a first and sorting it by seq gives Games (3) and
        // then News (5), followed by Shop from group b, which is the order asserted below.
        fragment.update(new Gson().fromJson("{\"findStyle\":\"list\",\"findMenuList\":["
                + "{\"findMenuGroup\":\"b\",\"findMenuNameEn\":\"Shop\",\"seq\":1},"
                + "{\"findMenuGroup\":\"a\",\"findMenuNameEn\":\"News\",\"seq\":5},"
                + "{\"findMenuGroup\":\"a\",\"findMenuNameEn\":\"Games\",\"seq\":3}]}", FoundSetting.class));
        fragment.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.getView().findViewById(R.id.found_app_list);
        // A RecyclerView creates no child views until it is measured and laid out. The test
        // therefore gives it a fixed size before counting children; otherwise getChildCount would
        // be zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_found)).getText().toString());
        }
        assertEquals(List.of("Games", "News", "Shop"), names);
    }
}
