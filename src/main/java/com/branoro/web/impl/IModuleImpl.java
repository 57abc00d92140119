/*
 * Serves module lookups, widget refreshes, usage counting, file paths and an H5-started login to
 * another process through the IModule Binder interface. Lookups go to the ModuleDao, ModuleBean
 * and ModuleHistoryDao singletons. Widget fetches run asynchronously and report back through the
 * caller's IAfterGetWidgets callback, while clicks and task-count refreshes are published on this
 * process's EventBus. Login saves the username, asks for runtime permissions and, once they are
 * granted, connects the IM client on the app thread pool.
 */
package com.branoro.web.impl;

import android.Manifest;
import android.os.RemoteException;
import android.text.TextUtils;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ToastUtils;
import com.branoro.bean.ConfigBean;
import com.branoro.common.sdk.util.URL;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.events.ModuleClickEvent;
import com.branoro.events.RefreshModuleTaskCountEvent;
import com.branoro.map.sdk.bean.AfterGetWidgets;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.database.dao.ModuleHistoryDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.utils.AppUtil;
import com.branoro.web.IModule;
import com.branoro.web.cb.IAfterGetWidgets;

import io.reactivex.Observable;

import java.sql.SQLException;

import org.greenrobot.eventbus.EventBus;

public class IModuleImpl extends IModule.Stub {

    @Override
    public ModuleInfo queryForIdentifier(String identifier) throws RemoteException {
        try {
            // A database error is printed and returned to the caller as null rather than thrown as
            // a RemoteException.
            return ModuleDao.getInstance(CommonApplication.getApp()).queryForIdentifier(identifier);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void getWidgetDetail(String identifier,IAfterGetWidgets cb) throws RemoteException {
        // The fetched detail is ignored. doOnTerminate notifies the caller after the fetch
        // succeeds or fails, and failures are only logged.
        ModuleBean.getInstance(CommonApplication.getAppContext())
                  .getWidgetDetail(identifier)
                  .doOnTerminate(() -> {
                      if (null != cb) {
                          cb.doAfter();
                      }
                  })
                  .subscribe(result -> {
                  }, throwable -> {
                      MLog.e(throwable);
                  });
    }

    @Override
    public void getWidgets(IAfterGetWidgets cb,boolean force) throws RemoteException {
        // The remote callback is wrapped in a local AfterGetWidgets. A RemoteException, for
        // example when the caller's process has died, is printed and swallowed so it does not
        // propagate into ModuleBean.
        ModuleBean.getInstance(CommonApplication.getApp()).getWidgets(new AfterGetWidgets() {
            @Override
            public void doAfter() {
                if(cb != null){
                    try {
                        cb.doAfter();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        },force);
    }

    @Override
    public void getWidgetsWithoutToken(IAfterGetWidgets cb,boolean force) throws RemoteException {
        // Uses the same callback wrapping as getWidgets, but for the fetch made without a token.
        ModuleBean.getInstance(CommonApplication.getAppContext())
                  .getWidgetsWithoutToken(new AfterGetWidgets() {
                      @Override
                      public void doAfter() {
                          if(cb != null){
                              try {
                                  cb.doAfter();
                              } catch (RemoteException e) {
                                  e.printStackTrace();
                              }
                          }
                      }
                  },force);
    }

    @Override
    public boolean isExits(ModuleInfo bean) throws RemoteException {
        return ModuleBean.getInstance(CommonApplication.getApp()).isExits(bean);
    }

    @Override
    public void update(ModuleInfo bean) throws RemoteException {
        ModuleBean.getInstance(CommonApplication.getApp()).update(bean);
    }

    @Override
    public int increaseCount(ModuleInfo bean)throws RemoteException {
        // A SQLException is rethrown as a RemoteException carrying its message. The finally block
        // posts ModuleClickEvent whether or not the count was stored.
        try {
            return ModuleHistoryDao.getInstance(CommonApplication.getApp()).increaseCount(bean);
        } catch (SQLException e) {
            throw new RemoteException(e.getMessage());
        }finally {
            EventBus.getDefault().post(new ModuleClickEvent(bean));
        }
    }

    @Override
    public void refreshModule(ModuleInfo bean) throws RemoteException {
        // A null bean is ignored. A task-count refresh is requested only when the module has a
        // non-empty task-count URL, and the event carries just the identifier.
        if (null != bean) {
            if (!TextUtils.isEmpty(bean.getTaskCountUrl())) {
                EventBus.getDefault().post(new RefreshModuleTaskCountEvent(bean.getIdentifier()));
            }
        }
    }

    /**
     * @param name sd path
     * @return sd file path
     */
    @Override
    public String getSDFile(String name) throws RemoteException {
        return URL.getSDFile(name);
    }

    @Override
    public String getSDFile2(String name, String path) throws RemoteException {
        if (TextUtils.isEmpty(path)) {
            return getSDFile(name);
        } else {
            return "file://" + URL.getModulePath(name) + path;
        }
    }

    @Override
    public String getModulePath(String name) throws RemoteException {
        return URL.getModulePath(name);
    }

    @Override
    public void login(String username, String password) throws RemoteException {
        // Both fields must be non-empty; otherwise a toast is shown and nothing is saved. The
        // username is stored before permissions are requested, so it stays saved even if they are
        // refused.
        if(!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)){
            ConfigBean.getInstance().config("sys_last_login_page_username", username);
            RxPermissionsUtils.request(CommonApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe((grant) -> {
                if(grant){
                    // On grant, the H5-login flag is set and the uid is refreshed through MamSdk
                    // before the IM connection starts.
                    ConfigBean.getInstance().config("sys_login_from_h5", true);
                    MamSdk.refreshUid(username);
                    // Observable.empty completes at once on an app-pool thread, so doOnTerminate
                    // runs the IM connect there. The connection uses the username with MucSdk's
                    // empId and access token, and any failure is only logged.
                    Observable.empty().subscribeOn(AppUtil.appPool()).doOnTerminate( () -> {
                       try {
                           MIMClient.connect(MIMSdkOption.builder()
                                   .username(username)
                                   .empId(MucSdk.empId())
                                   .accessToken(MucSdk.accessToken())
                                   .build());
                       }catch (Exception e){
                           MLog.e(e.getMessage());
                       }
                    }).subscribe();
                }else{
                    ToastUtils.showShort(CommonApplication.getApp(),"Permissions grant failed , please go to setting");
                }
            }, (throwable) -> {
                MLog.e(throwable);
            });
        }else{
            ToastUtils.showShort(CommonApplication.getApp(), "username password can't be null");
        }
    }

    @Override
    public void pwdLogin(String username, String password) throws RemoteException{

    }
}
