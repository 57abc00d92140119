package com.drarezo.weex.module;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.drarezo.weex.WXSuccessResult;
import com.taobao.weex.WXSDKInstance;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonModuleTest {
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
}
