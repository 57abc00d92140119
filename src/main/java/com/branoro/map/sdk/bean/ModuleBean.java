/*
 * Process-wide facade that forwards every ModuleCore call to a ModuleCoreImpl built with the
 * application context. getInstance creates it with double-checked locking on a volatile field and
 * runs init once at creation. release tears down the implementation and clears the singleton, so
 * the next getInstance builds a fresh facade and implementation. All other methods delegate one to
 * one, so results, threading and thrown exceptions come entirely from the implementation.
 */
package com.branoro.map.sdk.bean;

import android.content.Context;
import android.support.annotation.Nullable;

import com.drarezo.http.result.Result;
import com.branoro.map.sdk.core.ModuleCoreImpl;
import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.PwdLogin;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * Module Bean，实现了 {@link ModuleCore} 的接口
 */
public class ModuleBean implements ModuleCore {

    /**
     * volatile makes a fully built bean visible to threads that read it outside the lock.
     */
    private static volatile ModuleBean INSTANCE;

    /**
     * The delegate is set once inside getInstance and is never reassigned afterwards.
     */
    private ModuleCore IMPL;

    private ModuleBean() {
    }

    public static ModuleBean getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (ModuleBean.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two beans.
                if (INSTANCE == null) {
                    ModuleBean bean = new ModuleBean();
                    // The delegate is assigned before the bean is published, so no caller ever
                    // sees a bean without IMPL.
                    bean.IMPL = new ModuleCoreImpl(context.getApplicationContext());
                    INSTANCE = bean;
                    // Runs exactly once for each bean, at creation; later getInstance calls return
                    // the bean without running init again.
                    bean.init();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void init() {
        IMPL.init();
    }

    @Override
    public void release() {
        IMPL.release();
        // Clearing the field only affects future getInstance calls; any reference a caller already
        // holds still points to the released implementation.
        INSTANCE = null;
    }

    @Override
    public void pwdLogin(String account, String pwd) {
        IMPL.pwdLogin(account, pwd);
    }

    @Override
    public Observable<Result<PwdLogin>> getAutoLoginObservable() {
        return IMPL.getAutoLoginObservable();
    }

    @Override
    public void getUserInfo(String uid, List<String> fields) {
        IMPL.getUserInfo(uid, fields);
    }

    @Override
    public boolean hasLongTimeTask() {
        return IMPL.hasLongTimeTask();
    }

    @Override
    public void getWidgets() {
        IMPL.getWidgets();
    }

    @Override
    public void getWidgets(AfterGetWidgets afterGetWidgets, boolean force) {
        // The callback and the force flag are passed through unchanged, so their meaning is
        // defined by the implementation.
        IMPL.getWidgets(afterGetWidgets, force);
    }

    @Override
    public void getWidgetsWithoutToken() {
        IMPL.getWidgetsWithoutToken();
    }

    @Override
    public void getWidgetsWithoutToken(AfterGetWidgets afterGetWidgets, boolean force) {
        IMPL.getWidgetsWithoutToken(afterGetWidgets, force);
    }

    @Override
    public boolean isDownloadedPackExits(ModuleInfo moduleInfo) {
        return IMPL.isDownloadedPackExits(moduleInfo);
    }

    @Override
    public void update(ModuleInfo moduleInfo) {
        IMPL.update(moduleInfo);
    }

    @Override
    public void addFavorite(ModuleInfo moduleInfo) {
        IMPL.addFavorite(moduleInfo);
    }

    @Override
    public void removeFavorite(ModuleInfo moduleInfo) {
        IMPL.removeFavorite(moduleInfo);
    }

    @Override
    public void removeFavorite(List<ModuleInfo> moduleInfos) {
        IMPL.removeFavorite(moduleInfos);
    }

    @Override
    public void install(ModuleInfo moduleInfo) {
        IMPL.install(moduleInfo);
    }

    @Override
    public void fixState() {
        IMPL.fixState();
    }

    @Override
    public boolean isExits(ModuleInfo moduleInfo) {
        return IMPL.isExits(moduleInfo);
    }

    @Override
    public void updateSort(String[] ids) {
        IMPL.updateSort(ids);
    }

    @Nullable
    @Override
    public ModuleInfo getModuleByIdentifier(String identifier) {
        return IMPL.getModuleByIdentifier(identifier);
    }

    @Override
    public void unzipApp() {
        IMPL.unzipApp();
    }

    @Override
    public List<ModuleHistoryInfo> queryModuleHistory(int count) {
        return IMPL.queryModuleHistory(count);
    }

    @Nullable
    @Override
    public List<ModuleInfo> queryModuleByKeyword(String keyword, long offset, long limit) throws SQLException {
        // A SQLException from the implementation reaches the caller unchanged, and the @Nullable
        // result may be null.
        return IMPL.queryModuleByKeyword(keyword, offset, limit);
    }

    @Override
    public void addFavorite(Collection<ModuleInfo> moduleInfos, boolean needDispatchViewEvent) {
        IMPL.addFavorite(moduleInfos, needDispatchViewEvent);
    }

    @Override
    public void removeFavorite(Collection<ModuleInfo> moduleInfos, boolean needDispatchViewEvent) {
        IMPL.removeFavorite(moduleInfos, needDispatchViewEvent);
    }

    @Override
    public List<CategoryInfo> category() throws SQLException {
        return IMPL.category();
    }

    @Override
    public Observable<Result> updateFavorite(List<ModuleInfo> sottedFavorites, List<ModuleInfo> deprecatedFavorites) {
        // The two lists are handed over as given, and the returned Observable is the
        // implementation's own.
        return IMPL.updateFavorite(sottedFavorites, deprecatedFavorites);
    }

    @Override
    public Observable<Result<ModuleInfo>> getWidgetDetail(String identifier) {
        return IMPL.getWidgetDetail(identifier);
    }
}
