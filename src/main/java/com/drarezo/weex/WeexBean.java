/*
 * Sets up Weex for the app: it initializes the engine with the image adapter, then registers the
 * native modules and the richtext component under the names pages use.
 */
package com.drarezo.weex;

import android.app.Application;

import com.drarezo.log.MLog;
import com.drarezo.weex.adapter.ImageAdapter;
import com.drarezo.weex.compontent.RichTextCompontent;
import com.drarezo.weex.module.CardModule;
import com.drarezo.weex.module.CommonModule;
import com.drarezo.weex.module.LogModule;
import com.drarezo.weex.module.MailModule;
import com.drarezo.weex.module.RouterModule;
import com.drarezo.weex.module.UserModule;
import com.drarezo.weex.module.WXCommonModule;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;

/**
 * Weex初始化：图片加载适配器，以及页面可调用的原生模块和组件
 */
public class WeexBean {

    public static void init(Application application) {
        WXSDKEngine.initialize(application, new InitConfig.Builder().setImgAdapter(new ImageAdapter()).build());
        // Each string is the name a page script uses to require the module, so renaming one breaks
        // the pages that call it; "mcCommon" and "common" name two separate modules.
        WXSDKEngine.registerModule("mcCommon", WXCommonModule.class);
        WXSDKEngine.registerModule("router", RouterModule.class);
        WXSDKEngine.registerModule("user", UserModule.class);
        WXSDKEngine.registerModule("card", CardModule.class);
        WXSDKEngine.registerModule("mail", MailModule.class);
        WXSDKEngine.registerModule("common", CommonModule.class);
        WXSDKEngine.registerModule("log", LogModule.class);
        WXSDKEngine.registerComponent("richtext", RichTextCompontent.class);
        MLog.i("Weex initialized");
    }
}
