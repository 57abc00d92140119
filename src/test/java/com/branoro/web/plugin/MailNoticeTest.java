/*
 * Signs in through StartTestSupport and opens the detail page for sid 12 with the ServiceInfo a
 * list would pass. It follows the history button to ServiceHistoryActivity, binds the one message
 * row by hand and taps it. It then checks that an activity was started for the mail, skipping any
 * splash screens started on the way.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.branoro.connect.R;
import com.branoro.serviceno.ServiceDetailActivity;
import com.branoro.serviceno.ServiceHistoryActivity;
import com.branoro.serviceno.adapter.SNChatAdapter;
import com.branoro.serviceno.adapter.helper.SNChatViewHolder;
import com.branoro.serviceno.info.ServiceInfo;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A mail notice in a service account's history messages (reached from the account's page) opens the mail. */
@RunWith(RobolectricTestRunner.class)
public class MailNoticeTest extends StartTestSupport {
    @Test
    public void tappingAMailNoticeInTheHistoryOpensTheMail() throws Exception {
        // The login comes first so the history request runs with a session.
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        // The account as the service-account list hands it to its page
        ServiceInfo mail = new Gson().fromJson("{\"sid\":12,\"title\":\"Mail notices\",\"hasSubed\":false}", ServiceInfo.class);
        // Passes the sid extra and the ServiceInfo as a Parcelable, the two extras the page reads.
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class,
                new Intent().putExtra("sid", 12).putExtra("serviceNo", (Parcelable) mail)).setup().get();
        detail.findViewById(R.id.sn_detail_history).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        // resolveActivity checks that the history screen is declared in the manifest.
        assertNotNull(detail.getPackageManager().resolveActivity(open, 0));
        // The history screen is built from the same intent, so every extra the detail page set
        // reaches it.
        ServiceHistoryActivity history = Robolectric.buildActivity(ServiceHistoryActivity.class, open).setup().get();
        SNChatAdapter list = (SNChatAdapter) ((RecyclerView) history.findViewById(R.id.recycle_view)).getAdapter();
        // History loads asynchronously, so the test waits until the single mail notice is in the
        // adapter.
        H5Page.waitFor(() -> list.getItemCount() == 1);
        // The holder is created under a plain parent and bound to row 0 directly, so its click
        // handler is in place without laying out the list.
        SNChatViewHolder notice = list.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), list.getItemViewType(0));
        list.onBindViewHolder(notice, 0);
        notice.itemView.performClick();
        // The mail opens in the mail app (MailUtil); the app's cold-start splash is not it
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips started SplashActivity intents; the loop stops at a null or component-less intent,
        // and only a null result fails the assertion.
        while (opened != null && opened.getComponent() != null && opened.getComponent().getClassName().endsWith(".SplashActivity")) {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(opened);
    }
}
