// Stand-in for the Weex SDK (no JS engine is available here): the engine takes its start-up options and the
// native modules and components registered by name. It keeps the modules' classes, from which a page's instance makes
// the modules its page asks for; with no engine to lay out a page, it keeps no component.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXSDKEngine {
    static final Map<String, Class<? extends WXModule>> MODULES = new ConcurrentHashMap<>();

    /**
     * Does nothing here; in Weex it starts the SDK.
     */
    public static void initialize(Application application, InitConfig initConfig) {
    }

    public static boolean registerModule(String name, Class<? extends WXModule> moduleClass) {
        if (name == null || moduleClass == null) {
            return false;
        }
        MODULES.put(name, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> clazz) {
        return type != null && clazz != null;
    }
}
