/*
 * Runs the splash screen. Once the view exists, it shows a timed ad with an optional skip button
 * when SplashAdBean has a current one; otherwise it navigates at once. The no-ad path and the skip
 * tap hand PwCompat4Aspect a closure that calls goTo, and the end of the countdown calls goTo
 * directly. goTo in turn gives the aspect a closure for the choice between the login screen and
 * auto login plus the main screen. The shown exits finish the host activity.
 */
package com.drarezo.start.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.aop.CustomAspect;
import com.drarezo.base.BaseFragment;
import com.drarezo.decorate.WebLinkHelperKt;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.LoginSelectActivity;
import com.drarezo.start.bean.PwCompat4Aspect;
import com.drarezo.util.BuildConfigHelper;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.SettingBean;
import com.branoro.bean.SplashAdBean;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.type.MainFromType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SplashFragment extends BaseFragment {

    // Static join point descriptions for the aspect-woven goTo/goToLogin calls
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private static JoinPoint.StaticPart ajc$tjp_3 = null;

    @BindView(R.id.ad_layout)
    FrameLayout adLayout;
    @BindView(R.id.ad_iv)
    AppCompatImageView adIV;
    @BindView(R.id.splash_info_layout)
    RelativeLayout splashInfoLayout;
    @BindView(R.id.splash_copy_right)
    TextView copyRightTV;
    @BindView(R.id.skip_tips)
    TextView skip_tips;
    private boolean needGuide = false;

    static {
        // Runs before any instance exists, so the join point descriptions are set by the time
        // showAd, goTo and goToLogin pass them to Factory.makeJP.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Each static part pairs a join point kind with the signature of goTo or goToLogin. tjp_0
        // serves the no-ad path, tjp_3 the skip tap, tjp_1 goTo's own execution and tjp_2
        // goToLogin's execution.
        Factory factory = new Factory("SplashFragment.java", SplashFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("2", "goTo", "com.drarezo.start.fragment.SplashFragment", "", "", "", "void"),
                140);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goTo", "com.drarezo.start.fragment.SplashFragment", "", "", "", "void"),
                156);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goToLogin", "com.drarezo.start.fragment.SplashFragment", "", "", "",
                        "void"), 185);
        ajc$tjp_3 = factory.makeSJP("method-call",
                factory.makeMethodSig("2", "goTo", "com.drarezo.start.fragment.SplashFragment", "", "", "", "void"),
                112);
    }

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigBean.getInstance().config("sys_app_version_identify", "V5");
    }

    @Override
    public
    @Nullable
    View onCreateView(@NonNull LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        copyRightTV.setText(getString(R.string.splash_copyright, Calendar.getInstance().get(Calendar.YEAR)));
        if (BuildConfigHelper.Companion.copyRight()) {
            copyRightTV.setVisibility(View.GONE);
        }
        showAd();
    }

    /**
     * The ad is shown only when SplashAdBean reports it inside its valid time and the image url is
     * non-empty. In that case the skip label, the ad tap and the countdown are wired, and the
     * method returns early; otherwise it falls through and navigates straight away.
     */
    private void showAd() {
        // Read before the ad check; the countdown below uses it.
        int duration = SplashAdBean.duration();
        if (SplashAdBean.inExpriedTime()) {
            String url = SplashAdBean.url();
            if (!TextUtils.isEmpty(url)) {
                adLayout.setVisibility(View.VISIBLE);
                // canSkip is read once, so both the skip filter and the label format keep that
                // value for the whole countdown.
                boolean canSkip = SplashAdBean.canSkip();
                // When skipping is off, the filter drops every tap. Otherwise the first tap in
                // each 500 ms window builds a call join point and hands PwCompat4Aspect a closure
                // that calls goTo.
                RxView.clicks(skip_tips)
                        .filter(o -> canSkip)
                        .compose(bindToLifecycle())
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .doOnNext(o -> {
                            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this);
                            PwCompat4Aspect aspect = PwCompat4Aspect.aspectOf();
                            Object[] state = {this, this, joinPoint};
                            aspect.handlerPwCompat(new SplashFragment$AjcClosure7(state).linkClosureAndJoinPoint(4112));
                        })
                        .subscribe();
                // Tapping the ad opens SplashAdBean's link with its title through toWeb;
                // throttling keeps a quick double tap from opening it twice.
                RxView.clicks(adIV)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .compose(bindToLifecycle())
                        .doOnNext(o -> WebLinkHelperKt.toWeb(SplashAdBean.link(), getContext(), false, SplashAdBean.title()))
                        .subscribe();
                GlideApp.with(this)
                        .load(url)
                        .into(adIV);

                // interval emits 0, 1, 2 … each second, starting now. take keeps duration + 1
                // values, and map turns them into remaining seconds. For a duration of 3, the
                // label shows 3, 2, 1, 0 over three seconds and then the stream completes. A
                // duration of 0 or less takes nothing, so the stream completes at once without
                // setting the label. On completion or error, doOnTerminate calls goTo.
                Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(duration > 0 ? duration + 1 : 0)
                        .map(l -> duration - l)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(() -> goTo())
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(MLog::e)
                        .subscribe(aLong -> {
                            // With skipping allowed, the number goes into the formatted skip text;
                            // otherwise the bare number is shown.
                            if (canSkip) {
                                skip_tips.setText(getString(R.string.mc_skip_tips_format, aLong));
                            } else {
                                skip_tips.setText(String.valueOf(aLong));
                            }
                        });
                return;
            }
        }
        // Without an ad, navigation happens at once, whatever duration is stored.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        PwCompat4Aspect aspect = PwCompat4Aspect.aspectOf();
        Object[] state = {this, this, joinPoint};
        aspect.handlerPwCompat(new SplashFragment$AjcClosure1(state).linkClosureAndJoinPoint(4112));
    }

    /**
     * goTo_aroundBody6 serves the skip tap and goTo_aroundBody0 the no-ad path; both ignore their
     * fragment and join point arguments and call target.goTo().
     */
    static final void goTo_aroundBody6(SplashFragment fragment, SplashFragment target, JoinPoint joinPoint) {
        target.goTo();
    }

    static final void goTo_aroundBody0(SplashFragment fragment, SplashFragment target, JoinPoint joinPoint) {
        target.goTo();
    }

    @PwCompat4Aspect.AutoLoginAspect
    private void goTo() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        PwCompat4Aspect aspect = PwCompat4Aspect.aspectOf();
        Object[] state = {this, joinPoint};
        aspect.handlerPwCompat(new SplashFragment$AjcClosure3(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Without usable credentials, or with face login on (goToLogin then opens the chooser), goes
     * to login; otherwise starts auto login and opens the main screen at once without waiting for
     * its result.
     */
    static final void goTo_aroundBody2(SplashFragment fragment, JoinPoint joinPoint) {
        if (!MucSdk.canLogin() || SettingBean.getInstance().isLockFaceEnable()) {
            fragment.goToLogin();
        } else {
            fragment.autoLogin();
            fragment.gotoMainActivity();
        }
    }

    private void autoLogin() {
        // Runs the SDK's auto login on the io scheduler. All three callbacks are empty, so neither
        // the result nor an error changes anything here.
        MucSdk.getInstance().autoLogin().subscribeOn(Schedulers.io()).subscribe(new McObserver<Result<LoginInfo>>(getContext()) {
            @Override
            public void onSuccess(Result<LoginInfo> loginInfo) {
            }

            @Override
            public void report(Context context, Throwable e) {

            }

            @Override
            public void onFailed(Throwable e) {
            }
        });
    }

    private void goToLogin() {
        // Calls the CustomAspect advice directly, with this join point cast to
        // ProceedingJoinPoint, so the advice's own navigation is what runs.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
        goToLogin_aroundBody5$advice(this, joinPoint, CustomAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void goToLogin_aroundBody4(SplashFragment fragment, JoinPoint joinPoint) {
        if (SettingBean.getInstance().isLockFaceEnable()) {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginSelectActivity.class));
        } else {
            LoginActivity.intent(fragment.getActivity()).start();
        }
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    // Opens the login screen prefilled with the last saved user name
    private static final void goToLogin_aroundBody5$advice(SplashFragment fragment, JoinPoint joinPoint,
            CustomAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The fragment is read back from the join point target, which goToLogin set to this.
        SplashFragment target = (SplashFragment) proceedingJoinPoint.getTarget();
        // Yields an empty string when no name is saved under LOGIN_USERNAME in username_pref.
        String userName = target.getActivity().getSharedPreferences("username_pref", Context.MODE_PRIVATE)
                .getString("LOGIN_USERNAME", "");
        // With face login on, LoginSelectActivity receives the name in the "user" extra; otherwise
        // LoginActivity gets it through user().
        if (SettingBean.getInstance().isLockFaceEnable()) {
            Intent intent = new Intent(target.getActivity(), LoginSelectActivity.class);
            intent.putExtra("user", userName);
            target.getActivity().startActivity(intent);
        } else {
            LoginActivity.intent(target.getActivity()).user(userName).start();
        }
        // Finishing the host removes the splash from the back stack.
        if (target.getActivity() != null) {
            target.getActivity().finish();
        }
    }

    private void gotoMainActivity() {
        // Marks the main screen as opened from the splash, then finishes the host so back does not
        // return here.
        MainActivity.intent(getActivity()).from(MainFromType.SPLASH).start();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

}
