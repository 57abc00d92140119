/*
 * Base fragment that resolves a tips-dialog delegate and runs all dialog calls on the UI thread.
 * When the host is a BaseActivity, it shares that activity's delegate. It registers with the
 * default EventBus from onStart until onDestroyView and exposes an RxLifecycle provider tied to
 * its own lifecycle. Action-mode calls go to the host activity when it implements McActionMode.
 * Back presses are offered to child fragments first.
 */
package com.drarezo.base;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements ITipsDialog, McLifecycleProvider, McActionMode, BaseActivity.BackPressedListener {


    /**
     * Both references are filled in onAttach, so they stay null until the fragment is first
     * attached.
     */
    @Nullable protected FragmentActivity mActivity;
    @Nullable protected Context mContext;

    private TipsDialogDelegate delegate;
    private final LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);

    @CallSuper @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = getContext();
        this.mActivity = getActivity();
        // The dialog methods below dereference delegate, so they depend on onAttach having run
        // first.
        delegate = getTipsDialogDelegate();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onStart() {
        super.onStart();
        // onStart can run many times while registration is only undone in onDestroyView. The check
        // avoids EventBus's exception for registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onStart. Events posted after the view is destroyed no
        // longer reach this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onDetach() {
        super.onDetach();
    }

    /**
     * The no-argument form always passes true for cancel.
     */
    @Override public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                delegate.showLoading(true);
            }
        });
    }

    @Override public void showLoading(boolean cancel) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                delegate.showLoading(cancel);
            }
        });
    }

    @Override public void showLoading(String loadingText, boolean cancel) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                delegate.showLoading(loadingText, cancel);
            }
        });
    }

    @Override public void showTips(int type, String tips) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                delegate.showTips(type, tips);
            }
        });
    }

    @Override public void showTips(int type, String tips, long delay) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                delegate.showTips(type, tips, delay);
            }
        });
    }

    @Override public void showTips(int type, String tips, boolean cancel) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                delegate.showTips(type, tips, cancel);
            }
        });
    }

    @Override public void hideTipsDialog() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                delegate.hideTipsDialog();
            }
        });
    }

    /**
     * Unlike the other dialog methods, this reads the state directly on the calling thread without
     * posting.
     */
    @Override public boolean isShowing() {
        return delegate.isShowing();
    }

    /**
     * Resolved once and cached. A BaseActivity host hands out its own delegate, so the fragment
     * and the activity drive the same dialog. Any other host gets a new delegate bound to that
     * activity's lifecycle.
     */
    @Override public TipsDialogDelegate getTipsDialogDelegate() {

        if (delegate == null) {
            if (getActivity() instanceof BaseActivity) {
                delegate = ((BaseActivity) getActivity()).getTipsDialogDelegate();
            } else {
                delegate = new TipsDialogDelegate(getActivity());
            }
        }
        return delegate;
    }

    @NonNull @Override public Observable<Lifecycle.Event> lifecycle() {
        return provider.lifecycle();
    }

    @NonNull @Override public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull Lifecycle.Event event) {
        return provider.bindUntilEvent(event);
    }

    @NonNull @Override public <T> LifecycleTransformer<T> bindToLifecycle() {
        return provider.bindToLifecycle();
    }


    @CallSuper @Nullable @Override public View startActionMode(int resid) {
        // The instanceof test is also false for a null activity. A host that does not implement
        // McActionMode therefore gets null back.
        if (getActivity() != null && getActivity() instanceof McActionMode) {
            return ((McActionMode) getActivity()).startActionMode(resid);
        }
        return null;
    }

    @CallSuper @Override public void exitActionMode() {
        if (getActivity() != null && getActivity() instanceof McActionMode) {
            ((McActionMode) getActivity()).exitActionMode();
        }
    }

    @Override public boolean onBackPressed() {
        // Only direct children are asked, in the manager's order. The first child that returns
        // true consumes the press and stops the loop, while children that are BaseFragments pass
        // it further down. If no child consumes it, the result is false.
        for (Fragment childFragment : getChildFragmentManager().getFragments()) {
            if (childFragment instanceof BaseActivity.BackPressedListener && ((BaseActivity.BackPressedListener) childFragment).onBackPressed())
                return true;
        }
        return false;
    }

    /**
     * By default this does not handle action-mode item clicks.
     */
    @Override public boolean onActionModeItemClick(@NonNull View view) {
        return false;
    }

    /**
     * While attached, Activity.runOnUiThread runs the task at once if already on the UI thread, or
     * posts it otherwise. Detached but with a context, it is posted to the main looper. With
     * neither, the runnable is silently dropped.
     */
    public void runOnUiThread(Runnable runnable) {
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        } else if (getContext() != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(runnable);
        }

    }

    /**
     * Posting through the fragment's view ties the delay to that view. Without a view, it falls
     * back to a main-looper Handler, and with no context at all the runnable is dropped.
     */
    public final void postDelayed(Runnable runnable, long deley) {
        if (isAdded() && getActivity() != null && getView() != null) {
            getView().postDelayed(runnable, deley);
        } else if (getContext() != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(runnable, deley);
        }
    }
    /**
     * This gives the class a subscriber method, which EventBus requires for the register call in
     * onStart to succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(int test){

    }
}
