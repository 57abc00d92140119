/*
 * A test screen for the IM client in which each public method taking a View runs one action. These
 * actions toggle client flags shown on three buttons, upload the user database, insert or send
 * bulk test messages, or re-key, encrypt, decrypt and check the database key. Actions that need
 * input build an AlertDialog and do their work in its positive-button callback, while longer work
 * is pushed onto Schedulers.io or AppUtil.appPool, often tied to the activity lifecycle through
 * bindToLifecycle. onCreate registers a listener that shows each extended-message result in a
 * dialog, and exFile pairs with onActivityResult through request code 0x01.
 */
package com.drarezo.dev.uikit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.drarezo.dev.DeveloperBean;
import com.drarezo.dev.uikit.model.ExFileInfo;
import com.drarezo.dev.uikit.model.ExMsg1Info;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.listener.ExMessageListener;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.MmkvManager;
import com.drarezo.im.api.manager.NonTraceManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.Md5Util;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.ChatBean;
import com.branoro.bean.MessageBuilder;
import com.branoro.commonui.CommonApplication;
import com.branoro.connect.R;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.utils.AppUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class IMDemoActivity extends McBaseActivity {

    /**
     * The labels of these three buttons mirror client state and are rewritten after each toggle.
     */
    private Button mLogBtn;
    private Button mFailedBtn;
    private Button mHeartBtn;
    private Button mAtMeBtn;

    /**
     * Start timestamp of the last insert1w run; it is set inside the background callable and read
     * after the inserts to log the cost.
     */
    private long insert1wTime;
    /**
     * Start timestamp of the last rekey; it is set on the click thread and read on an io thread
     * after SettingManager.rekey returns.
     */
    private long rekeyTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_demo);
        mLogBtn = findViewById(R.id.log_enable_btn);
        mFailedBtn = findViewById(R.id.log_failed_btn);
        mHeartBtn = findViewById(R.id.heart_log_btn);
        mLogBtn.setText(String.format("IM Log is enable: %s",  "" + MIMClient.isDebug() ));
        // Shows NO when loginCode is 1 and YES for any other value; loginFailed uses the same
        // rule.
        mFailedBtn.setText(String.format("IM Login Failed: %s",  MIMClient.getCommand().loginCode == 1 ? "NO" : "YES"));
        // The heartbeat label reads Yes only when heartBeatCode is 3.
        mHeartBtn.setText(String.format("HeartBeat log open: %s",  MIMClient.getCommand().heartBeatCode == 3 ? "Yes" : "NO"));
        setToolbarTitle("IM Demo");

        // The listener is registered with the activity lifecycle, and each extended-message string
        // it receives is shown in a dialog.
        MIMClient.registerListener(getLifecycle(), (ExMessageListener) s -> {
            // observeOn moves the dialog work to the main thread, whatever thread delivers the
            // string.
            Flowable.just(s)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String content) throws Exception {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("扩展消息成功返回")
                                    .setMessage(content)
                                    .setPositiveButton("确认", null)
                                    .show();

                        }
                    });
        });
    }

    public void logEnable(View view) {
        // Flips the debug flag, then reads it back so the label shows the stored value.
        MIMClient.setIsDebug(!MIMClient.isDebug());
        mLogBtn.setText(String.format("IM Log is enable: %s",  "" + MIMClient.isDebug() ));
    }

    public void loginFailed(View view) {
        // Passes 2 when loginCode is 1 and 1 otherwise, so repeated taps alternate; the label is
        // then recomputed from the current command.
        MIMClient.setCommand(MIMClient.getCommand().loginCode == 1 ? 2 : 1);
        mFailedBtn.setText(String.format("IM Login Failed: %s",  MIMClient.getCommand().loginCode == 1 ? "NO" : "YES"));
    }

    public void logHeart(View view) {
        // Alternates between 3 and 4 based on heartBeatCode, in the same way loginFailed
        // alternates loginCode.
        MIMClient.setCommand(MIMClient.getCommand().heartBeatCode == 3 ? 4 : 3);
        mHeartBtn.setText(String.format("HeartBeat log open: %s",  MIMClient.getCommand().heartBeatCode == 3 ? "Yes" : "NO"));
    }

    /**
     * Uploads the current user's database file as a multipart form and reports the outcome in a
     * toast.
     */
    public void uploadDbLog(final View view) {
        // On failure the toast shows the transport error message; on a reply it shows success! for
        // a 2xx status and the HTTP status message otherwise.
        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort(IMDemoActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response){
                ToastUtils.showShort(IMDemoActivity.this, response.isSuccessful() ? "success!" : response.message());
            }
        };

        // The callback is only carried through the stream: map swaps it for the fixed upload URL,
        // and the request is built in doOnNext on an io thread.
        Observable.just(callback)
                .subscribeOn(Schedulers.io())
                .map(new Function<Callback, String>() {
                    @Override
                    public String apply(Callback callback) throws Exception {
                        return "http://logs.example/packService/log/uploadLog";
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        // Resolves the database file by the name MIMClient reports for the
                        // signed-in user, inside the app's database directory.
                        File file = CommonApplication.getApp().getDatabasePath(MIMClient.getUserDatabaseName());

                        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

                        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
                        // Form fields: the file under uploadfile, the developer log tag under tag,
                        // and logType im.
                        RequestBody body = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("uploadfile", file.getName(), fileBody)
                                .addFormDataPart("tag", DeveloperBean.logTag())
                                .addFormDataPart("logType", "im")
                                .build();
                        Request request = new Request.Builder()
                                .post(body)
                                .url(url)
                                .build();
                        // enqueue returns at once, so the stream completes before the upload ends;
                        // the result arrives only through the callback above.
                        okHttpClient.newCall(request).enqueue(callback);
                    }
                })
                .subscribe();
    }

    public void exCommon(View view) {
        // Delegates to ChatBean with the button's context.
        ChatBean.getInstance().chatExCommon(view.getContext());
    }

    public void exFile(View view) {
        // Request code 0x01 is matched in onActivityResult, which sends the picked files.
        startActivityForResult(new Intent(getActivity(), FilePickerAcitivty.class), 0x01);
    }

    /**
     * Inserts 100000 chat messages one at a time, each with its index as the body, and logs the
     * total time.
     */
    public void insert1w(View view) {
        Observable.fromCallable(() -> {
            // The timer starts inside the callable, so the logged cost includes building the index
            // list.
            insert1wTime = System.currentTimeMillis();
            List<Integer> list = new ArrayList<>(100000);
            for (int i = 0; i < 100000; i++) {
                list.add(i);
            }
            return list;
        })
                .subscribeOn(Schedulers.io())
                .doOnNext(list -> {
                    try {
                        // Each message goes through its own createOrUpdate call, unlike
                        // insertMessageList, which hands a whole list over in one call.
                        for (int i : list) {
                            IMMessage message = MessageBuilder.builder()
                                    .sid("demo_sender").uid("demo_receiver")
                                    .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                                    .body(String.valueOf(i))
                                    .atIds("")
                                    .atAppkeys("")
                                    .toAppkey(MIMClient.getAppKey())
                                    .build();
                            MessageManager.get().createOrUpdate(message);
                        }
                        MLog.d("insert1w cost time: " + (System.currentTimeMillis() - insert1wTime));
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                })
                .subscribe();
    }

    /**
     * Asks for the old and new keys and passes them to SettingManager.rekey on an io thread,
     * logging how long it took.
     */
    public void rekey(View view) {
        View newView = LayoutInflater.from(getContext()).inflate(R.layout.view_im_rekey, null);
        final AppCompatEditText old = newView.findViewById(R.id.oldKey);
        final AppCompatEditText news = newView.findViewById(R.id.newKey);
        // Not cancelable, so the dialog closes only through OK or Cancel.
        new AlertDialog.Builder(this)
                .setTitle("请输入新旧密码")
                .setView(newView)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    rekeyTime = System.currentTimeMillis();
                    Observable.just(rekeyTime)
                            .subscribeOn(Schedulers.io())
                            .doOnNext(aLong -> {
                                try {
                                    // The edit-text values are read on the io thread after OK is
                                    // pressed, not when the dialog is built.
                                    SettingManager.get().rekey(old.getText().toString(), news.getText().toString());
                                    MLog.d("rekey cost time: " + (System.currentTimeMillis() - rekeyTime));
                                } catch (Exception e) {
                                    // Failures are only logged; no message reaches the user.
                                    MLog.e(e);
                                }
                            })
                            .subscribe();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();


    }

    /**
     * Converts the database to encrypted form with the entered key; the call runs directly in the
     * click callback, not on a background scheduler.
     */
    public void encryptPlaintextDb(View view) {
        View newView = LayoutInflater.from(getContext()).inflate(R.layout.view_im_authkey, null);
        final AppCompatEditText key = newView.findViewById(R.id.authkey);
        new AlertDialog.Builder(this)
                .setTitle("请输入转化成加密数据库密码")
                .setView(newView)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    try {
                        SettingManager.get().encryptPlaintextDb(key.getText().toString());
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * The reverse of encryptPlaintextDb, and it likewise runs directly in the click callback.
     */
    public void decryptToPlaintextDb(View view) {
        View newView = LayoutInflater.from(getContext()).inflate(R.layout.view_im_authkey, null);
        final AppCompatEditText key = newView.findViewById(R.id.authkey);
        new AlertDialog.Builder(this)
                .setTitle("请输入转化为plaintext数据库密码")
                .setView(newView)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    try {
                        SettingManager.get().decryptToPlaintextDb(key.getText().toString());
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Checks the entered key against the database: a normal return from authDbKey counts as
     * correct and any exception as wrong, with a toast either way.
     */
    public void authkey(View view) {
        View newView = LayoutInflater.from(getContext()).inflate(R.layout.view_im_authkey, null);
        final AppCompatEditText key = newView.findViewById(R.id.authkey);
        new AlertDialog.Builder(this)
                .setView(newView)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The key text is kept in k only for the toast; authDbKey reads the field
                    // again.
                    String k = key.getText().toString();
                    try {
                        SettingManager.get().authDbKey(key.getText().toString());
                        ToastUtils.showShort(getContext(), "数据库密码正确：" + k);
                    } catch (Exception e) {
                        MLog.e(e);
                        ToastUtils.showShort(getContext(), "数据库密码错误：" + k);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Searches groups by the entered name and logs the result as JSON.
     */
    public void searchTeams(View view) {
        View newView = LayoutInflater.from(getContext()).inflate(R.layout.view_im_authkey, null);
        final AppCompatEditText key = newView.findViewById(R.id.authkey);
        key.setHint("输入群名称");
        new AlertDialog.Builder(this)
                .setView(newView)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // No scheduler is set, so the search runs synchronously in the click callback.
                    Observable.just(key.getText().toString())
                            .filter(s -> !TextUtils.isEmpty(s))
                            .map(s -> GroupManager.get().search(s, 1, 100))
                            .subscribe(teamInfos -> {
                                if (teamInfos != null)
                                    MLog.d(new Gson().toJson(teamInfos));
                            }, new ImExceptionConsumer() {
                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    MLog.e("ErrorCode: " + errorCode + " errorMsg：" + errorMsg);
                                }
                            });
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sends each picked file as an extended file message
        if (requestCode == 0x01 && Activity.RESULT_OK == resultCode && data != null) {
            // The picker returns the selected paths as a string list under the key data.
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("data");
            for (String path : stringArrayListExtra) {
                // Empty paths are skipped.
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);

                    // Name, path and size come from the picked file; File.length is read now and
                    // gives 0 for a missing file.
                    ExFileInfo info = new ExFileInfo();
                    info.setFileName(file.getName());
                    info.setFilePath(file.getPath());
                    info.setFileSize(file.length());

                    // textField and taskId hold fixed test values.
                    info.setTextField("test1");
                    info.setTaskId("%taskid_pattern%");
                    // The path and the info, serialized to JSON by Gson, are passed together.
                    ChatBean.getInstance().chatExFile(path, new Gson().toJson(info));
                }
            }
        }
        // super runs for every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends a test extended message: a BaseInfo with sid "sid", cid "cid" and an ExMsg1Info
     * holding the list J, K, H, I.
     */
    public void exOther(View view) {
        BaseInfo<ExMsg1Info> info = new BaseInfo<>();
        ExMsg1Info exMsg1Info = new ExMsg1Info();
        List<String> exField3 = new ArrayList<>();
        exField3.add("J");
        exField3.add("K");
        exField3.add("H");
        exField3.add("I");
        exMsg1Info.setExField3(exField3);
        info.setSid("sid");
        info.setCid("cid");
        info.setData(exMsg1Info);
        ChatBean.getInstance().chatExOther(info);
    }

    // Replaces the user's database with its "temp_" copy
    public void resetTempDb(View view) {
        // For emp id 42 this gives im_42.db, and the temp file is temp_im_42.db in the same
        // directory.
        String dbName = String.format("im_%s.db", MIMClient.getEmpId());
        File dbPath = MIMClient.getContext().getDatabasePath(dbName);
        File tempDbFile = new File(dbPath.getParent(), "temp_" + String.format("im_%s.db", MIMClient.getEmpId()));
        // The current file is deleted first so the rename has a free target.
        dbPath.delete();
        tempDbFile.renameTo(dbPath);
    }

    public void atMe(View view) {

    }

    /**
     * Runs six batch inserts of 500 to 10000 messages in order on the app pool, each logging its
     * own time.
     */
    public void testInsertMessage(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("测试插入消息");
        builder.setMessage("点击开始进行消息插入，有500，1000，2000，3000，5000，10000用例");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("开始", (dialog, which) -> {
            // The batches run one after another in a single doOnNext, so an exception in one skips
            // all later batches.
            Observable.just(true).doOnNext(aBoolean -> {
                insertMessageList(500);
                insertMessageList(1000);
                insertMessageList(2000);
                insertMessageList(3000);
                insertMessageList(5000);
                insertMessageList(10000);
            }).subscribeOn(AppUtil.appPool()).compose(bindToLifecycle()).subscribe();
        });
        builder.create().show();
    }

    /**
     * Builds number messages in memory, stores them with one list call to createOrUpdate, and logs
     * the count and elapsed time; the declared SQLException propagates to the caller.
     */
    private void insertMessageList(int number) throws SQLException {
        long startTime = System.currentTimeMillis();
        List<IMMessage> messageList = new ArrayList<>(number);
        for (int i = 0; i < number; i++) {
            // Content is the MD5 of a fixed prefix plus the index, followed by
            // AndroidManager.r123(); body and push each carry it twice.
            String content = Md5Util.getMd5("测试内容123456789" + i) + AndroidManager.get().r123();
            IMMessage message = MessageBuilder.builder()
                    .sid("20181206123456789")
                    .atAppkeys(MucSdk.appKey())
                    .atIds("")
                    .body(content + content)
                    .push(content + content)
                    .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                    .toAppkey(MucSdk.appKey())
                    .uid(MucSdk.uid())
                    .build();
            messageList.add(message);
        }
        // The start time was taken before the loop, so the logged time covers both building and
        // storing.
        MessageManager.get().createOrUpdate(messageList);
        MLog.d("Insert message list 插入条数：" + number + " 耗时：" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Asks for a receiver uid and a message count, remembers both in MMKV, then sends that many
     * chat messages.
     */
    public void sendMessageList(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("输入发送参数");
        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(SizeUtils.dp2px(this, 15), SizeUtils.dp2px(this, 20), SizeUtils.dp2px(this, 15), SizeUtils.dp2px(this, 20));
        final AppCompatEditText uidEditText = new AppCompatEditText(this);
        uidEditText.setHint("接收人uid");
        uidEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        // The fields are prefilled from the MMKV keys sendUid and sendNumber saved by the last
        // run; the count defaults to 0.
        uidEditText.setText(MmkvManager.Companion.get().mmkv().getString("sendUid", ""));
        layout.addView(uidEditText);
        final AppCompatEditText numberEditText = new AppCompatEditText(this);
        numberEditText.setHint("消息条数");
        numberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberEditText.setText(MmkvManager.Companion.get().mmkv().getString("sendNumber", "0"));
        layout.addView(numberEditText);
        builder.setView(layout);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("开始", (dialog, which) -> {
            Observable.just(true).doOnNext(aBoolean -> {
                String sendUid = uidEditText.getText().toString().trim();
                // The count is parsed before anything is saved, so an empty or non-numeric count
                // throws here, is logged by the error consumer, and leaves the stored values
                // unchanged.
                int number = Integer.valueOf(numberEditText.getText().toString());
                // Saved so the next dialog opens with these values.
                MmkvManager.Companion.get().mmkv().putString("sendUid", sendUid);
                MmkvManager.Companion.get().mmkv().putString("sendNumber", String.valueOf(number));
                sendMessageList(sendUid, number);
            }).subscribeOn(AppUtil.appPool()).compose(bindToLifecycle()).subscribe(aBoolean -> {
            }, throwable -> MLog.e("sendMessageList: " + throwable.getMessage()));
        });
        builder.create().show();
    }

    /**
     * Sends number chat messages to uid, each scheduled as its own task on the app pool, so their
     * order depends on that pool; a zero or negative count sends nothing.
     */
    private void sendMessageList(String uid, int number) {
        for (int i = 0; i < number; i++) {

            Observable.just(i)
                    .doOnNext(integer -> {
                        // The body and push text carry the index, e.g. 测试内容:3 for i = 3.
                        String content = "测试内容:" + String.valueOf(integer);
                        // The sid comes from SidManager.getChatSid for the pair (receiver uid, own
                        // uid).
                        IMMessage message = MessageBuilder.builder()
                                .sid(SidManager.get().getChatSid(uid, MucSdk.uid()))
                                .atIds("")
                                .body(content)
                                .push(content)
                                .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                                .toAppkey(MucSdk.appKey())
                                .uid(uid)
                                .build();
                        ChatManager.get().sendMsg(message);
                    })
                    .compose(bindToLifecycle())
                    .subscribeOn(AppUtil.appPool())
                    .subscribe();
        }
    }

    /**
     * Sends one chat message to each locally stored team, using the team id as the sid and the
     * team name in the text.
     */
    public void sendGroupMessageList(View view) {
        showLoading(false);
        // getTeams runs while the Observable is built, on the thread handling the click; only the
        // sends move to the app pool.
        Observable.fromIterable(GroupManager.get().getTeams(DataFetchType.LOCAL))
                .doOnNext(info -> {
                    String content = "测试内容:" + info.getName();
                    IMMessage message = MessageBuilder.builder()
                            .sid(info.getTeam_id())
                            .atIds("")
                            .body(content)
                            .push(content)
                            .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                            .toAppkey(MucSdk.appKey())
                            .uid(MucSdk.uid())
                            .build();
                    // Each message is marked visible 1 before sendMsg, as in
                    // sendGroupAndContactMessageList.
                    message.setVisible(1);
                    ChatManager.get().sendMsg(message);
                })
                .compose(bindToLifecycle())
                .doFinally(() -> {
                    // doFinally runs this after completion, error or disposal, so the dialog is
                    // hidden and the toast shown in each case.
                    hideTipsDialog();
                    ToastUtils.showShort(getContext(), "发送完毕");
                })
                .subscribeOn(AppUtil.appPool())
                .subscribe();
    }


    /**
     * Sends one message with a random number to every session returned by SessionManager.queryAll.
     */
    public void sendGroupAndContactMessageList(View view) {
        showLoading(false);
        // queryAll runs inside fromCallable, so unlike in sendGroupMessageList the query itself
        // runs on the app pool.
        Observable.fromCallable(() -> SessionManager.get().queryAll())
                .flatMap(Observable::fromIterable)
                .doOnNext(session -> {
                    // Math.random()*10+1 lies in [1, 11), and the int cast gives 1 to 10; for a
                    // draw of 0.37 the value is 4.7, giving 4.
                    String content = "测试内容:" + (int) (Math.random() * 10 + 1);
                    // The session sid is mapped through SidManager.getOriginalSid before being
                    // used as the message sid.
                    IMMessage message = MessageBuilder.builder()
                            .sid(SidManager.get().getOriginalSid(session.getSid()))
                            .atIds("")
                            .body(content)
                            .push(content)
                            .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                            .toAppkey(MucSdk.appKey())
                            .uid(MucSdk.uid())
                            .build();
                    message.setVisible(1);
                    ChatManager.get().sendMsg(message);
                })
                .compose(bindToLifecycle())
                .doFinally(() -> {
                    // As in sendGroupMessageList, this runs on completion, error or disposal.
                    hideTipsDialog();
                    ToastUtils.showShort(getContext(), "发送完毕");
                })
                .subscribeOn(AppUtil.appPool())
                .subscribe();
    }


    /**
     * Asks for a receiver uid and calls NonTraceManager.notifyScreenshot with the chat sid for
     * that user.
     */
    public void sendNonTraceScreenShot(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("无痕消息截图通知");
        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(
                SizeUtils.dp2px(this, 15),
                SizeUtils.dp2px(this, 20),
                SizeUtils.dp2px(this, 15),
                SizeUtils.dp2px(this, 20));

        final AppCompatEditText uidEditText = new AppCompatEditText(this);
        uidEditText.setHint("接收人uid");
        uidEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        layout.addView(uidEditText);
        builder.setView(layout);

        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("开始", (dialog, which) -> {
            Observable.just(true).doOnNext(aBoolean -> {
                // Here the sid is built from (own uid, receiver uid), the reverse argument order
                // of sendMessageList; the inner stream has no scheduler, so it runs on the outer
                // stream's app-pool thread.
                Observable.just(SidManager.get().getChatSid(MucSdk.uid(), uidEditText.getText().toString()))
                        .doOnNext(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // The receiver uid text is read again here and passed along with
                                // the sid.
                                NonTraceManager.Companion.get().notifyScreenshot(s, uidEditText.getText().toString());
                            }
                        })
                        .subscribe();
                    }).subscribeOn(AppUtil.appPool()).compose(bindToLifecycle()).subscribe();
        });
        builder.create().show();
    }


}
