/*
 * Runs the login screen. After view binding, onViewCreated fills in the username and password,
 * wires keyboard, focus and throttled click streams, starts a data-erase check, and after a short
 * delay shows a privacy consent dialog. A login click goes to clickLogin, which validates and
 * normalises the input, saves the username and calls login. login clears the earlier session
 * through closeDb and calls the password login off the main thread. Back on the main thread it
 * either hands the result to deviceBindFragment or turns the error into a toast, one case going
 * through an aspect's closure over loginErrorToast. All click streams are bound to the fragment
 * lifecycle.
 */
package com.drarezo.start.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.aop.CustomAspect;
import com.drarezo.base.BaseFragment;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.http.error.McHttpException;
import com.drarezo.im.core.ImConnect;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.bean.LoginHrefBean;
import com.drarezo.start.bean.PocBean;
import com.drarezo.start.widget.LoginPwdTextWatcher;
import com.drarezo.start.widget.LoginUserTextWatcher;
import com.drarezo.util.DeviceUtils;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.NetworkUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.ErrorTipBean;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.job.DataEraseJob;
import com.branoro.serviceno.bean.ServiceBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Built through newInstance so the optional fill-in values are set before attach;
 * deviceBindFragment is attached in onAttach and receives the data from a successful login.
 */
public class LoginFragment extends BaseFragment {
    // AspectJ join point for loginErrorToast
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Username to fill in; if it is still null when onViewCreated runs, it is replaced by the
     * username stored under sys_last_login_page_username.
     */
    private String extraUsername;
    /**
     * Password to fill in; it goes into the password field as given, and null leaves the field
     * empty.
     */
    private String extraPassword;
    /**
     * Attached to the host activity in onAttach; login calls its onLoginSuccess with the returned
     * data, so it must be set before any login completes.
     */
    public DeviceBindFragment deviceBindFragment;

