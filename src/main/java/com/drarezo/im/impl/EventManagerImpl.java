/*
 * Posts file events to the default EventBus and clears all sticky events stored there; this class
 * keeps no state of its own.
 */
package com.drarezo.im.impl;

import com.drarezo.im.api.events.FileEvent;
import com.drarezo.im.api.manager.EventManager;

import org.greenrobot.eventbus.EventBus;

public class EventManagerImpl implements EventManager {

    @Override
    public void postFileEvent(FileEvent event) {
        postEvent(event);
    }

    private void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    @Override
    public void removeEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }
}
