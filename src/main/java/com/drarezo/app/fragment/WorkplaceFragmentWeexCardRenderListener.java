/*
 * Weex render callbacks for one workplace card. Each created view is handed to the fragment
 * together with the ModuleInfo it belongs to, so a re-created view updates that same card. Refresh
 * and render success need no action.
 */
package com.drarezo.app.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.drarezo.log.MLog;
import com.branoro.map.sdk.model.ModuleInfo;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;

/**
 * Places the created Weex view into the workplace card for moduleInfo. Errors are only logged.
 */
class WorkplaceFragmentWeexCardRenderListener implements IWXRenderListener {
    final WorkplaceFragment workplaceFragment;
    final ModuleInfo moduleInfo;

    WorkplaceFragmentWeexCardRenderListener(final WorkplaceFragment workplaceFragment, final ModuleInfo moduleInfo) {
        this.workplaceFragment = workplaceFragment;
        this.moduleInfo = moduleInfo;
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // A view that already has a parent cannot be added again, so it is detached first.
        if (view.getParent() != null) {
            // 首先从它的上级中移除这个View
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            viewGroup.removeView(view);
        }
        workplaceFragment.addOrUpdateWeexCard(moduleInfo, view);
    }

    @Override
    public void onException(WXSDKInstance instance, String arg1, String arg2) {
        // Only arg2 is written to the debug log; arg1 is dropped.
        MLog.d("weex-->error:" + arg2);
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int w, int h) {

    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int w, int h) {

    }
}
