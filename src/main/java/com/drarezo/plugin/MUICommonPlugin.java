/*
 * Web view feature that turns the second argument into a Boolean EventBus event for any subscriber
 * of that type. A missing argument reads as empty and so falls into the non-"1" branch. The
 * callback id at index 0 is read, but no callback is sent.
 */
package com.drarezo.plugin;

import android.text.TextUtils;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class MUICommonPlugin extends StandardFeature  {

    public void PluginToolBarFunction(IWebview pWebview, JSONArray aries) {
        String callbackId = aries.optString(0);
        String allowBack = aries.optString(1);
        // "1" posts false, any other value posts true
        if(TextUtils.equals("1",allowBack)){

            EventBus.getDefault().post(false);

        }else{
            EventBus.getDefault().post(true);
        }
    }
}
