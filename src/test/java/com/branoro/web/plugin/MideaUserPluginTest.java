/*
 * Checks that the signed-in password reaches two places, after a real login through the SDK. The
 * first is a web page's password check and its single sign-on hand-off, driven through H5Page and
 * read back as Cordova callback scripts or started intents. The second is a native partner launch.
 * For that launch, Robolectric's package manager is set up so that a launcher activity resolves
 * and the partner package carries the app's own signature; then ModuleUIHelper.callForeignApp runs
 * and its dialog is confirmed. Every later expected value depends on the login at the start.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.branoro.bean.ModuleUIHelper;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.utils.AESUtil;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.drarezo.util.AlgorithmUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A page checks the signed-in user's password (right and wrong), and hands the account to a
 * partner app by single sign-on with the password the user signed in with, as a white-listed
 * partner app opened from its tile gets it.
 */
@RunWith(RobolectricTestRunner.class)
public class MideaUserPluginTest extends StartTestSupport {

    @Test
    public void thePasswordIsCheckedAndHandedOnAsTheUserSignedIn() throws Exception {
        // blockingFirst waits for the login's first result, so the session exists before any
        // plugin reads it.
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        H5Page page = H5Page.open("http://127.0.0.1:1/account.html");
        // The answer is the literal script the native side evaluates: success true, status 1
        // (Cordova's OK), and a one-element array where "1" means a match; the next call differs
        // by one character and gets "0".
        assertEquals("cordova.callbackFromNative(\"V1\",true,1,[\"1\"],false);",
                page.call("McUserPlugin", "verifyPassword", "V1", "[\"pass1234\"]"));
        assertEquals("cordova.callbackFromNative(\"V2\",true,1,[\"0\"],false);",
                page.call("McUserPlugin", "verifyPassword", "V2", "[\"pass12345\"]"));

        // startApp gets the partner package and a key; the key is used below to decrypt the
        // password extra, so the plugin must encrypt with exactly this key.
        page.send("ConnectCommonPlugin", "startApp", "S1", "[\"com.partner.crm\",\"k3y-2024\"]");
        Intent sso = shadowOf(page.activity).getNextStartedActivity();
        // The flattened component is the partner package, a slash, then the full SsoActivity class
        // name.
        assertEquals("com.partner.crm/com.branoro.api.SsoActivity", sso.getComponent().flattenToString());
        assertEquals("zhangsan", sso.getStringExtra("uid"));
        assertEquals("pass1234", AlgorithmUtils.DES.decryptString("k3y-2024", sso.getStringExtra("password")));

        ModuleInfo partner = new ModuleInfo();
        partner.setAndroidPackage("com.branoro.mission.test");
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = partner.getAndroidPackage();
        launcher.activityInfo.name = "com.branoro.mission.test.MainActivity";
        // Registers the activity for a MAIN/LAUNCHER query, so the partner package resolves to an
        // entry activity.
        shadowOf(page.activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        // The test package is signed as the app is.
        Signature company = new Signature("c0ffee");
        // The same Signature object goes on the app's own package and on the partner package, so
        // comparing their signatures finds a match.
        shadowOf(page.activity.getPackageManager()).getInternalMutablePackageInfo(page.activity.getPackageName())
                .signatures = new Signature[]{company};
        PackageInfo partnerPackage = new PackageInfo();
        partnerPackage.packageName = partner.getAndroidPackage();
        partnerPackage.signatures = new Signature[]{company};
        shadowOf(page.activity.getPackageManager()).installPackage(partnerPackage);
        // The launch asks first through a dialog; the positive click, then idling the main looper,
        // runs what the click queued before the started activity is read.
        ModuleUIHelper.callForeignApp(page.activity, partner);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent app = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(launcher.activityInfo.name, app.getComponent().getClassName());
        // The launched app gets the user and password as JSON encrypted by AESUtil; comparing with
        // a fresh encryption of the same JSON holds only because equal input gives equal output
        // here.
        assertEquals(AESUtil.encryptString("{\"user\":\"zhangsan\",\"pwd\":\"pass1234\"}"), app.getStringExtra("drarezoData"));
    }
}
