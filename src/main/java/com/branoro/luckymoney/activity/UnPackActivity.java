/*
 * Opens a red packet tapped in a chat. onCreate reads the packet and sender ids from the intent
 * and shows the sender's avatar, name and greeting. open() sends the open request. On success it
 * posts an LMSplitEvent on EventBus and moves to the detail screen. An already-opened code goes
 * straight to the details, while any other code ends on a message. showDetail finishes this
 * screen, so Back returns to the chat.
 */
package com.branoro.luckymoney.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.commonui.CommonApplication;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.bean.LMBean;
import com.branoro.luckymoney.event.LMSplitEvent;
import com.branoro.luckymoney.model.LMBase;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * A red packet tapped in a chat: shows the sender and greeting and opens it. Opening tells the chat
 * (sid) and shows the packet; a packet already opened by the user shows at once; an empty or
 * expired one says so.
 */
public class UnPackActivity extends FragmentActivity {
    private int rid;
    private int sendRecordId;
    private String sid;
    private String sendId;
    private String sendToName;
    private TextView messageView;
    private View openView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lm_unpack);
        Intent intent = getIntent();
        rid = intent.getIntExtra("rid", 0);
        sid = intent.getStringExtra("sid");
        sendRecordId = intent.getIntExtra("sendRecordId", 0);
        sendId = intent.getStringExtra("sendId");
        sendToName = intent.getStringExtra("sendToName");
        CommonApplication application = CommonApplication.getApp();
        application.loadProfilePicture((ImageView) findViewById(R.id.lm_unpack_head), sendId, null);
        ((TextView) findViewById(R.id.lm_unpack_name)).setText(application.getNickName(sendId));
        messageView = findViewById(R.id.lm_unpack_message);
        messageView.setText(intent.getStringExtra("message"));
        openView = findViewById(R.id.lm_unpack_open);
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });
        findViewById(R.id.lm_unpack_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetail();
            }
        });
        findViewById(R.id.lm_unpack_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void open() {
        // The button stays disabled while the request is in flight so repeated taps cannot send
        // duplicate opens; only the network-error path enables it again.
        openView.setEnabled(false);
        final String me = CommonApplication.getApp().getLastUid();
        Map<String, String> map = new TreeMap<>();
        map.put("jid", me);
        map.put("rid", String.valueOf(rid));
        map.put("sendRecordId", String.valueOf(sendRecordId));
        LMBean.getInstance(this).getRestClient().redpackRob(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LMBase>() {
                    @Override
                    public void accept(LMBase base) throws Exception {
                        if (base.isSuccess()) {
                            // sendId fills both the uid and sendToId slots, and the current user's
                            // uid and nickname fill splitId and splitName.
                            EventBus.getDefault().post(new LMSplitEvent(sid, sendId, sendId, sendToName,
                                    CommonApplication.getApp().getNickName(me), String.valueOf(rid), me));
                            showDetail();
                        } else if (base.getCode() == LMBean.CODE_OPENED) {
                            showDetail();
                        } else {
                            // Any other code, such as empty, expired or amount, is final: the open
                            // button is removed and the greeting is replaced by that code's text,
                            // which is null for unmapped codes.
                            openView.setVisibility(View.GONE);
                            messageView.setText(LMBean.getInstance(UnPackActivity.this).getStatusCodeMap().get(base.getCode()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        openView.setEnabled(true);
                        messageView.setText(R.string.lm_network_fail);
                    }
                });
    }

    void showDetail() {
        startActivity(new Intent(this, ShowActivity.class).putExtra("rid", rid));
        // Finishing here means Back from the detail screen skips this one.
        finish();
    }
}
