/*
 * A login screen that checks the typed username and password, asks for runtime permissions, signs
 * in by password through MucSdk and then opens MainActivity. user, password and code are first set
 * from intent extras in initExtras, which fillLastUserData uses to prefill the form. clickLogin
 * later overwrites them from the edit texts before login() and clickCodeImg read user. Link
 * entries below the form come from a JSON cache in ConfigBean first and are then replaced by a
 * network fetch that also rewrites that cache. Picking a language sets the locale and restarts
 * this activity.
 */
package com.drarezo.start.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.decorate.WebLinkHelperKt;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.mam.interceptor.MamLanguageInterceptor;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.DiffBean;
import com.branoro.bean.ErrorTipBean;
import com.branoro.bean.SettingBean;
import com.branoro.bean.SystemBean;
import com.branoro.common.sdk.util.DeviceInfoUtil;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.connect.R;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideApp;
import com.branoro.job.DataEraseJob;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.map.sdk.rest.MapRestClient;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;
import com.branoro.map.sdk.rest.result.LoginHref;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.type.MainFromType;
import com.branoro.utils.AppUtil;
import com.branoro.utils.ChatUtil;
import com.branoro.widget.ActionSheet;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.OvalLightShape;

@Deprecated
public class LoginActivityBak extends McBaseActivity {

    /**
     * onActivityResult treats any result with this request code as a finished login, whatever the
     * resultCode.
     */
    public static final int LOGIN_REQUEST_FOR_RECOGNIZE = 101;

    @BindView(R.id.code_layout)
    LinearLayout code_layout;
    @BindView(R.id.login_code_et)
    EditText login_code_et;
    @BindView(R.id.login_img_code)
    ImageView login_img_code;
    @BindView(R.id.tv_gesture_tips)
    TextView tv_gesture_tips;

