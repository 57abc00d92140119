/*
 * Start screen offering password login, face login, another account's login and a language picker,
 * showing the last user's name and head photo. Face login asks for camera permission, launches a
 * live-detection activity by class name and, on a successful result, runs the saved-session auto
 * login. Login outcomes arrive through the IM status listener registered in onCreate, which opens
 * MainActivity on success or shows a non-cancelable error dialog. Changing the language sets the
 * locale and finishes the screen, and the back key is consumed.
 */
package com.drarezo.start.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.StatusListener;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.DiffBean;
import com.branoro.bean.ErrorTipBean;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.event.FinanceEvent;
import com.branoro.connect.R;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationUser;
import com.branoro.type.MainFromType;
import com.branoro.utils.OrgUtils;
import com.branoro.widget.ActionSheet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
@SuppressWarnings("ALL")
public class LoginSelectActivity extends McBaseActivity implements View.OnClickListener {

    /**
     * Request code for the live-detection activity, checked in onActivityResult.
     */
    private static final int START_LIVEDETECT = 100;
    public static final int LOGIN_REQUEST_FOR_RECOGNIZE = 101;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_pwdLogin)
    public TextView tvPwdLogin;
    @BindView(R.id.tv_faceLogin)
    public TextView tvFaceLogin;
    @BindView(R.id.tv_language)
    public TextView tvLanguage;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_other_login)
    TextView tvOtherLogin;
    @BindView(R.id.sv_loginSelect)
    ScrollView svLoginSelect;
    /**
     * Language names from R.array.languages, shown as the picker buttons; their order must match
     * the 0, 1 and 2 indexes used for mLanguage.
     */
    private String[] languages;
    /**
     * Per-user preference file; %s takes the last uid, so uid "u1" reads "u1_personal_pref".
     */
    private final String PREF_NAME_FORMAT = "%s_personal_pref";
    private final String PREF_HEAD_PHOTO = "photo";

    /**
     * Current language index: 0 English, 1 simplified Chinese, 2 Japanese, compared against the
     * picker's button index.
     */
    public int mLanguage;
    /**
     * Also the default errCode when the result has none, so a result without errCode shows no
     * failure dialog.
     */
    public final int FACE_BACK = -1000;

    @Override
    public boolean hasActionbar() {
        // A start page like the login screen: its own logo and choices, no action bar (the start theme has none).
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_select);
        // Status-bar color needs API 21; the try keeps a failure here from stopping the rest of
        // setup.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(this.getResources().getColor(R.color.login_status_bar_bg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binding must come before afterViews and initHeaderName, which use the bound views.
        ButterKnife.bind(this);
        afterViews();
        this.initHeaderName();
        // Registered with the activity lifecycle; statuses not listed in the switch are ignored.
        MIMClient.registerListener(getLifecycle(), (StatusListener) status -> {
            switch (status) {
                case LOGIN_SUCCESS:
                    hideTipsDialog();
                    // This screen finishes after starting MainActivity, so back from there does
                    // not return here; the from extra marks the launch as coming from login.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("from", MainFromType.LOGIN);
                    startActivity(intent);
                    finish();
                    break;
                case KICKED:
                case LOGIN_FAILED:
                    hideTipsDialog();
                    // Two fixed status codes get their own username and password messages;
                    // ErrorTipBean turns any other code into text.
                    if (TextUtils.equals(status.code, "61008")) {
                        showErrorDialog(getString(R.string.p_start_username_error));
                    } else if (TextUtils.equals(status.code, "61003")) {
                        showErrorDialog(getString(R.string.p_start_password_error));
                    } else {
                        showErrorDialog(ErrorTipBean.getErrMsg(getContext(), status));
                    }
                    break;
                case NETWORK_ERROR: // network error
                    hideTipsDialog();
                    showErrorDialog(getString(R.string.mc_tip_net_unavailable));
                    break;
                case CONNECT_FAILED:
                    hideTipsDialog();
                    MIMClient.disconnect();
                    showErrorDialog(getString(R.string.mc_tip_net_connect_server_error));
                    break;
            }
        });
    }

    private void afterViews() {
        // "zh" gives 1, "ja" gives 2, and any other language gives 0.
        languages = super.getResources().getStringArray(R.array.languages);
        String currentlanguage = LocaleHelper.getLanguage(getContext());
        if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), currentlanguage)) {
            mLanguage = 1;
        } else if (TextUtils.equals(Locale.JAPAN.getLanguage(), currentlanguage)) {
            mLanguage = 2;
        } else {
            mLanguage = 0;
        }

        tvVersion.setText(String.format("V%s", "3.0.0"));
        // Sets the default logo; initHeaderName runs next and replaces it with the saved head
        // photo when one exists.
        ivLogo.setImageResource(DiffBean.getInstance().getLoginLogo());

        tvPwdLogin.setOnClickListener(this);
        tvFaceLogin.setOnClickListener(this);
        tvLanguage.setOnClickListener(this);
        tvOtherLogin.setOnClickListener(this);
    }

    void initHeaderName() {
        // A null or empty photo value keeps the default logo.
        String headname = getContext().getSharedPreferences(String.format(PREF_NAME_FORMAT, getAppContext().getLastUid()), Context.MODE_PRIVATE).getString(PREF_HEAD_PHOTO, null);
        if (!TextUtils.isEmpty(headname)) {
            GlideUtil.loadHeadFromUrl(ivLogo, headname, -1L);
        }
        // Looked up in the org database by last uid and app key; with no matching user the name
        // view keeps its layout text.
        OrganizationUser user = OrgDaoFactory.getUserDao(getContext()).searchUserByUid(
                getAppContext().getLastUid(), getAppContext().getBaseAppKey());
        if (user != null) {
            String userName = OrgUtils.getShowName(getContext(), user.getCn(), user.getEn());
            tvUsername.setText(userName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_faceLogin:
                faceLogin();
                break;
            case R.id.tv_language:
                clickChangeLanguage();
                break;
            case R.id.tv_pwdLogin:
                // Password login prefills the last uid; the other-account entry passes a single
                // space instead.
                otherLogin(true);
                break;
            case R.id.tv_other_login:
                otherLogin(false);
                break;
        }
    }

    public void otherLogin(boolean checkClick) {
        String username = checkClick ? getAppContext().getLastUid() : " ";
        // password(null) still adds the key, so LoginActivity reads a null password.
        LoginActivity.intent(getContext())
                .user(username)
                .password(null)
                .start();
        // Applies the slide transition to the LoginActivity start just issued.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    public void faceLogin() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        RxPermissionsUtils.getInstance(this).request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {    //如果缺的权限都授予了
                            // The detection options travel as one nested bundle under the
                            // comprehensive_set extra.
                            Intent startIntent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isRandomable", true);
                            bundle.putString("actions", "09");
                            bundle.putString("selectActionsNum", "1");
                            bundle.putString("singleActionDectTime", "5");
                            bundle.putBoolean("openSound", false);
                            startIntent.putExtra("comprehensive_set", bundle);
                            // The class name is resolved in this app's package, so that activity
                            // must be declared in the manifest.
                            startIntent.setComponent(new ComponentName(LoginSelectActivity.this.getContext(),
                                    "com.livedetect.LiveDetectActivity"));
                            startActivityForResult(startIntent, START_LIVEDETECT);
                            showLoading();
                        } else { //缺少权限
                            ToastUtils.showShort(LoginSelectActivity.this, com.branoro.wrap.R.string.permission_camera_failed);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == START_LIVEDETECT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // FinanceEvent turns the result intent into a JSON string; if it cannot be
                    // parsed, the JSONException branch below handles it.
                    String customerObject = FinanceEvent.handleResult(data);
                    try {
                        JSONObject json = new JSONObject(customerObject);
                        // Missing keys default to failure and FACE_BACK: {"isSuccess":false} only
                        // hides loading, while {"isSuccess":false,"errCode":3} also shows the
                        // failure dialog.
                        boolean isSuccess = json.optBoolean("isSuccess", false);
                        int errCode = json.optInt("errCode", FACE_BACK);
                        if (isSuccess) {
                            //表示识别成功
                            String img = json.optString("imgUrl", "");
                            // The saved login goes on; the IM login's status then opens the main screen.
                            MucSdk.getInstance().autoLogin().observeOn(AndroidSchedulers.mainThread()).subscribe(r -> {
                            }, e -> {
                                // Only errors are handled here; a failed auto login hides loading
                                // and shows its error text.
                                hideTipsDialog();
                                showErrorDialog(ErrorTipBean.getErrorMsg(e));
                            });
                        } else {
                            //动作识别未通过(errCode为-1000表示用户自己取消)
                            hideTipsDialog();
                            if (errCode != FACE_BACK)
                                showErrorDialog(getString(R.string.login_select_face_faile_text));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideTipsDialog();
                        showErrorDialog(getString(R.string.login_select_face_error_text));
                    }
                }
            } else {
                // Any non-OK result, such as the user backing out, only hides loading.
                hideTipsDialog();
            }
        }
    }

    /**
     * Both the dialog and its fragment wrapper are non-cancelable, so only the OK button, whose
     * null listener just dismisses, closes it.
     */
    public void showErrorDialog(String msg) {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(msg)
                .setPositiveButton(com.branoro.wrap.R.string.ok, null).setCancelable(false).create();
        McDialogFragment dialogFragment = McDialogFragment.newInstance(dialog);
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager());
    }

    private void clickChangeLanguage() {
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index, ActionSheet.ActionItem item) {
                // Picking the current language does nothing; a new one sets the locale for that
                // index and finishes this screen.
                if (mLanguage != index) {
                    mLanguage = index;
                    switch (mLanguage) {
                        case 0:
                            LocaleHelper.setLocale(LoginSelectActivity.this, "en");
                            break;
                        case 1:
                            LocaleHelper.setLocale(LoginSelectActivity.this, "zh");
                            break;
                        case 2:
                            LocaleHelper.setLocale(LoginSelectActivity.this, "ja");
                            break;
                    }
                    finish();
                }
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }
        };
        ActionSheet.
                createBuilder(this, getSupportFragmentManager()).
                setCancelButtonTitle(com.branoro.wrap.R.string.cancel).
                setOtherButtonTitles(languages).
                setCancelableOnTouchOutside(true).
                setListener(listener).
                build().
                show();
    }

    /**
     * Returns true for back, consuming it so the screen cannot be left that way; other keys return
     * false without reaching super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听到返回按钮点击事件
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
