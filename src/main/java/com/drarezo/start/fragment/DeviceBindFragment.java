/*
 * Runs the post-login steps for enterprise device binding inside a fragment that shows no layout
 * of its own. When a login succeeds, it sets up the MopSdk session and then either goes straight
 * on or asks the user to agree to binding the device. If the user agrees, the bind request goes to
 * the MDM API. The shared Observer then picks the next screen: returning to the login caller, the
 * main screen, or the lock screen. A login that arrives before the fragment is added is kept and
 * replayed once its activity is created.
 */
package com.drarezo.start.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.drarezo.aop.CustomAspect;
import com.drarezo.base.BaseFragment;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.mop.api.MopFetcher;
import com.drarezo.mop.api.MopSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.interceptor.MucRestInterceptor;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.DeviceUtils;
import com.branoro.ConnectApplication;
import com.branoro.bean.SettingBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.connect.R;
import com.branoro.type.MainFromType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.http.POST;

/**
 * @desc 企业用户设备绑定
 */
public final class DeviceBindFragment extends BaseFragment implements MucAuthListener {
    /**
     * Describes the execution of onLoginSuccess; set once in the static initializer and used to
     * build the join point handed to CustomAspect on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    public static final String TAG = DeviceBindFragment.class.getSimpleName();

    static {
        ajc$preClinit();
    }

    /**
     * Holds a login that arrived while the fragment was not yet added, so onActivityCreated can
     * replay it.
     */
    private LoginInfo mLoginInfo;

