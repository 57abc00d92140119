/*
 * Shows a non-cancelable-by-touch progress dialog while an organization sync runs. The fragment
 * listens on the default EventBus from onCreate to onDestroy. A SyncOrganizationEvent with
 * positive progress animates the radial widget toward the new value and updates the tips text. A
 * HideSyncLoadingEvent dismisses the dialog and clears the organization user cache. A successful
 * show also starts a marquee that advances its text every three seconds until the view is
 * destroyed.
 */
package com.branoro.fragment;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drarezo.contacts.R;
import com.drarezo.log.MLog;
import com.branoro.commonui.widget.RadialProgressWidget;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.events.SyncOrganizationEvent;
import com.branoro.widget.AdvTextSwitcher;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrgProgressFragment extends RxAppCompatDialogFragment {
    private static final String TAG = "OrgProgressFragment";
    private ValueAnimator mAnimator;
    private RadialProgressWidget progressView;
    private TextView tips;
    private AdvTextSwitcher marquee;

    public OrgProgressFragment() {
    }

    public static OrgProgressFragment newInstance() {
        return new OrgProgressFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy, so events are handled for the
        // whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_progress_dialog, null);
        progressView = (RadialProgressWidget) view.findViewById(R.id.progress);
        tips = (TextView) view.findViewById(R.id.tips);
        marquee = (AdvTextSwitcher) view.findViewById(R.id.marquee);
        marquee.setTexts(getResources().getStringArray(R.array.marquee));
        // The widget starts empty and ignores touch, so only sync events move it.
        progressView.setCurrentValue(0);
        progressView.setTouchEnabled(false);

        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.org_sync_dialog)
                .setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void startMarquee() {

        // The first tick comes three seconds after show. Ticks are delivered on the main thread
        // because they touch a view, and the subscription ends at DESTROY_VIEW.
        Flowable.interval(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (marquee != null) {
                            marquee.next();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });
    }

    public void updateProgress(int progress) {
        // Before onCreateDialog has run there is no widget, and the update is dropped.
        if (progressView != null) {
            // Cancelling the running animation avoids two animators writing the widget. The new
            // one starts from the widget's current value.
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            int current = progressView.getCurrentValue();
            mAnimator = ValueAnimator.ofInt(current, progress);
            // For example, going from 40 to 80 takes 15000 ms because 80 exceeds 75, while going
            // from 40 to 60 takes 3000 ms.
            mAnimator.setDuration(progress>75? 15000 : 3000);
            mAnimator.setInterpolator(new FastOutLinearInInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    progressView.setCurrentValue(value);
                    progressView.invalidate();
                }
            });
            mAnimator.start();
        }
    }

    public void updateDescription(String description) {
        if (tips != null) {
            tips.setText(description);
        }
    }

    public final void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideSyncLoadingEvent event) {
        // Allowing state loss lets the dismiss succeed even after the host state has been saved.
        dismissAllowingStateLoss();
        OrganizationUserDao.getInstance().clearCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncOrganizationEvent event) {
        // Events with zero or negative progress are ignored, including their description.
        if (event.getProgress() > 0) {
            updateProgress(event.getProgress());
            updateDescription(event.getDescription());
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
            // The marquee starts only when the normal show succeeds. The fallback path below adds
            // the dialog without starting it.
            startMarquee();
        } catch (Exception e) {
            e.printStackTrace();
            // Fall back to a commit that tolerates a saved state
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

}
