/*
 * onCreate prefers the locally stored subscription to the passed-in service and marks it
 * subscribed, and closes the screen when it has neither. The subscribe button asks ServiceBean to
 * add or delete the subscription and stays disabled until a ServiceSubscribeChangeEvent for this
 * service arrives. refreshButton then sets the button text from the subscribed flag and shows or
 * hides the history and assistant controls. Toggling the switch posts a receive-mode request.
 */
package com.branoro.serviceno;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.commonui.CommonApplication;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.event.ServiceRecModeChangeRequestEvent;
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent;
import com.branoro.serviceno.info.ServiceInfo;
import com.drarezo.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A service account ("serviceNo" extra, or only its "sid"): icon, name and summary, and
 * subscribing to it or leaving it; the stored subscription, when there is one, is shown, with its
 * pushes so far and whether its messages go to the service-account assistant.
 */
public class ServiceDetailActivity extends BaseActivity {
    private ServiceInfo serviceInfo;
    private Button subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sn_activity_service_detail);
        serviceInfo = getIntent().getParcelableExtra("serviceNo");
        // The sid extra wins; without it the passed service's sid is used, or 0 when there is no
        // service either.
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
            // Disabled until refreshButton runs, so repeated taps cannot send a second request
            // meanwhile.
            subscribe.setEnabled(false);
            if (serviceInfo.isHasSubed()) {
                ServiceBean.getInstance().delSubscribe(serviceInfo);
            } else {
                ServiceBean.getInstance().addSubscribe(serviceInfo);
            }
        });
        findViewById(R.id.sn_detail_history).setOnClickListener(v -> startActivity(new Intent(this, ServiceHistoryActivity.class)
                .putExtra(ServiceHistoryActivity.SID_EXTRA, serviceInfo.getSid())));
        CompoundButton aid = findViewById(R.id.sn_detail_aid);
        // The state is set before the listener is attached, so showing the stored mode posts no
        // request.
        aid.setChecked(CommonApplication.getApp().getServiceRecMode(serviceInfo.getSid()) == ServiceRecModeChangeRequestEvent.REC_MODE_AID);
        // Only a request is posted: REC_MODE_AID when checked, REC_MODE_NORMAL otherwise.
        aid.setOnCheckedChangeListener((button, checked) -> EventBus.getDefault().post(new ServiceRecModeChangeRequestEvent(serviceInfo.getSid(),
                checked ? ServiceRecModeChangeRequestEvent.REC_MODE_AID : ServiceRecModeChangeRequestEvent.REC_MODE_NORMAL)));
        refreshButton();
    }

    private void refreshButton() {
        // Re-enables the button that a tap disabled.
        subscribe.setEnabled(true);
        subscribe.setText(serviceInfo.isHasSubed() ? R.string.sn_unsubscribe : R.string.sn_subscribe);
        // History and the assistant are the subscription's.
        int subscribed = serviceInfo.isHasSubed() ? View.VISIBLE : View.GONE;
        findViewById(R.id.sn_detail_history).setVisibility(subscribed);
        findViewById(R.id.sn_detail_aid).setVisibility(subscribed);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceSubscribeChangeEvent event) {
        // The event carries the id as text, so the sid is turned into a string; e.g. sid 42
        // matches "42", and an event with no id matches nothing.
        if (String.valueOf(serviceInfo.getSid()).equals(event.getServiceId())) {
            // Only ADD counts as subscribed; DELETE and REFRESH for this id both clear the flag.
            serviceInfo.setHasSubed(event.getAction() == ServiceSubscribeChangeEvent.Action.ADD);
            refreshButton();
        }
    }
}