    static {
        // Runs once at class load, so ajc$tjp_0 is set before any call to loginErrorToast builds a
        // join point from it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LoginFragment.java", LoginFragment.class);
        // Builds the static part describing the execution of loginErrorToast(Throwable) returning
        // void; every call shares this one instance.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "loginErrorToast", "com.drarezo.start.fragment.LoginFragment",
                        "java.lang.Throwable", "throwable", "", "void"), 406);
    }

    /**
     * The values live only in fields, not in the arguments bundle, so a fragment the framework
     * recreates starts with both null.
     */
    public static LoginFragment newInstance(String extraUsername, String extraPassword) {
        final LoginFragment fragment = new LoginFragment();
        fragment.extraUsername = extraUsername;
        fragment.extraPassword = extraPassword;
        return fragment;
    }

    /**
     * With both values null, the username falls back to the stored last username and the password
     * field starts empty.
     */
    public static LoginFragment newInstance() {
        return newInstance(null, null);
    }

    /**
     * Each annotated field is filled by the view binding in onCreateView and cleared again on
     * unbind; each needs a view with that id and type in fragment_login.
     */
    @BindView(R.id.p_start_login_logo_layout)
    RelativeLayout logoLayout;
    @BindView(R.id.login_version)
    TextView versionTV;
    @BindView(R.id.login_language)
    TextView languageTV;
    @BindView(R.id.layout_language)
    View languageLayout;
    @BindView(R.id.poc_setting)
    TextView pocSettingTV;
    @BindView(R.id.login_href_left)
    LinearLayout loginHrefLeft;
    @BindView(R.id.login_href_center)
    LinearLayout loginHrefCenter;
    @BindView(R.id.login_href_right)
    LinearLayout loginHrefRight;
    @BindView(R.id.login_username_et)
    TextInputEditText usernameET;
    @BindView(R.id.login_password_et)
    TextInputEditText passwordET;
    @BindView(R.id.login)
    Button loginBtn;
    @BindView(R.id.login_input_layout)
    LinearLayout inputLayout;
    @BindView(R.id.login_user_clear)
    ImageButton userClearBtn;
    @BindView(R.id.login_pwd_clear)
    ImageButton pwdClearBtn;
    @BindView(R.id.login_pwd_show)
    ImageButton pwdShowBtn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // requireNonNull makes attach throw at once when no activity is present; the returned
        // instance later handles successful logins.
        deviceBindFragment = DeviceBindFragment.attach(Objects.requireNonNull(getActivity()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to container, since the fragment manager adds the view; bind
        // then fills every @BindView field that onViewCreated relies on.
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paints the activity's content root white, not just this fragment's view.
        view.getRootView().findViewById(android.R.id.content).setBackgroundColor(Color.WHITE);
        versionTV.setText(String.format("V%s", "3.0.0"));
        // Keeps only the first three dot-separated parts: "3.0.0" splits into three parts and
        // gives the label V3.0.0.
        final String[] splits = "3.0.0".split("\\.");
        if (splits.length >= 3) {
            versionTV.setText(String.format("V%s", splits[0] + "." + splits[1] + "." + splits[2]));
        }
        new LoginHrefBean(getContext()).init(loginHrefLeft, loginHrefCenter, loginHrefRight).getLoginHref();
        // A username passed in takes priority; the saved last username is used only when none was
        // passed.
        if (extraUsername == null) {
            extraUsername = ConfigBean.getInstance().get("sys_last_login_page_username");
        }

        // Starts masked; togglePassword and the delete-key stream compare against this exact
        // singleton instance.
        passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
        usernameET.addTextChangedListener(new LoginUserTextWatcher(usernameET, userClearBtn));
        usernameET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        passwordET.addTextChangedListener(new LoginPwdTextWatcher(passwordET, pwdClearBtn, pwdShowBtn));
        passwordET.setImeOptions(EditorInfo.IME_ACTION_GO);
        // Pressing Go on the keyboard goes through the login button's click path, so the same
        // validation applies; other actions return false and get default handling.
        passwordET.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                loginBtn.callOnClick();
                return true;
            }
            return false;
        });
        // Copies the focus state onto the matching underline view's selected state.
        usernameET.setOnFocusChangeListener((v, hasFocus) -> {
            getView().findViewById(R.id.username_underline).setSelected(hasFocus);
        });
        passwordET.setOnFocusChangeListener((v, hasFocus) -> {
            getView().findViewById(R.id.password_underline).setSelected(hasFocus);
        });

        // The text is set after the watchers are added, so they see the filled-in value.
        usernameET.setText(extraUsername);
        if (!TextUtils.isEmpty(extraUsername)) {
            usernameET.setSelection(extraUsername.length());
        }

        passwordET.setText(extraPassword);
        // With a username present, the cursor goes to the end of the password and focus moves
        // there; otherwise focus goes to the username field, with the cursor at 0 when the
        // username is null.
        if (!TextUtils.isEmpty(extraUsername)) {
            passwordET.setSelection(TextUtils.isEmpty(extraPassword) ? 0 : extraPassword.length());
            passwordET.requestFocus();
        } else {
            usernameET.setSelection(extraUsername != null ? extraUsername.length() : 0);
            usernameET.requestFocus();
        }

        PocBean.Companion.click(pocSettingTV, getActivity());
        initLanguageTV(languageLayout);

        // Each click stream drops repeat clicks within its window (1 s, or 500 ms for the show
        // toggle) and is disposed with the lifecycle, so a double tap on login starts one request.
        RxView.clicks(loginBtn).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(o ->
                clickLogin());
        RxView.clicks(languageLayout).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(o ->
                clickLanguage());

        RxView.clicks(pwdShowBtn).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(o ->
                togglePassword());

        RxView.clicks(userClearBtn).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(o ->
                usernameET.setText(""));
        RxView.clicks(pwdClearBtn).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(o ->
                passwordET.setText(""));
        RxView.clicks(versionTV).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(o ->
                clickVersion());

        // The predicate marks the key as handled, so a delete press on a masked, non-empty
        // password clears the whole field instead of one character.
        RxView.keys(passwordET, event -> event.getKeyCode() == KeyEvent.KEYCODE_DEL && passwordET.getTransformationMethod() != null
                && passwordET.getTransformationMethod() == PasswordTransformationMethod.getInstance()
                && !TextUtils.isEmpty(passwordET.getText().toString())).compose(bindToLifecycle()).subscribe(event -> {
            passwordET.setText("");
        });
        checkDataErase();

        // The Handler uses the looper of the current thread, here the main thread, and shows the
        // consent check 500 ms after layout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) showPrivacyDialog(); // skip once the fragment is no longer attached
            }
        }, 500);
    }

    /**
     * Returns at once once the agreePrivacy flag in username_pref is true. Otherwise it shows a
     * page in a WebView inside a dialog that back presses and outside taps cannot dismiss. The
     * negative button finishes the activity and the positive button stores the flag, so the dialog
     * only appears again until the user agrees.
     */
    private void showPrivacyDialog() {
        SharedPreferences sp = requireContext().getSharedPreferences("username_pref", Context.MODE_PRIVATE);
        boolean agree = sp.getBoolean("agreePrivacy", false);
        if (agree) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.view_dialog_content_1, null);
        WebView webview = view.findViewById(com.lemon.live.R.id.webview);
        webview.loadUrl("https://privacy.example/mxh5/app-privacy.html");
        new AlertDialog.Builder(requireContext())
                .setMessage("隐私协议")
                .setView(view)
                .setNegativeButton("暂不使用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requireActivity().finish();
                    }
                })
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sp.edit().putBoolean("agreePrivacy", true).apply();
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    /**
     * Sets the language label from the stored locale: "zh" gives ZH, "ja" gives JP, and anything
     * else, null included, gives EN, because TextUtils.equals accepts null.
     */
    @McAspect
    private void initLanguageTV(View view) {
        String lang = LocaleHelper.getLanguage(getContext());
        if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), lang)) {
            languageTV.setText("ZH");
        } else if (TextUtils.equals(Locale.JAPAN.getLanguage(), lang)) {
            languageTV.setText("JP");
        } else {
            languageTV.setText("EN");
        }
    }

    /**
     * Animates the view over 300 ms by the input layout's top offset, upward when up is true.
     */
    private void slide(View view, boolean up) {
        view.animate()
                .translationY(up ? -inputLayout.getTop() : inputLayout.getTop())
                .setDuration(300).start();
    }

    /**
     * When erasing is enabled, shows a loading tip with the erasing message, then after 2 s
     * schedules both an immediate erase job and the recurring one.
     */
    private void checkDataErase() {
        boolean enable = DataEraseJob.enable(getContext());
        if (enable) {
            showLoading(getString(R.string.mc_erasing_data), false);
            new Handler().postDelayed(() -> {
                DataEraseJob.scheduleJobImmediately();
                DataEraseJob.scheduleJob();
            }, 2000);
        }
    }

    /**
     * Strips all whitespace, not just at the ends, so " ab c " becomes "abc". Checks run only when
     * PocBean's check passes, and stop at the first failure in this order: empty username, empty
     * password, password under 4 characters, no network.
     */
    public void clickLogin() {
        String username = usernameET.getText().toString().trim().replaceAll("\\s*", "");
        String password = passwordET.getText().toString().trim().replaceAll("\\s*", "");
        if (PocBean.Companion.check(getActivity())) {
            if (TextUtils.isEmpty(username)) {
                ToastUtils.showShort(getContext(), R.string.login_username_cannot_be_empty);
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort(getContext(), R.string.login_password_cannot_be_empty);
            } else if (password.length() < 4) {
                ToastUtils.showShort(getContext(), R.string.login_password_short);
            } else if (!NetworkUtils.isConnected(getContext())) {
                ToastUtils.showShort(getContext(), com.branoro.wrap.R.string.tips_network_fail);
            } else {
                // Writes the normalised values back so the fields show exactly what is sent, then
                // saves the username for the next fill-in and hides the keyboard before logging
                // in.
                usernameET.setText(username);
                passwordET.setText(password);
                passwordET.setSelection(password.length());
                passwordET.requestFocus();
                ConfigBean.getInstance().config("sys_last_login_page_username", username);
                KeyboardUtils.hideSoftInput(Objects.requireNonNull(getActivity()));
                login(username, password);
            }
        }
    }

    private void login(String username, String password) {
        // The username is saved under LOGIN_USERNAME before the request, so it is kept even when
        // login fails.
        SharedPreferences sp = getActivity().getSharedPreferences("username_pref", Context.MODE_PRIVATE);
        sp.edit().putString("LOGIN_USERNAME", username).apply();
        // Both doOnSubscribe callbacks sit below subscribeOn, so closeDb and then showLoading run
        // on the calling thread as soon as subscribe is called. After 100 ms the timer emits on
        // its own scheduler, so the device-id lookup and pwdLogin run off the main thread.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .filter(aLong -> getActivity() != null) // skip once the fragment is no longer attached
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> closeDb())
                .compose(bindToLifecycle())
                .doOnSubscribe(d -> showLoading())
                .doOnError(e -> hideTipsDialog())
                .map(aLong -> {
                    String deviceId = DeviceUtils.getAndroidID(Objects.requireNonNull(getContext()));
                    return deviceId;
                }).flatMap(deviceId -> {
                    // Records that this login did not come from the H5 path, before the request is
                    // made.
                    ConfigBean.getInstance().config("sys_login_from_h5", false);
                    return MucSdk.getInstance().pwdLogin(username, password);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginInfoResult -> {
                    hideTipsDialog();
                    deviceBindFragment.onLoginSuccess(loginInfoResult.getData());
                }, throwable -> {
                    MLog.e(throwable);
                    hideTipsDialog();
                    if (throwable instanceof McHttpException) {
                        McHttpException e = (McHttpException) throwable;
                        if (e.getErrorCode() == 61008) {
                            ToastUtils.showLong(getActivity(), getString(R.string.p_start_username_error));
                            return;
                        }

                        if (e.getErrorCode() == 61003) {
                            ToastUtils.showLong(getActivity(), getString(R.string.p_start_password_error));
                            return;
                        }

                        if (e.getErrorCode() == 63154) {
                            loginErrorToast(throwable);
                            return;
                        }
                    }
                    ToastUtils.showLong(getActivity(), ErrorTipBean.getErrorMsg(throwable));
                });
    }

    /**
     * Shows nothing itself. It puts the fragment, the throwable and a new join point into a
     * closure and passes it to CustomAspect's advice, which can run loginErrorToast_aroundBody0
     * through it.
     */
    @McAspect
    private void loginErrorToast(Throwable throwable) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, throwable);
        // the aspect decides whether the original body runs, via the closure
        CustomAspect.aspectOf().loginErrorToast(new LoginFragment$AjcClosure1(new Object[]{this, throwable, point})
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * Static, so the closure can call it with the captured fragment; it uses that fragment's
     * activity as the toast context.
     */
    static final void loginErrorToast_aroundBody0(LoginFragment fragment, Throwable throwable, JoinPoint point) {
        ToastUtils.showLong(fragment.getActivity(), ErrorTipBean.getErrorMsg(throwable));
    }

    /**
     * Clears the earlier session in four independent steps. Each is wrapped on its own, so a
     * failure is printed and the remaining steps still run. login calls this when its request
     * chain is subscribed.
     */
    public void closeDb() {
        try {
            Organization.getInstance(getContext()).redirect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ServiceBean.doLogout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            MucSdk.clearLoginInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ImConnect.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches between masked and plain display by comparing against the two singleton instances;
     * a null or any other method is left as is. After each switch the icon changes, the cursor
     * moves to the end and the clear button is shown.
     */
    private void togglePassword() {
        if (passwordET.getTransformationMethod() != null) {
            if (passwordET.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                pwdShowBtn.setImageResource(R.drawable.p_start_login_invisible);
                passwordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordET.setSelection(passwordET.getEditableText().length());
                pwdClearBtn.setVisibility(View.VISIBLE);
            } else if (passwordET.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                pwdShowBtn.setImageResource(R.drawable.p_start_login_visible);
                passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordET.setSelection(passwordET.getEditableText().length());
                pwdClearBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    private void clickLanguage() {
        // When a language is picked, saves the locale, updates the label, then starts
        // LoginActivity with the trimmed username and password currently typed and finishes the
        // current activity.
        LanguageFragment.newInstance().listener((index, language) -> {
            LocaleHelper.setLocale(getContext(), language);
            languageTV.setText(language.toUpperCase());
            LoginActivity.intent(getActivity())
                    .user(usernameET.getText().toString().trim())
                    .password(passwordET.getText().toString().trim())
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .start();
            getActivity().finish();
        }).show(getActivity());
    }

    private void clickVersion() {
    }
}
