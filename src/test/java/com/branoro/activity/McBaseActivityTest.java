/*
 * Robolectric tests of the base activity through a minimal subclass. One checks the toolbar, its
 * title text, the navigation button and the swipe-back layout. The other posts show and hide
 * loading events on the default EventBus and checks that the screen's dialog follows them.
 */
package com.branoro.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branoro.connect.R;
import com.branoro.events.ShowLoadingDialogEvent;
import com.drarezo.base.McTestApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class McBaseActivityTest {

    public static class TitledScreen extends McBaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, because a theme must be applied before any
            // view is inflated.
            setTheme(R.style.McTheme);
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
        }

        @Override
        public int getActionBarTitle() {
            // A string resource; the first test expects its text to read Big.
            return R.string.mc_chat_fontsize_big;
        }
    }

    @Test
    public void aScreenGetsAToolbarWithItsTitleAndABackButton() {
        TitledScreen screen = Robolectric.buildActivity(TitledScreen.class).setup().get();
        Toolbar toolbar = screen.getToolbar();
        assertNotNull(toolbar);
        assertEquals("Big", ((TextView) toolbar.findViewById(android.R.id.text1)).getText().toString());
        assertNotNull(screen.getNavigationButton());
        assertNotNull(screen.findViewById(R.id.swipe_back_layout));
    }

    @Test
    public void loadingEventsShowAndHideTheScreensDialog() {
        ActivityController<TitledScreen> controller = Robolectric.buildActivity(TitledScreen.class).setup();
        TitledScreen screen = controller.get();
        EventBus.getDefault().post(ShowLoadingDialogEvent.showUncancelLoading());
        assertTrue(screen.isShowing());
        EventBus.getDefault().post(ShowLoadingDialogEvent.hideLoading());
        assertFalse(screen.isShowing());
        // Ending the life cycle keeps this screen from outliving the test.
        controller.pause().stop().destroy();
    }
}
