/*
 * Robolectric test, with a plain Application as host, of how ModuleInfo chooses between its stored
 * category name and arg2 as the locale changes.
 */
package com.branoro.map.sdk.model;

import android.app.Application;


import com.branoro.map.sdk.MapSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** App centre: a module's category title follows the language MapSDK reads from the attached context. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleInfoTest {

    @Test
    public void categoryNameFollowsLocale() {
        ModuleInfo module = new ModuleInfo();
        module.setCategoryName("办公");
        // arg2 holds the English title. With "en" qualifiers and MapSDK attached again,
        // getCategoryName returns it instead of the stored name.
        module.setArg2("Office");
        RuntimeEnvironment.setQualifiers("en");
        // attach runs again after each setQualifiers call, so MapSDK picks up the changed
        // configuration.
        MapSDK.attach(RuntimeEnvironment.getApplication(), "key", false);
        assertEquals("Office", module.getCategoryName());
        RuntimeEnvironment.setQualifiers("zh");
        MapSDK.attach(RuntimeEnvironment.getApplication(), "key", false);
        assertEquals("办公", module.getCategoryName());
        module.setArg2(null);
        RuntimeEnvironment.setQualifiers("en");
        // MapSDK is not attached again here, so it still holds the "zh" context. With arg2
        // cleared, the stored name is expected.
        assertEquals("办公", module.getCategoryName());
    }
}
