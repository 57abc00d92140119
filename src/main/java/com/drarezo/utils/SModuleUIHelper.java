package com.drarezo.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.branoro.bean.ModuleUIHelper;
import com.branoro.commonui.widget.ProgressButton2;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.model.ModuleInfo;

/** This flavour's app-state helpers: the download button as the app list shows it, and whether an app's package is on the device. */
public final class SModuleUIHelper {
    private SModuleUIHelper() {
    }

    public static void updateProgressButton(ModuleInfo moduleInfo, ProgressButton2 progressButton) {
        // Delegates to the shared ModuleUIHelper.
        ModuleUIHelper.updateProgressButton(moduleInfo, progressButton);
    }

    /**
     * Answered by ModuleBean.
     */
    public static boolean isExits(@NonNull Context context, @NonNull ModuleInfo moduleInfo) {
        return ModuleBean.getInstance(context).isExits(moduleInfo);
    }
}
