/*
 * Builds the developer-mode menu and its supporting dialogs. getActions returns a fresh list of
 * labelled DeveloperModeAction entries whose Action callbacks open demo screens, flip static
 * flags, show diagnostic dialogs, or move data over HTTP. create builds the confirmation dialog
 * that leads into DevActivity. State is shared through static flags (FileSDK.v5Sender and
 * CRAZY_IMG_MODE) and through ConfigBean entries, such as the wallet host that getWalletHost reads
 * and the radio group writes. isV5Developer matches the last uid against the fixed developers
 * list.
 */
package com.drarezo.dev;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarezo.base.BaseActivity;
import com.drarezo.dev.uikit.activity.ContactsDemoActivity;
import com.drarezo.dev.uikit.activity.MucDemoActivity;
import com.drarezo.dev.uikit.activity.UiKitDemoActivity;
import com.drarezo.dev.uikit.activity.weex.WeexDemoActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.database.ImSQLiteOpenHelper;
import com.drarezo.imfile.FileSDK;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.push.bean.HuaweiBean;
import com.drarezo.util.FileUtil;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.drarezo.util.ZipUtils;
import com.drarezo.weex.WeexActivity;
import com.branoro.Wrap;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.common.sdk.util.IOUtils;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.model.DeveloperModeAction;
import com.branoro.wrap.R;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DeveloperBean {
    /**
     * ConfigBean key for the chosen wallet host. getWalletHost reads it and createWalletRadiogroup
     * writes it, and both pass true as the last argument so they address the same entry.
     */
    private static final String MIDEA_WALLET_HOST = "midea_wallet_host";
    /**
     * Filled once by the static block below. isV5Developer checks it with List.contains, so a uid
     * must match an entry exactly, including case.
     */
    private static List<String> developers = new ArrayList<>();

    static {
        developers.add("devuser01");
        developers.add("devuser02");
        developers.add("devuser03");
        developers.add("devuser04");
    }

    /**
     * Every call builds a new list, and the order of the add calls is the order of the menu. Each
     * Action captures the given activity and runs only when the caller invokes it. Labels computed
     * here, such as the file version label, reflect state at build time only.
     */
    public static List<DeveloperModeAction> getActions(final BaseActivity activity) {
        List<DeveloperModeAction> actions = new ArrayList<>();
        actions.add(new DeveloperModeAction("Glide clear", new Action() {
            @Override
            public void run() {
                // Runs on a new thread so the disk-cache clear does not block the calling thread.
                // The toast appears after both clears have returned.
                new Thread(() -> {
                    Glide.get(activity).clearMemory();
                    Glide.get(activity).clearDiskCache();
                    ToastUtils.showShort(CommonApplication.getApp(), "Glide clearMemory and clearDiskCache successfully!");
                }).start();
            }
        }));

        // Evaluated once while the list is built. If v5Sender is true now, the label reads 5.0;
        // after one run flips it to false, the toast says 4.0 but the label still reads 5.0 until
        // getActions is called again.
        String v5Label = FileSDK.v5Sender ? "5.0" : "4.0";
        actions.add(new DeveloperModeAction("当前使用文件:" + v5Label, new Action() {
            @Override
            public void run() {
                // Toggles the static flag owned by FileSDK, so successive runs alternate between
                // 5.0 and 4.0 and every reader of FileSDK.v5Sender sees the change at once.
                FileSDK.v5Sender = !FileSDK.v5Sender;
                String now = FileSDK.v5Sender ? "5.0" : "4.0";
                ToastUtils.showShort(CommonApplication.getApp(), "切换文件" + now + "成功!");
            }
        }));

        actions.add(new DeveloperModeAction("联系人分组", new Action() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, ContactsDemoActivity.class));
            }
        }));

        actions.add(new DeveloperModeAction("Wallet immHost", new Action() {
            @Override
            public void run() {
                // The dialog cannot be cancelled and holds only the radio group. A choice is saved
                // by the group's own listener the moment it is checked, so the OK button just
                // dismisses.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(false);
                builder.setView(createWalletRadiogroup(activity));
                builder.setPositiveButton(R.string.ok, null);
                builder.create().show();
            }
        }));

        actions.add(new DeveloperModeAction("用户权限", new Action() {
            @Override
            public void run() {
                // Every value is read at the moment the action runs, one per line. The dialog
                // therefore shows the permissions as they currently stand, not as they were when
                // the menu was built.
                new AlertDialog.Builder(activity).setTitle("用户权限")
                        .setMessage("协作圈权限:" + UserAppAccess.hasTeamZoneAccess()
                                + "\n钱包权限:" + UserAppAccess.hasWalletAccess()
                                + "\n同事圈权限:" + UserAppAccess.hasEmployeeZoneAccess()
                                + "\n发送图片权限:" + UserAppAccess.hasImageAccess()
                                + "\n保存图片到本地相册:" + UserAppAccess.hasImageSaveAccess()
                                + "\n发送文件权限:" + UserAppAccess.hasFileAccess()
                                + "\n发送文件大小:" + UserAppAccess.getFileLimit()
                                + "\n选择部门或人员创建群聊:" + UserAppAccess.hasGroupWithDepartAccess()
                                + "\n美信电话:" + UserAppAccess.hasMeixinPhoneAccess()
                                + "\n邮箱:" + UserAppAccess.hasEmailAccess()
                                + "\n创建群聊成员数量:" + UserAppAccess.getGroupLimit()
                                + "\n红包:" + UserAppAccess.hasRedPackageAccess()
                                + "\n关闭水印开关:" + UserAppAccess.hasImageWaterMark()
                                + "\n创建群聊权限:" + UserAppAccess.hasGroupAccess()
                                + "\n群发助手权限" + UserAppAccess.hasGROUP_ASSIST()
                                + "\n跨域建群权限" + UserAppAccess.getGroupCrossKeyList().toString())
                        .setPositiveButton("确认", null)
                        .show();
            }
        }));

        actions.add(new DeveloperModeAction("统一组件-反馈提示", new Action() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, UiKitDemoActivity.class));
            }
        }));

        actions.add(new DeveloperModeAction("Muc实例", new Action() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, MucDemoActivity.class));
            }
        }));

        actions.add(new DeveloperModeAction("IM实例", new Action() {
            @Override
            public void run() {
                // The target screen is addressed by a class-name string relative to this package
                // instead of a class reference. Below API 23 the action does nothing at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ComponentName componentName = ComponentName.createRelative(activity.getPackageName(), "com.drarezo.dev.uikit.activity.IMDemoActivity");
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    activity.startActivity(intent);
                }
            }
        }));

        actions.add(new DeveloperModeAction("bugly奔溃测试", new Action() {
            @Override
            public void run() {
                // Throws a Java exception on purpose through the Bugly crash reporter, so running
                // this action crashes the app.
                CrashReport.testJavaCrash();
            }
        }));

        actions.add(new DeveloperModeAction("应用版本", new Action() {
            @Override
            public void run() {
                // %d requires URL.APP_BUILD to be an integer type; any other type makes
                // String.format throw IllegalFormatConversionException.
                ToastUtils.showShort(CommonApplication.getApp(), String.format(Locale.CHINA,
                        "Version: %s, build: %d", URL.APP_VERSION, URL.APP_BUILD));
            }
        }));

        actions.add(new DeveloperModeAction("华为Token", new Action() {
            @Override
            public void run() {
                // The token is fetched twice, once for the clipboard and once for the toast, so
                // both show whatever getToken returns at that moment.
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(HuaweiBean.getInstance().getToken());
                ToastUtils.showShort(CommonApplication.getApp(), HuaweiBean.getInstance().getToken() + " 拷贝成功");
            }
        }));
        actions.add(new DeveloperModeAction("Open webview", new Action() {
            @Override
            public void run() {
                // Reuses the view_plugin_dialog layout. Its input_password field is turned into a
                // visible URL field by overriding the hint and setting plain-text input, which
                // replaces any masked input type from the layout.
                final View contentView = LayoutInflater.from(activity).inflate(R.layout.view_plugin_dialog, null);
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setTitle("Open webview");
                builder.setView(contentView);
                builder.setCancelable(false);
                final EditText inputEditText = contentView.findViewById(R.id.input_password);
                inputEditText.setHint("Please input your url");
                inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                builder.setNegativeButton(R.string.cancel, null);
                // The URL is read only when OK is pressed and is passed to WebHelper as typed, so
                // an empty field is passed on as an empty string.
                builder.setPositiveButton(R.string.ok, (dialog, which) -> WebHelper.intent(activity).from(From.WEB_NO_TITLE).url(inputEditText.getText().toString()).start());
                builder.create().show();
            }
        }));
        actions.add(new DeveloperModeAction("restore last", new Action() {
            @Override
            public void run() {
                // OkHttp calls this callback on its own background thread. Only a 200 response
                // starts the restore; any other code is ignored without a message.
                Callback callback = new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showShort(CommonApplication.getApp(), e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() == 200) {

                            // 最上面的是当前数据库，第二个是需要覆盖写入的文件，第三个是被备份出来的文件

                            File file = CommonApplication.getApp().getDatabasePath(ImSQLiteOpenHelper.getHelper().dbName());
                            // The downloaded bytes go to a sibling file named after the live
                            // database with "_download" appended, so the live file is untouched
                            // until the moves below.
                            File dstFile = new File(file.getAbsolutePath() + "_download");
                            // The backup name is the database path plus an underscore and a
                            // MMdd_HH_mm_ss stamp, so restores made in different seconds keep
                            // separate backups.
                            File backupFile = new File(file.getAbsolutePath() + "_" + new SimpleDateFormat("MMdd_HH_mm_ss", Locale.CHINA).format(new Date()));
                            if (!dstFile.exists()) {
                                dstFile.createNewFile();
                            }
                            // The whole body is written to the download file before anything else
                            // happens, so an exception during the copy leaves the live database in
                            // place.
                            FileOutputStream localFileOutputStream = new FileOutputStream(dstFile);
                            IOUtils.copy(response.body().byteStream(), localFileOutputStream);
                            // The order matters. The IM client is disconnected, the current
                            // database is moved to the backup name, and only then is the
                            // downloaded file moved into its place; swapping the two moves would
                            // overwrite the live file before it is backed up.
                            MIMClient.disconnect();
                            FileUtil.moveFile(file.getAbsolutePath(), backupFile.getAbsolutePath());
                            FileUtil.moveFile(dstFile.getAbsolutePath(), file.getAbsolutePath());
                            ToastUtils.showShort(CommonApplication.getApp(), "restore finish!");
                        }
                    }
                };
                // Asks the development server for the last uploaded database belonging to the
                // current IM username, passed as a query parameter.
                String datbasePath = "http://dev-server.example/packService/log/lastIMLog?username=" + MIMClient.getUsername();
                // enqueue runs the call asynchronously, so run returns at once and the result
                // arrives through the callback above.
                OkHttpClient client = new OkHttpClient.Builder().build();
                Request request = new Request.Builder().url(datbasePath).build();
                client.newCall(request).enqueue(callback);
            }
        }));

        actions.add(new DeveloperModeAction("用户信息", new Action() {
            @Override
            public void run() {
                // Lenient Gson serialises the current user info once. The same string is both
                // shown in the dialog and copied to the clipboard on confirm.
                Gson gson = new GsonBuilder().setLenient().create();
                String info = gson.toJson(MucSdk.curUserInfo());
                new AlertDialog.Builder(activity).setTitle("用户信息")
                        .setMessage(info)
                        .setPositiveButton("确认", (dialog, which) -> {
                            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboardManager.setText(info);
                            ToastUtils.showShort(CommonApplication.getApp(), "用户信息拷贝成功");
                        })
                        .show();
            }
        }));
        actions.add(new DeveloperModeAction("Upload custom log", new Action() {
            @Override
            public void run() {
                uploadCustomLog();
            }
        }));

        actions.add(new DeveloperModeAction("TinkerId", new Action() {
            @Override
            public void run() {
                // The toast from logTinkerResult is always shown first, whether or not the
                // meta-data lookup succeeds.
                logTinkerResult();
                try {
                    // Reads the application's manifest meta-data. If no TINKER_ID entry exists,
                    // getString returns null and the dialog opens with no message.
                    Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA).metaData;
                    String tinkerId = metaData.getString("TINKER_ID");
                    new AlertDialog.Builder(activity).setTitle("TinkerId")
                            .setMessage(tinkerId)
                            .setPositiveButton(R.string.ok, null)
                            .show();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }));

        actions.add(new DeveloperModeAction("crazy send img", new Action() {
            @Override
            public void run() {
                // Toggles the public static CRAZY_IMG_MODE from a new thread. Every run flips it,
                // and the toast reports the new value.
                new Thread(() -> {
                    CRAZY_IMG_MODE = !CRAZY_IMG_MODE;
                    ToastUtils.showShort(CommonApplication.getApp(), "crazy send img mode:" + (CRAZY_IMG_MODE ? "on" : "off"));
                }).start();
            }
        }));

        actions.add(new DeveloperModeAction("Upload local xlog", new Action() {
            @Override
            public void run() {

                // Pipeline: fromCallable zips the log folder on an io thread. doOnSubscribe sits
                // below subscribeOn, so the loading view is shown on the thread that calls run.
                // map then uploads on that same io thread, doOnTerminate hides the dialog after
                // success or error, and the subscriber toasts the outcome. There is no observeOn.
                Observable.fromCallable(() -> {
                    final File logFile = new File(MLog.getLogFolderPath(activity));
                    // The name joins the string resource called "connect" (looked up by name at
                    // run time), the uid with backslashes removed, and a MM_dd_HH_mm_ss stamp; for
                    // example, uid "a\b" gives "…_ab_…". If the resource is missing, getString
                    // throws and the error reaches doOnError.
                    String logName = activity.getString(activity.getResources().getIdentifier("connect", "string", activity.getPackageName()))
                            + "_" + MucSdk.uid().replace("\\", "")
                            + "_" + new SimpleDateFormat("MM_dd_HH_mm_ss").format(new Date());
                    final File zipFile = new File(activity.getCacheDir(), logName);
                    ZipUtils.zipFile(logFile, zipFile);
                    return zipFile;
                }).subscribeOn(Schedulers.io())
                        .doOnSubscribe((d) -> activity.showLoading(false))
                        .map(zipFile -> {
                            // Each upload gets its own client with 60-second connect, read and
                            // write timeouts, because the zipped log folder may be large.
                            OkHttpClient client = new OkHttpClient.Builder()
                                    .readTimeout(60, TimeUnit.SECONDS)
                                    .writeTimeout(60, TimeUnit.SECONDS)
                                    .connectTimeout(60, TimeUnit.SECONDS)
                                    .build();

                            // The zip is sent as the multipart part "uploadfile" with a declared
                            // media type of image/png, next to a "tag" part built by logTag.
                            final RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), zipFile);
                            RequestBody requestBody = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .addFormDataPart("uploadfile", zipFile.getName(), fileBody)
                                    .addFormDataPart("tag", logTag())
                                    .build();
                            Request request = new Request.Builder().post(requestBody).url("http://dev-server.example/packService/log/uploadLog").build();
                            // execute blocks until the server answers. That is acceptable here
                            // only because this map step runs on the io scheduler.
                            return client.newCall(request).execute();
                        })
                        .doOnTerminate(activity::hideTipsDialog)
                        .doOnError(throwable -> ToastUtils.showShort(CommonApplication.getApp(), throwable.getMessage()))
                        .subscribe(response -> {
                            // A non-2xx response is not an error to RxJava, so the HTTP status
                            // message is toasted here instead of in doOnError.
                            if (response.isSuccessful()) {
                                ToastUtils.showShort(CommonApplication.getApp(), "success!");
                            } else {
                                ToastUtils.showShort(CommonApplication.getApp(), response.message());
                            }
                        }, Throwable::printStackTrace);
            }
        }));

        actions.add(new DeveloperModeAction("Test data erase", new Action() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, TestDataEraseActivity.class));
            }
        }));

        // 清除新手引导缓存
        actions.add(new DeveloperModeAction("Clear guide cache", new Action() {
            @Override
            public void run() {
                // Sets all four first-run guide flags back to false, using the same last argument
                // as the other ConfigBean writes, so each guide counts as unseen again.
                ConfigBean.getInstance().config("show_first_app_guide", false, true);
                ConfigBean.getInstance().config("show_first_message_guide", false, true);
                ConfigBean.getInstance().config("show_first_chat_guide", false, true);
                ConfigBean.getInstance().config("show_first_search_guide", false, true);

            }
        }));

        actions.add(new DeveloperModeAction("签名串", new Action() {
            @Override
            public void run() {
                createGetSignature(activity);
            }
        }));

        actions.add(new DeveloperModeAction("Weex", new Action() {
            @Override
            public void run() {
                createWeexDialog(activity);
            }
        }));
        actions.add(new DeveloperModeAction("悬钉", new Action() {
            @Override
            public void run() {
                // Opens the URL with the titled From.WEB style, whereas the typed-URL action uses
                // From.WEB_NO_TITLE.
                WebHelper.intent(activity).url("http://www.baidu.com").from(From.WEB).start();
            }
        }));
        actions.add(new DeveloperModeAction("底座测试", new Action() {
            @Override
            public void run() {
                WebHelper.intent(activity).url("http://dev-server.example/app/demo/index.html").from(From.WEB).start();
            }
        }));
        actions.add(new DeveloperModeAction("weexDemo", new Action() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, WeexDemoActivity.class));
            }
        }));

        actions.add(new DeveloperModeAction("清除所有@人", new Action() {
            @Override
            public void run() {
                // No scheduler is given, so clearAt runs synchronously on the calling thread
                // during subscribe.
                Observable.just(true).doOnNext(aBoolean -> MessageManager.get().clearAt()).subscribe();
            }
        }));
        return actions;
    }

    private static void logTinkerResult() {
        ToastUtils.showShort(CommonApplication.getApp(), "This is tinker result fix#13");
    }

    /**
     * Builds the dialog but does not show it, so the caller must call show. It cannot be
     * cancelled; Cancel only dismisses, and OK starts DevActivity only while the activity is not
     * finishing.
     */
    public static AlertDialog create(final BaseActivity activity) {
        return new AlertDialog.Builder(activity).setTitle("提示").setMessage("是否进入app开发者模式？").setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!activity.isFinishing()) {
                    DevActivity.Companion.start(activity);
                }
            }
        }).setNegativeButton(R.string.cancel, null).setCancelable(false).create();
    }

    /**
     * Public mutable flag that the "crazy send img" action toggles. Other code reads it directly.
     */
    public static boolean CRAZY_IMG_MODE = false;

    public static String getWalletHost() {
        // Reads the stored host under the wallet key, passing Wrap.getWalletApi() as the second
        // argument and true to match the write in the radio group listener.
        return ConfigBean.getInstance().get(MIDEA_WALLET_HOST, Wrap.getWalletApi(), true);
    }

    @Deprecated
    private static View createWalletRadiogroup(Activity context) {
        // A button starts checked only if its text equals the current host exactly. A host written
        // differently, for example without the trailing slash, leaves both buttons unchecked.
        String walletHost = getWalletHost();
        String[] hosts = new String[]{"https://wallet-uat.example/", "https://wallet.example/"};

        // Generated ids are appended in the same order as hosts, so index 0 and 1 of this list
        // pair with hosts[0] and hosts[1] in the listener.
        final List<Integer> viewIdList = new ArrayList<>(2);
        RadioGroup parent = new RadioGroup(context);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // Margins are converted from 15 dp to pixels, while the padding below is given in raw
        // pixels.
        layoutParams.leftMargin = SizeUtils.dp2px(context, 15);
        layoutParams.topMargin = SizeUtils.dp2px(context, 15);
        layoutParams.rightMargin = SizeUtils.dp2px(context, 15);
        for (String url : hosts) {

            RadioButton radioButton = new RadioButton(context);
            radioButton.setPadding(10, 0, 0, 0);
            radioButton.setText(url);
            radioButton.setTextColor(Color.BLACK);
            radioButton.setChecked(TextUtils.equals(walletHost, url));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                int id = View.generateViewId();
                viewIdList.add(id);
                radioButton.setId(id);
            }
            parent.addView(radioButton, layoutParams);
        }
        // Each checked change is saved at once. The checked view id is mapped back to its host
        // through the parallel id list; an id matching neither entry saves nothing.
        parent.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == viewIdList.get(0))
                ConfigBean.getInstance().config(MIDEA_WALLET_HOST, hosts[0], true);
            else if (checkedId == viewIdList.get(1))
                ConfigBean.getInstance().config(MIDEA_WALLET_HOST, hosts[1], true);
        });
        return parent;
    }

    private static void createGetSignature(Activity activity) {
        // Shows the package name with the signature that AndroidManager returns. The copy button
        // checks the clipboard manager for null and stores the signature as a plain-text clip
        // labelled "Signature".
        String signature = AndroidManager.get().getSignature();
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(activity.getPackageName() + " : " + signature)
                .setPositiveButton("复制", (dialog, which) -> {
                    ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (manager != null) {
                        manager.setPrimaryClip(ClipData.newPlainText("Signature", signature));
                        ToastUtils.showShort(activity, signature + " 拷贝成功");
                    }
                }).create();
        alertDialog.show();
    }

    private static void createWeexDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Fixed bundle names. The tapped index picks a name that serves both as the page name and
        // as the last segment of the bundle URL; for example, "home.js" loads ".../weex/home.js".
        final CharSequence[] cs = new CharSequence[]{"guide.js", "hello.js", "home.js", "index.js", "nono-weex.js", "nonoapi.js", "photo.js", "postmsg.js", "splash.js", "storage.js", "weex-ui.js"};
        builder.setItems(cs, (dialog, which) -> {
            String bundleUrl = "http://dev-server.example/weex/" + cs[which].toString();
            WeexActivity.intent(activity).pageName(cs[which].toString()).bundleUrl(bundleUrl).start();
        });
        builder.create().show();
    }

    @Optional
    public static void uploadCustomLog() {
    }

    /**
     * Returns a JSON object with the username (backslashes removed) and the package name, used as
     * the "tag" part of the log upload. Since HashMap is used, the key order in the output is not
     * fixed.
     */
    public static String logTag() {
        Map<String, String> info = new HashMap<>();
        info.put("username", MIMClient.getUsername().replace("\\", ""));
        info.put("applicationId", CommonApplication.getApp().getPackageName());
        return new Gson().toJson(info);
    }

    /**
     * True only when the last uid is non-empty and exactly equals an entry in developers. For
     * example, "devuser02" gives true, while "DevUser02" or an empty uid gives false.
     */
    public static boolean isV5Developer() {
        return !TextUtils.isEmpty(CommonApplication.getApp().getLastUid()) && developers.contains(CommonApplication.getApp().getLastUid());
    }
}
