/*
 * Test Application that doubles as the organization context and answers each query with fixed
 * values. It reads the server address and access list from two static fields that tests may set.
 * On each creation, it nulls the static state of the organization classes.
 */
package com.branoro;

import android.app.Application;
import android.support.annotation.NonNull;

import com.drarezo.http.rx.AbsRequestReLoginFunction;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Host application of the organization tests: a logged-in account whose org server is on
 * loopback (port 1 by default, where nothing listens).
 */
public class OrgTestApp extends Application implements IOrgContext {
    /**
     * Static and non-final so that a test can change it; getHost and getOrgServerUrl both return
     * it.
     */
    public static String orgServer = "http://127.0.0.1:1/";
    /**
     * Null until a test assigns it; getContactAccessList returns it as is.
     */
    public static String accessList;

    /**
     * Each test gets a new application; the organization SDK's singletons of the last one are dropped.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        com.drarezo.util.McPreferences.Companion.init(this);
        try {
            for (Class<?> c : new Class<?>[]{com.branoro.core.impl.Organization.class, Class.forName("com.branoro.core.impl.OrganizationCoreImpl"), com.branoro.database.OrgDatabaseHelper.class,
                    com.branoro.database.factory.OrgDaoFactory.class, OrgSDK.class}) {
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    // Only static, non-final, non-primitive fields are nulled: primitives can't
                    // hold null, static finals refuse reflective writes, and SimpleDateFormat
                    // fields are kept.
                    if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()
                            && !java.lang.reflect.Modifier.isFinal(f.getModifiers()) && f.getType() != java.text.SimpleDateFormat.class) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            // A class or field that can't be reached fails the application's start rather than
            // leaving earlier state in place.
            throw new IllegalStateException(e);
        }
    }

    @Override public String getHost() { return orgServer; }
    @NonNull @Override public String getBaseAppKey() { return "appkey"; }
    @NonNull @Override public String getAccessToken() { return "token-1"; }
    @NonNull @Override public String getUid() { return "zhangsan"; }
    @NonNull @Override public String getEmpId() { return "1001"; }
    @NonNull @Override public String getOrgServerUrl() { return orgServer; }
    @Override public String getContactAccessList() { return accessList; }
    @Override public boolean isDebug() { return true; }
    @Override public int getOrgVersion() { return 2; }
    @Override public boolean isFullPathMode() { return true; }
    @Override public void reportException(Throwable e) { e.printStackTrace(); }

    @NonNull
    @Override
    public AbsRequestReLoginFunction getReLoginFunction() {
        return new AbsRequestReLoginFunction<Object>() {
            @Override
            public ObservableSource apply(Observable<? extends Throwable> errors) {
                // Maps each error to an Observable that fails with it, so the returned stream ends
                // with the first error instead of signalling a retry.
                return errors.flatMap(Observable::error);
            }
        };
    }
}
