/*
 * Shows the current user's profile page (name, gender icon, avatar and signature) with entries for
 * editing, QR code, mail, wallet, favorites, settings and a to-do web app. onViewCreated wires
 * throttled click streams and fills the header from MucSdk.curUserInfo(). refreshUser then loads
 * the avatar through a database lookup and the signature through the organization client, both off
 * the main thread with results delivered back on it. The first time the page becomes visible,
 * setUserVisibleHint fetches fresh user details. EventBus events for a new signature or avatar
 * update the header in place, onResume refreshes the mail unread badge, and refreshAccess shows or
 * hides the mail entry.
 */
package com.drarezo.me.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.contacts.fragment.ProfilePictureFragment;
import com.drarezo.favorites.FavoritesActivity;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.me.activity.MyQrCodeActivity;
import com.drarezo.me.activity.SettingActivity;
import com.drarezo.me.activity.V5MeActivity;
import com.drarezo.me.events.HeadChangeEvent;
import com.drarezo.me.events.SignatureEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.callback.MucUserInfoCallback;
import com.drarezo.muc.api.model.UserDetail;
import com.drarezo.muc.api.model.UserInfo;
import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.drarezo.widget.badge.QBadgeView;
import com.branoro.bean.UserAppAccess;
import com.branoro.bean.WalletNewBean;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.ClassUtil;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.BuildConfig;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.fragment.McBaseFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.MailUtil;
import com.branoro.widget.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements UserAppAccess.Observer so that refreshAccess can toggle the mail entry; the view
 * fields below are filled by ButterKnife in onCreateView.
 */
public class V5MeFragment extends McBaseFragment implements UserAppAccess.Observer {

