package com.drarezo.util;

import android.content.Context;

import com.drarezo.base.McTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class McPreferencesTest {

    @Test
    public void valuesAreKeptOnDiskAndPerUserStoresAreApart() {
        Context context = RuntimeEnvironment.getApplication();
        McPreferences.Companion.getDefault().putLong("appVersion", 42);
        MMKVExtension.Companion.mmkvWithIDcrypt("user_a").putString("user_app_ad", "ad of a");

        assertTrue(McPreferences.Companion.getDefault().contains("appVersion"));
        assertEquals(42, context.getSharedPreferences("mc_default", Context.MODE_PRIVATE).getLong("appVersion", 0));
        assertEquals("ad of a", context.getSharedPreferences("mc_user_a", Context.MODE_PRIVATE).getString("user_app_ad", null));
        assertNull(MMKVExtension.Companion.mmkvWithIDcrypt("user_b").getString("user_app_ad", null));
        assertFalse(MMKVExtension.Companion.defaultMMKV(2).getBoolean("show_first_app_guide", false));
    }

    @Test
    public void serverAddressesPointAtThisMachineUnlessSet() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(BuildConfigHelper.Companion.mucApi().startsWith("http://127.0.0.1:"));
        BuildConfigHelper.set(context, "imMsgPort", "20001");
        assertEquals(20001, BuildConfigHelper.Companion.imMsgPort());
    }
}
