// Stand-in for the Weex SDK (no JS engine is available here): the engine takes its start-up options and the
// native modules and components registered by name; with no engine to route a page's calls, it keeps none of them.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

public class WXSDKEngine {
    public static void initialize(Application application, InitConfig initConfig) {
    }

    public static boolean registerModule(String name, Class<? extends WXModule> moduleClass) {
        return name != null && moduleClass != null;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> clazz) {
        return type != null && clazz != null;
    }
}
