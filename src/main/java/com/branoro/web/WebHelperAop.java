/*
 * Intercepts every WebHelper.Builder.start call and decides whether the launch may go ahead. A
 * chain of early exits lets the launch through for the quick-enter build flag, for any non-main
 * process, for the skipInstallDialog extra and when no module identifier can be found. For one
 * specific identifier, the news screen opens instead. Every other identifier is checked against
 * ModuleBean: if the module is usable, the launch proceeds. If not, the code shows an install or
 * no-permission dialog on the main thread, or first refreshes the widget list. The static block
 * and aspectOf keep a single instance of the aspect.
 */
package com.branoro.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.drarezo.app.activity.ModuleDetailActivity;
import com.drarezo.base.BaseActivity;
import com.branoro.ConnectApplication;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.common.sdk.ICommonContext;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.fragment.McDialogFragment;
import com.branoro.commonui.type.ProcessType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.BuildConfig;
import com.branoro.map.sdk.bean.AfterGetWidgets;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.wrap.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.Callable;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * 打开组件前的拦截检查，组件未安装时弹出安装提示，无权限时弹出提示
 */
@Aspect
public class WebHelperAop {

    /**
     * Around advice on WebHelper.Builder.start. Each branch that lets the launch go ahead calls
     * proceed and prints and swallows any Throwable, so start failures never reach the caller.
     */
    @Around("execution(*  com.branoro.commonui.util.WebHelper.Builder.start(..))")
    public void checkWebHelperStart(ProceedingJoinPoint joinPoint) {

        // When the quick-enter build flag is set, all checks are skipped.
        if (BuildConfig.F_H5_QUICK_ENTER) {
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return;
        }

        // The checks below need main-process module data and dialogs, so other processes launch
        // directly.
        if (ConnectApplication.getInstance().getProcess() != ProcessType.MAIN) {
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return;
        }


        // The advised Builder is the join point target, and its intent carries the launch extras
        // read below.
        WebHelper.Builder builder = (WebHelper.Builder) joinPoint.getTarget();
        Intent intent = builder.get();
        boolean skipDialog = intent.getBooleanExtra("skipInstallDialog", false);

        if (skipDialog) {
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return;
        }
        String identifier = intent.getStringExtra("identifier");
        String url = intent.getStringExtra("url");

        // An explicit identifier extra wins. Only when it is absent and the URL is an H5 module
        // URL is the identifier derived from the URL.
        if (identifier == null && WebHelper.isH5Module(url)) {
            identifier = WebHelper.getIdentifierByUrl(url);
        }

        // An empty or still-null identifier leaves nothing to check, so the launch proceeds
        // unchanged.
        if (TextUtils.isEmpty(identifier)) {
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return;
        }

        // This identifier goes to ModuleUIHelper.openNews on the current activity, and the
        // original start is never invoked.
        if (TextUtils.equals(identifier, "com.branoro.mideaNews")) {
            Activity activity = ((ICommonContext) CommonApplication.getAppContext()).getCurrentActivity();
            ModuleUIHelper.openNews(activity);
            return;
        }

        // When the check fails, the launch is dropped. The check has already shown a dialog or
        // started an asynchronous lookup.
        if (mamCheckModule(identifier)) {
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * 检查组件的权限
     */
    private boolean mamCheckModule(@NonNull String identifier) {
        // Returns true only for a known, non-deprecated module whose state equals 3. A known
        // module in any other state gets the install dialog and false. A deprecated module falls
        // through to false with no dialog, and any exception also gives false.
        try {
            ModuleInfo moduleInfo = ModuleBean.getInstance(CommonApplication.getAppContext()).getModuleByIdentifier(identifier);
            if (moduleInfo != null) {
                if (!moduleInfo.isDeprecated()) {
                    if (moduleInfo.getState() == 3) {
                        return true;
                    } else {
                        showInstallDialog(moduleInfo);
                        return false;
                    }
                }
            } else {
                // For an unknown module, the widget list is refreshed asynchronously and the
                // method returns false at once. This start call is therefore never resumed; the
                // user only sees a dialog once the refresh finishes.
                Activity activity1 = ((ICommonContext) CommonApplication.getAppContext()).getCurrentActivity();
                if (activity1 instanceof BaseActivity) {
                    ((BaseActivity) activity1).showLoading();
                }

                AfterGetWidgets afterGetWidgets = new AfterGetWidgets() {
                    @Override
                    public void doAfter() {
                        // Hides the loading shown before the refresh and looks the module up
                        // again. If it is still missing, the no-permission dialog is shown; if it
                        // is found, the install dialog is shown whatever its state.
                        if (activity1 instanceof BaseActivity) {
                            ((BaseActivity) activity1).hideTipsDialog();
                        }
                        ModuleInfo moduleInfo = ModuleBean.getInstance(CommonApplication.getAppContext()).getModuleByIdentifier(identifier);
                        if (moduleInfo == null) {
                            showNoPermissionDialog();
                            return;
                        } else {
                            showInstallDialog(moduleInfo);
                        }
                    }
                };
                // Logged-in users fetch widgets with their token and others use the tokenless
                // call. Both use the same callback.
                if (CommonApplication.getApp().isLogin()) {
                    ModuleBean.getInstance(activity1).getWidgets(afterGetWidgets, false);
                } else {
                    ModuleBean.getInstance(activity1).getWidgetsWithoutToken(afterGetWidgets, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showNoPermissionDialog() {

        //提示没有权限，不再提供下载按钮
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The dialog is built inside fromCallable with subscribeOn the main thread, so it
                // is created on the UI thread whatever thread called in. Nothing is shown when the
                // application context does not implement ICommonContext.
                if (CommonApplication.getAppContext() instanceof ICommonContext) {
                    final Activity activity = ((ICommonContext) CommonApplication.getAppContext()).getCurrentActivity();

                    AlertDialog dialog = new AlertDialog.Builder(activity)
                            .setTitle(R.string.sn_failed_tips)
                            .setMessage(R.string.sn_no_permission_tips)
                            .setNegativeButton(R.string.sn_i_known, null)
                            .create();
                    // A FragmentActivity gets the dialog wrapped in McDialogFragment; any other
                    // activity shows it directly.
                    if (activity instanceof FragmentActivity) {
                        McDialogFragment.newInstance(dialog).show(((FragmentActivity) activity).getSupportFragmentManager());
                    } else {
                        dialog.show();
                    }
                }
                // The empty string only satisfies fromCallable, which in RxJava 2 rejects a null
                // result. The subscriber ignores it.
                return "";
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    private void showInstallDialog(final ModuleInfo module) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                if (CommonApplication.getAppContext() instanceof ICommonContext) {
                    final Activity activity = ((ICommonContext) CommonApplication.getAppContext()).getCurrentActivity();

                    AlertDialog dialog = new AlertDialog.Builder(activity)
                            .setTitle(R.string.sn_sweet_tips)
                            .setMessage(R.string.sn_need_install_module)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.sn_install_module, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The activity is started from the application context, which
                                    // is not an activity, so FLAG_ACTIVITY_NEW_TASK is required.
                                    // The module travels in the module extra.
                                    Intent intent = new Intent(CommonApplication.getAppContext(), ModuleDetailActivity.class);
                                    intent.putExtra("module", module);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    CommonApplication.getAppContext().startActivity(intent);
                                }
                            })
                            .create();

                    if (activity instanceof FragmentActivity) {
                        McDialogFragment.newInstance(dialog).show(((FragmentActivity) activity).getSupportFragmentManager());
                    } else {
                        dialog.show();
                    }
                }
                return "";
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    //Aop单例
    public static WebHelperAop perSingletonInstance = null;

    /**
     * Holds whatever the static initializer threw, so that aspectOf can report it as the cause.
     */
    private static Throwable initFailureCause = null;

    static {
        try {
            // Creates the single instance at class load. A failure is recorded and leaves
            // perSingletonInstance null instead of failing class initialization.
            postClinit();
        } catch (Throwable __static_init_fault) {
            initFailureCause = __static_init_fault;
        }
    }

    private static void postClinit() {
        perSingletonInstance = new WebHelperAop();
    }

    public static WebHelperAop aspectOf() {
        // With no instance, this throws NoAspectBoundException carrying the recorded
        // initialization cause.
        if (perSingletonInstance == null) {
            throw new NoAspectBoundException("com.branoro.web.WebHelperAop", initFailureCause);
        }
        return perSingletonInstance;
    }

    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }
}
