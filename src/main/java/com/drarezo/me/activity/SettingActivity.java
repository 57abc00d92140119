/*
 * Settings screen. Once ButterKnife has bound the views, afterViews fills in the language label,
 * the new-version button and the cache size. Each click handler then opens a confirmation dialog,
 * an action sheet or another screen. Cache and message clearing do their file work on an io thread
 * and pass the remaining size of URL.CACHE_PATH back to the main thread, where refreshCache writes
 * it to cacheTV. Logout posts LogoutEvent and closes the screen once the application's logout
 * stream has ended, however it ends. Language and font-size choices are stored through
 * LocaleHelper and FontSizeHelper.
 */
package com.drarezo.me.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.base.StatusBarUtil;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.fragment.LanguageFragment;
import com.drarezo.util.FileUtil;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.RomUtils;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.McButton;
import com.branoro.ConnectApplication;
import com.branoro.activity.AccountAndSafeActivity;
import com.branoro.activity.McBaseActivity;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.CommonApplication;
import com.branoro.connect.R;
import com.branoro.event.FloatBallShowEvent;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideApp;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.LogoutEvent;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.utils.FontSizeHelper;
import com.branoro.utils.MailUtil;
import com.branoro.widget.ActionSheet;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends McBaseActivity {
    @BindView(R.id.cache_tv)
    AppCompatTextView cacheTV;
    @BindView(R.id.language_tv)
    AppCompatTextView languageTV;
    @BindView(R.id.new_btn)
    McButton newBtn;
    @BindView(R.id.main_config)
    AppCompatTextView mailConfigTV;
    @BindView(com.lemon.live.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Labels indexed by indexLan: 0 for the default, 1 for Chinese and 2 for Japanese, so the
     * order of the resource array has to follow that mapping.
     */
    String[] languages;
    String settings;
    int indexLan;

    ModuleBean moduleBean;
    ModuleDao moduleDao;
    /**
     * Taken once, in enum order. clickFontSize builds its labels from this same array, so a tapped
     * index maps straight back to a FontSize.
     */
    FontSizeHelper.FontSize[] fontSizes = FontSizeHelper.FontSize.values();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before afterViews, which reads toolbar, languageTV, newBtn and
        // cacheTV.
        ButterKnife.bind(this);
        settings = getString(R.string.settings);
        languages = getResources().getStringArray(R.array.languages);
        // afterViews reads settings and languages, so both are loaded before the call.
        afterViews();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(com.lemon.live.R.color.M12));
        StatusBarUtil.setStatusBarLightMode(this);
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @McAspect
    void afterViews() {
        toolbar.setNavigationOnClickListener(v -> finish());
        findViewById(R.id.font_size).setOnClickListener(v -> clickFontSize());

        moduleBean = ModuleBean.getInstance(getContext());
        moduleDao = ModuleDao.getInstance(getContext());
        setToolbarTitle(settings);
        String language = LocaleHelper.getLanguage(getContext());
        // Only the language code is compared (SIMPLIFIED_CHINESE.getLanguage() is just "zh"), so
        // any value equal to that code selects index 1.
        if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language)) {
            indexLan = 1;
        } else if (TextUtils.equals(Locale.JAPAN.getLanguage(), language)) {
            indexLan = 2;
        } else {
            indexLan = 0;
        }
        // Falls back to the first label when the array is shorter than the chosen index. For
        // example, with two entries and a Japanese locale the index is 2, so languages[0] is
        // shown.
        languageTV.setText(indexLan >= languages.length ? languages[0] : languages[indexLan]);
        // appVersion() may be null. The button is shown only when version info exists and reports
        // a newer version; INVISIBLE keeps its layout space.
        if (MamSdk.appVersion() != null && MamSdk.appVersion().hasNewVersion()) {
            newBtn.setVisibility(View.VISIBLE);
        } else {
            newBtn.setVisibility(View.INVISIBLE);
        }
        // Starts the asynchronous size count; the label is filled in later on the main thread.
        handleCache();
    }

    @OnClick(R.id.clear_cache)
    public void clickClearCache(View v) {
        // The negative button has no listener, so it only dismisses the dialog; the positive
        // button starts handleClearCache.
        McDialogFragment.newInstance(new AlertDialog.Builder(this)
                .setTitle(R.string.mc_setting_cache)
                .setMessage(R.string.confirm_clear_cache)
                .setPositiveButton(R.string.p_me_setting_clear, (dialog, which) -> handleClearCache())
                .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                .create()).show(getSupportFragmentManager());
    }

    @OnClick(R.id.clear_all_message)
    public void clickClearAllMessage(View v) {
        // Asks for confirmation before handleClearMessage, which deletes the cache path and also
        // clears stored message and ServiceBean data.
        McDialogFragment.newInstance(new AlertDialog.Builder(this)
                .setMessage(R.string.confirm_setting_clear)
                .setPositiveButton(com.branoro.wrap.R.string.ok, (dialog, which) -> handleClearMessage())
                .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                .create()).show(getSupportFragmentManager());
    }

    private void clickFontSize() {
        // Each label comes from a FontSize's fontSizeTagRes, in the same order as fontSizes.
        String[] fontSizeStr = new String[fontSizes.length];
        for (int i = 0; i < fontSizes.length; i++) {
            fontSizeStr[i] = getString(fontSizes[i].fontSizeTagRes);
        }
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            // Dismissing or cancelling the sheet leaves the current font size unchanged.
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index, ActionSheet.ActionItem actionItem) {
                // index is the position among the other-button titles, which is the same as the
                // position in fontSizes.
                FontSizeHelper.setCurFontSize(fontSizes[index]);
                MLog.i("SETTING setFontSize:" + fontSizes[index]);
            }
        };
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(com.branoro.wrap.R.string.cancel)
                .setOtherButtonTitles(fontSizeStr)
                .setOtherButtonTextColor(0xff666666)
                .setCancelableOnTouchOutside(true)
                .setListener(listener).build().show();
    }

    @OnClick(R.id.account)
    public void clickAccount(View v) {
        startActivity(new Intent(getContext(), AccountAndSafeActivity.class));
    }

    @OnClick(R.id.new_message)
    public void clickNewMessage(View v) {
        startActivity(new Intent(getContext(), SettingMessageActivity.class));
    }

    @OnClick(R.id.about)
    public void clickAbout(View v) {
        startActivity(new Intent(getContext(), AboutActivity.class));
    }


    @OnClick(R.id.main_config)
    public void clickMailConfig(View v) {
        // Mail setup needs the current user's info; without it only an error toast is shown.
        if (MucSdk.curUserInfo() != null) {
            MailUtil.resetMail(this);
        } else {
            ToastUtils.showShort(this, R.string.mc_get_user_info_error);
        }
    }

    @OnClick(R.id.language)
    public void clickLanguage(View v) {
        // The fragment reports the chosen position and language. The locale is saved on the
        // application context, the label is set from languages[index], and RefreshLanguageEvent is
        // posted so other subscribers can redraw.
        LanguageFragment.newInstance().listener((index, language) -> {
            LocaleHelper.setLocale(getApplicationContext(), language);
            languageTV.setText(languages[index]);
            EventBus.getDefault().post(new MdEvent.RefreshLanguageEvent());
        }).show(getActivity());
    }

    @OnClick(R.id.nav_feedback)
    public void clickFeedback(View v) {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @OnClick(R.id.logout)
    public void clickLogout(View v) {
        McDialogFragment.newInstance(new AlertDialog.Builder(this)
                .setTitle(com.branoro.wrap.R.string.sn_dialog_title)
                .setMessage(com.branoro.wrap.R.string.logout_tips)
                .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                .setPositiveButton(com.branoro.wrap.R.string.ok, (dialog, which) ->
                {
                    // The loading indicator stays up until the logout stream finishes.
                    showLoading();
                    // doFinally runs after completion, error or disposal, so LogoutEvent is posted
                    // and the screen closes even if logout fails. These steps run on the thread
                    // where the stream ends.
                    CommonApplication.getApp().logout().doFinally(() -> {
                        EventBus.getDefault().post(new LogoutEvent());
                        hideTipsDialog();
                        hideFloatView();
                        finish();
                    }).subscribe();
                })
                .create()).show(getSupportFragmentManager());
    }

    private void handleClearCache() {
        // just(1) only triggers the chain and its value is ignored. Deleting and measuring run on
        // the io scheduler, and any exception goes to MLog.e, so on failure there is no toast and
        // no label update.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map((i) -> {
                    handleClearCacheP();
                    // Returns what is left under URL.CACHE_PATH after deletion, for the label.
                    return FileUtil.getAllSize(URL.CACHE_PATH);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((fileSize) -> {
                    // Glide requires its memory cache to be cleared on the main thread, as done
                    // here, and its disk cache off it, which is why handleClearCacheP clears the
                    // disk cache on the io thread.
                    GlideApp.get(this).clearMemory();
                    refreshCache(fileSize);
                    ToastUtils.showShort(this, R.string.success_setting_clear);
                }, MLog::e);
    }

    private void handleClearCacheP() {
        // Deletes under URL.CACHE_PATH, then clears the IM file cache and Glide's disk cache. This
        // runs off the main thread.
        FileUtil.deleteFile(URL.CACHE_PATH, false);
        FileManager.get().clearFileCache();
        GlideApp.get(this).clearDiskCache();
    }

    private void handleClearMessage() {
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map((i) -> {
                    // Same pattern as handleClearCache: after the data is removed, SessionManager
                    // is notified on the main thread and the label shows the new size.
                    handleClearMessageP();
                    return FileUtil.getAllSize(URL.CACHE_PATH);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((fileSize) -> {
                    SessionManager.get().notifyChanged();
                    ToastUtils.showShort(this, R.string.success_setting_clear);
                    refreshCache(fileSize);
                }, MLog::e);
    }

    private void handleClearMessageP() {
        // Clears the cache path as well, so the cache label changes too, then wipes the IM client
        // data and the ServiceBean data.
        FileUtil.deleteFile(URL.CACHE_PATH, false);
        MIMClient.clearData();
        ServiceBean.getInstance().clearData();
    }

    private void handleCache() {
        // Counts the cache size on io. bindToLifecycle ties the subscription to the activity's
        // lifecycle, so refreshCache is not reached after the activity is gone.
        Flowable.fromCallable(() -> FileUtil.getAllSize(URL.CACHE_PATH))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((fileSize) -> refreshCache(fileSize), MLog::e);
    }

    private void refreshCache(long fileSize) {
        // convertFileSize turns the measured size into display text.
        cacheTV.setText(FileUtil.convertFileSize(fileSize));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an Intent are ignored even when resultCode is 1. A resultCode of 1 with
        // data closes this screen as well.
        if (data == null) {
            return;
        }
        if (1 == resultCode) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 显示悬浮权限对话框
     */
    public void showFloatBallPermissionDialog() {
        // The description is formatted with the app name string. The only button requests the
        // float window permission through RomUtils and then dismisses the dialog.
        McDialogFragment.newInstance(new AlertDialog.Builder(getContext())
                .setTitle(R.string.p_appbrand_request_float_window_permission_title)
                .setMessage(ConnectApplication.getAppContext().getString(
                        R.string.p_appbrand_request_float_window_permission_description
                        , ConnectApplication.getAppContext().getString(R.string.connect)
                ))
                .setPositiveButton(R.string.p_appbrand_request_float_window_permission_granted, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RomUtils.applyPermission(SettingActivity.this);
                        dialog.dismiss();
                    }
                }).create()).show(getSupportFragmentManager());
    }

    /**
     * The body is empty; clickLogout still calls it between hiding the dialog and finishing.
     */
    @McAspect
    private void hideFloatView() {
    }


    /**
     * Receives FloatBallShowEvent on the main thread at priority 3, ahead of lower-priority
     * main-thread subscribers, and does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 3)
    public void onEvent(FloatBallShowEvent event) {
    }

}
