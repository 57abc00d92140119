/*
 * Declares the module business contract: password and automatic login, user info, fetching module
 * lists with or without a token, favorites, install and update, sort order, and local queries that
 * may throw SQLException. Asynchronous results come back as RxJava Observables wrapping Result.
 */
package com.branoro.map.sdk.bean;

import android.support.annotation.Nullable;

import com.drarezo.http.result.Result;
import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.PwdLogin;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * 模块业务接口
 */
public interface ModuleCore {

    /**
     * Paired with release below, which frees all resources.
     */
    void init();

    /**
     * 释放所有资源
     */
    void release();

    void pwdLogin(String account, String pwd);

    /**
     * 自动登录接口
     */
    Observable<Result<PwdLogin>> getAutoLoginObservable();

    /**
     * 获取个人数据
     * @param uid pin
     * @param fields
     */
    void getUserInfo(String uid, List<String> fields);

    /** 是否有耗时的任务 */
    boolean hasLongTimeTask();

    /** 获取 module */
    void getWidgets();

    void getWidgets(AfterGetWidgets afterGetWidgets, boolean dataFrom);

    /** 获取免登录的完整 module */
    void getWidgetsWithoutToken();

    void getWidgetsWithoutToken(AfterGetWidgets afterGetWidgets, boolean dataFrom);

    boolean isDownloadedPackExits(ModuleInfo moduleInfo);

    void update(ModuleInfo moduleInfo);

    void addFavorite(ModuleInfo moduleInfo);

    /**
     * Deprecated single-item removal; the List and Collection overloads remove several modules in
     * one call.
     */
    @Deprecated
    void removeFavorite(ModuleInfo moduleInfo);

    void removeFavorite(List<ModuleInfo> moduleInfos);

    void install(ModuleInfo moduleInfo);

    void fixState();

    boolean isExits(ModuleInfo moduleInfo);

    void updateSort(String[] ids);

    /**
     * May return null, so callers must check the result.
     */
    @Nullable
    ModuleInfo getModuleByIdentifier(String identifier);

    void unzipApp();

    List<ModuleHistoryInfo> queryModuleHistory(int count);

    /**
     * Paged keyword search with long offset and limit. The result may be null, and database errors
     * surface as SQLException.
     */
    @Nullable
    List<ModuleInfo> queryModuleByKeyword(String keyword, long offset, long limit) throws SQLException;

    void addFavorite(Collection<ModuleInfo> moduleInfos, boolean needDispatchViewEvent);

    void removeFavorite(Collection<ModuleInfo> moduleInfos, boolean needDispatchViewEvent);

    List<CategoryInfo> category() throws SQLException;

    /**
     * 更新收藏的应用
     */
    Observable<Result> updateFavorite(List<ModuleInfo> sottedFavorites, List<ModuleInfo> deprecatedFavorites);

    /**
     * 获取应用详情
     */
    Observable<Result<ModuleInfo>> getWidgetDetail(String identifier);
}
