/*
 * Shows or hides a network-error banner by sliding its top margin. On API 21 and up it is driven
 * by Android network callbacks; below that, by ConnectionChangeEvent through onEvent.
 * requestNetwork either registers the callback or stores the view for onEvent, and in every case
 * ends by applying the current connectivity state once. Every path switches to the main thread
 * before calling showNettips, which animates the margin and toggles visibility.
 */
package com.drarezo.session.bean;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import com.lemon.live.R;
import com.drarezo.log.MLog;
import com.drarezo.util.NetworkUtils;
import com.branoro.events.ConnectionChangeEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class SessionNetTipBean {

    /**
     * Length of the slide animation in milliseconds.
     */
    private static final int DURATION = 150;

    /**
     * Set only on the path below API 21, and read by onEvent.
     */
    private View netView;
    /**
     * 监听网络变化并按当前网络状态显示提示
     */
    public void requestNetwork(final Context context, final View netView) {
        try {
            // On API 21 and up, a callback for a default NetworkRequest maps onAvailable to hiding
            // the banner and onLost to showing it. Each callback result goes through Observable on
            // the main thread before touching the view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager != null) {
                    NetworkRequest request = new NetworkRequest.Builder().build();
                    ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            super.onAvailable(network);
                            Observable.just(false).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean showErrorView) {
                                    showNettips(netView, showErrorView);

                                }
                            });
                        }

                        @Override
                        public void onLost(Network network) {
                            super.onLost(network);
                            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean showErrorView) {
                                    showNettips(netView, showErrorView);

                                }
                            });
                        }
                    };
                    manager.requestNetwork(request, callback);
                }
            } else {
                this.netView = netView;
            }
        } catch (Exception ex) {
            MLog.e(ex);
        } finally {
            // The finally block runs on every path, including after an exception, so the banner
            // always starts out matching NetworkUtils.isConnected: disconnected shows it,
            // connected hides it.
            Observable.just(!NetworkUtils.isConnected(context)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean showErrorView) {
                    showNettips(netView, showErrorView);

                }
            });
        }

    }

    final void showNettips(final View netView, final boolean showErrorView) {
        // The margin animates between -height and 0. For a dimension of 96 px, showing goes from
        // -96 to 0 and slides the banner into view, and hiding goes from 0 to -96.
        int height = netView.getContext().getResources().getDimensionPixelSize(R.dimen.p_session_net_tips);
        ValueAnimator va = ValueAnimator.ofFloat(showErrorView ? new float[]{-height, 0f} : new float[]{0f, -height});
        va.setTarget(netView);
        va.setDuration(DURATION);
        va.addUpdateListener(animation -> {
            float mA = (Float) animation.getAnimatedValue();
            int value = (int) mA;
            // The cast requires netView's layout params to be LinearLayout.LayoutParams, that is,
            // a view inside a LinearLayout.
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) netView.getLayoutParams();
            p.setMargins(0, value, 0, 0);
            netView.setLayoutParams(p);
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The banner becomes visible before it slides in and is set to GONE only after it
                // slides out, so it stays visible for the whole of either animation.
                if (showErrorView) {
                    netView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!showErrorView) {
                    netView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        va.start();
    }
    /**
     * Uses the view stored by requestNetwork, which is only set below API 21. A type of -1 shows
     * the banner; any other type hides it.
     */
    @UiThread
    public void onEvent(ConnectionChangeEvent event) {
        if (event.getType() == -1) {
            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean showErrorView) {
                    showNettips(netView, showErrorView);
                }
            });
        } else {

            Observable.just(false).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean showErrorView) {
                    showNettips(netView, showErrorView);

                }
            });
        }
    }

}
