/*
 * Shows a non-cancelable alert dialog that runs a fingerprint check and reports the outcome to a
 * caller-supplied listener. The caller creates it with newInstance, attaches a listener and then
 * calls show. onCreateDialog inflates the layout and binds the tip text view. onActivityCreated
 * subscribes to the helper's check result, starts identification and rewrites the tip text on each
 * callback. The check result is kept in a field so onDetach can cancel identification. The
 * listener gets onSuccess on a match and onFailed only when the user presses cancel.
 */
package com.drarezo.start.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.log.MLog;
import com.drarezo.start.bean.FingerprintHelper;
import com.drarezo.util.ScreenUtils;
import com.branoro.connect.R;

/**
 * Fingerprint Authentication Dialog
 */

public class FingerprintDialogFragment extends AppCompatDialogFragment {
    @BindView(R.id.fingerprint_text)
    TextView authTipTV;
    /**
     * May be null; every call site checks it first, so a missing listener just drops the outcome.
     */
    IdentifyListener listener;
    /**
     * Stays null until the check emits, which is why onDetach tests it before cancelling.
     */
    private FingerprintHelper.CheckResult checkResult;

    public static FingerprintDialogFragment newInstance() {
        return new FingerprintDialogFragment();
    }

    /**
     * Returns this so it chains into show; it must be set before a match, or onSuccess finds no
     * listener and nothing happens.
     */
    public FingerprintDialogFragment listener(IdentifyListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The class name serves as the fragment tag.
     */
    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), FingerprintDialogFragment.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = View.inflate(getContext(), R.layout.p_start_fingerprint_auth_dialog, null);
        builder.setView(view);
        builder.setCancelable(false);
        // Pressing cancel reports failure to the listener; like any alert button it also closes
        // the dialog.
        builder.setNegativeButton(com.branoro.wrap.R.string.cancel, (dialog, which) -> {
            onAuthFailed();
        });
        // Binding must happen here, before onActivityCreated writes to authTipTV; the returned
        // unbinder is not kept.
        ButterKnife.bind(this, view);

        AlertDialog dialog = builder.create();
        // 不允许点击其他地方popwindow消失
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Errors from the check go to MLog.e and leave the tip text unchanged.
        FingerprintHelper.checkIdentify(getContext()).subscribe(checkResult -> {
            this.checkResult = checkResult;
            // Hardware present but no enrolled fingerprint, then no hardware at all, and only
            // otherwise does identification start.
            if (checkResult.isHardwareEnable && !checkResult.isRegisteredFingerprint) {
                // 硬件支持，但没有注册指纹
                authTipTV.setText(R.string.fingerprint_not_set);
            } else if (!checkResult.isHardwareEnable) {
                authTipTV.setText(R.string.fingerprint_not_support);
            } else {
                checkResult.startIdentify(new FingerprintHelper.IdentifyResult() {
                    @Override
                    public void onSucceed() {
                        authTipTV.setText(R.string.fingerprint_succeed);
                        // Stops the sensor before telling the listener, so nothing keeps listening
                        // after success.
                        checkResult.identify.cancelIdentify();
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onNotMatch(int availableTimes) {
                        // The remaining attempt count is formatted into the message, for example 3
                        // gives the "not match" text with 3 in it.
                        authTipTV.setText(getString(R.string.fingerprint_not_match, availableTimes));
                    }

                    @Override
                    public void onFailed(boolean isDeviceLocked) {
                        authTipTV.setText(R.string.fingerprint_failed);
                        // Identification resumes after a failure so the user can try again;
                        // isDeviceLocked is not used.
                        checkResult.identify.resumeIdentify();
                    }

                    @Override
                    public void onStartFailedByDeviceLocked() {
                        authTipTV.setText(R.string.fingerprint_start_failed);
                    }
                });
            }
        }, MLog::e);

    }

    private void onAuthFailed() {
        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Either value can be null here: checkResult if the check never emitted, identify if the
        // result carries none.
        if (checkResult != null && checkResult.identify != null) {
            checkResult.identify.cancelIdentify();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The window is reset on every resume to 80% of the screen width, for example 864 px
            // on a 1080 px screen, with wrap-content height.
            params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

    }

    /**
     * Callbacks the host receives: onSuccess after a matching fingerprint, onFailed when the user
     * cancels.
     */
    public interface IdentifyListener {

        void onSuccess();

        void onFailed();
    }

}
