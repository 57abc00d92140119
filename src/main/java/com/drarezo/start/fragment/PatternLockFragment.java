/*
 * Sets up a gesture pattern by having the user draw it twice. The first finished pattern of at
 * least three dots is kept in dots and mirrored on the preview view, and a second pattern must
 * match it in PatternLockUtils string form before LockBean stores it; a mismatch forgets the first
 * pattern and restarts. The mode field then picks the ending: mode 2 may offer fingerprint before
 * opening MainActivity, while other modes just finish the host. A force argument turns the cancel
 * text into a log-out-and-go-to-login action; otherwise modes 2 and 3 wire it to skip().
 */
package com.drarezo.start.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.andrognito.patternlockview.utils.ResourceUtils;
import com.andrognito.rxpatternlockview.RxPatternLockView;
import com.andrognito.rxpatternlockview.events.PatternLockCompoundEvent;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.BaseFragment;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.bean.FingerprintHelper;
import com.drarezo.start.bean.LockBean;
import com.drarezo.util.SizeUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.fragment.McDialogFragment;
import com.branoro.type.MainFromType;
import com.branoro.wrap.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

/**
 * 手势密码设置
 */

public class PatternLockFragment extends BaseFragment {

    /**
     * These views are filled by PatternLockFragment_ViewBinding during ButterKnife.bind.
     * mPatternPreView is only driven here through setPattern and clearPattern, as a display of the
     * pattern.
     */
    @BindView(com.branoro.connect.R.id.patter_lock_view)
    PatternLockView mPatternLockView;
    @BindView(com.branoro.connect.R.id.patter_lock_view_msg)
    TextView mMsgTV;
    @BindView(com.branoro.connect.R.id.pattern_pre)
    PatternLockView mPatternPreView;
    @BindView(R.id.cancel)
    TextView mCancelTV;

    /**
     * Argument key written by newInstance.
     */
    private static final String KEY_SET = "set";

