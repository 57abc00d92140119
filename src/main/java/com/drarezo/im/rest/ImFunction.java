/*
 * RxJava mapping step that lets values other than ImResult pass unchanged and checks each
 * ImResult's code. Code 0, 30004 or 60004 lets it through, while any other code raises
 * ImHttpException through onError. Subclasses can override showToast to show the error before it
 * is thrown.
 */
package com.drarezo.im.rest;

import com.drarezo.im.api.exception.ImHttpException;

import io.reactivex.functions.Function;

public class ImFunction<T> implements Function<T, T> {

    @Override
    public T apply(T t) throws Exception {
        if (t instanceof ImResult) {
            ImResult result = (ImResult) t;

            int resultCode = result.getCode();
            String resultMsg = result.getMsg();

            Exception e;
            switch (resultCode) {
                case 0:
                    return t;
                default:
                    // codes 30004 and 60004 pass through without raising an error
                    if (!(resultCode == 30004 || resultCode == 60004)) {
                        e = new ImHttpException(resultCode, resultMsg);
                        onError(e);
                    }
            }
        }
        return t;
    }

    /**
     * Rethrowing ends the stream with the error after showToast has had a chance to display it.
     */
    public void onError(Exception e) throws Exception {
        showToast(e);
        throw e;
    }

    public boolean showToast(Throwable e) {
        return false;
    }

}
