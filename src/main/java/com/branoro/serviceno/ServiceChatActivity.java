package com.branoro.serviceno;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branoro.commonui.CommonApplication;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.dao.ServiceMenuDao;
import com.branoro.serviceno.dao.ServicePushDao;
import com.branoro.serviceno.event.ServiceSavePushEvent;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServiceMenuInfo;
import com.branoro.serviceno.info.ServicePushInfo;
import com.drarezo.base.BaseActivity;
import com.drarezo.log.MLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The chat with one service account ("sid" extra): its stored pushes, its menu and the user's own
 * texts. With "need_welcome" (just subscribed) the service's welcome text is fetched first.
 */
public class ServiceChatActivity extends BaseActivity {
    private int sid;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sn_activity_service_chat);
        sid = getIntent().getIntExtra("sid", 0);
        ServiceInfo serviceInfo = ServiceBean.getInstance().fetchSubscribeLocal(sid);
        if (serviceInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.sn_chat_title)).setText(serviceInfo.getServiceTitle(CommonApplication.getApp().getLanguage()));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.sn_chat_list)).setAdapter(adapter);
        try {
            List<ServicePushInfo> pushes = new ServicePushDao(this).queryPageForSid(sid, 0, 20);
            for (int i = pushes.size() - 1; i >= 0; i--) adapter.add(pushes.get(i).getContent());
        } catch (Exception e) {
            MLog.e(e);
        }
        LinearLayout menu = findViewById(R.id.sn_chat_menu);
        List<ServiceMenuInfo> menus = new ServiceMenuDao(this).get(sid);
        if (menus != null) {
            for (ServiceMenuInfo item : menus) {
                TextView view = new TextView(this);
                view.setText(item.getName());
                menu.addView(view);
            }
        }
        EditText input = findViewById(R.id.sn_chat_input);
        Button send = findViewById(R.id.sn_chat_send);
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text.trim())) return;
            if (ServiceBean.getInstance().saveText(sid, true, text) != null) input.setText("");
        });
        if (getIntent().getBooleanExtra("need_welcome", false)) {
            ServiceBean.getInstance().welcome(CommonApplication.getAppContext().getLastUid(), sid, serviceInfo, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceSavePushEvent event) {
        if (event.getSid() == sid && adapter != null) adapter.add(event.getPushInfo().getContent());
    }
}
