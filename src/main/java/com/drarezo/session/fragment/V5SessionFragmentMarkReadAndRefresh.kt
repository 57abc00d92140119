/*
 * An RxJava consumer that marks an emitted session read for the current user and then tells
 * SessionManager's listeners that sessions changed.
 */
package com.drarezo.session.fragment

import com.drarezo.im.api.manager.ChatManager
import com.drarezo.im.api.manager.SessionManager
import com.drarezo.im.api.model.IMSession
import com.branoro.ConnectApplication
import io.reactivex.functions.Consumer

internal object V5SessionFragmentMarkReadAndRefresh : Consumer<IMSession> {
    /**
     * Marks the session as read first, then notifies listeners so they see the updated state.
     */
    override fun accept(imSession: IMSession) {
        // The parameter is non-null in Kotlin, so a null emission throws before anything is
        // marked.
        ChatManager.get().hasMineRead(imSession.sid, ConnectApplication.getInstance().lastName, false)
        SessionManager.get().notifyChanged()
    }
}
