package com.drarezo.session.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.aop.IShowTipsAop;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.StatusListener;
import com.drarezo.im.api.listener.UnreadListener;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.type.SessionFilterType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.log.MLog;
import com.drarezo.main.MainTabHelper;
import com.drarezo.me.events.HeadChangeEvent;
import com.drarezo.session.bean.V5SessionBean;
import com.drarezo.session.utils.SessionFilterHelper;
import com.drarezo.session.widget.sessionshortcut.SessionShortCutView;
import com.drarezo.util.NetworkUtils;
import com.drarezo.util.RotateUtil;
import com.drarezo.util.ScreenUtils;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ViewUtils;
import com.drarezo.widget.badge.Badge;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.fragment.McBaseFragment;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AppUtil;
import com.branoro.utils.FragmentUtil;
import com.branoro.widget.guideview.GuideBuilder;
import com.branoro.widget.guideview.GuideUiHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息列表
 */
@Deprecated
public class MessageFragment extends McBaseFragment implements IShowTipsAop, UserAppAccess.Observer, Badge.OnDragStateChangedListener {
    @BindView(R.id.btn_add)
    public ImageButton btn_add;
    @BindView(R.id.btn_triangle)
    View btn_triangle;
    @BindView(R.id.im_state_tv)
    TextView imStateTV;
    @BindView(R.id.iv_head)
    AppCompatImageView ivHead;
    @BindView(R.id.session_title_layout)
    RelativeLayout sessionTitleLayout;
    @BindView(com.branoro.wrap.R.id.title_layout)
    View titleLayout;
    @BindView(R.id.tv_msg_only)
    TextView titleTV;

