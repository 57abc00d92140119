package com.drarezo.appbrand;

import android.content.Intent;
import android.os.Bundle;

import com.branoro.luckymoney.ModulesTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** J37: a mini-program opened through the provider (task slots off in this flavour) runs in the H5 container; the recent task is kept for restore. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class AppBrandContentProviderTest {

    @Test
    public void openWebviewStartsTheContainerAndRecentTaskIsKept() {
        AppBrandContentProvider provider = Robolectric.setupContentProvider(AppBrandContentProvider.class);
        Bundle extras = new Bundle();
        extras.putString("url", "https://mini.example.test/app");
        provider.call(AppBrandContentProvider.METHOD_OPEN_WEBVIEW, null, extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.branoro.activity.ModuleWebActivity", intent.getComponent().getClassName());
        assertEquals("https://mini.example.test/app", intent.getStringExtra("url"));

        provider.call(AppBrandContentProvider.METHOD_SAVE_RECENT_TASK, null, extras);
        assertSame(extras, provider.call(AppBrandContentProvider.METHOD_RESTORE_RECENT_TASK, null, null));
    }
}
