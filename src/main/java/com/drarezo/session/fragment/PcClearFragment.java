package com.drarezo.session.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.start.fragment.LanguageFragment;
import com.drarezo.util.ToastUtils;
import com.branoro.connect.R;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Bottom sheet that clears every message of one session when the user confirms.
 */
public class PcClearFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private String uid;
    private String sid;


    /**
     * uid and sid are also kept in the arguments, so they survive if the system recreates the
     * fragment.
     */
    public static PcClearFragment newInstance(String uid,String sid){
        PcClearFragment fragment = new PcClearFragment();
        fragment.uid = uid;
        fragment.sid = sid;
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("sid", sid);
        fragment.setArguments(args);
        return fragment;
    }

    public void show(FragmentActivity activity) {
        // The fragment is registered under the LanguageFragment class name as its tag.
        show(activity.getSupportFragmentManager(), LanguageFragment.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
            sid = getArguments().getString("sid");
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(getContext(), R.layout.fragment_file_tran_clear, null);
        dialog.setContentView(view);
        // The content view's parent is the sheet container in a CoordinatorLayout, whose behavior
        // is the bottom sheet behavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);

        }
        view.findViewById(com.branoro.wrap.R.id.clear).setOnClickListener(this);
        view.findViewById(com.branoro.wrap.R.id.cancel).setOnClickListener(this);

    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Swiping the sheet fully down closes the dialog fragment too, rather than leaving an
            // empty dialog.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Override
    public void onClick(View view) {
        if (view.getId() == com.branoro.wrap.R.id.clear) {
            // The clear runs on the io scheduler and the toast is also shown from there, since
            // there is no observeOn.
            Observable.just(sid).subscribeOn(Schedulers.io())
                    .doOnNext(s -> MessageManager.get().clear(s))
                    .subscribe(v-> ToastUtils.showShort(getContext(),R.string.chat_setting_finish_delete));
        }
        // Both clear and cancel close the sheet straight away; the clear keeps running after
        // dismissal.
        dismiss();
    }

}
