package com.drarezo.app;

import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;

import org.greenrobot.eventbus.Subscribe;

/**
 * Follows the module downloads of the catalogue SDK and keeps each event's module in step with the
 * state the event reports (runs on the posting thread).
 */
public class MamModuleObserver {

    @Subscribe
    public void onEvent(RefreshModuleProgressEvent event) {
        ModuleInfo moduleInfo = event.getModuleInfo();
        // Events without a module are skipped, and the state is written only when it differs.
        if (moduleInfo != null && moduleInfo.getState() != event.getState()) {
            moduleInfo.setState(event.getState());
        }
    }
}
