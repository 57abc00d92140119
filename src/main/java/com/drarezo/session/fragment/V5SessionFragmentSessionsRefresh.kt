/*
 * An RxJava consumer that turns any string event into a SessionManager change notification for its
 * listeners.
 */
package com.drarezo.session.fragment

import com.drarezo.im.api.manager.SessionManager
import io.reactivex.functions.Consumer

internal object V5SessionFragmentSessionsRefresh : Consumer<String> {
    /**
     * The emitted value is ignored; any event triggers a session list refresh.
     */
    override fun accept(t: String?) {
        SessionManager.get().notifyChanged()
    }
}