    @BindView(R.id.login_username_et)
    public EditText login_username_et;
    @BindView(R.id.login_password_et)
    public EditText login_password_et;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.login_user_clear)
    ImageButton login_user_clear;
    @BindView(R.id.login_pwd_clear)
    ImageButton login_pwd_clear;
    @BindView(R.id.login_pwd_show)
    ImageButton login_pwd_show;
    @BindView(R.id.login_can_not)
    TextView login_can_not;
    @BindView(R.id.login_logo)
    ImageView login_logo;
    @BindView(R.id.login_scrollview)
    ScrollView login_scrollview;
    @BindView(R.id.layout_safe_first_recognize)
    View layout_safe_first_recognize;
    @BindView(R.id.login_forget_password)
    TextView login_forget_password;
    /**
     * Extra keys shared by IntentBuilder, which writes them, and initExtras, which reads them
     * back.
     */
    private static final String USER_EXTRA = "user";
    private static final String PASSWORD_EXTRA = "password";
    private static final String CODE_EXTRA = "code";

    /**
     * Set from extras, then overwritten on each tap of the login button with the current field
     * contents.
     */
    private String user;
    private String password;
    private String code;

    private HighLight mHighLight;
    /**
     * True only while the "show_first_login_guide" flag is unset; showHighLight sets that flag, so
     * the guide appears once.
     */
    private boolean showGuide = false;

    @BindView(R.id.login_href_left)
    LinearLayout login_href_left;
    @BindView(R.id.login_href_center)
    LinearLayout login_href_center;
    @BindView(R.id.login_href_right)
    LinearLayout login_href_right;
    /**
     * Row slots indexed by LoginHref.getPosition(): getLoginHref puts the center row at 0, left at
     * 1 and right at 2.
     */
    private LinearLayout[] loginHrefLayouts = new LinearLayout[3];
    @BindView(R.id.version)
    TextView version;
    public PasswordTransformationMethod passwordTransformationMethod;
    private TranslateAnimation showFirstChooseRecognizeAnim;
    private TranslateAnimation hideFirstChooseRecognizeAnim;
    public ChatUtil chatUtil;
    private String[] languages;
    /**
     * 0 English, 1 Chinese, 2 Japanese; these codes equal the button index in the language
     * ActionSheet, so R.array.languages must list them in this order.
     */
    public int mLanguage;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Views are bound before afterViews touches them, and initExtras runs first so
        // fillLastUserData sees the passed-in user and password.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bak);
        ButterKnife.bind(this);
        initExtras();
        afterViews();
        //引导页未显示过时才显示
        showGuide = !ConfigBean.getInstance().getBoolean("show_first_login_guide");
    }

    private void initExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(USER_EXTRA)) {
                user = extras.getString(USER_EXTRA);
            }
            if (extras.containsKey(PASSWORD_EXTRA)) {
                password = extras.getString(PASSWORD_EXTRA);
            }
            if (extras.containsKey(CODE_EXTRA)) {
                code = extras.getString(CODE_EXTRA);
            }
        }
    }

    private void afterViews() {
        chatUtil = new ChatUtil();
        languages = getResources().getStringArray(R.array.languages);
        // throttleFirst drops taps within one second of a handled tap, so a double tap starts only
        // one validation and permission request.
        RxView.clicks(login)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> clickLogin());
        findViewById(R.id.login_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickChangeLanguage();
            }
        });
        login_user_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_username_et.setText("");
            }
        });
        login_pwd_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_password_et.setText("");
            }
        });
        login_pwd_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePassword();
            }
        });
        login_img_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCodeImg();
            }
        });
        login_username_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onEditTextTouch(v, event);
            }
        });
        login_password_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onEditTextTouch(v, event);
            }
        });
        login_code_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onEditTextTouch(v, event);
            }
        });

        // Each watcher shows its clear button while the field has text and hides it when the field
        // is empty.
        login_username_et.addTextChangedListener(new LoginTextWatcher(login_username_et, login_user_clear));
        login_password_et.addTextChangedListener(new LoginTextWatcher(login_password_et, login_pwd_clear));

        // Swaps the left icon and hint on focus: icons[0] and the hint when unfocused, icons[1]
        // and no hint when focused.
        login_username_et.setOnFocusChangeListener(new LoginFocusChange(login_username_et, login_user_clear,
                new int[]{R.drawable.ic_user,
                        R.drawable.ic_user_input},
                DiffBean.getInstance().getLoginUsernameHint()));
        login_password_et.setOnFocusChangeListener(new LoginFocusChange(login_password_et, login_pwd_clear,
                new int[]{R.drawable.ic_pwd_lock,
                        R.drawable.ic_pwd_lock_input},
                DiffBean.getInstance().getLoginPasswordHint()));
        chatUtil.setActivity(this);
        chatUtil.calcKeyboardHeight();
        // Hidden before fillLastUserData runs, so any prefilled text shows the clear button
        // through the watcher.
        login_user_clear.setVisibility(View.INVISIBLE);
        login_pwd_clear.setVisibility(View.INVISIBLE);

        // Only the language code is compared; for example "ja" matches Locale.JAPAN and gives 2,
        // while any code other than "zh" or "ja" falls back to English, 0.
        String language = LocaleHelper.getLanguage(getContext());
        if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language)) {
            //中文
            mLanguage = 1;
        } else if (TextUtils.equals(Locale.JAPAN.getLanguage(), language)) {
            //日语
            mLanguage = 2;
        } else {
            mLanguage = 0;
        }
        fillLastUserData();

        login_forget_password.setVisibility(View.GONE);
        code_layout.setVisibility(View.GONE);

        passwordTransformationMethod = new PasswordTransformationMethod();
        login_password_et.setTransformationMethod(passwordTransformationMethod);

        initFirstChooseRecognizeAnim();
        version.setText(String.format("V%s", "3.0.0"));
        login_logo.setImageResource(DiffBean.getInstance().getLoginLogo());
        login_username_et.setHint(DiffBean.getInstance().getLoginUsernameHint());
        login_password_et.setHint(DiffBean.getInstance().getLoginPasswordHint());
        getLoginHref();
        checkDataErase();
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    /**
     * When DataEraseJob.enable is true, a loading dialog is shown and both jobs are scheduled 2000
     * ms later on this thread's Handler.
     */
    private void checkDataErase() {
        if (DataEraseJob.enable(this)) {
            showLoading(getString(R.string.mc_erasing_data), false);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DataEraseJob.scheduleJobImmediately();
                    DataEraseJob.scheduleJob();
                }
            }, 2000);
        }
    }

    /**
     * The slot order here defines what each position value from the server means.
     */
    private void getLoginHref() {
        loginHrefLayouts[0] = login_href_center;
        loginHrefLayouts[1] = login_href_left;
        loginHrefLayouts[2] = login_href_right;

        // The cached list is shown first, so rows appear before the network answers;
        // refreshLoginHref clears the rows on each call, so the later result wins.
        loadLoginHrefCache();
        String language = LocaleHelper.getLanguage(this);
        if (language.endsWith("ja")) {

        } else if (language.endsWith("zh")) {

        }
        // Both network interceptors run on each request the client makes.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(new MapRestInterceptor()).addNetworkInterceptor(new MamLanguageInterceptor());
        MapRestClient restClient = new HttpClientFactory.Builder()
                .okHttpClientBuilder(builder)
                .url(BuildConfigHelper.Companion.mamApi())
                .build(MapRestClient.class);
        // Unsuccessful results are filtered out, which leaves the rows from the cache unchanged.
        restClient.getLoginHref(ConnectApplication.getInstance().getBaseAppKey())
                .filter(Result::isSuccess)
                .map(result -> {
                    // Sorted ascending by seq, so seq 3, 1, 2 are laid out as 1, 2, 3 within each
                    // row.
                    Collections.sort(result.getData(), (o1, o2) -> o1.getSeq() - o2.getSeq());
                    return result.getData();
                })
                .map(list -> {
                    // Stores the sorted list under the same key that loadLoginHrefCache reads on
                    // the next launch.
                    ConfigBean.getInstance().config("sys_login_href_cache", new Gson().toJson(list));
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<LoginHref>>(this) {
                    @Override
                    public void report(Context context, Throwable e) {
                    }

                    @Override
                    public void onSuccess(List<LoginHref> loginHrefs) {
                        refreshLoginHref(loginHrefs);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }
                });
    }

    /**
     * All three rows are emptied first, so a null list leaves them blank, and entries are appended
     * in list order.
     */
    private void refreshLoginHref(List<LoginHref> loginHrefs) {
        for (int i = 0; i < loginHrefLayouts.length; i++) {
            loginHrefLayouts[i].removeAllViews();
        }
        if (loginHrefs == null) {
            return;
        }
        for (LoginHref l : loginHrefs) {
            addLoginHref(l);
        }
    }

    private void addLoginHref(final LoginHref href) {
        View view = View.inflate(this, R.layout.p_start_login_href_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView iv = view.findViewById(R.id.icon);
        TextView tv = view.findViewById(R.id.tv_href_name);
        tv.setText(href.getHrefName());
        // The icon is loaded only when a URL is present; otherwise the image view is removed from
        // layout so the name stands alone.
        if (!TextUtils.isEmpty(href.getIcon())) {
            GlideApp.with(this).load(href.getIcon()).into(iv);
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toHref(href);
            }
        });
        // getPosition() must be 0, 1 or 2, or the array index throws.
        loginHrefLayouts[href.getPosition()].addView(view);
    }

    public void toHref(LoginHref href) {
        WebLinkHelperKt.toWeb(href.getHrefContent(), this, false, null);
    }

    /**
     * The cache is read on the io thread; an empty string is filtered out, so nothing is refreshed
     * when no cache exists.
     */
    private void loadLoginHrefCache() {
        Single.just("sys_login_href_cache")
                .map(s -> ConfigBean.getInstance().get(s, ""))
                .filter(s -> !TextUtils.isEmpty(s))
                .map(s -> {
                    // Gson needs the full generic list Type here; decoding into a raw List would
                    // produce maps rather than LoginHref objects.
                    Type type = new LoginActivityBakLoginHrefListType(this).getType();
                    return (List<LoginHref>) new Gson().fromJson(s, type);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshLoginHref, MLog::e);
    }

    /**
     * The show animation slides in from one own-height below its place, and the hide animation
     * slides out the same distance; each takes 250 ms.
     */
    private void initFirstChooseRecognizeAnim() {
        showFirstChooseRecognizeAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        showFirstChooseRecognizeAnim.setDuration(250);

        hideFirstChooseRecognizeAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
        hideFirstChooseRecognizeAnim.setDuration(250);

    }

    /**
     * A username from extras wins; otherwise the last saved one is used. A whitespace-only name
     * such as "  " has trim length 0, so the field is cleared and focused instead of the password.
     */
    private void fillLastUserData() {
        if (TextUtils.isEmpty(user)) {
            user = ConfigBean.getInstance().get("sys_last_login_page_username");
        }
        if (!TextUtils.isEmpty(user)) {
            login_username_et.setText(user);
            if (!TextUtils.isEmpty(password)) {
                login_password_et.setText(password);
            } else {
                login_password_et.setText("");
            }
            if (user.trim().length() > 0) {
                login_password_et.requestFocus();
            } else {
                login_username_et.setText("");
                login_username_et.requestFocus();
            }
            // Puts the cursor after any prefilled password.
            login_password_et.setSelection(login_password_et.length());
        } else {
            login_username_et.requestFocus();
            login_username_et.setText("");
            login_password_et.setText("");
        }
    }

    /**
     * The checks run in order: empty username, then empty password, then a password under four
     * characters, so "abc" is rejected.
     */
    public void clickLogin() {
        user = login_username_et.getText().toString();
        password = login_password_et.getText().toString();
        code = login_code_et.getText().toString();
        if (TextUtils.isEmpty(user)) {
            showErrorDialog(getString(R.string.login_username_cannot_be_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showErrorDialog(getString(R.string.login_password_cannot_be_empty));
            return;
        }
        if (password.length() < 4) {
            showErrorDialog(getString(R.string.login_password_short));
            return;
        }

        // Saved before the permission request, so the name is prefilled next time even if login
        // fails.
        ConfigBean.getInstance().config("sys_last_login_page_username", user);
        // On a grant the keyboard is hidden and login starts; otherwise the settings dialog is
        // shown.
        RxPermissionsUtils.request(this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(bindToLifecycle())
                .subscribe(granted -> {
                    if (granted) {
                        chatUtil.hideKeyboard(this);
                        login();
                    } else {
                        showPermissions();
                    }
                }, MLog::e);
    }

    /**
     * closeDb and showLoading run when the chain is subscribed, before the 100 ms timer fires.
     * doOnTerminate hides the loading dialog on both success and error.
     */
    private void login() {

        Observable
                .timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> closeDb())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideTipsDialog();
                    }
                })
                .map(new Function<Long, String>() {
                    @Override
                    public String apply(Long aLong) throws Exception {
                        // A null, empty or whitespace-only device id shows the permission dialog
                        // and throws, so the error consumer shows a toast instead of logging in.
                        String deviceId = DeviceInfoUtil.getDeviceId(getContext());
                        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceId.trim())) {
                            showPermissions();
                            throw new Exception("can't get deviceId!");
                        }
                        return deviceId;
                    }
                })
                .flatMap(new Function<String, ObservableSource<Result<LoginInfo>>>() {
                    @Override
                    public ObservableSource<Result<LoginInfo>> apply(String deviceId) throws Exception {
                        // Clears the "sys_login_from_h5" flag before the password login.
                        ConfigBean.getInstance().config("sys_login_from_h5", false);
                        return MucSdk.getInstance().pwdLogin(user, password);
                    }
                })
                .subscribe(new Consumer<Result<LoginInfo>>() {
                    @Override
                    public void accept(Result<LoginInfo> loginInfo) throws Exception {
                        // Each emitted result opens MainActivity in a new task, tagged as coming
                        // from login, and closes this screen.
                        Intent intent = new Intent(LoginActivityBak.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("from", MainFromType.LOGIN);
                        startActivity(intent);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from any step are logged and shown as a long toast using
                        // ErrorTipBean's message.
                        MLog.e(throwable);
                        ToastUtils.showLong(LoginActivityBak.this, ErrorTipBean.getErrorMsg(throwable));
                    }
                });

    }

    /**
     * Logout failures are only printed, so the login chain goes on.
     */
    private void closeDb() {
        try {
            ServiceBean.doLogout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The positive button opens this app's system details page, and the negative button just
     * closes the dialog. It is wrapped in a non-cancelable McDialogFragment.
     */
    public void showPermissions() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(com.branoro.wrap.R.string.mc_permissions_title)
                .setMessage(AppUtil.getPermissionsAskMsg())
                .setPositiveButton(R.string.go_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtil.startInstalledAppDetailsActivity(LoginActivityBak.this);
                    }
                })
                .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                .setCancelable(false)
                .create();
        if (dialog != null) {
            McDialogFragment fragment = McDialogFragment.newInstance(dialog);
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager());
        }
    }

    private void clickChangeLanguage() {
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int i, ActionSheet.ActionItem item) {
                // Re-picking the current language does nothing; otherwise the locale is stored and
                // the activity restarts.
                if (mLanguage != i) {
                    mLanguage = i;
                    switch (mLanguage) {
                        case 0:
                            LocaleHelper.setLocale(LoginActivityBak.this, "en");
                            break;
                        case 1:
                            LocaleHelper.setLocale(LoginActivityBak.this, "zh");
                            break;
                        case 2:
                            LocaleHelper.setLocale(LoginActivityBak.this, "ja");
                            break;
                        default:
                            break;
                    }
                    // flags() replaces IntentBuilder's default CLEAR_TOP with CLEAR_TASK.
                    LoginActivityBak.intent(LoginActivityBak.this).flags(Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
                    finish();
                }
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean b) {

            }
        };
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(com.branoro.wrap.R.string.cancel)
                .setOtherButtonTitles(languages)
                .setCancelableOnTouchOutside(true)
                .setListener(listener).build()
                .show();
    }


    /**
     * Identity against the stored transformation decides the state: a null transformation shows
     * plain text, shown with the visible icon. The cursor is moved back to the end after each
     * switch.
     */
    private void togglePassword() {
        if (login_password_et.getTransformationMethod() == passwordTransformationMethod) {
            login_pwd_show.setImageResource(R.drawable.ic_visible);
            login_password_et.setTransformationMethod(null);
            login_password_et.setSelection(login_password_et.getEditableText().length());
        } else {
            login_pwd_show.setImageResource(R.drawable.ic_invisible);
            login_password_et.setTransformationMethod(passwordTransformationMethod);
            login_password_et.setSelection(login_password_et.getEditableText().length());
        }
    }

    /**
     * Toggles the clear button on each text change.
     */
    private class LoginTextWatcher implements TextWatcher {

        private ImageButton clear;
        private View view;
        private int id;

        public LoginTextWatcher(View view, ImageButton clear) {
            this.view = view;
            this.id = view.getId();
            this.clear = clear;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                clear.setVisibility(View.INVISIBLE);
            } else {
                clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * icons[0] is the unfocused icon and icons[1] the focused one; hint is a string resource id
     * that is restored when focus leaves.
     */
    private class LoginFocusChange implements View.OnFocusChangeListener {
        private EditText editText;
        private ImageButton clearBtn;
        private int[] icons;
        private int hint;

        public LoginFocusChange(EditText editText,
                                ImageButton clearBtn,
                                int[] icons, int hint) {
            this.editText = editText;
            this.clearBtn = clearBtn;
            this.icons = icons;
            this.hint = hint;
        }

        @Override
        public void onFocusChange(View view, boolean b) {
            if (b) {
                if (editText.getText().toString().length() > 0) {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                editText.setCompoundDrawablesWithIntrinsicBounds(icons[1], 0, 0, 0);
                editText.setHint("");
            } else {
                // Losing focus always hides the clear button, even when the field has text.
                clearBtn.setVisibility(View.INVISIBLE);
                editText.setCompoundDrawablesWithIntrinsicBounds(icons[0], 0, 0, 0);
                editText.setHint(hint);
            }
        }
    }

    /**
     * Returns false so the field still gets focus and cursor handling from the touch.
     */
    private boolean onEditTextTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (view.getId() == R.id.login_username_et
                    || view.getId() == R.id.login_password_et
                    || view.getId() == R.id.login_code_et
            ) {
                changeScrollView();
            }
        }
        return false;
    }

    /**
     * After 500 ms the view scrolls by its own height; smoothScrollTo clamps to the scroll range,
     * so this reaches the bottom.
     */
    private void changeScrollView() {
        Observable
                .timer(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        login_scrollview.smoothScrollTo(0, login_scrollview.getHeight());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });
    }


    /**
     * The captcha URL uses the user value held at the time of the tap, and the image is fetched on
     * the io thread before being set on the main thread.
     */
    private void clickCodeImg() {
        Flowable
                .fromCallable(new Callable<Drawable>() {
                    @Override
                    public Drawable call() throws Exception {
                        String url = "/user/captcha?username=" + user + "&appKey=" + BuildConfigHelper.Companion.appKey() + "&imageWidth=500&imageHeight=200";
                        Drawable drawable = SystemBean.getInstance().downloadUrl(url);
                        return drawable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) throws Exception {
                        login_img_code.setImageDrawable(drawable);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LOGIN_REQUEST_FOR_RECOGNIZE) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("from", MainFromType.LOGIN);
            startActivity(intent);
            finish();
        }
    }

    public void showErrorDialog(@StringRes int id) {
        showErrorDialog(getString(id));
    }

    /**
     * The message is always logged, but the dialog is shown only while the activity is resumed.
     */
    public void showErrorDialog(String msg) {
        MLog.e("error:" + msg);
        if (isResumedState()) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setPositiveButton(com.branoro.wrap.R.string.ok, null)
                    .setCancelable(false)
                    .create();
            McDialogFragment fragment = McDialogFragment.newInstance(dialog);
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager());
        }
    }

    /**
     * The flag is stored before showing, so the guide never repeats even if it is dismissed early.
     * "new_staff" is looked up by name at runtime; getIdentifier returns 0 when no such id exists.
     */
    public void showHighLight() {
        if (!showGuide) {
            return;
        }
        ConfigBean.getInstance().config("show_first_login_guide", true);
        int checkboxViewId = getResources().getIdentifier("new_staff", "id", getPackageName());

        mHighLight = new HighLight(this)
                .autoRemove(false)
                .intercept(true)
                .enableNext()
                .addHighLight(checkboxViewId, R.layout.layout_new_staff_tips
                        , new OnBaseCallback() {
                            @Override
                            public void getPosition(float left, float top, RectF rectF, HighLight.MarginInfo marginInfo) {
                                // Centers a 300 dp tip on the target horizontally and lifts it by
                                // half that width. With a target from 100 to 300 px and 600 px for
                                // 300 dp, leftMargin is 300 − 100 − 300 = −100.
                                int width = SizeUtils.dp2px(LoginActivityBak.this, 300);
                                marginInfo.leftMargin = rectF.right - rectF.width() / 2f - width / 2f;
                                marginInfo.topMargin = rectF.top - width / 2f;
                            }
                        }, new OvalLightShape(0, 0, 15))
                .addHighLight(R.id.login_can_not, R.layout.layout_forget_password_tips
                        , new OnBaseCallback() {
                            @Override
                            public void getPosition(float left, float top, RectF rectF, HighLight.MarginInfo marginInfo) {
                                // Places the second tip at the right edge of login_can_not.
                                marginInfo.leftMargin = rectF.right;
                                marginInfo.bottomMargin = top + rectF.height();
                            }
                        }, new OvalLightShape(0, 0, 15));
        mHighLight.show();
    }

    /**
     * Moves to the next highlight while one is showing and a next one exists; otherwise removes
     * the guide.
     */
    public void clickKnown(View view) {
        if (mHighLight == null) {
            return;
        }
        if (!mHighLight.isShowing() || !mHighLight.isNext()) {
            mHighLight.remove();
        } else {
            mHighLight.next();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Intents start with CLEAR_TOP; flags() replaces all flags rather than adding to them.
     */
    public static class IntentBuilder {
        private Intent intent;
        private Context context;

        private IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, LoginActivityBak.class);
            this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        public IntentBuilder user(String value) {
            intent.putExtra(USER_EXTRA, value);
            return this;
        }

        public IntentBuilder password(String value) {
            intent.putExtra(PASSWORD_EXTRA, value);
            return this;
        }

        public IntentBuilder code(String value) {
            intent.putExtra(CODE_EXTRA, value);
            return this;
        }

        public IntentBuilder flags(int flag) {
            intent.setFlags(flag);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public Intent get() {
            return intent;
        }

    }

    /**
     * Each call of finish, including after login and after a language switch, also opens
     * LoginSelectActivity with a slide when face lock is enabled.
     */
    @Override
    public void finish() {
        super.finish();
        if (SettingBean.getInstance().isLockFaceEnable()) {
            startActivity(new Intent(getContext(), LoginSelectActivity.class));
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }
}
