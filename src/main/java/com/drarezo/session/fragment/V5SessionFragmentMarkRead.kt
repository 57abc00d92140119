/*
 * An RxJava consumer that takes a session id and marks that session read for the current user
 * through ChatManager.
 */
package com.drarezo.session.fragment

import com.drarezo.im.api.manager.ChatManager
import com.branoro.ConnectApplication
import io.reactivex.functions.Consumer

internal object V5SessionFragmentMarkRead : Consumer<String> {
    /**
     * Marks the session with this sid as read for the current user's lastName.
     */
    override fun accept(sid: String?) {
        ChatManager.get().hasMineRead(sid, ConnectApplication.getInstance().lastName, false)
    }
}
