/*
 * Tests ModuleUIHelper.handleModuleClick under ModulesTestApp. A schedule tile with no special
 * state must start the schedule activity. One in the UPGRADING state that is also flagged in
 * UpdateCache must instead show the installing toast and start nothing. module builds a minimal
 * ModuleInfo whose identifier is also its name.
 */
package com.branoro.bean;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.branoro.connect.R;
import com.branoro.luckymoney.ModulesTestApp;
import com.branoro.map.sdk.bean.UpdateCache;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.model.ModuleState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An app tile click passes CustomAspect's around-advice, which proceeds into the woven body. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class ModuleUIHelperTest {

    private static ModuleInfo module(String identifier) {
        ModuleInfo module = new ModuleInfo();
        module.setIdentifier(identifier);
        module.setName(identifier);
        return module;
    }

    @Test
    public void scheduleTileOpensTheScheduleScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ModuleUIHelper.handleModuleClick(activity, module(ModuleUIHelper.MODULE_SCHEDULE));
        // Opening is checked through the next intent recorded on the activity's shadow, not
        // through a running activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.branoro.schedule.activity.ScheduleActivity", intent.getComponent().getClassName());
    }

    @Test
    public void appStillInstallingIsNotOpened() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ModuleInfo module = module(ModuleUIHelper.MODULE_SCHEDULE);
        module.setState(ModuleState.UPGRADING);
        // Both the UPGRADING state and the UpdateCache flag are set for the same identifier, so
        // the click sees a module that is still installing.
        UpdateCache.getInstance().getUpdateMap().put(module.getIdentifier(), true);
        ModuleUIHelper.handleModuleClick(activity, module);
        assertEquals(activity.getString(R.string.app_installing), ShadowToast.getTextOfLatestToast());
        // A null intent shows that nothing was queued, so the click stopped before any launch.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
