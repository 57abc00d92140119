/*
 * Resolves any Context to the Activity that RxPermissions needs and wraps permission requests as
 * Observables. A Context that is already an Activity is used directly. Otherwise the application
 * context must implement ICommonContext, whose current activity is used, or an
 * IllegalArgumentException is raised. getInstance resolves the activity right away on the calling
 * thread. request and requestEach resolve it inside an Observable subscribed on the Android main
 * thread, then flatMap into a new RxPermissions for that activity.
 */
package com.branoro.common.sdk.util.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.branoro.common.sdk.ICommonContext;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class RxPermissionsUtils {
    /**
     * 获取RxPermissions实例
     *
     * @param context {@link Context}
     * @return 实例
     */
    @UiThread
    public static RxPermissions getInstance(@NonNull Context context) {

        Activity activity;
        if (!(context instanceof Activity)) {
            Context application = context.getApplicationContext();
            if (application instanceof ICommonContext) {
                activity = ((ICommonContext) application).getCurrentActivity();
            } else {
                throw new IllegalArgumentException("To use RxPermissionsUtils,application must implements " +
                        "ICommonContext");
            }
        } else {
            activity = (Activity) context;
        }
        // A new RxPermissions is created on every call; nothing is cached here.
        return new RxPermissions(activity);
    }

    private static Observable<Activity> getActivityObservable(@NonNull Context context) {
        // subscribeOn the main thread makes the activity lookup in apply run on the UI thread. An
        // IllegalArgumentException thrown in apply reaches subscribers as onError instead of being
        // thrown to the caller of request or requestEach.
        return Observable.just(context).subscribeOn(AndroidSchedulers.mainThread()).map(new Function<Context, Activity>() {
            @Override
            public Activity apply(Context context) throws Exception {
                Activity activity;
                if (!(context instanceof Activity)) {
                    Context application = context.getApplicationContext();
                    if (application instanceof ICommonContext) {
                        activity = ((ICommonContext) application).getCurrentActivity();
                    } else {
                        throw new IllegalArgumentException("To use RxPermissionsUtils,application must implements " +
                                "ICommonContext");
                    }
                } else {
                    activity = (Activity) context;
                }
                return activity;
            }
        });
    }

    /**
     * 是否允许权限
     *
     * @param context     {@link Context}
     * @param permissions 权限
     * @return 结果
     */
    public static Observable<Boolean> request(@NonNull final Context context, final String... permissions) {
        return getActivityObservable(context).flatMap(new Function<Activity, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Activity activity) throws Exception {
                // RxPermissions.request emits a single Boolean that is true only when every listed
                // permission is granted.
                return new RxPermissions(activity).request(permissions);
            }
        });
    }

    public static Observable<Permission> requestEach(@NonNull Context context, final String... permissions) {
        return getActivityObservable(context).flatMap(new Function<Activity, ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> apply(Activity activity) throws Exception {
                // requestEach emits one Permission per requested name, so subscribers can react to
                // each grant or denial separately.
                return new RxPermissions(activity).requestEach(permissions);
            }
        });
    }
}
