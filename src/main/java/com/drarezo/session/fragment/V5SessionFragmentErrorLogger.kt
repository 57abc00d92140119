/*
 * An RxJava error consumer that hands every throwable from a subscription to MLog.e.
 */
package com.drarezo.session.fragment

import com.drarezo.log.MLog
import io.reactivex.functions.Consumer

internal object V5SessionFragmentErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Errors are only logged, so the subscription's failure is otherwise silent.
        MLog.e(t)
    }
}
