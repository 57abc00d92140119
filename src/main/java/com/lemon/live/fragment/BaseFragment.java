/*
 * Base fragment with shared UI helpers. Each loading call is forwarded to the host activity, but
 * only when that activity is a BaseActivity and the fragment is added; otherwise the call does
 * nothing. Subclasses can therefore call these helpers from callbacks that arrive after the
 * fragment has detached. The soft-keyboard helpers go to the system InputMethodManager and do
 * nothing while the activity is finishing.
 */
package com.lemon.live.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lemon.live.activity.BaseActivity;

public class BaseFragment extends Fragment {
    
    protected static final String TAG = "BaseFragment";

    protected void dismissLoading() {
        // instanceof is false for a null activity, so a detached fragment never reaches the cast.
        if (getActivity() instanceof BaseActivity && isAdded()) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    protected void showLoading() {
        if (getActivity() instanceof BaseActivity && isAdded()) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    protected void showLoading(long delay) {
        if (getActivity() instanceof BaseActivity && isAdded()) {
            ((BaseActivity) getActivity()).showLoading(delay);
        }
    }

    protected void showLoading(boolean isMust, long delay) {
        if (getActivity() instanceof BaseActivity && isAdded()) {
            ((BaseActivity) getActivity()).showLoading(isMust, delay);
        }
    }

    protected void showLoading(boolean isMust) {
        if (getActivity() instanceof BaseActivity && isAdded()) {
            ((BaseActivity) getActivity()).showLoading(isMust);
        }
    }
    
    public void hideSoftInput() {
        // Unlike the loading helpers, this uses getActivity() directly, so it must only be called
        // while the fragment is attached.
        if (!getActivity().isFinishing()) {
            // peekDecorView returns null if the window has no decor view yet. Its token hides the
            // keyboard for the whole window, whichever view has focus.
            View currentFocus = getActivity().getWindow().peekDecorView();
            if (currentFocus != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        }
    }
    
    public void showSoftInput(View editText) {
        if (!getActivity().isFinishing()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // SHOW_FORCED asks the input method to show even when the user did not explicitly
                // request it.
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        }
    }
}
