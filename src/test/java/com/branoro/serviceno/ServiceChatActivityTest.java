/*
 * Robolectric test of a service-number chat screen. It logs in to MUC, starts a local
 * ServiceNoServerStub with one service, subscribes to it, then opens the chat screen, which shows
 * a welcome and keeps one sent message. The WCDB classes are instrumented and shadowed so the
 * local database works under Robolectric.
 */
package com.branoro.serviceno;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branoro.database.ShadowWcdb;
import com.branoro.luckymoney.ModulesTestApp;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.dao.ServicePushDao;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.server.ServiceNoServerStub;
import com.drarezo.im.ShadowSQLiteGlobal;
import com.drarezo.muc.api.MucOption;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.stub.MucServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.branoro.luckymoney.ModulesTestApp.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class, instrumentedPackages = "com.tencent.wcdb",
        shadows = {ShadowSQLiteGlobal.class, ShadowWcdb.ShadowConnection.class, ShadowWcdb.ShadowCursorWindow.class})
public class ServiceChatActivityTest {

    @Test
    public void aNewSubscriberIsWelcomedAndTheTextSentIsKept() throws Exception {
        // The service database is named after the logged-in employee.
        if (MucSdk.getInstance() == null) {
            MucServerStub muc = MucServerStub.start("sn-key", 0);
            muc.addAccount("bob", "secret", "Bob");
            MucOption option = new MucOption();
            option.appKey = "sn-key";
            option.host = muc.host();
            MucSdk.init(RuntimeEnvironment.getApplication(), option);
            // blockingFirst waits for the login to finish before the service stub is set up.
            MucSdk.getInstance().pwdLogin("Bob", "secret").blockingFirst();
        }
        ServiceNoServerStub server = ServiceNoServerStub.start();
        server.addService(7, "Canteen", "Daily menu");
        SNSDK.setAPPKEY("appkey");
        SNSDK.setSnHost(server.url());
        // This searches by name, page 1 with 20 per page. The first result is the service added as
        // id 7.
        ServiceInfo info = ServiceBean.getInstance().getServiceForName("Canteen", 1, 20).blockingFirst().getData().getList().get(0);
        boolean[] added = {false};
        // addSubscribe reports completion through a callback, so the flag is awaited.
        ServiceBean.getInstance().addSubscribe(info, () -> added[0] = true);
        waitFor(() -> added[0]);

        ServiceChatActivity chat = Robolectric.buildActivity(ServiceChatActivity.class,
                new Intent().putExtra("sid", 7).putExtra("need_welcome", true)).setup().get();
        assertEquals("Canteen", ((TextView) chat.findViewById(R.id.sn_chat_title)).getText().toString());
        ListView list = chat.findViewById(R.id.sn_chat_list);
        // At first the welcome is the only item in the list.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Welcome to Canteen", list.getAdapter().getItem(0));
        ((EditText) chat.findViewById(R.id.sn_chat_input)).setText("Is there soup today?");
        chat.findViewById(R.id.sn_chat_send).performClick();
        // This is checked right after performClick with no wait, so the sent text must be in the
        // list at once.
        assertEquals("Is there soup today?", list.getAdapter().getItem(1));
        // The newest stored push for service 7 is marked as sent, which shows the message was also
        // written to the database.
        assertEquals(true, new ServicePushDao(RuntimeEnvironment.getApplication()).queryLatest(7).isSend());
        server.stop();
    }
}