    @BindView(R.id.me_edit) View editTV;
    @BindView(R.id.me_qrcode) AppCompatImageView qrcodeIV;
    @BindView(R.id.me_mail) AppCompatTextView mailTV;
    @BindView(R.id.me_wallet) AppCompatTextView walletTV;
    @BindView(R.id.me_favorite) AppCompatTextView favoriteTV;
    @BindView(R.id.me_setting) AppCompatTextView settingTV;
    @BindView(R.id.me_head) CircleImageView headIV;
    @BindView(R.id.me_name) AppCompatTextView nameTV;
    @BindView(R.id.me_sex) AppCompatImageView sexIV;
    @BindView(R.id.me_info_layout) RelativeLayout meInfoLayout;
    @BindView(R.id.nav_signature) EmojiconTextView stateTV;
    @BindView(R.id.me_header_info_layout) View meHeaderInfoLayout;
    @BindView(R.id.placeholder) View placeholder;
    @BindView(R.id.myTodo) View myTodo;
    /**
     * Last non-empty signature shown, passed to the edit screen as the "state" extra; it stays
     * null until a non-empty signature arrives.
     */
    private String state;
    /**
     * Set only after a successful getUserInfo in setUserVisibleHint, so a failed fetch is tried
     * again the next time the page becomes visible.
     */
    private boolean isInit = false;
    /**
     * Created on the first head tap and reused on later taps.
     */
    ProfilePictureFragment profilePictureFragment = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_v5_me, container, false);
        // Views are bound before the observer is added, so any refreshAccess call finds mailTV
        // already set.
        ButterKnife.bind(this, view);
        UserAppAccess.addObserver(getLifecycle(), this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On KITKAT and later the placeholder is sized to the status bar height and shown, so the
        // header content starts below the status bar area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = placeholder.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(getContext());
            placeholder.setLayoutParams(params);
            placeholder.setVisibility(View.VISIBLE);
        }
        // throttleFirst passes the first click and drops further clicks for one second, e.g. taps
        // at 0 ms, 400 ms and 1200 ms open the picture at 0 ms and 1200 ms only.
        RxView.clicks(headIV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> clickHead());
        RxView.clicks(editTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> clickEdit());
        RxView.clicks(qrcodeIV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> clickQrcode());
        RxView.clicks(mailTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> clickMail());
        RxView.clicks(walletTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> clickWallet());
        RxView.clicks(favoriteTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> clickFavorite());
        RxView.clicks(settingTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> clickSetting());
        RxView.clicks(myTodo).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> clickMyTodo());
        // Fills the header immediately with whatever MucSdk.curUserInfo() returns; a null value
        // skips name and gender but still loads avatar and signature.
        refreshUser(MucSdk.curUserInfo());
    }

    private void clickMyTodo() {
        // The to-do entry is launched as a web app addressed by identifier, not by an Activity
        // class.
        WebHelper.intent(requireContext()).identifier("com.production.todo").from(From.MAIN).userAgent(UserAgentType.AppStore).start();

    }

    /**
     * Name and gender are set only when userInfo is non-null; avatar and signature are always
     * reloaded, since they are fetched from the uid and appKey rather than from userInfo.
     */
    private void refreshUser(UserInfo userInfo) {
        if (userInfo != null) {
            nameTV.setText(userInfo.getName());
            // The gender icon changes only for a non-empty gender that differs from the fixed
            // value compared here; otherwise sexIV keeps its previous image, e.g. an empty gender
            // leaves it untouched.
            if (!TextUtils.isEmpty(userInfo.getGender()) && !TextUtils.equals("保密", userInfo.getGender())) {
                sexIV.setImageResource(userInfo.isMale() ? R.drawable.p_me_male : R.drawable.p_me_female);
            }
        }
        refreshUserHead();
        refreshEmpExtInfo();
    }

    private void refreshEmpExtInfo() {
        // Requests the extended info for the current appKey and uid on the io scheduler, unwraps
        // Result to its data and delivers on the main thread; any error replaces the signature
        // line with the no-signature text.
        Organization.getInstance(getContext()).getOrgClient().getPersonalExtInfoObservable(MucSdk.appKey(), MucSdk.uid())
                .map(Result::getData).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(empExtInfo -> refreshStateUI(empExtInfo.getSign()),
                        throwable -> stateTV.setText(R.string.p_me_my_no_state));
    }


    /**
     * An empty or null signature shows the placeholder text but leaves state unchanged, so
     * clickEdit still passes the last non-empty signature.
     */
    private void refreshStateUI(String signature) {
        if (!TextUtils.isEmpty(signature)) {
            stateTV.setText(signature);
            state = signature;
        } else {
            stateTV.setText(R.string.p_me_my_no_state);
        }
    }

    private void refreshUserHead() {
        // The user lookup runs on the io scheduler; on success or failure alike the avatar is
        // drawn from the current uid and appKey.
        Observable.fromCallable(() -> OrgDaoFactory.getUserDao(getContext()).searchUserByUid(MucSdk.uid(), MucSdk.appKey())).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(user -> {
            GlideUtil.createContactHead(headIV,MucSdk.uid(), MucSdk.appKey());
        }, throwable -> {
            GlideUtil.createContactHead(headIV, MucSdk.uid(), MucSdk.appKey());
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches full user details the first time the page becomes visible; isInit becomes true
        // only in success, so an error leaves it false and the next visible call tries again.
        if (isVisibleToUser && !isInit) {
            MucSdk.getInstance().getUserInfo(new MucUserInfoCallback() {
                @Override
                public void success(UserDetail result) {
                    refreshUser(result.getUserInfo());
                    isInit = true;
                }

                @Override
                public void error(Throwable e) {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The badge is updated only when the mail-count flag is on and refreshAccess has left the
        // mail entry visible.
        if (BuildConfig.F_MAIL_COUNT && mailTV.getVisibility() == View.VISIBLE) {
            MailUtil.showMailUnreadCount(this, count -> {
                // The badge view is cached in mailTV's tag, so it is created on the first resume
                // and reused afterwards instead of binding another badge to mailTV each time.
                QBadgeView qBadgeView = (QBadgeView) mailTV.getTag();
                if (qBadgeView == null) {
                    qBadgeView = new QBadgeView(getContext());
                    // Anchors the badge at the end, offset by the right padding plus the width of
                    // compound drawable index 2 (the right one), e.g. 16 px padding and a 24 px
                    // drawable give 40 px; mailTV therefore needs a right drawable.
                    qBadgeView.bindTarget(mailTV).setBadgeGravity(Gravity.END | Gravity.CENTER)
                            .setGravityOffset((float) mailTV.getPaddingRight() + mailTV.getCompoundDrawables()[2].getIntrinsicWidth(), 0, false)
                            .setShowShadow(false);
                    mailTV.setTag(qBadgeView);
                }
                qBadgeView.setBadgeNumber(count);
            });
        }
    }

    //事件处理方法
    public void clickHead() {
        // The picture fragment is created only once and then reused on later taps.
        if (profilePictureFragment == null) {
            profilePictureFragment = new ProfilePictureFragment();
        }
        // Looks up the current user on the io scheduler and shows the picture anchored at headIV
        // with that user on the main thread; errors are only logged through MLog.
        Observable.fromCallable(() -> OrgDaoFactory.getUserDao(getContext()).searchUserByUid(MucSdk.uid(), MucSdk.appKey())).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(user -> {
            profilePictureFragment.showByUser(headIV, user);
        }, MLog::e);

    }

    public void clickEdit() {
        Intent intent = new Intent(getActivity(), V5MeActivity.class);
        // state may be null when no non-empty signature has been seen.
        intent.putExtra("state", state);
        startActivity(intent);
    }

    public void clickQrcode() {
        Intent intent = new Intent(getActivity(), MyQrCodeActivity.class);
        // The QR screen receives the current uid as "uid".
        intent.putExtra("uid", MucSdk.uid());
        startActivity(intent);
    }

    public void clickMail() {
        MailUtil.openMail(getActivity());
    }

    public void clickWallet() {
        WalletNewBean.getInstance(getContext()).openWallet(null);
    }

    public void clickFavorite() {
        // Builds an explicit intent from a ComponentName, which targets FavoritesActivity the same
        // way the class-based Intent constructor does in the other entries.
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(getContext(), FavoritesActivity.class);
        intent.setComponent(componentName);
        startActivity(intent);
    }

    public void clickSetting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * Applies a signature delivered on the main thread, with the same empty-value handling as a
     * fetched one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignatureEvent event) {
        refreshStateUI(event.getSignature());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HeadChangeEvent event) {
        MucSdk.getInstance().getUserInfo(new MucUserInfoCallback() {
            @Override
            public void success(UserDetail result) {

            }

            @Override
            public void error(Throwable e) {

            }
        });
        // Redraws the avatar from the event's photo URL and passes the user's timestamp to
        // GlideUtil; event.getUser() must be non-null.
        GlideUtil.loadHeadFromUrl(headIV, event.getUser().getPhoto(), event.getUser().getTimestamp());
    }

    @Override
    public void refreshAccess() {
        // The mail entry is visible only when the user has email access and
        // ClassUtil.isMailPresent() is true; if either is false, GONE hides it so that it takes no
        // layout space.
        mailTV.setVisibility(UserAppAccess.hasEmailAccess() && ClassUtil.isMailPresent() ? View.VISIBLE : View.GONE);
    }
}
