/*
 * Calls the common and wallet Cordova plugins directly: plugin builds one on a host activity with
 * no web view, and RecordingCallback keeps what execute sends. Container implements the plugin's
 * listener interface and counts goBack calls. The share and group tests go through
 * ContactsTestSupport helpers, and the pay-result test subscribes the test object to the default
 * EventBus for the length of one execute.
 */
package com.branoro.web.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.branoro.bean.WalletNewBean;
import com.branoro.commonui.event.WalletPayResultEvent;
import com.branoro.connect.R;
import com.branoro.map.sdk.plugin.MideaCommonListener;
import com.branoro.type.PayChannelType;
import com.branoro.web.WebAidlManger;
import com.branoro.web.cb.ITeamCreateCallback;
import com.drarezo.contacts.ContactsTestSupport;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.util.FileProvider7;
import com.google.gson.Gson;

import org.apache.cordova.CordovaInterfaceImpl;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The common bridge copies and pastes through the clipboard and sends "back" to its container; outside one it
 * answers nothing; a page's share goes to the person picked in the chooser, and the page hears whom it went to; a page
 * reads the photo the camera took, but not the app's own files.
 */
@RunWith(RobolectricTestRunner.class)
public class MideaCommonPluginTest extends ContactsTestSupport {

    /**
     * Implementing the listener is what lets the plugin treat this activity as its container;
     * goBack is the only method with an effect, adding one to backs.
     */
    public static class Container extends Activity implements MideaCommonListener {
        int backs;
        @Override public void logout() { }
        @Override public void showMenu() { }
        @Override public void exit() { }
        @Override public void goBack() { backs++; }
        @Override public void hideFloat() { }
        @Override public void showFloat() { }
        @Override public void setFrom(boolean from) { }
        @Override public void showTitle() { }
        @Override public void hideTitle() { }
        @Override public void h5LoginCallBack(String token) { }
        @Override public void screenOrientation(int i) { }
        @Override public void umengEvent(HashMap<String, String> map, int i) { }
    }

    /**
     * privateInitialize gives the plugin its service name and a CordovaInterface on the host, with
     * null web view and preferences, so only actions that need just the activity can run.
     */
    private static MideaCommonPlugin plugin(Activity host) {
        MideaCommonPlugin plugin = new MideaCommonPlugin();
        plugin.privateInitialize("MideaCommonPlugin", new CordovaInterfaceImpl(host), null, null);
        return plugin;
    }

    @Test
    public void copyPasteAndBackInTheContainer() throws Exception {
        Container host = Robolectric.buildActivity(Container.class).setup().get();
        MideaCommonPlugin plugin = plugin(host);
        RecordingCallback callback = new RecordingCallback();
        // copy puts the first argument on the clipboard, and paste must return it JSON-quoted, as
        // the expected message shows.
        plugin.execute("copy", new JSONArray("[\"order 42\"]"), callback);
        plugin.execute("paste", new JSONArray(), callback);
        assertEquals("\"order 42\"", callback.last().getMessage());
        // execute returns true for a handled action, and goBack must reach the container exactly
        // once.
        assertTrue(plugin.execute("goBack", new JSONArray(), callback));
        assertEquals(1, host.backs);
    }

