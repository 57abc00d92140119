/*
 * Runs AudioPlugin inside a Cordova web view set up on a small AppCompat host activity. call sends
 * one action with a callback id and returns the last JavaScript evaluated on the WebView, which is
 * how Cordova delivers a plugin result to the page. answer plays the user's reply to the
 * RECORD_AUDIO request, so it must follow a startRecord that left that request pending. The
 * settings dialog is then looked up through the fragment manager, including after the activity is
 * recreated.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.branoro.connect.R;
import com.branoro.fragment.PermissionSettingDialog;

import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.PluginManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/** A page records audio through AudioPlugin once the user grants the microphone; a refusal reaches the page and offers the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioPluginTest {
    /**
     * AppCompatActivity throws when its theme is not an AppCompat one, so the app theme is applied
     * before super.onCreate.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private ActivityController<Host> controller;
    private Host activity;
    private WebView webView;
    private PluginManager pluginManager;

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, so it can start permission
        // requests and show dialogs.
        controller = Robolectric.buildActivity(Host.class).setup();
        activity = controller.get();
        webView = new WebView(activity);
        CordovaWebViewImpl appView = new CordovaWebViewImpl(webView);
        // Only AudioPlugin is registered, under the service name the tests pass to exec; the false
        // onload flag means it is built on the first exec.
        appView.init(new CordovaInterfaceImpl(activity),
                Collections.singletonList(new PluginEntry("AudioPlugin", AudioPlugin.class.getName(), false)), new CordovaPreferences());
        pluginManager = appView.getPluginManager();
    }

    /**
     * Sends the action with a maxRecordDuration of 30 and idles the main looper so posted work
     * runs. The returned JavaScript is the callbackFromNative line for this result, or an earlier
     * one if the action has not answered yet.
     */
    private String call(String action, String callbackId) {
        pluginManager.exec("AudioPlugin", action, callbackId, "[{\"maxRecordDuration\":30}]");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** The user answers the system's permission screen. */
    private void answer(int result) {
        // The permission request appears as an activity started for result; its names extra must
        // list RECORD_AUDIO and nothing else.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO),
                Arrays.asList(asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        // Only a grant changes the shadow's permission state; a denial leaves the microphone
        // ungranted for later checks.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        // Answers through the same intent that asked, with names and results arrays of equal
        // length, one entry each.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.RECORD_AUDIO})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedMicrophone_recordsToAFileThePageGets() throws Exception {
        call("startRecord", "Au1");
        answer(PackageManager.PERMISSION_GRANTED);
        // Status 1 is Cordova's OK, and the final true keeps the callback open so the page can
        // hear more from this call.
        assertEquals("cordova.callbackFromNative(\"Au1\",true,1,[\"OK\"],true);", shadowOf(webView).getLastEvaluatedJavascript());
        String js = call("stopRecord", "Au2");
        // The regex keeps what sits inside the last ["..."] and the replace undoes JSON's escaped
        // slashes, so ["\/data\/a.amr"] yields /data/a.amr.
        String path = js.replaceAll(".*\\[\"(.*)\"].*", "$1").replace("\\/", "/");
        assertTrue(js, js.startsWith("cordova.callbackFromNative(\"Au2\",true,1,[\"") && path.endsWith(".amr"));
        assertTrue(path, new File(path).exists());
        // A stop with no recording running fails with status 9, Cordova's ERROR, and keepCallback
        // false.
        assertEquals("cordova.callbackFromNative(\"Au3\",false,9,[\"You must call method startRecord first\"],false);", call("stopRecord", "Au3"));
    }

    @Test
    public void refusedMicrophone_isToldToThePageAndTheSettingsAreOffered() {
        call("startRecord", "Au4");
        answer(PackageManager.PERMISSION_DENIED);
        // A refusal reaches the page as an error result carrying "Permission denied".
        assertEquals("cordova.callbackFromNative(\"Au4\",false,9,[\"Permission denied\"],false);", shadowOf(webView).getLastEvaluatedJavascript());
        // The dialog is added under its simple class name as tag, which is how each test finds it.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(PermissionSettingDialog.class.getSimpleName());
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void theSettingsOfferKeepsItsTipAfterARotation() {
        call("startRecord", "Au5");
        answer(PackageManager.PERMISSION_DENIED);
        // After recreate the activity field still points at the destroyed instance, so the dialog
        // is looked up through controller.get().
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(PermissionSettingDialog.class.getSimpleName());
        TextView message = dialog.getDialog().findViewById(android.R.id.message);
        // The restored dialog must still show the audio tip, so the permission it was opened for
        // has to survive the rebuild.
        assertEquals(activity.getString(R.string.mc_request_audio_permission), message.getText().toString());
    }

    @Test
    public void aPermissionWithoutATipStillOffersTheSettings() {
        // READ_CONTACTS is passed directly to showDialog; the dialog must still open and show.
        new PermissionSettingDialog().showDialog(activity.getSupportFragmentManager(), Manifest.permission.READ_CONTACTS);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(PermissionSettingDialog.class.getSimpleName());
        assertTrue(dialog.getDialog().isShowing());
    }
}
