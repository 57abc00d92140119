/*
 * Checks which ApiObserver callback each outcome reaches. A code of 1 goes to onSuccess with the
 * data. A code of 0 goes to onFail with the server's message. A stream error goes to onFail with
 * -9999 and the exception's message. Each callback appends to one log, so a single assertion
 * checks both the order and the values.
 */
package com.lemon.live.http;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

import org.junit.Test;

public class ApiObserverTest {
    private final StringBuilder log = new StringBuilder();
    /**
     * Each observer adds its subscription here, so three subscriptions give a size of 3.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    private ApiObserver<Integer> observer() {
        return new ApiObserver<Integer>(disposable) {
            @Override
            protected void onSuccess(int code, Integer data, String msg) {
                log.append("ok ").append(code).append(' ').append(data).append(';');
            }

            @Override
            protected void onFail(int code, String msg) {
                log.append("fail ").append(code).append(' ').append(msg).append(';');
            }
        };
    }

    private static HttpResponse<Integer> parse(String json) {
        // The TypeToken keeps the Integer type argument, so data is parsed as an Integer rather
        // than a Gson Double.
        return new Gson().fromJson(json, new TypeToken<HttpResponse<Integer>>() {}.getType());
    }

    @Test
    public void serverCodesAndTransportErrorsReachTheRightCallback() {
        Observable.just(parse("{\"code\":1,\"message\":\"\",\"data\":12}")).subscribe(observer());
        // This response has no data field, so only the code and message reach onFail.
        Observable.just(parse("{\"code\":0,\"message\":\"closed\"}")).subscribe(observer());
        Observable.<HttpResponse<Integer>>error(new IOException("down")).subscribe(observer());
        assertEquals("ok 1 12;fail 0 closed;fail -9999 down;", log.toString());
        assertEquals(3, disposable.size());
    }
}
