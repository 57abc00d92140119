/*
 * Base fragment that keeps the host context, a cancelable progress dialog built on first use, and
 * Rx subscriptions collected through addDisposable. When the view is destroyed, the dialog is
 * dismissed and the subscriptions disposed, so work started for one view does not outlive it.
 */
package com.branoro.commonui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the feature modules' fragments: Rx lifecycle binding, a loading dialog, and Rx work
 * that is disposed with the view.
 */
public class BaseFragment extends RxFragment {
    protected Context mContext;
    protected Activity mActivity;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ProgressDialog loading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These fields are only replaced on the next attach.
        mContext = context;
        mActivity = getActivity();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showLoading() {
        // Without an activity there is no window for the dialog, so the call does nothing.
        if (getActivity() == null) return;
        if (loading == null) {
            loading = new ProgressDialog(getActivity());
            loading.setCancelable(true);
        }
        if (!loading.isShowing()) loading.show();
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        // clear disposes the subscriptions but leaves the container usable, so a recreated view
        // can add new ones.
        disposables.clear();
        super.onDestroyView();
    }
}