    /**
     * @param mode lock mode
     * @return PatternLockFragment
     */
    public static PatternLockFragment newInstance(int mode) {
        // Puts mode into the arguments Bundle under KEY_SET. No "force" entry is added, so
        // onViewCreated sees force as false for fragments made this way.
        PatternLockFragment fragment = new PatternLockFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SET, mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Chooses the cancel wiring and the ending: modes 2 and 3 allow skip(), and mode 2 also leads
     * to the success dialog and MainActivity.
     */
    private int mode;

    //手势密码集合
    private List<PatternLockView.Dot> dots;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. The key read is "mode", and a missing key yields
        // 0.
        mode = getArguments().getInt("mode");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.branoro.connect.R.layout.fragment_pattern_lock, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Set only when the user accepts the fingerprint offer in showSuccessDialog and never cleared;
     * from then on onBackPressed consumes every back press.
     */
    private FingerprintDialogFragment fingerprintDialogFragment;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean force = false;    //是否强制登录
        // force stays false when there are no arguments or no "force" key.
        if (getArguments() != null){
            force = getArguments().getBoolean("force", false);
        }

        if (force) {    //强制登录
            mCancelTV.setText(com.branoro.connect.R.string.p_start_cancel_login);
            RxView.clicks(mCancelTV)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .compose(bindToLifecycle())
                    .subscribe(o -> {
                        // Shows loading and logs out. In doFinally it opens LoginActivity and
                        // hides the dialog whether logout succeeded or failed; the host activity
                        // is not finished on this path.
                        showLoading();
                        CommonApplication.getApp()
                                .logout()
                                .doFinally(() -> {
                                    LoginActivity.intent(getContext()).start();
                                    hideTipsDialog();
                                })
                                .subscribe();
                    });
        } else {
            // Without force, only modes 3 and 2 get a click handler here. In other modes the
            // cancel view keeps its layout text and gets no handler.
            if (mode == 3 || mode == 2) {  //后设
                mCancelTV.setText(R.string.cancel);
                RxView.clicks(mCancelTV)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .compose(bindToLifecycle())
                        .subscribe(o -> skip());
            }
        }

        // Uses the same grid and animation settings as PatternLockAuthFragment, so a pattern set
        // here is drawn on an identical 3 by 3 layout when unlocking.
        mPatternLockView.setDotCount(3);
        mPatternLockView.setDotSelectedSize((int) ResourceUtils.getDimensionInPx(getContext(), com.branoro.connect.R.dimen.pattern_lock_dot_selected_size));
        mPatternLockView.setPathWidth((int) ResourceUtils.getDimensionInPx(getContext(), com.branoro.connect.R.dimen.pattern_lock_path_width));
        mPatternLockView.setAspectRatioEnabled(true);
        mPatternLockView.setAspectRatio(PatternLockView.AspectRatio.ASPECT_RATIO_HEIGHT_BIAS);
        mPatternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
        mPatternLockView.setDotAnimationDuration(150);
        mPatternLockView.setPathEndAnimationDuration(100);
        mPatternLockView.setInStealthMode(false);
        mPatternLockView.setTactileFeedbackEnabled(true);
        mPatternLockView.setInputEnabled(true);

        // patternChanges delivers started, progress and complete events for each gesture; the
        // started event needs no action.
        RxPatternLockView.patternChanges(mPatternLockView)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<PatternLockCompoundEvent>() {
                    @Override
                    public void accept(PatternLockCompoundEvent event) {
                        if (event.getEventType() == PatternLockCompoundEvent.EVENT_PATTERN_STARTED) {
                        } else if (event.getEventType() == PatternLockCompoundEvent.EVENT_PATTERN_PROGRESS) {
                            // The preview follows the finger only while the first pattern is being
                            // drawn. Once dots is set, the preview keeps showing the stored first
                            // pattern during the confirming entry.
                            if (dots == null) {
                                mPatternPreView.setPattern(PatternLockView.PatternViewMode.CORRECT, event.getPattern());
                            }
                        } else if (event.getEventType() == PatternLockCompoundEvent.EVENT_PATTERN_COMPLETE) {
                            // A null or empty completion is ignored, with no clearing and no
                            // message.
                            if (event.getPattern() == null || event.getPattern().isEmpty()) {
                                return;
                            }

                            // dots being null means this is the first entry. Example: a first
                            // pattern of 2 dots gets the at-least-three message in the error color
                            // and is not kept, while one of 4 dots is kept, previewed and answered
                            // with the draw-again prompt. The main view is cleared in both cases.
                            if (dots == null) { //first set pattern lock
                                if (event.getPattern().size() > 2) {
                                    dots = event.getPattern();
                                    mPatternPreView.setPattern(PatternLockView.PatternViewMode.CORRECT, dots);
                                    showPatternMsg(com.branoro.connect.R.string.p_start_pattern_lock_set_again, true);
                                } else {
                                    showPatternMsg(com.branoro.connect.R.string.p_start_pattern_lock_set_3, false);
                                }
                                mPatternLockView.clearPattern();
                            } else {    //second set pattern lock
                                // Both patterns are compared in their PatternLockUtils string
                                // form, so the same dots in the same order match, and any
                                // difference in dots or order does not.
                                String pre = PatternLockUtils.patternToString(mPatternLockView, event.getPattern());
                                String first = PatternLockUtils.patternToString(mPatternLockView, dots);

                                if (TextUtils.equals(pre, first)) { //two sets check ok
                                    mPatternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);

                                    // LockBean stores the confirmed pattern before any dialog, so
                                    // it stays saved even if the later fingerprint step is
                                    // declined or fails.
                                    LockBean.getInstance(getContext()).openPatternLock(event.getPattern());

                                    // Mode 2 waits 200 ms before the fingerprint check and dialog;
                                    // every other mode finishes right away through finishPage.
                                    if (PatternLockFragment.this.mode == 2) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showSuccessDialog();
                                            }
                                        }, 200);
                                    } else {
                                        finishPage();
                                    }

                                } else {    //错误
                                    // A mismatch shows the failure message and the WRONG mode.
                                    // After 200 ms it drops the first pattern and clears both
                                    // views, so the user starts again from the first entry instead
                                    // of retrying only the second.
                                    showPatternMsg(com.branoro.connect.R.string.p_start_pattern_lock_set_failed, false);
                                    mPatternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dots = null;
                                            mPatternPreView.clearPattern();
                                            mPatternLockView.clearPattern();
                                        }
                                    }, 200);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onBackPressed() {
        // Once a fingerprint dialog has been opened from the success dialog, back is consumed;
        // otherwise the base handling applies.
        if (fingerprintDialogFragment != null) {
            return true;
        }

        return super.onBackPressed();
    }

    /**
     * skip
     */
    private void skip() {
        // Mode 3 just closes the host activity. Mode 2 asks first: confirming opens MainActivity
        // marked as coming from LOGIN and closes the host, while continuing keeps the user on this
        // screen. Other modes do nothing here.
        if (mode == 3) {
            getActivity().finish();
        } else if (mode == 2) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setMessage(com.branoro.connect.R.string.p_start_pattern_skip_msg)
                    .setPositiveButton(com.branoro.connect.R.string.p_start_pattern_skip_ok, (dialog1, which) -> {
                        MainActivity.intent(getActivity())
                                .from(MainFromType.LOGIN)
                                .start();
                        getActivity().finish();
                    })
                    .setNegativeButton(com.branoro.connect.R.string.p_start_pattern_skip_continue, null)
                    .setCancelable(false)
                    .create();

            // Shown through the activity's support fragment manager, in a wrapper that cannot be
            // cancelled.
            McDialogFragment f = McDialogFragment.newInstance(dialog);
            f.setCancelable(false);
            f.show(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * show success dialog
     */
    private void showSuccessDialog() {
        // FingerprintHelper reports hardware and enrollment asynchronously. With no hardware, or
        // with hardware but no registered fingerprint, setup ends through finishPage with no
        // offer; only when both are present does the enable-fingerprint dialog appear.
        FingerprintHelper.checkIdentify(getContext())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<FingerprintHelper.Result>() {
                    @Override
                    public void accept(FingerprintHelper.Result result) throws Exception {
                        if (!result.isHardwareEnable) {
                            finishPage();
                        } else if (result.isHardwareEnable && !result.isRegisteredFingerprint) {
                            finishPage();
                        } else {
                            // The result can arrive after the fragment is detached, when
                            // getActivity() returns null; in that case no dialog is built.
                            if (getActivity() == null) return;

                            final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                    .setTitle(com.branoro.connect.R.string.p_start_pattern_success_title)
                                    .setMessage(com.branoro.connect.R.string.p_start_pattern_success_content)
                                    .setPositiveButton(com.branoro.connect.R.string.p_start_pattern_success_ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Accepting opens the fingerprint prompt. Success
                                            // marks fingerprint as opened through
                                            // FingerprintHelper, and both success and failure end
                                            // in finishPage, since the pattern is already stored.
                                            fingerprintDialogFragment = FingerprintDialogFragment.newInstance()
                                                    .listener(new FingerprintDialogFragment.IdentifyListener() {
                                                        @Override
                                                        public void onSuccess() {
                                                            FingerprintHelper.open();
                                                            finishPage();
                                                        }

                                                        @Override
                                                        public void onFailed() {
                                                            finishPage();
                                                        }
                                                    });
                                            fingerprintDialogFragment.show(getActivity());
                                        }
                                    })
                                    .setNegativeButton(com.branoro.connect.R.string.p_start_pattern_success_cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Declining opens MainActivity with a plain Intent
                                            // whose "from" extra is MainFromType.LOGIN, then
                                            // closes the host.
                                            Intent intent = new Intent(getActivity(), MainActivity.class);
                                            intent.putExtra("from", MainFromType.LOGIN);
                                            startActivity(intent);
                                            getActivity().finish();
                                        }
                                    })
                                    .setCancelable(false)
                                    .create();

                            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    // The negative button only exists once the dialog is shown,
                                    // which is why its layout params are replaced here:
                                    // wrap-content size with 20 dp left and right margins
                                    // converted by SizeUtils.
                                    Button button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                                    if (button != null) {
                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                        );
                                        int margin = SizeUtils.dp2px(getContext(), 20);
                                        lp.setMargins(margin, 0, margin, 0);
                                        button.setLayoutParams(lp);
                                    }
                                }
                            });

                            McDialogFragment f = McDialogFragment.newInstance(dialog);
                            f.setCancelable(false);
                            f.show(getActivity().getSupportFragmentManager());
                        }
                    }
                });
    }

    /**
     * 设置完成
     */
    final void finishPage() {
        // Mode 2 continues into MainActivity marked as coming from LOGIN before closing. In any
        // other mode the host activity is simply finished.
        if (mode == 2) {
            MainActivity.intent(getActivity())
                    .from(MainFromType.LOGIN)
                    .start();
        }

        getActivity().finish();
    }

    /**
     * 更新手势密码提示语
     * @param id         string res id
     * @param authorized boolean
     */
    private void showPatternMsg(int id, boolean authorized) {
        // With authorized true the text is colored A06; with false it is colored R06, the same
        // color PatternLockAuthFragment uses for failed attempts.
        mMsgTV.setText(id);
        mMsgTV.setTextColor(ContextCompat.getColor(getContext(), authorized ? com.lemon.live.R.color.A06 : com.lemon.live.R.color.R06));
    }
}
