/*
 * Drives the path from a logged-in account to a chat answer. The test subscribes to service
 * account 9 on its detail page, opens its history, binds the first history card by hand and
 * presses the card's OK button. It then checks that the scene page loads with the card's room
 * value in its URL. Next it feeds the page a plugin callback that carries a result, and reads the
 * answer back from the push-message store under the same service id. Each step waits on the one
 * before it, so the calls must keep this order.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.branoro.connect.R;
import com.branoro.serviceno.ServiceDetailActivity;
import com.branoro.serviceno.ServiceHistoryActivity;
import com.branoro.serviceno.adapter.SNChatAdapter;
import com.branoro.serviceno.adapter.helper.SNChatViewHolder;
import com.branoro.serviceno.dao.ServicePushDao;
import com.branoro.serviceno.info.ServiceInfo;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The OK of a Mika card (in the assistant's history messages) runs the card's scene, as the Mika service sets it
 * up (see StartTestSupport), with the card's values: the scene's page opens, and what the page hands back
 * (invokeTemplate) becomes the assistant's answer in its chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MikaSceneTest extends StartTestSupport {
    @Test
    public void aCardsOkRunsItsSceneAndThePagesAnswerIsSaid() throws Exception {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        // The account as the service-account list hands it to its page
        ServiceInfo assistant = new Gson().fromJson("{\"sid\":9,\"title\":\"Mika\",\"hasSubed\":false}", ServiceInfo.class);
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class,
                new Intent().putExtra("sid", 9).putExtra("serviceNo", (Parcelable) assistant)).setup().get();
        Button subscribe = detail.findViewById(R.id.sn_detail_subscribe);
        subscribe.performClick();
        H5Page.waitFor(() -> detail.getString(R.string.sn_unsubscribe).equals(subscribe.getText().toString()));
        detail.findViewById(R.id.sn_detail_history).performClick();
        ServiceHistoryActivity history = Robolectric.buildActivity(ServiceHistoryActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.recycle_view);
        SNChatAdapter chat = (SNChatAdapter) list.getAdapter();
        // The history list fills asynchronously. Waiting for exactly one item and for the
        // subscribe info means the holder is never bound before the adapter has both the card and
        // the account it belongs to.
        H5Page.waitFor(() -> chat.getItemCount() == 1 && chat.getCurSubscribeInfo() != null);
        // No layout pass creates holders here, so one is created and bound directly against a
        // throwaway FrameLayout parent to get a clickable card view.
        SNChatViewHolder card = chat.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), chat.getItemViewType(0));
        chat.onBindViewHolder(card, 0);
        card.itemView.findViewById(R.id.mika_btn_ok).performClick();

        H5Page page = H5Page.started("http://127.0.0.1:1/mika/book.html?room=A101");
        assertEquals("http://127.0.0.1:1/mika/book.html?room=A101", shadowOf(page.webView).getLastLoadedUrl());
        // call returns the JavaScript that the plugin sends back. The prefix shows that callback
        // id M1 was reported as a success.
        assertTrue(page.call("MikaPlugin", "invokeTemplate", "M1", "[{\"code\":0,\"data\":{\"no\":\"R-17\"}}]")
                .startsWith("cordova.callbackFromNative(\"M1\",true,"));
        // The expected answer joins the logged-in account, the room from the page URL and the no
        // field of the data the page handed back. queryLatest(9) reads it under the service id of
        // the account subscribed to.
        assertEquals("zhangsan booked room A101: R-17", new ServicePushDao(RuntimeEnvironment.getApplication()).queryLatest(9).getContent());
    }
}

