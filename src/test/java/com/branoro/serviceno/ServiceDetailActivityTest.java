/*
 * Registers two accounts on a local ServiceNoServerStub and finds one by a partial name. It then
 * opens ServiceDetailActivity for that account and taps Subscribe, checking that the button turns
 * to Unsubscribe and that the server records the subscription under an access token.
 */
package com.branoro.serviceno;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.TextView;

import com.branoro.luckymoney.ModulesTestApp;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.server.ServiceNoServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static com.branoro.luckymoney.ModulesTestApp.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class ServiceDetailActivityTest {

    @Test
    public void aServiceAccountFoundBySearchIsSubscribed() throws Exception {
        ServiceNoServerStub server = ServiceNoServerStub.start();
        server.addService(5, "IT Helpdesk", "Tickets and outages");
        server.addService(6, "Canteen", "Daily menu");
        SNSDK.setAPPKEY("appkey");
        SNSDK.setSnHost(server.url());
        // The partial name "Help" must return IT Helpdesk, sid 5, first, not Canteen, sid 6.
        ServiceInfo found = ServiceBean.getInstance().getServiceForName("Help", 1, 20).blockingFirst().getData().getList().get(0);
        assertEquals(5, found.getSid());

        // The activity gets both the sid extra and the ServiceInfo under "serviceNo"; the cast
        // selects the Parcelable overload of putExtra.
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class,
                new Intent().putExtra("sid", found.getSid()).putExtra("serviceNo", (Parcelable) found)).setup().get();
        assertEquals("IT Helpdesk", ((TextView) detail.findViewById(R.id.sn_detail_title)).getText().toString());
        Button subscribe = detail.findViewById(R.id.sn_detail_subscribe);
        assertEquals("Subscribe", subscribe.getText().toString());
        subscribe.performClick();
        // Subscribing is asynchronous, so waitFor polls until the button label flips.
        waitFor(() -> "Unsubscribe".contentEquals(subscribe.getText()));
        // The server keeps subscriptions per access token, and "token-1" must hold exactly the set
        // {5}.
        assertEquals(Collections.singleton(5), server.subscriptions.get("token-1"));
        // The server is stopped explicitly because this test starts its own rather than sharing
        // one.
        server.stop();
    }
}
