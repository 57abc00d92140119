/*
 * Lets another process request runtime permissions in this app's context and receive the outcome
 * back through an IPermissionCallback.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.drarezo.log.MLog;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.web.IPermissions;
import com.branoro.web.cb.IPermissionCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class IPermissionsImpl extends IPermissions.Stub {

    @Override
    public void request(String[] permissions, IPermissionCallback callback) throws RemoteException {
        // The result is observed on the main thread, so the remote callback is invoked from there
        // rather than from the Binder thread that made the request. A null callback is simply not
        // notified.
        RxPermissionsUtils.request(CommonApplication.getAppContext(),permissions).observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Consumer<Boolean>() {
                              @Override
                              public void accept(Boolean aBoolean) throws Exception {
                                  if (null != callback) {
                                      callback.onResult(aBoolean);
                                  }
                              }
                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) throws Exception {
                                  // A failed request is logged and reported as a denial, so the
                                  // caller gets a false answer rather than none.
                                  MLog.e(throwable);
                                  if (null != callback) {
                                      callback.onResult(false);
                                  }
                              }
                          });
    }
}
