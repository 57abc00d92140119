package com.branoro.serviceno;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.commonui.CommonApplication;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent;
import com.branoro.serviceno.info.ServiceInfo;
import com.drarezo.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A service account ("serviceNo" extra, or only its "sid"): icon, name and summary, and
 * subscribing to it or leaving it, and its history messages; the stored subscription, when there
 * is one, is shown.
 */
public class ServiceDetailActivity extends BaseActivity {
    private ServiceInfo serviceInfo;
    private Button subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sn_activity_service_detail);
        serviceInfo = getIntent().getParcelableExtra("serviceNo");
        ServiceInfo local = ServiceBean.getInstance().fetchSubscribeLocal(getIntent().getIntExtra("sid",
                serviceInfo == null ? 0 : serviceInfo.getSid()));
        if (local != null) {
            serviceInfo = local;
            serviceInfo.setHasSubed(true);
        }
        if (serviceInfo == null) {
            finish();
            return;
        }
        String language = CommonApplication.getApp().getLanguage();
        CommonApplication.getApp().loadUrlImage((ImageView) findViewById(R.id.sn_detail_icon), serviceInfo.getIcon(), 0);
        ((TextView) findViewById(R.id.sn_detail_title)).setText(serviceInfo.getServiceTitle(language));
        ((TextView) findViewById(R.id.sn_detail_summary)).setText(serviceInfo.getServiceSubTitle(language));
        subscribe = findViewById(R.id.sn_detail_subscribe);
        subscribe.setOnClickListener(v -> {
            subscribe.setEnabled(false);
            if (serviceInfo.isHasSubed()) {
                ServiceBean.getInstance().delSubscribe(serviceInfo);
            } else {
                ServiceBean.getInstance().addSubscribe(serviceInfo);
            }
        });
        // The account's history messages (a guess at their entry: nothing in the code starts that screen)
        findViewById(R.id.sn_detail_history).setOnClickListener(v -> startActivity(new Intent(this, ServiceHistoryActivity.class)
                .putExtra(ServiceHistoryActivity.SID_EXTRA, serviceInfo.getSid())));
        refreshButton();
    }

    private void refreshButton() {
        subscribe.setEnabled(true);
        subscribe.setText(serviceInfo.isHasSubed() ? R.string.sn_unsubscribe : R.string.sn_subscribe);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceSubscribeChangeEvent event) {
        if (String.valueOf(serviceInfo.getSid()).equals(event.getServiceId())) {
            serviceInfo.setHasSubed(event.getAction() == ServiceSubscribeChangeEvent.Action.ADD);
            refreshButton();
        }
    }
}
