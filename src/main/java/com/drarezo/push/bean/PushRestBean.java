/*
 * Singleton that sends bind and unbind requests to the push server and records whether the last
 * bind succeeded. bind builds a request whose alias is the account and whose Android part carries
 * a token and the ROM type name. It posts the request on the computation scheduler and reads the
 * reply on the main thread. The REST client is built once, on first use, from the builder held at
 * that moment.
 */
package com.drarezo.push.bean;

import android.util.Base64;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.push.rest.PushBindRequest;
import com.drarezo.push.rest.PushBindResult;
import com.drarezo.push.rest.PushRestClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PushRestBean {

    private static PushRestBean pushRestBean = new PushRestBean();
    private PushRestClient pushRestClient;
    /**
     * Read by the header interceptor on every request, so headers follow the builder of the latest
     * bind call. The client's root URL, by contrast, stays as it was when the client was first
     * built.
     */
    private PushBuilder pushBuilder;
    private boolean pushSuccess;

    public static PushRestBean getInstance() {
        return pushRestBean;
    }

    private PushRestBean() {

    }

    public void bind(final PushBuilder pushBuilder, final String account, final boolean bind) {
        this.pushBuilder = pushBuilder;
        PushBindRequest pushBindRequest = new PushBindRequest();
        PushBindRequest.Android android = new PushBindRequest.Android();
        // On EMUI the token is whatever HuaweiBean stored last, which may still be null if no
        // token has arrived. MIUI and all other systems send the account itself as the token.
        if (bind) {
            switch (pushBuilder.getRomType()) {
                case EMUI:
                    android.setToken(HuaweiBean.getInstance().getToken());
                    break;
                case MIUI:
                    android.setToken(account);
                    break;
                default:
                    android.setToken(account);
                    break;
            }
        } else {
            // An unbind sends an empty token, while the account is still set as the alias below.
            android.setToken("");
        }
        // name() gives the enum constant's own spelling; for example, RomType.EMUI yields "EMUI".
        android.setModel(pushBuilder.getRomType().name());
        pushBindRequest.setAlias(account);
        pushBindRequest.setAndroid(android);
        getRestClient().bind(pushBindRequest)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PushBindResult>() {
                    @Override
                    public void accept(PushBindResult pushBindResult) throws Exception {
                        if (bind) {
                            if (pushBindResult != null) {
                                if (pushBindResult.getStatus() == 0) {
                                    pushSuccess = true;
                                    LogBean.d("Push bind success: " + pushBuilder.toString());
                                } else {
                                    pushSuccess = false;
                                    LogBean.d("Push bind failed: " + pushBuilder.toString() + " pushBindResult: " + pushBindResult.getMsg());
                                }
                            } else {
                                pushSuccess = false;
                                LogBean.d("Push bind failed: (pushBindResult is null) " + pushBuilder.toString());
                            }
                        } else {
                            pushSuccess = false;
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network and parsing failures arrive here and clear the flag, so the next
                    // bindAccount tries again instead of returning early.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pushSuccess = false;
                        LogBean.e(throwable.getMessage());
                    }
                });
    }

    public PushRestClient getRestClient() {
        // Built on first use only. The 30-second read and connect timeouts and the header
        // interceptor then apply to every later push request.
        if (pushRestClient == null) {
            OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
            okBuilder.readTimeout(30, TimeUnit.SECONDS);
            okBuilder.connectTimeout(30, TimeUnit.SECONDS);
            okBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Request rebuild = request.newBuilder()
                            .addHeader("Authorization", "Basic " + Base64.encodeToString(pushBuilder.getAuthorization().getBytes(), Base64.NO_WRAP))
                            .addHeader("Content-Type", "application/json")
                            .build();
                    return chain.proceed(rebuild);
                }
            });
            pushRestClient = new HttpClientFactory.Builder().okHttpClientBuilder(okBuilder).url(pushBuilder.getRootUrl())
                    .build(PushRestClient.class);
        }
        return pushRestClient;
    }

    public boolean isPushSuccess() {
        return pushSuccess;
    }

    public void setPushSuccess(boolean pushSuccess) {
        this.pushSuccess = pushSuccess;
    }
}
