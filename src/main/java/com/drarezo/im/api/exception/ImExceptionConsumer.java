/*
 * RxJava error consumer that splits failures: an ImResponseException or any subclass goes to the
 * abstract onError with its code and message. Anything else goes to onOtherError, which by default
 * only logs it through LogManager.
 */
package com.drarezo.im.api.exception;

import com.drarezo.im.api.manager.LogManager;

import io.reactivex.functions.Consumer;

public abstract class ImExceptionConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        // throwable must be non-null, since its class is read before any check.
        if (ImResponseException.class.isAssignableFrom(throwable.getClass())) {
            ImResponseException imResponseException = (ImResponseException) throwable;
            onError(imResponseException.getErrorCode(), imResponseException.getErrorMsg());
        } else {
            onOtherError(throwable);
        }
    }

    /**
     * Override this to handle errors that are not response errors; the default only logs them and
     * goes no further.
     */
    public void onOtherError(Throwable throwable) {
        LogManager.get().e(throwable);
    }

    public abstract void onError(String errorCode, String message);
}