    public V5SessionFragment sessionFragment;
    public View view;
    public boolean isSessionFilterOpen = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is tied to this fragment's lifecycle, so it needs no manual removal.
        UserAppAccess.addObserver(getLifecycle(), this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        view = inflater.inflate(R.layout.fragment_message, container, false);
        // Fills the @BindView fields; every later use of btn_add, titleLayout and the others
        // depends on this running first.
        ButterKnife.bind(this, view);

        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        final MessageFragment fragment = this;
        // A status bar spacer is inserted at index 0 of the title's parent so the title sits below
        // a translucent bar; below KitKat nothing is added.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On Lollipop up to but not including M the spacer is grey instead of white, so it
            // still contrasts with the bar's content there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ViewGroup group = (ViewGroup) titleLayout.getParent();
                group.addView(StatusBarUtil.createStatusBarView(getActivity(), Color.rgb(189, 189, 189)), 0);
            } else {
                ViewGroup group = (ViewGroup) titleLayout.getParent();
                group.addView(StatusBarUtil.createStatusBarView(getActivity(), Color.WHITE), 0);
            }
        }

        bindButtonNav();

        // A new child fragment is created on every view creation and replaces whatever is in
        // container_session, so sessionFragment always points at the one shown.
        sessionFragment = new SessionMessageFragment();
        FragmentUtil.replaceFragment(getChildFragmentManager(), sessionFragment, R.id.container_session);


        btn_add.setOnClickListener((view1) -> {
            SessionShortCutView.ViewListener listener = new SessionShortCutView.ViewListener() {
                @Override
                public void onViewShow() {
                    // The add button turns 45 degrees while the shortcut menu is open and back to
                    // 0 when it closes; the two angles must stay mirrored.
                    RotateUtil.rotate(fragment.btn_add, 0, 45);
                }

                @Override
                public void onViewDismiss() {
                    RotateUtil.rotate(fragment.btn_add, 45, 0);
                }
            };
            SessionShortCutView.show(fragment, btn_add, listener, SessionShortCutView.getSessionActionList());
        });

        refreshTitle(isSessionFilterOpen);
        //响应区域扩大
        ViewUtils.expandViewTouchDelegate(sessionTitleLayout, 0, 0, 20, 20);
        // Taps closer than 100 ms apart are dropped, so a double tap cannot open and close the
        // filter in one go.
        RxView.clicks(sessionTitleLayout)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .map(o -> {
                    // Each tap asks for the opposite of the current filter state; refreshTitle
                    // then stores it.
                    return !fragment.isSessionFilterOpen;
                }).subscribe((Boolean filterOpen) -> {
            fragment.refreshTitle(filterOpen);
        });

        btn_triangle.setVisibility(View.VISIBLE);

        // Both IM listeners are registered with this lifecycle, so they stop with the fragment
        // without explicit removal.
        MIMClient.listener((UnreadListener) count -> {
            Badge mBadge = MainTabHelper.getBadge(fragment);
            if (mBadge != null) {
                mBadge.setBadgeNumber(count);
            }
        }).lifecycle(getLifecycle()).register();


        MIMClient.listener((StatusListener) status -> {
            fragment.listenStatus(status);
        }).lifecycle(getLifecycle()).register();

        // Shows the no-connection label at once when offline at creation; when online nothing is
        // emitted and the label keeps its layout state until a status arrives.
        Observable.just(!NetworkUtils.isConnected(getContext()))
                .filter(is -> is)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(is -> {
                    imStateTV.setText(R.string.p_session_no_connect);
                    imStateTV.setVisibility(View.VISIBLE);
                });

        // The guide is shown only while the stored flag is false; showGuideView sets it to true
        // before showing.
        showGuide = !ConfigBean.getInstance().getBoolean("show_first_message_guide");
        showGuideView();

        initCustomHeader(ivHead,btn_triangle,imStateTV,sessionTitleLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HeadChangeEvent event) {
        refreshHeader(ivHead,event.getUser());
    }

    /**
     * Stores the new state first, because the dismiss callback below reads isSessionFilterOpen to
     * flip it back.
     */
    private void refreshTitle(boolean open) {
        isSessionFilterOpen = open;

        if (isSessionFilterOpen) {
            // The triangle points 180 degrees while closed and 0 while open.
            RotateUtil.rotate(btn_triangle, 180, 0);
            SessionFilterHelper.showView(getActivity(), titleLayout, new SessionFilterHelper.Callback() {
                @Override
                public void onDismiss() {
                    // Dismissing the filter view toggles the state again, which closes it and
                    // turns the triangle back.
                    refreshTitle(!isSessionFilterOpen);
                }

                @Override
                public void onSelected(SessionFilterType sessionFilterType) {
                    // Assumes sessionFragment was set in onViewCreated before any filter can be
                    // chosen.
                    sessionFragment.sessionLoader.load(sessionFilterType);
                }
            }, null);
        } else {
            RotateUtil.rotate(btn_triangle, 0, 180);
        }
    }

    private void listenStatus(StatusCode statusCode) {
        MLog.i("listenStatus: " + statusCode);
        checkStatus(statusCode, imStateTV);
    }

    @McAspect
    private void checkStatus(StatusCode statusCode,TextView status){
        MLog.i( "listenStatus: " + statusCode);
        // The label is updated only when this fragment sits inside a parent fragment; otherwise
        // status codes are logged but ignored here.
        if (getParentFragment() != null) {
            switch (statusCode) {
                case LOGIN_FAILED:
                case TIMEOUT:
                case CONNECT_FAILED:
                case DISCONNECT:
                case NETWORK_ERROR:
                    status.setText(R.string.p_session_no_connect);
                    status.setVisibility(View.VISIBLE);
                    break;
                // CONNECTED still shows the connecting text; the label hides only on
                // LOGIN_SUCCESS.
                case CONNECTED:
                case CONNECTING:
                    status.setText(R.string.p_session_connecting);
                    status.setVisibility(View.VISIBLE);
                    break;
                case LOGIN_SUCCESS:
                    status.setVisibility(View.GONE);
                    break;
            }
        }

        //查
        try {
            // These queries run on every status change on the calling thread, and their results
            // are discarded.
            SessionManager.get().queryByAidType(0, SessionFilterType.ALL);
            SessionManager.get().queryByAidType(0, 0L, 15L);
            SessionManager.get().query("sid");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }






    @Override
    public void refreshAccess() {
        sessionTitleLayout.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindButtonNav() {
        Badge mBadge = MainTabHelper.getBadge(this);
        if (mBadge != null) {
            mBadge.setOnDragStateChangedListener(this);
        }
        View menuItem = MainTabHelper.getMenuItem(this);
        if (menuItem != null) {

            // The double-tap handler only defers to the default, so no tap on the menu item
            // triggers an action here.
            final GestureDetector gestureDetector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return super.onDoubleTap(e);
                }
            });

            menuItem.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning the detector's result means touches it does not consume pass on to
                    // the menu item's normal handling.
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }
    }

    private void clearUnread() {
        // An empty Observable completes at once; doOnTerminate is used only to run the clearing
        // work on the app pool.
        Observable.empty()
                .subscribeOn(AppUtil.appPool())
                .compose(bindToLifecycle())
                .doOnTerminate(() -> {
                    V5SessionBean.Companion.getInstance().clearUnread();
                    SessionManager.get().notifyChanged();
                }).subscribe();
    }

    @Override
    public void onDragStateChanged(int dragState, Badge badge, View targetView) {
        // Unread counts are cleared only when the badge drag finishes successfully, not on other
        // drag states.
        if (dragState == Badge.OnDragStateChangedListener.STATE_SUCCEED) {
            clearUnread();
        }
    }

    @Override
    public void showTips(boolean hasVideoOrAudio) {
    }


    boolean showGuide = false;

    private void showGuideView() {
        if (!showGuide) {
            return;
        }

        // The flag is saved before showing so the guide appears at most once even if showing is
        // interrupted.
        ConfigBean.getInstance().config("show_first_message_guide", true, true);

        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself on the first layout pass so the guide is shown
                    // only once; the removal method was renamed in Jelly Bean.
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                GuideUiHelper.showGuideView(titleTV, R.layout.layout_main_guide, getActivity(), 0, 10, 16, 4, new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onDismiss() {
                        // When the first guide closes the second is shown over the session list,
                        // shifted up by half the screen height converted to dp, e.g. 1920 px at 3x
                        // density gives about -320.
                        GuideUiHelper.showGuideView(getActivity().findViewById(R.id.container_session), R.layout.layout_message_guide, getActivity(), 0, -(SizeUtils.px2dp(getActivity(), ScreenUtils.getScreenHeight(getActivity())) / 2), 32, 4, null);
                    }
                });
            }
        });
    }


    @McAspect
    private void refreshHeader(AppCompatImageView ivHead,OrganizationUser user){
    }

    @McAspect
    private void initCustomHeader(AppCompatImageView ivHead,View btn_triangle,TextView status,RelativeLayout sessionTitleLayout){
    }

}