    @Test
    public void outsideAContainerNothingIsDone() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity lacks the listener interface, so goBack goes unhandled and execute
        // returns false.
        assertFalse(plugin(host).execute("goBack", new JSONArray(), new RecordingCallback()));
    }

    @Test
    public void aPageShareAnswersWhomItWentTo() throws Exception {
        contactsTab();
        H5Page page = H5Page.open("http://127.0.0.1:1/report.html");
        // The share is sent under the service name ConnectCommonPlugin with one object holding a
        // title and a url.
        page.send("ConnectCommonPlugin", "mcShare", "S1", "[{\"title\":\"May sales report\",\"url\":\"http://127.0.0.1:1/report.html\"}]");
        Intent choose = nextIntent(ChooseActivity.class);
        ChooseActivity chooser = Robolectric.buildActivity(ChooseActivity.class, choose).setup().get();
        chooser.findViewById(R.id.organization_item).performClick();
        // Picks a department and then a person by their row labels in the chooser.
        tapRow(chooser, "Sales");
        tapRow(chooser, "Li Si");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the send, and the message that reaches the peer must
        // contain the report title.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(toPeer(f -> f.toString().contains("May sales report")));
        // Waits for the chooser to finish before its result code and intent are read, with a limit
        // of 20000.
        assertTrue(await(chooser::isFinishing, 20000));
        // Delivers the chooser's result to the page's activity against the intent that started it.
        shadowOf(page.activity).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The page hears an array of chosen account ids, with keepCallback false.
        assertEquals("cordova.callbackFromNative(\"S1\",true,1,[[\"lisi\"]],false);", page.answer("S1"));
    }

    @Test
    public void getBase64sReadsThePhotoTakenButNotTheAppsOwnFiles() throws Exception {
        Container host = Robolectric.buildActivity(Container.class).setup().get();
        // The photo sits in the external cache and is passed as a FileProvider uri; the private
        // file sits in getFilesDir.
        File photo = new File(host.getExternalCacheDir(), "camera_1.jpg");
        Files.write(photo.toPath(), "photo".getBytes(StandardCharsets.UTF_8));
        File own = new File(host.getFilesDir(), "notes.txt");
        Files.write(own.toPath(), "notes".getBytes(StandardCharsets.UTF_8));
        MideaCommonPlugin plugin = plugin(host);
        RecordingCallback callback = new RecordingCallback();
        plugin.execute("getBase64s", new JSONArray().put(FileProvider7.getUriForFile(host, photo).toString()), callback);
        // The reply is an object whose base64 array has one entry per argument.
        assertEquals("{\"base64\":[\"cGhvdG8=\"]}", callback.last().getMessage());
        // A private file must fail both as a raw path and as a FileProvider uri, so neither form
        // reads it.
        plugin.execute("getBase64s", new JSONArray().put(own.getPath()), callback);
        assertFalse(callback.last().isOk());
        plugin.execute("getBase64s", new JSONArray().put(FileProvider7.getUriForFile(host, own).toString()), callback);
        assertFalse(callback.last().isOk());
    }

    @Test
    public void aGroupMadeForATaskComesBackWithTheTask() throws Exception {
        contactsTab();
        String[] made = {null};
        // createGroup goes over the AIDL interface with the members, a name and a task id, and the
        // callback receives the team as JSON.
        WebAidlManger.getInterface().getIIM().createGroup(new String[]{"lisi"}, "Project", "task-7", new ITeamCreateCallback.Stub() {
            @Override
            public void call(String team) {
                made[0] = team;
            }
        });
        // The callback can arrive on another thread, so await polls the array, with a limit of
        // 20000.
        assertTrue(await(() -> made[0] != null, 20000));
        assertEquals("task-7", new Gson().fromJson(made[0], TeamInfo.class).getTaskmng_id());
    }

    /**
     * Filled by onPayResult while the test object is registered on the default EventBus.
     */
    private String payResult;

    /**
     * EventBus calls this for each WalletPayResultEvent posted while the test object is
     * registered.
     */
    @Subscribe
    public void onPayResult(WalletPayResultEvent event) {
        payResult = event.getResult();
    }

    @Test
    public void aPayResultOnAnotherChannelIsPassedOn() throws Exception {
        Container host = Robolectric.buildActivity(Container.class).setup().get();
        // The wallet path goes through WebAidlManger, so the test waits until it reports a
        // connection.
        assertTrue(await(WebAidlManger::isConnected, 20000));
        // With the channel set to OTHER, payResult is expected to hand the result on as an event
        // rather than handle it itself.
        WalletNewBean.getInstance(host).setPayChannel(PayChannelType.OTHER);
        // Registration comes before execute so an event posted during the call is caught;
        // unregistering right after keeps later tests from receiving events here.
        EventBus.getDefault().register(this);
        MideaWalletPlugin plugin = new MideaWalletPlugin();
        plugin.privateInitialize("MideaWalletPlugin", new CordovaInterfaceImpl(host), null, null);
        plugin.execute("payResult", new JSONArray().put("{\"result\":\"0\",\"retinfo\":\"Paid\"}"), new RecordingCallback());
        EventBus.getDefault().unregister(this);
        // The event must carry the argument string unchanged.
        assertEquals("{\"result\":\"0\",\"retinfo\":\"Paid\"}", payResult);
    }
}
