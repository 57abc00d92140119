/*
 * Single access point for the backend calls: it builds one ApiService from RetrofitClientUtil and
 * exposes each endpoint with IO-to-main-thread scheduling applied. Callers get an Observable to
 * subscribe with an ApiObserver. Nothing is sent until something subscribes, because Retrofit's
 * RxJava observables are cold.
 */
package com.lemon.live.http;

import com.lemon.live.entity.BaseListEntity;
import com.lemon.live.entity.GiftDefine;
import com.lemon.live.entity.LiveInfoEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * 数据仓库
 */
public class Repository {

    /**
     * Created once from the Retrofit present when the singleton is first built; a later
     * RetrofitClientUtil.init does not change it.
     */
    private ApiService service;

    /**
     * volatile so the double-checked lock below never hands another thread a half-built instance.
     */
    private static volatile Repository INSTANCE = null;

    private Repository() {
        service = RetrofitClientUtil.INSTANCE.createService(ApiService.class);
    }

    public static Repository getInstance() {
        if (INSTANCE == null) {
            synchronized (Repository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Repository();
                }
            }
        }
        return INSTANCE;
    }

    public Observable<HttpResponse<LiveInfoEntity>> getLiveInfo(String accessToken, long liveId) {
        // Each method runs the request on the IO pool and delivers the result on the Android main
        // thread.
        return service.getLiveInfo(accessToken, liveId).compose(RxJavaUtil.schedulerIoToMainThread());
    }

    public Observable<HttpResponse<Integer>>getLikeNum(String accessToken, long liveId) {
        return service.getLikeNum(accessToken, liveId).compose(RxJavaUtil.schedulerIoToMainThread());
    }

    public Observable<HttpResponse<Void>> endLive(String accessToken, long liveId){
        return service.endLive(accessToken, liveId).compose(RxJavaUtil.schedulerIoToMainThread());
    }

    public Observable<HttpResponse<LiveInfoEntity>> getEndLiveInfo(String accessToken, long liveId){
        return service.getEndLiveInfo(accessToken, liveId).compose(RxJavaUtil.schedulerIoToMainThread());
    }

    public Observable<HttpResponse<Boolean>> isPraiseLive(String accessToken, long liveId) {
        return service.isPraiseLive(accessToken, liveId).compose(RxJavaUtil.schedulerIoToMainThread());
    }

    public Observable<HttpResponse<Integer>> addPraise(String accessToken, long liveId) {
        return service.addPraise(accessToken, liveId).compose(RxJavaUtil.schedulerIoToMainThread());
    }

    public Observable<HttpResponse<Boolean>> isConcernAnchor(String accessToken, String anchorId) {
        return service.isConcernAnchor(accessToken, anchorId).compose(RxJavaUtil.schedulerIoToMainThread());
    }

    public Observable<HttpResponse<Integer>> addConcern(String accessToken, String anchorId) {
        return service.addConcern(accessToken, anchorId).compose(RxJavaUtil.schedulerIoToMainThread());
    }

    public Observable<HttpResponse<Boolean>> cancelConcern(String accessToken, String anchorId) {
        return service.cancelConcern(accessToken, anchorId).compose(RxJavaUtil.schedulerIoToMainThread());
    }

    public Observable<HttpResponse<BaseListEntity<LiveInfoEntity>>> getLiveList(String accessToken, int current, int size) {
        // The status query is fixed at 0 here, so callers can only page through that one status.
        return service.getLiveList(accessToken, current, size, 0).compose(RxJavaUtil.schedulerIoToMainThread());
    }

    /**
     * Name kept as is; it calls getLiveGift.
     */
    public Observable<HttpResponse<List<GiftDefine>>> getgetLiveGift(String accessToken) {
        return service.getLiveGift(accessToken).compose(RxJavaUtil.schedulerIoToMainThread());
    }

    public Observable<HttpResponse<Integer>> sendGift(String accessToken,
                                                      long giftDefineId,
                                                      long liveId){
        return service.sendGift(accessToken, giftDefineId, liveId).compose(RxJavaUtil.schedulerIoToMainThread());
    }
}
