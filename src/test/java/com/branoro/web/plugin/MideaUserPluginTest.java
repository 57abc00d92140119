package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.drarezo.util.AlgorithmUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J40: a page checks the signed-in user's password (right and wrong), and hands the account to a
 * partner app by single sign-on with the password the user signed in with.
 */
@RunWith(RobolectricTestRunner.class)
public class MideaUserPluginTest extends StartTestSupport {

    @Test
    public void thePasswordIsCheckedAndHandedOnAsTheUserSignedIn() throws Exception {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        H5Page page = H5Page.open("http://127.0.0.1:1/account.html");
        assertEquals("cordova.callbackFromNative(\"V1\",true,1,[\"1\"],false);",
                page.call("McUserPlugin", "verifyPassword", "V1", "[\"pass1234\"]"));
        assertEquals("cordova.callbackFromNative(\"V2\",true,1,[\"0\"],false);",
                page.call("McUserPlugin", "verifyPassword", "V2", "[\"pass12345\"]"));

        page.send("ConnectCommonPlugin", "startApp", "S1", "[\"com.partner.crm\",\"k3y-2024\"]");
        Intent sso = shadowOf(page.activity).getNextStartedActivity();
        assertEquals("com.partner.crm/com.branoro.api.SsoActivity", sso.getComponent().flattenToString());
        assertEquals("zhangsan", sso.getStringExtra("uid"));
        assertEquals("pass1234", AlgorithmUtils.DES.decryptString("k3y-2024", sso.getStringExtra("password")));
    }
}
