/*
 * Shows one chat file message and lets the user download or open it. refresh derives the state
 * text and button label from whether the file is present. Both the file bus listener and the
 * EventBus handler call it when a transfer ends, and the button reads the same check to choose
 * between downloading and opening.
 */
package com.drarezo.session.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.im.api.events.FileTransDoneEvent;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.log.MLog;
import com.drarezo.util.FileUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.ChatBean;
import com.branoro.connect.R;
import com.branoro.utils.FileUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A file sent in a chat: its name and size, downloading it, and opening it once it is here.
 */
public class ChatFileActivity extends McBaseActivity {
    IMMessage message;
    TextView stateTv;
    TextView actionBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_chat_file);
        // The message extra must hold the IMMessage; the file element read from it supplies the
        // name, size and icon.
        message = (IMMessage) getIntent().getSerializableExtra("message");
        IMElementFile file = ImMessageFileHelper.elementFile(message);
        setToolbarTitle(file.fName);
        ((TextView) findViewById(R.id.name)).setText(file.fName);
        ((TextView) findViewById(R.id.size)).setText(FileUtils.byte2FitMemorySize(file.fSize));
        ((ImageView) findViewById(R.id.icon)).setImageResource(FileUtil.getFileIcon(FileUtils.getFileExtension(file.fName)));
        stateTv = findViewById(R.id.state);
        actionBtn = findViewById(R.id.action_btn);
        actionBtn.setOnClickListener(v -> {
            // A tap here only starts the download and shows the downloading text; the label
            // changes to open once a completion event calls refresh.
            if (ImMessageFileHelper.isOk(message)) {
                open();
            } else {
                ChatBean.getInstance().downFile(message);
                stateTv.setText(R.string.p_session_file_downloading);
            }
        });
        // Sets the initial state before any transfer event arrives.
        refresh();
        // v5 transfers report on the file bus: this message's download finishing or failing.
        RxFileBus.getDefault().toObservable(IMFileEvent.class)
                .filter(event -> event.getRequest() != null && event.getRequest().getTag() instanceof IMMessage
                        && TextUtils.equals(((IMMessage) event.getRequest().getTag()).getMid(), message.getMid()))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    if (event.getState() == IMFileEvent.STATE.DONE) {
                        refresh();
                    } else if (event.getState() == IMFileEvent.STATE.ERROR) {
                        // On error the button keeps its download label, so a tap starts the
                        // download again.
                        stateTv.setText(R.string.mc_file_download_error);
                    }
                }, MLog::e);
    }

    void refresh() {
        boolean ok = ImMessageFileHelper.isOk(message);
        // The two state texts come from other modules' resource classes.
        stateTv.setText(ok ? com.lemon.live.R.string.downloaded : com.branoro.wrap.R.string.no_download);
        actionBtn.setText(ok ? R.string.p_session_file_open : R.string.p_session_file_download);
    }

    void open() {
        // A file sent from here is kept at its local path, which isOk counts as downloaded too.
        String local = message.getLocalExtValue(IMMessage.EXTRA_FILE_PATH);
        // Prefers the stored local path when that file still exists, otherwise the path the helper
        // gives for downloads.
        File file = new File(local != null && new File(local).exists() ? local : ImMessageFileHelper.filePath(message));
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(file.getName()));
        // The authority must match a FileProvider declared for this package, and the file must lie
        // under its configured paths, or this call throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        try {
            // The read grant lets the receiving app open the content URI; if no app can view it, a
            // toast is shown instead.
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(this, R.string.p_session_file_no_app);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FileTransDoneEvent event) {
        // Takes the newer message only when the mid matches, so later checks see its updated file
        // state; refresh runs for every event.
        if (event.getMessage() != null && TextUtils.equals(event.getMessage().getMid(), message.getMid())) {
            message = event.getMessage();
        }
        refresh();
    }
}