    public DeviceBindFragment() {
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DeviceBindFragment.java", DeviceBindFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoginSuccess", "com.drarezo.start.fragment.DeviceBindFragment",
                        "com.drarezo.muc.api.model.LoginInfo", "loginInfo", "", "void"), 68);
    }

    /**
     * TAG lets the fragment be found again through the fragment manager. commit() is asynchronous,
     * so the returned fragment may not be added yet, which is the case onLoginSuccess handles by
     * deferring.
     */
    public static DeviceBindFragment attach(FragmentActivity activity) {
        DeviceBindFragment fragment = new DeviceBindFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG)
                .commit();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != mLoginInfo) {
            onLoginSuccess(mLoginInfo);
        }
    }

    @Override
    public void onLoginSuccess(LoginInfo loginInfo) {
        // The aspect is notified before the isAdded check, so a deferred login reaches it twice:
        // once now and once on replay.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, loginInfo);
        CustomAspect.aspectOf().onLoginSuccess(point);
        // Child fragment managers and getActivity() are needed below, so the work waits until the
        // fragment is attached.
        if (!isAdded()) {
            this.mLoginInfo = loginInfo;
            return;
        }
        // MopSdk fetches the employee id and Android ID lazily through this fetcher, and it must
        // be set up before onLogin.
        MopSdk.getInstance().setup(new MopFetcher() {
            @Nullable
            @Override
            public String fetchEmpId() {
                return MucSdk.empId();
            }

            @Nullable
            @Override
            public String fetchDeviceId() {
                return DeviceUtils.getAndroidID(ConnectApplication.getInstance());
            }
        });
        MopSdk.getInstance().onLogin();
        // One observer serves both paths: the bind request's result and the direct call to next
        // when no binding is required.
        Observer mObserver = new Observer(getContext()) {
            @Override
            public void onSuccess(Result result) throws Exception {
                next(loginInfo);
            }

            @Override
            public void onFailed(Throwable e) {
                // An McHttpException is a server-reported error and still lets the login proceed.
                // Any other failure logs the user out and, whether or not that succeeds, shows the
                // binding dialog again.
                if (!(e instanceof McHttpException)) {
                    //验证失败,退出登录
                    CommonApplication.getApp().logout()
                            .doFinally(() ->
                                    new BindDialogFragment().show(DeviceBindFragment.this.getChildFragmentManager(), null)
                            )
                            .subscribe();
                } else {
                    next(loginInfo);
                }
            }

            @Override
            public void onFinal() {
                DeviceBindFragment.this.hideTipsDialog();
            }

            @Override
            public boolean showToast(Throwable e) {
                // Only McHttpException failures are shown as toasts; others go through the logout
                // path above.
                return e instanceof McHttpException;
            }

            @Override
            public void next(LoginInfo loginInfo) {
                // Where the account may unlock by sign, the next start offers the face / account chooser.
                SettingBean.getInstance().setLockFaceEnable(loginInfo.isSignUnlockEnabled());
                final Activity activity = DeviceBindFragment.this.getActivity();
                boolean isLoginAct = activity instanceof LoginActivity;
                // A login screen in user login mode returns RESULT_OK to its caller instead of
                // opening another screen.
                if (isLoginAct && ((LoginActivity) activity).needUserLoginMode()) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    // && binds before ||, so the main screen opens when a lock pattern is set, or
                    // when sign unlock is off and the pattern is skipped. For example, a set
                    // pattern with sign unlock on still goes to the main screen.
                    if (!loginInfo.isSignUnlockEnabled() && SettingBean.getInstance().isSkipLockPattern()
                            || SettingBean.getInstance().isLockPatternSet()) {
                        if (!(activity instanceof MainActivity)) {
                            MainActivity.intent(activity)
                                    .from(MainFromType.LOGIN)
                                    .start();
                        }
                    } else {
                        // Mode 1 opens the lock screen; sign unlock makes it forced.
                        LockActivity.intent(DeviceBindFragment.this.getContext())
                                .mode(1)
                                .force(loginInfo.isSignUnlockEnabled())
                                .start();
                    }
                    if (isLoginAct) { //结束登录页面
                        activity.finish();
                    }
                }
            }

            @Override
            public void report(Context context, Throwable e) {

            }
        };
        // Binding needs explicit consent, so the dialog cannot be dismissed without choosing a
        // button.
        if (loginInfo.isDoDeviceBind()) {
            BindDialogFragment mDialogFragment = new BindDialogFragment();
            mDialogFragment.setCancelable(false);
            mDialogFragment.setPositiveClickListener((dialog, which) -> {
                //服务器端校验
                dialog.dismiss();
                // MucRestInterceptor is added to the client used for the bind call, so this
                // request passes through the login module's interceptor.
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .addInterceptor(new MucRestInterceptor());
                // The request runs on the io scheduler with the loading view shown at
                // subscription. It is tied to the fragment lifecycle and delivers results on the
                // main thread, where the observer touches views and activities.
                new HttpClientFactory.Builder().url(BuildConfigHelper.Companion.mdmApi())
                        .okHttpClientBuilder(builder)
                        .build(MdmClient.class)
                        .bind()
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> showLoading())
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mObserver);

            });
            // Rejecting the binding shows a notice whose only button returns to the login screen.
            mDialogFragment.setNegativeClickListener((dialog, which) -> new RejectTipsFragment().show(getChildFragmentManager(), null));
            mDialogFragment.show(getChildFragmentManager(), null);
        } else {
            // No binding is required, so the success step runs directly, without a request or
            // onFinal.
            mObserver.next(loginInfo);
        }


    }

    @Override
    public void onLoginFail(Throwable error) {

    }

    @Override
    public void onLogout() {

    }

    /**
     * Retrofit interface for the bind call; a POST with no body, made against the MDM base URL.
     */
    public interface MdmClient {
        @POST("deviceBind/bind")
        Observable<Result> bind();
    }

    /**
     * Base observer with empty result handlers, so callers override only what they use and must
     * supply next.
     */
    public abstract static class Observer extends McObserver<Result> {
        public Observer(Context context) {
            super(context);
        }

        public abstract void next(LoginInfo loginInfo);

        @Override
        public void onFailed(Throwable e) {

        }

        @Override
        public void onSuccess(Result result) throws Exception {

        }

        @Override
        public void report(Context context, Throwable e) {

        }
    }

    public static class BindDialogFragment extends DialogFragment {
        private DialogInterface.OnClickListener mPositiveClickListener;
        private DialogInterface.OnClickListener mNegativeClickListener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Set here as well as by the caller, so every instance, including the one shown after
            // a failed bind, refuses back-press and outside-touch dismissal.
            setCancelable(false);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The listener fields are read when the dialog is built, so they must be set before
            // show.
            return new AlertDialog.Builder(getContext())
                    .setTitle(R.string.p_start_bind_alert_title)
                    .setMessage(R.string.p_start_bind_alert_msg)
                    .setPositiveButton(R.string.p_start_bind_agree, mPositiveClickListener)
                    .setNegativeButton(R.string.p_start_bind_reject, mNegativeClickListener)
                    .create();
        }

        public void setPositiveClickListener(DialogInterface.OnClickListener l) {
            this.mPositiveClickListener = l;
        }

        public void setNegativeClickListener(DialogInterface.OnClickListener l) {
            this.mNegativeClickListener = l;
        }
    }

    public static class RejectTipsFragment extends DialogFragment {

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setCancelable(false);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The positive button starts the login screen and leaves the current activity open.
            return new AlertDialog.Builder(getContext())
                    .setTitle(android.R.string.dialog_alert_title)
                    .setMessage(R.string.p_start_bind_reject_msg)
                    .setPositiveButton(R.string.p_start_bind_reject_ensure,
                            (dialog, which) -> LoginActivity.intent(getContext()).start())
                    .create();
        }
    }


}
