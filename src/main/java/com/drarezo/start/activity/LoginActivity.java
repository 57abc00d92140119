/*
 * Shows the login fragment in one activity and passes it a username and password taken from
 * optional intent extras. A third extra changes back handling: in need-login mode, back returns
 * RESULT_CANCELED to the caller and finishes. IntentBuilder collects the extras, asks AppManager
 * to close LoginActivity before each launch, and can start it for a result under
 * REQUEST_CODE_FOR_NEED_LOGIN.
 */
package com.drarezo.start.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.drarezo.base.AppManager;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.start.fragment.LoginFragment;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.utils.FragmentUtil;

public class LoginActivity extends McBaseActivity {
    /**
     * Filled once in onCreate from the extras; keys that are absent leave null and false.
     */
    private boolean extraNeedUserLogin;
    private String extraUsername;
    private String extraPassword;

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    private static final String EXTRA_USERNAME = "user";
    private static final String EXTRA_PASSWORD = "password";
    private static final String EXTRA_NEED_USER_LOGIN = "needLogin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_USERNAME)) {
                extraUsername = bundle.getString(EXTRA_USERNAME);
            }
            if (bundle.containsKey(EXTRA_PASSWORD)) {
                extraPassword = bundle.getString(EXTRA_PASSWORD);
            }
            if (bundle.containsKey(EXTRA_NEED_USER_LOGIN)) {
                extraNeedUserLogin = bundle.getBoolean(EXTRA_NEED_USER_LOGIN);
            }
        }


        // Must come after setContentView, which provides login_layout for the fragment.
        FragmentUtil.replaceFragment(getSupportFragmentManager(),
                getLoginFragment(extraUsername,extraPassword),
                R.id.login_layout);
    }

    @McAspect
    public Fragment getLoginFragment(String extraUsername, String extraPassword) {
        return LoginFragment.newInstance(extraUsername, extraPassword);
    }

    public boolean needUserLoginMode() {
        return extraNeedUserLogin;
    }

    @Override
    public void onBackPressed() {
        // A caller that used needLoginForResult receives RESULT_CANCELED with
        // REQUEST_CODE_FOR_NEED_LOGIN in its onActivityResult.
        if (needUserLoginMode()) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public static class IntentBuilder {
        /**
         * 未登录 或者 登录过期 请求登录
         */
        public static final int REQUEST_CODE_FOR_NEED_LOGIN = 0x1000;
        private Context context;
        private Intent intent;

        private IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, LoginActivity.class);
            // Every intent starts with CLEAR_TOP; flags() uses setFlags, which replaces it rather
            // than adding to it.
            this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        public IntentBuilder user(String name) {
            intent.putExtra(EXTRA_USERNAME, name);
            return this;
        }

        public IntentBuilder password(String password) {
            intent.putExtra(EXTRA_PASSWORD, password);
            return this;
        }

        public IntentBuilder flags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * 是否需要退出的时候回到之前的界面
         */
        public IntentBuilder needUserLogin(boolean login) {
            intent.putExtra(EXTRA_NEED_USER_LOGIN, login);
            return this;
        }

        /**
         * Asks AppManager to finish LoginActivity by class before a new launch; exceptions are
         * printed and swallowed, so the launch still goes ahead.
         */
        private void finishLoginPage() {
            try {
                AppManager.finishActivity(LoginActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void start() {
            finishLoginPage();
            context.startActivity(intent);
        }

        /**
         * Starts for a result; with needUserLogin(true) set, backing out delivers RESULT_CANCELED
         * under this request code.
         */
        public void needLoginForResult(Activity activity) {
            finishLoginPage();
            activity.startActivityForResult(intent, REQUEST_CODE_FOR_NEED_LOGIN);
        }

        public Intent get() {
            return intent;
        }
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

}
