/*
 * Deprecated file-event facade from MIMClient.getManager that posts FileEvent objects and removes
 * posted events.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.events.FileEvent;

@Deprecated
public interface EventManager {
    static EventManager get() {
        return MIMClient.getManager(EventManager.class);
    }

    void postFileEvent(FileEvent event);

    void removeEvents();

}
