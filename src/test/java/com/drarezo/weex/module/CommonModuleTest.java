/*
 * Robolectric tests of the Weex common module's calls, run as a page's script would make them.
 * Each call gets a callback that adds its answers to a list, and the test checks that list.
 * openedPage starts a Weex page on index.js and has it open org.js through openWeexPage, then
 * builds that second page screen. The module is fetched from the page screen's own WXSDKInstance.
 * Picker, share and scan calls start an activity for a result. The test runs ChooseActivity or
 * builds the result itself, then feeds it back with receiveResult so the module can answer.
 * Helpers such as contactsTab, next, tapRow, find, toPeer and await come from ContactsTestSupport.
 */
package com.drarezo.weex.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.branoro.connect.R;
import com.drarezo.contacts.ContactsTestSupport;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.weex.WXPageActivity;
import com.drarezo.weex.WXSuccessResult;
import com.drarezo.weex.WeexActivity;
import com.taobao.weex.WXSDKInstance;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonModuleTest extends ContactsTestSupport {
    @Test
    public void getDeviceInfo_answersThePageWithTheDevice() throws Exception {
        CommonModule module = new CommonModule();
        // No page screen is involved, so the test builds the module itself and sets its instance
        // field on the test application.
        module.mWXSDKInstance = new WXSDKInstance(RuntimeEnvironment.getApplication());
        List<Object> answers = new ArrayList<>();
        module.getDeviceInfo(answers::add);

        // Exactly one answer shows the callback was called once.
        assertEquals(1, answers.size());
        WXSuccessResult result = (WXSuccessResult) answers.get(0);
        assertEquals(0, result.getCode());
        JSONObject device = (JSONObject) result.getData();
        assertEquals("android", device.getString("platform"));
        assertEquals("1.0", device.getString("appVersion"));
    }

    /**
     * A Weex page (the developer tools' index.js) opens another through mcCommon.openWeexPage: the program's page
     * screen, on the page's URL with its title. The tests drive its modules as the page's JS would.
     */
    private static WXPageActivity openedPage() throws Exception {
        WeexActivity.intent(contactsTab()).pageName("index.js").bundleUrl("http://127.0.0.1:1/weex/index.js").start();
        WXPageActivity first = next(WXPageActivity.class);
        List<Object> answers = new ArrayList<>();
        mcCommon(first).openWeexPage(JSON.parseObject("{\"weexUrl\":\"//127.0.0.1:1/weex/org.js\",\"title\":\"Pick colleagues\"}"), answers::add);
        Intent opened = nextIntent(WXPageActivity.class);
        assertEquals("http://127.0.0.1:1/weex/org.js", opened.getDataString());
        // A successful openWeexPage starts the screen and leaves the callback uncalled.
        assertTrue(answers.isEmpty());
        WXPageActivity page = Robolectric.buildActivity(WXPageActivity.class, opened).setup().get();
        assertNotNull(find(page.getWindow().getDecorView(), "Pick colleagues"));
        return page;
    }

    /** The page's module, as its JS asks for it (weex.requireModule) on the page screen's instance. */
    private static WXCommonModule mcCommon(WXPageActivity page) {
        // The page screen keeps its WXSDKInstance in a private field named instance, read here by
        // reflection.
        return (WXCommonModule) ReflectionHelpers.<WXSDKInstance>getField(page, "instance").requireModule("mcCommon");
    }

    /** The chooser that the page started, on the organisation's Sales department. */
    private static ChooseActivity chooserOnSales(WXPageActivity page) throws Exception {
        // Peeking leaves the request queued, so answer can take the same intent later when it
        // hands back the result.
        Intent started = shadowOf(page).peekNextStartedActivityForResult().intent;
        assertEquals(ChooseActivity.class.getName(), started.resolveActivity(page.getPackageManager()).getClassName());
        // The chooser is built from a copy of the started intent, which keeps the queued request
        // unchanged.
        ChooseActivity chooser = Robolectric.buildActivity(ChooseActivity.class, new Intent(started)).setup().get();
        chooser.findViewById(R.id.organization_item).performClick();
        tapRow(chooser, "Sales");
        return chooser;
    }

    /** The chooser's answer, as the page screen receives it. */
    private static void answer(WXPageActivity page, ChooseActivity chooser) throws Exception {
        assertTrue(await(chooser::isFinishing, 20000));
        // receiveResult needs the intent the page started for a result, and takes the chooser's
        // result code and data from its shadow.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void orgSingleSelect_answersThePageWithThePersonPicked() throws Exception {
        WXPageActivity page = openedPage();
        List<Object> answers = new ArrayList<>();
        mcCommon(page).orgSingleSelect(answers::add);
        ChooseActivity chooser = chooserOnSales(page);
        tapRow(chooser, "Li Si");
        answer(page, chooser);
        // The answer is a JSON string with a boolean result and an array of picked people, each
        // with a uid.
        JSONObject answer = new JSONObject((String) answers.get(0));
        assertTrue(answer.getBoolean("result"));
        assertEquals("lisi", answer.getJSONArray("array").getJSONObject(0).getString("uid"));
    }

    /** A bad argument is answered "入参不正确"; two people picked reach the page. */
    @Test
    public void orgMultiSelect_answersThePageWithThePeoplePicked() throws Exception {
        WXPageActivity page = openedPage();
        List<Object> answers = new ArrayList<>();
        mcCommon(page).orgMultiSelect(new com.alibaba.fastjson.JSONObject(), answers::add);
        // An empty JSON object is refused with this message. Removing it makes index 0 free for
        // the chooser's answer.
        assertEquals("入参不正确", answers.remove(0));
        // Clears whatever the refused call may have queued, so chooserOnSales peeks the chooser
        // started by the next call.
        shadowOf(page).getNextStartedActivityForResult();
        // An empty names value is accepted and opens the chooser.
        mcCommon(page).orgMultiSelect(JSON.parseObject("{\"names\":\"\"}"), answers::add);
        ChooseActivity chooser = chooserOnSales(page);
        tapRow(chooser, "Li Si");
        tapRow(chooser, "Wang Wu");
        // Multi-select needs the OK button, whereas the single select answers on its own once a
        // row is tapped.
        chooser.findViewById(R.id.ok_btn).performClick();
        answer(page, chooser);
        JSONArray people = new JSONObject((String) answers.get(0)).getJSONArray("array");
        assertEquals(2, people.length());
        assertEquals("lisi", people.getJSONObject(0).getString("uid"));
        assertEquals("wangwu", people.getJSONObject(1).getString("uid"));
    }

    /** The chat picked gets the share; the page hears whom it went to. */
    @Test
    public void mcShare_sendsToTheChatAndAnswersThePage() throws Exception {
        WXPageActivity page = openedPage();
        List<Object> answers = new ArrayList<>();
        mcCommon(page).mcShare(JSON.parseObject("{\"title\":\"Q3 plan\",\"url\":\"http://127.0.0.1:1/weex/plan.js\"}"), answers::add);
        ChooseActivity chooser = chooserOnSales(page);
        tapRow(chooser, "Li Si");
        // Pressing the alert's positive button confirms the share to the chat just picked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(toPeer(f -> f.toString().contains("Q3 plan")));
        answer(page, chooser);
        // The answer lists the uids the share went to, here only lisi.
        assertEquals("[\"lisi\"]", answers.get(0).toString());
    }

    /** A share closed without a pick is answered too. */
    @Test
    public void mcShare_cancelledAnswersThePage() throws Exception {
        WXPageActivity page = openedPage();
        List<Object> answers = new ArrayList<>();
        mcCommon(page).mcShare(JSON.parseObject("{\"title\":\"Q3 plan\",\"url\":\"http://127.0.0.1:1/weex/plan.js\"}"), answers::add);
        // A cancelled result with no data must still reach the callback, with the cancellation
        // text.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Sharing was cancelled", answers.get(0));
    }

    /** The scanner's code reaches the page. */
    @Test
    public void scan_answersThePageWithTheCode() throws Exception {
        // The camera permission is granted first, so the scan call can start the scanner instead
        // of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WXPageActivity page = openedPage();
        List<Object> answers = new ArrayList<>();
        mcCommon(page).scan(answers::add);
        // The scanner starts asynchronously, so the test polls until a request for a result is
        // queued.
        assertTrue(await(() -> shadowOf(page).peekNextStartedActivityForResult() != null, 20000));
        // The result carries the code under SCAN_RESULT and its format under SCAN_RESULT_TYPE, as
        // the scan call reads it. The code's text comes back to the page.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "Q3-42").putExtra("SCAN_RESULT_TYPE", "QR_CODE"));
        assertEquals("Q3-42", ((JSONObject) answers.get(0)).getString("text"));
    }

    /** A page's getBase64 reads a photo it names, but not the app's own files. */
    @Test
    public void getBase64_readsAPhotoButNotTheAppsOwnFiles() throws Exception {
        WXPageActivity page = openedPage();
        // A file under the external cache directory.
        File photo = new File(page.getExternalCacheDir(), "camera_1.jpg");
        Files.write(photo.toPath(), "photo".getBytes(StandardCharsets.UTF_8));
        // A file under the app's private files directory.
        File own = new File(page.getFilesDir(), "notes.txt");
        Files.write(own.toPath(), "notes".getBytes(StandardCharsets.UTF_8));
        List<Object> answers = new ArrayList<>();
        mcCommon(page).getBase64(JSON.parseObject(new JSONObject().put("base64", photo.getPath()).toString()), answers::add);
        mcCommon(page).getBase64(JSON.parseObject(new JSONObject().put("base64", own.getPath()).toString()), answers::add);
        // The photo's content comes back under the base64 key as a JSON string.
        assertEquals("{\"base64\":\"cGhvdG8=\"}", answers.get(0));
        // The app's own file is answered with its path as given, not with its content.
        assertEquals(own.getPath(), answers.get(1));
    }
}
