/*
 * Shows the prompt to create a gesture pattern and sends the user either to LockActivity to draw
 * one or, through cancel, to the main screen with the pattern marked as skipped. A boolean "force"
 * argument is read in both onCreateView and onDestroyView. When it is set, the cancel link is
 * hidden and the skip flag is never set. Both buttons use click streams throttled to one second,
 * and leaving the page finishes the host activity.
 */
package com.drarezo.start.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.BaseFragment;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.bean.LockBean;
import com.branoro.bean.SettingBean;
import com.branoro.type.MainFromType;
import com.branoro.wrap.R;

import java.util.concurrent.TimeUnit;

/**
 * 手势密码第一次设置的提醒页面
 *
 * @see LockBean
 * @see LockActivity
 */

public class PatternLockTipFragment extends BaseFragment {
    @BindView(com.branoro.connect.R.id.lock_tip_create)
    Button createBtn;
    @BindView(R.id.cancel)
    TextView cancelTV;


    /**
     * Sets no arguments, so "force" reads as false unless the caller adds a bundle.
     */
    public static PatternLockTipFragment newInstance() {
        return new PatternLockTipFragment();
    }

    @Override
    public
    @Nullable
    View onCreateView(@NonNull LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(com.branoro.connect.R.layout.fragment_pattern_lock_tip, container, false);
        ButterKnife.bind(this, rootView);
        boolean isFirstLogin = getArguments() != null && getArguments().getBoolean("force", false);
        // throttleFirst passes the first tap and drops any others within the next second, so a
        // double tap opens LockActivity once; the force flag is captured when the view is built.
        RxView.clicks(createBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(o -> LockActivity.intent(getContext())
                        .mode(2)
                        .force(isFirstLogin)
                        .start());
        RxView.clicks(cancelTV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    // The skip flag is stored before MainActivity starts, and onBackPressed then
                    // finishes this host activity so back does not return here.
                    SettingBean.getInstance().setSkipLockPattern(true);
                    MainActivity.intent(getActivity()).from(MainFromType.LOGIN).start();
                    onBackPressed();
                });
        // A forced setup leaves creating the pattern as the only way on.
        cancelTV.setVisibility(isFirstLogin ? View.GONE : View.VISIBLE);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each time the view is created, LockBean's count of failed pattern attempts is cleared.
        LockBean.getInstance(getContext()).resetPatternFailedTimes();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving this page by any route also marks the pattern as skipped, not only the cancel
        // button, unless setup was forced or a pattern has been set.
        boolean isFirstLogin = getArguments() != null && getArguments().getBoolean("force", false);
        if (!isFirstLogin && !SettingBean.getInstance().isLockPatternSet()) {
            SettingBean.getInstance().setSkipLockPattern(true);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Finishes the whole host activity rather than popping the fragment; returning true marks
        // the back press as handled.
        getActivity().finish();
        return true;
    }
}
