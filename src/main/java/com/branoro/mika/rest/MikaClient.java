/*
 * Retrofit declaration of one GET call that fetches the Mika scene list, emitted as an RxJava
 * Observable.
 */
package com.branoro.mika.rest;

import com.branoro.mika.rest.result.MikaScene;
import com.drarezo.http.result.Result;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The Mika assistant service.
 */
public interface MikaClient {

    @GET("mika/scenes")
    Observable<Result<List<MikaScene>>> sceneList();
}
