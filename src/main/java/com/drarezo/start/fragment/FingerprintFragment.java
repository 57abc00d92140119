/*
 * Lock screen fragment that asks for a fingerprint to unlock. onCreateView binds four views, loads
 * the current user's avatar into the head image and wires throttled clicks. The fingerprint logo
 * and the tip text both open the fingerprint dialog, and the "other login" text asks to switch
 * account. onViewCreated opens the dialog once without any tap. A match resets the pattern failure
 * counter and finishes the host activity, and every back press is reported as handled.
 */
package com.drarezo.start.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.BaseFragment;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.bean.LockBean;
import com.branoro.connect.R;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideUtil;

import java.util.concurrent.TimeUnit;

public class FingerprintFragment extends BaseFragment {
    @BindView(R.id.iv_unlock_head)
    ImageView headIV;
    @BindView(R.id.iv_finger_logo)
    AppCompatImageView fingerLogoIV;
    @BindView(R.id.tv_finger_unlock_tips)
    TextView tipsTV;
    @BindView(R.id.tv_other_login)
    TextView otherIV;

    public static FingerprintFragment newInstance() {
        return new FingerprintFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fingerprint, container, false);
        ButterKnife.bind(this, view);

        GlideUtil.createContactHead(headIV, MucSdk.uid());

        // throttleFirst keeps only the first click in each one-second window, so a fast double tap
        // does not open two dialogs; bindToLifecycle ends the stream with the fragment.
        RxView.clicks(headIV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    // A tap on the head only logs.
                    MLog.d("Head clicked");
                });

        RxView.clicks(fingerLogoIV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    authFingerprint();
                });

        RxView.clicks(tipsTV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    authFingerprint();
                });
        RxView.clicks(otherIV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    changeAccount();
                });
        return view;
    }

    /**
     * Asks for confirmation before switching account; cancel has no listener and only closes the
     * alert.
     */
    private void changeAccount() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.p_start_change_account_msg);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK hands the switch to LockBean together with the host activity.
                LockBean.getInstance(getContext()).clickOtherLogin(getActivity());
            }
        });

        // The alert is shown through the fragment manager inside McDialogFragment, made
        // non-cancelable there as well.
        McDialogFragment dialogFragment = McDialogFragment.newInstance(builder.create());
        dialogFragment.setCancelable(false);
        dialogFragment.show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prompts for the fingerprint as soon as the view exists.
        authFingerprint();
    }

    private void authFingerprint() {
        // Each call builds a fresh dialog, which the one-second click throttle keeps from piling
        // up.
        FingerprintDialogFragment.newInstance()
                .listener(new FingerprintDialogFragment.IdentifyListener() {
                    @Override
                    public void onSuccess() {
                        LockBean.getInstance(getContext()).resetPatternFailedTimes();
                        getActivity().finish();
                    }

                    // After a cancel the user stays on this screen and can tap the logo or the
                    // tips to try again.
                    @Override
                    public void onFailed() {

                    }
                }).show(getActivity());
    }

    /**
     * Always returns true, reporting every back press as handled here.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
