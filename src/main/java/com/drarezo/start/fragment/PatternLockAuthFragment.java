/*
 * Gates re-entry behind a saved gesture pattern or a fingerprint. onViewCreated configures the 3
 * by 3 PatternLockView, subscribes to finished patterns, and wires throttled taps on the header,
 * fingerprint area, forgot link and change-account link. LockBean checks each finished pattern,
 * and a match or a successful fingerprint dialog goes through unlock(), which resets the failure
 * count and finishes the host activity with RESULT_OK. Each mismatch asks LockBean for the
 * remaining attempts; when none are left, showPatternErrorDialog clears the local lock, logs out
 * and sends the user to LoginActivity. The forgot path ends the same way after a confirmation,
 * while change account hands off to LockBean.
 */
package com.drarezo.start.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.ResourceUtils;
import com.andrognito.rxpatternlockview.RxPatternLockView;
import com.andrognito.rxpatternlockview.events.PatternLockCompleteEvent;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.BaseFragment;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.bean.FingerprintHelper;
import com.drarezo.start.bean.LockBean;
import com.drarezo.util.ToastUtils;
import com.branoro.bean.SettingBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.connect.R;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.event.LogoutEvent;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class PatternLockAuthFragment extends BaseFragment {

    /**
     * These views are filled by PatternLockAuthFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, so they are null before that call and after unbind.
     */
    @BindView(R.id.pattern_login_image)
    AppCompatImageView headerIV;
    @BindView(R.id.pattern_login_tip)
    AppCompatTextView tipTV;
    @BindView(R.id.patter_lock_view)
    PatternLockView lockView;
    @BindView(R.id.fingerprint)
    AppCompatTextView fingerprintTV;
    @BindView(R.id.pattern_login_forget)
    AppCompatTextView forgetTV;
    @BindView(R.id.pattern_login_change)
    AppCompatTextView changeTV;
    @BindView(R.id.fingerprint_layout)
    RelativeLayout fingerprintLayout;

    /**
     * The fragment takes no arguments; what it shows depends on SettingBean, LockBean and MucSdk
     * at view creation.
     */
    public static PatternLockAuthFragment newInstance() {
        PatternLockAuthFragment fragment = new PatternLockAuthFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pattern_login, container, false);
        // Binding has to happen here, because onViewCreated and initPatternLockView use the bound
        // views straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPatternLockView();

        // Each tap stream uses throttleFirst(1, SECONDS), which keeps only the first tap in any
        // one-second window, so a quick double tap cannot open two dialogs. The header tap only
        // logs.
        RxView.clicks(headerIV).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MLog.d("Click head");
            }
        });

        // When fingerprint unlock is enabled in settings, the prompt opens at once and can be
        // reopened by tapping the fingerprint area. Otherwise the area is made INVISIBLE, so it is
        // hidden but still takes its space in the layout.
        if (SettingBean.getInstance().isLockFingerprintEnable()) {
            RxView.clicks(fingerprintLayout).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    authFingerprint();
                }
            });
            authFingerprint();
        } else {
            fingerprintLayout.setVisibility(View.INVISIBLE);
        }

        RxView.clicks(forgetTV).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                forgotPatterLock();
            }
        });

        RxView.clicks(changeTV).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                changeAccount();
            }
        });

        // Loads the avatar for the current MucSdk.uid() into the header image.
        GlideUtil.createContactHead(headerIV, MucSdk.uid());
    }
    /**
     * unlock
     */
    private void unlock() {
        // Clears the failed-attempt counter so the next lock screen starts with the full
        // allowance. It then returns RESULT_OK with the extra unlock=true to the caller of the
        // host activity and closes it.
        LockBean.getInstance(getContext()).resetPatternFailedTimes();
        Intent intent = new Intent();
        intent.putExtra("unlock", true);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * auth fingerprint
     */
    private void authFingerprint() {
        // The dialog reports back through IdentifyListener: success marks fingerprint as opened
        // via FingerprintHelper and then unlocks, while failure does nothing, so the pattern grid
        // stays usable.
        FingerprintDialogFragment.newInstance().listener(new FingerprintDialogFragment.IdentifyListener() {
            @Override
            public void onSuccess() {
                FingerprintHelper.open();
                unlock();
            }

            @Override
            public void onFailed() {
            }
        }).show(getActivity());
    }

    /**
     * Always reports the back press as handled, unlike PatternLockFragment, which defers to super
     * unless a fingerprint dialog has been opened.
     */
    @Override
    public boolean onBackPressed() {
        //重写返回事件，禁止其返回
        return true;
    }

    private void initPatternLockView() {
        // 3 dots per side gives a 3 by 3 grid. PatternLockFragment uses the same settings, so a
        // pattern stored there has the same dot layout here.
        lockView.setDotCount(3);
        lockView.setDotSelectedSize((int) ResourceUtils.getDimensionInPx(getContext(), R.dimen.pattern_lock_dot_selected_size));
        lockView.setPathWidth((int) ResourceUtils.getDimensionInPx(getContext(), R.dimen.pattern_lock_path_width));
        lockView.setAspectRatioEnabled(true);
        lockView.setAspectRatio(PatternLockView.AspectRatio.ASPECT_RATIO_HEIGHT_BIAS);
        lockView.setViewMode(0);
        lockView.setDotAnimationDuration(150);
        lockView.setPathEndAnimationDuration(100);
        lockView.setInStealthMode(false);
        lockView.setTactileFeedbackEnabled(true);
        lockView.setInputEnabled(true);

        // Fires once per finished gesture, carrying the dots in the order they were drawn.
        RxPatternLockView.patternComplete(lockView).compose(bindToLifecycle())
                .subscribe(new Consumer<PatternLockCompleteEvent>() {
                    @Override
                    public void accept(PatternLockCompleteEvent event) throws Exception {

                        // Patterns of two or fewer dots are turned away without counting as a
                        // failure: the toast asks for at least three dots and the view is cleared,
                        // so the attempt allowance is untouched.
                        if (event.getPattern() == null || event.getPattern().size() <= 2) {
                            ToastUtils.showShort(getContext(), R.string.p_start_pattern_lock_set_3);
                            lockView.clearPattern();
                            return;
                        }

                        // LockBean compares the pattern against the stored one. On a match, the
                        // view goes back to mode 0 and unlock() finishes the activity.
                        if (LockBean.getInstance(getContext()).authPatternLock(event.getPattern())) {
                            lockView.setViewMode(0);
                            unlock();
                        } else {
                            tipTV.setTextColor(ContextCompat.getColor(getContext(), com.lemon.live.R.color.R06));
                            // The returned attempt count is clamped at 0 for display. Example: a
                            // return of 2 shows 2 and clears the pattern after 200 ms, while a
                            // return of -1 shows 0 and goes straight to the error dialog.
                            int times = LockBean.getInstance(getContext()).getAndDecreasePatternFailedTimes();

                            if (times < 0) {
                                times = 0;
                            }

                            tipTV.setText(getString(R.string.p_start_pattern_login_failed, times));
                            // The view is put in mode 2 while the failure shows; on the last
                            // attempt it is never cleared, so the drawn pattern stays behind the
                            // dialog.
                            lockView.setViewMode(2);

                            if (times <= 0) {
                                showPatternErrorDialog();
                                return;
                            }

                            // Clearing waits 200 ms so that the failed pattern and the message are
                            // briefly visible before the grid resets for another try.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    lockView.clearPattern();
                                }
                            }, 200);
                        }
                    }
                });
    }

    /**
     * Starts the application logout. doFinally hides the host's tips dialog whether logout
     * completes or errors, and only when the host is a BaseActivity.
     */
    private void logout() {
        CommonApplication.getApp().logout().doFinally(new Action() {
            @Override
            public void run() throws Exception {
                Activity activity = getActivity();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).hideTipsDialog();
                }
            }
        }).subscribe();
    }

    /**
     * too many failed attempts: reset, log out and go to login
     */
    private void showPatternErrorDialog() {
        // Uses resetLocalAuthWithoutSkip, where the forgot flow calls resetLocalAuth. Logout
        // starts before the dialog appears, so the session is already ending while the user reads
        // it.
        LockBean.getInstance(getContext()).resetLocalAuthWithoutSkip();
        logout();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(com.branoro.wrap.R.string.lock_tip_error);
        builder.setMessage(com.branoro.wrap.R.string.lock_tip_pattern_error_msg);
        // The dialog cannot be dismissed by back or by outside taps, so OK is the only way out: it
        // posts LogoutEvent on the default EventBus, opens LoginActivity and finishes the host.
        builder.setCancelable(false);
        builder.setPositiveButton(com.branoro.wrap.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventBus.getDefault().post(new LogoutEvent());
                LoginActivity.intent(getActivity()).start();
                getActivity().finish();
            }
        });
        builder.create().show();
    }

    /**
     * change account
     */
    private void changeAccount() {
        // Asks for confirmation first. Only OK calls LockBean.clickOtherLogin with the host
        // activity, and cancel just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.p_start_change_account_msg);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LockBean.getInstance(getContext()).clickOtherLogin(getActivity());
            }
        });

        // The AlertDialog is wrapped in McDialogFragment and shown through the fragment manager,
        // with cancel disabled on the wrapper too.
        McDialogFragment f = McDialogFragment.newInstance(builder.create());
        f.setCancelable(false);
        f.show(getFragmentManager());
    }

    /**
     * forgot password
     */
    private void forgotPatterLock() {
        // OK clears the stored lock with resetLocalAuth, logs out, posts LogoutEvent, opens
        // LoginActivity and finishes the host. This is the same ending the last failed attempt
        // reaches.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.p_start_forget_password_msg);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LockBean.getInstance(getContext()).resetLocalAuth();
                logout();
                EventBus.getDefault().post(new LogoutEvent());
                LoginActivity.intent(getActivity()).start();
                getActivity().finish();
            }
        });

        // Only the wrapper is made non-cancelable here; this builder does not call setCancelable.
        McDialogFragment f = McDialogFragment.newInstance(builder.create());
        f.setCancelable(false);
        f.show(getFragmentManager());
    }
}
