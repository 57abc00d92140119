package com.drarezo.weex.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.branoro.commonui.activity.BaseActivity;
import com.branoro.connect.R;
import com.drarezo.contacts.ContactsTestSupport;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.weex.WXSuccessResult;
import com.taobao.weex.WXSDKInstance;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonModuleTest extends ContactsTestSupport {
    /** The screen of a Weex page, as WXCommonModule takes its instance's context. */
    public static class WeexPage extends BaseActivity {
    }

    @Test
    public void getDeviceInfo_answersThePageWithTheDevice() throws Exception {
        CommonModule module = new CommonModule();
        module.mWXSDKInstance = new WXSDKInstance(RuntimeEnvironment.getApplication());
        List<Object> answers = new ArrayList<>();
        module.getDeviceInfo(answers::add);

        assertEquals(1, answers.size());
        WXSuccessResult result = (WXSuccessResult) answers.get(0);
        assertEquals(0, result.getCode());
        JSONObject device = (JSONObject) result.getData();
        assertEquals("android", device.getString("platform"));
        assertEquals("1.0", device.getString("appVersion"));
    }

    /** J45: a page's orgSingleSelect opens the chooser through its action, and the person picked reaches the page. */
    @Test
    public void orgSingleSelect_answersThePageWithThePersonPicked() throws Exception {
        contactsTab();
        WeexPage page = Robolectric.buildActivity(WeexPage.class).setup().get();
        WXCommonModule module = new WXCommonModule();
        module.mWXSDKInstance = new WXSDKInstance(page);
        List<Object> answers = new ArrayList<>();
        module.orgSingleSelect(answers::add);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ChooseActivity.class.getName(), started.intent.resolveActivity(page.getPackageManager()).getClassName());
        ChooseActivity chooser = Robolectric.buildActivity(ChooseActivity.class, new Intent(started.intent)).setup().get();
        chooser.findViewById(R.id.organization_item).performClick();
        tapRow(chooser, "Sales");
        tapRow(chooser, "Li Si");
        assertTrue(await(chooser::isFinishing, 20000));
        // The Weex engine hands the page screen's results to its modules.
        module.onActivityResult(started.requestCode, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        JSONObject answer = new JSONObject((String) answers.get(0));
        assertTrue(answer.getBoolean("result"));
        assertEquals("lisi", answer.getJSONArray("array").getJSONObject(0).getString("uid"));
    }
}
