/*
 * AspectJ advice that intercepts module-opening, login and home-screen methods elsewhere in the
 * app and either redirects them or replaces them. Module clicks and H5 entry points are checked
 * first: a platform-5 module opens in the local web view, and a module marked for a crcCode
 * fetches that code over the network before launching a web page or an external app through
 * callForeignApp. Several @Around advices never call proceed, so the intercepted method body is
 * replaced outright; the others proceed only when no special case matches. The login hooks record
 * the last account, choose the login screen and replace the login error message.
 */
package com.drarezo.aop;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationViewEx;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.WebView;

import com.drarezo.client.SUCNetWork;
import com.drarezo.client.SUCResult;
import com.drarezo.decorate.WebLinkHelperKt;
import com.drarezo.hbuilder.MUIWebViewActivity;
import com.drarezo.hbuilder.MUIWebViewManager;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.core.db.MucDbHelper;
import com.drarezo.muc.core.db.MucInfo;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.LoginSelectActivity;
import com.drarezo.start.fragment.LoginFragment;
import com.drarezo.start.fragment.SplashFragment;
import com.drarezo.util.ToastUtils;
import com.drarezo.utils.SModuleUIHelper;
import com.drarezo.widget.McViewPager;
import com.branoro.ConnectApplication;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.SettingBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.commonui.widget.ProgressButton2;
import com.branoro.connect.R;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;
import com.branoro.serviceno.event.ServiceOpenIdentifierEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class CustomAspect {
    /**
     * A single shared instance, returned by aspectOf, receives all of this aspect's advice calls.
     */
    private static final CustomAspect INSTANCE = new CustomAspect();

    public static CustomAspect aspectOf() {
        return INSTANCE;
    }

    @After("execution(* com.branoro.ConnectApplication.onCreate(..))")
    public void onCreateConnectApplication(final JoinPoint joinPoint) {
        ConnectApplication self = (ConnectApplication) joinPoint.getTarget();
    }

    /**
     * The three H5 entry points share openMuiView, which expects the ModuleInfo as the intercepted
     * method's second argument.
     */
    @Around("execution(* com.branoro.bean.ModuleUIHelper.entryH5(..))")
    public void entryH5(ProceedingJoinPoint joinPoint) {
        openMuiView(joinPoint);
    }

    @Around("execution(* com.branoro.bean.ModuleUIHelper.openMuiH5(..))")
    public void openMuiH5(ProceedingJoinPoint joinPoint) {
        openMuiView(joinPoint);
    }

    @Around("execution(* com.branoro.bean.ModuleUIHelper.updateH5(..))")
    public void updateH5(ProceedingJoinPoint joinPoint) {
        openMuiView(joinPoint);
    }

    /**
     * Either opens a platform-5 module in the local web view and skips the original method, or
     * lets the original run. If the argument is missing, of another type or null, the exception is
     * swallowed and the original method proceeds.
     */
    private void openMuiView(ProceedingJoinPoint joinPoint) {
        try {
            ModuleInfo moduleInfo = (ModuleInfo) joinPoint.getArgs()[1];
            if (moduleInfo.getPlatform() == 5) {//原生自己的H5模块
                MUIWebViewManager.startWebView(ConnectApplication.getInstance().getCurrentActivity(), moduleInfo.getIdentifier());
                return;
            }
        } catch (Exception e) {
        }
        try {
            // Throwables from the intercepted method are printed and not rethrown, so the caller
            // sees a normal return.
            joinPoint.proceed();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Decides among three outcomes: fetching a crcCode, opening the local web view, or running the
     * original click handler. Any exception while inspecting the module falls through to proceed.
     */
    @Around("execution(* com.branoro.bean.ModuleUIHelper.handleModuleClick(..))")
    public void handleModuleClick(ProceedingJoinPoint joinPoint) {
        try {
            ModuleInfo moduleInfo = (ModuleInfo) joinPoint.getArgs()[1];
            //如果是美信跳转 判断一下url中是否有拿数据
            if (moduleInfo.getWidgetType() == 1) {
                String url = moduleInfo.getForeignUrl();
                // A widget type 1 module needs a crcCode only when its foreign URL already carries
                // a "crcCode=" parameter for the code to be appended to.
                if (!TextUtils.isEmpty(url) && url.contains("crcCode=")) {
                    getData(joinPoint);
                    return;
                }
            } else {
                // Widget type 2 marks an external app; the "_crcCode" suffix on the package name
                // flags that the code must be passed when launching it.
                if (moduleInfo.getWidgetType() == 2 && moduleInfo.getAndroidPackage().endsWith("_crcCode")) {
                    getData(joinPoint);
                    return;
                }
                //原生自己的H5模块
                if (moduleInfo.getPlatform() == 5 && !moduleInfo.isUpdatable() && MUIWebViewActivity.isExits(moduleInfo)) {
                    MUIWebViewManager.startWebView(ConnectApplication.getInstance().getCurrentActivity(), moduleInfo.getIdentifier());
                    return;
                }
            }
        } catch (Exception e) {
        }
        try {
            joinPoint.proceed();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Runs before the original onLoginSuccess, so the stored uid is in place before that method
     * continues. Database failures are printed and do not block the login.
     */
    @Before("execution(* com.drarezo.start.fragment.DeviceBindFragment.onLoginSuccess(..))")
    public void onLoginSuccess(JoinPoint joinPoint) {
        LoginInfo loginInfo = (LoginInfo) joinPoint.getArgs()[0];
        try {
            // The row is keyed "last_account", so createOrUpdate overwrites the previous uid
            // instead of adding a new row.
            MucInfo mucInfo = new MucInfo("last_account", loginInfo.getUserInfo().getUid());
            MucDbHelper.getHelper().getMucDao().createOrUpdate(mucInfo).getNumLinesChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the original tab selection: both the bottom navigation and the pager are forced to
     * index 2.
     */
    @Around("execution(* com.drarezo.main.HomeFragment.setFlavorCurrentTab(..))")
    public void setFlavorCurrentTab(ProceedingJoinPoint joinPoint) {
        BottomNavigationViewEx bottomNavigation = (BottomNavigationViewEx) joinPoint.getArgs()[0];
        McViewPager viewPager = (McViewPager) joinPoint.getArgs()[1];
        bottomNavigation.setCurrentItem(2);
        viewPager.setCurrentItem(2);
    }

    /**
     * Replaces the original goToLogin. It passes the last saved username, or "" if none is saved,
     * to one of two login screens, then finishes the splash activity.
     */
    @Around("execution(* com.drarezo.start.fragment.SplashFragment.goToLogin(..))")
    public void goToLogin(final ProceedingJoinPoint joinPoint) {
        final SplashFragment splashFragment = (SplashFragment) joinPoint.getTarget();
        SharedPreferences sharedPreferences = splashFragment.getActivity().getSharedPreferences("username_pref", Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("LOGIN_USERNAME", "");
        // With face lock enabled, the user goes to the login selection screen; otherwise the user
        // goes straight to the password login screen.
        if (SettingBean.getInstance().isLockFaceEnable()) {
            Intent intent = new Intent(splashFragment.getActivity(), LoginSelectActivity.class);
            intent.putExtra("user", string);
            splashFragment.getActivity().startActivity(intent);
        } else {
            LoginActivity.intent(splashFragment.getActivity()).user(string).start();
        }
        if (splashFragment.getActivity() != null) {
            splashFragment.getActivity().finish();
        }
    }

    /**
     * Expects the same arguments as handleModuleClick: a FragmentActivity first and the ModuleInfo
     * second. A loading indicator is shown on the current activity if it is a McBaseActivity, and
     * it is hidden in both onNext and onError.
     */
    private void getData(ProceedingJoinPoint joinPoint) {
        final Activity activity = ConnectApplication.getInstance().getCurrentActivity();
        final McBaseActivity baseActivity;;
        if (activity instanceof McBaseActivity) {
            baseActivity = (McBaseActivity) activity;
            baseActivity.showLoading(true);
        }else{
            baseActivity = null;
        }
        final ModuleInfo moduleInfo = (ModuleInfo) joinPoint.getArgs()[1];
        final FragmentActivity fragmentActivity = (FragmentActivity) joinPoint.getArgs()[0];
        // Only subscribeOn is set, so the callbacks run on an io thread; dialogs and the loading
        // indicator are therefore posted through runOnUiThread.
        SUCNetWork.getInstance().provideMcClient(ConnectApplication.getAppContext(), new MapRestInterceptor()).getCrcCode().subscribeOn(Schedulers.io()).subscribe(new Observer<SUCResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SUCResult result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(baseActivity!=null) baseActivity.hideTipsDialog();
                    }
                });
                // A result code of 0 means the crcCode was issued; any other code shows a
                // permission error dialog instead of opening the module.
                if (result.getCode() == 0) {
                    if (moduleInfo.getWidgetType() == 2 && moduleInfo.getAndroidPackage().endsWith("_crcCode")) {
                        callForeignApp(fragmentActivity, moduleInfo, result.getData());
                    } else {
                        String url = moduleInfo.getForeignUrl();
                        // Each "&&"-separated piece that contains "crcCode" gets the code
                        // appended, and the pieces are then joined with no separator. For example,
                        // "p?crcCode=&&t=1" with code D becomes "p?crcCode=Dt=1". A URL without
                        // "&&" simply gets the code appended at its end.
                        if (url.contains("&&")) {
                            String[] array = url.split("&&");
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int index = 0; index < array.length; index++) {
                                String s = array[index];
                                if (s.contains("crcCode")) {
                                    s = s + result.getData();
                                }
                                stringBuffer.append(s);
                            }
                            url = stringBuffer.toString();
                        } else {
                            url = url + result.getData();
                        }
                        WebHelper.intent(fragmentActivity).from(From.WEB).title(moduleInfo.getName()).url(url).start();
                    }
                } else {
                    fragmentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new AlertDialog.Builder(fragmentActivity).setMessage("权限异常 请联系账号小组").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(baseActivity!=null) baseActivity.hideTipsDialog();
                        new AlertDialog.Builder(fragmentActivity).setMessage("网络请求失败").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Launches the module's external app with the crcCode in the "crcCode" extra, or offers the
     * module's download URL when no launcher activity is found for the package. Any exception,
     * such as a failed start, shows a toast about the missing associated app.
     */
    public static void callForeignApp(@NonNull final FragmentActivity context, @NonNull final ModuleInfo module, String data) {
        try {
            String packageName = getAppOpenIntentByPackageName(context, module);
            if (TextUtils.isEmpty(packageName)) {
                // 可以用 AlertDialog 进行用户提示
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(context)
                                .setTitle(R.string.p_app_warm_tips)
                                .setMessage(R.string.p_app_download_foreign_app)
                                .setNegativeButton(android.R.string.cancel, null)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri uri = Uri.parse(module.getAppDownloadUrl());
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                });
            } else {
                // The package ID is the module's package with the "_crcCode" marker removed, so
                // "a.b_crcCode" becomes "a.b". It is paired with the launcher class found below to
                // form an explicit component.
                String packageID = module.getAndroidPackage().replace("_crcCode", "");
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.putExtra("crcCode", data);
                intent.setComponent(new ComponentName(packageID, packageName));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            ToastUtils.showShort(context, R.string.mc_no_install_associate_app);
        }
    }


    /**
     * Lists every launcher activity on the device and returns the class name of the first one
     * whose package equals the module's package without "_crcCode". Returns null if none matches,
     * which callForeignApp treats as not installed.
     */
    private static String getAppOpenIntentByPackageName(@NonNull Context context, @NonNull ModuleInfo module) {
        PackageManager pckMan = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        String packageName = module.getAndroidPackage().replace("_crcCode", "");
        List<ResolveInfo> resolveInfoList = pckMan.queryIntentActivities(intent, 0);
        for (int i = 0; i < resolveInfoList.size(); i++) {
            ResolveInfo resolveInfo = resolveInfoList.get(i);
            String packageN = resolveInfo.activityInfo.packageName;
            if (packageN.equals(packageName)) {
                return resolveInfo.activityInfo.name;
            }
        }
        return null;
    }

    @Around("execution(* com.branoro.activity.ModuleWebActivity.initJSMonitor(..))")
    public void initJSMonitor(ProceedingJoinPoint joinPoint) {
        WebView webView = (WebView) joinPoint.getArgs()[0];
        Integer platform = (Integer) joinPoint.getArgs()[1];
    }

    /**
     * Replaces the original handler for service-open events. An identifier with no matching module
     * does nothing, a platform-5 module opens in the local web view, and any other module opens
     * through WebHelper with the event's extra data and the ServiceNo user agent.
     */
    @Around("execution(* com.branoro.ConnectApplication.onEvent(com.branoro.serviceno.event.ServiceOpenIdentifierEvent))")
    public void onEvent(ProceedingJoinPoint joinPoint) {
        ServiceOpenIdentifierEvent event = (ServiceOpenIdentifierEvent) joinPoint.getArgs()[0];
        String identifier = event.getIdentifier();
        String extra = event.getExtra();
        ModuleInfo moduleInfo = queryForIdentifier(identifier);
        if (moduleInfo != null) {
            try {
                if (moduleInfo.getPlatform() == 5) {//原生自己的H5模块
                    MUIWebViewManager.startWebView(ConnectApplication.getInstance().getCurrentActivity(), moduleInfo.getIdentifier());
                } else {
                    WebHelper.intent(CommonApplication.getAppContext())//
                            .extra(extra)//
                            .from(From.MAIN)//
                            .identifier(identifier)//
                            .userAgent(UserAgentType.ServiceNo)//
                            .start();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns null when the database query throws SQLException, so callers must handle null.
     */
    public ModuleInfo queryForIdentifier(String identifier) {
        try {
            return ModuleDao.getInstance(CommonApplication.getApp()).queryForIdentifier(identifier);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces the original button state logic with SModuleUIHelper.updateProgressButton, which
     * receives the same module and button.
     */
    @Around("execution(* com.drarezo.app.adapter.AppListAdapter.moduleState(..))")
    public void moduleState(ProceedingJoinPoint joinPoint) {
        ModuleInfo moduleInfo = (ModuleInfo) joinPoint.getArgs()[0];
        ProgressButton2 progressButton = (ProgressButton2) joinPoint.getArgs()[1];
        SModuleUIHelper.updateProgressButton(moduleInfo, progressButton);
    }

    /**
     * Replaces the original error toast with a dialog that cannot be cancelled. Its only button
     * opens the password change page in a web view. The dialog is posted to the UI thread because
     * the caller's thread is not known here.
     */
    @Around("execution(* com.drarezo.start.fragment.LoginFragment.loginErrorToast(..))")
    public void loginErrorToast(final ProceedingJoinPoint joinPoint) {
        final LoginFragment loginFragment = (LoginFragment) joinPoint.getTarget();
        loginFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(loginFragment.getContext()).setMessage("使用初始密码首次登陆，请更改密码！").setCancelable(false).setPositiveButton("修改密码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WebLinkHelperKt.toWeb("https://portal-pv.corp.example/modifyPwd/", ConnectApplication.getAppContext(), false, "");
                        dialog.dismiss();
                    }
                }).show();
            }
        });

    }

}
