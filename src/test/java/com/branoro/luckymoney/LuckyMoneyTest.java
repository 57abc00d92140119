/*
 * Drives the lucky-money screens against a local LMServerStub that each test starts, points LMSDK
 * at, and stops afterwards. sentPacket uses the REST client directly to create and pay for a
 * packet. The opening test therefore starts with a packet already on the server, then listens on
 * the EventBus for the LMSplitEvent that opening it produces. The create-screen test sends nothing
 * and only checks the validation that runs as text is typed.
 */
package com.branoro.luckymoney;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branoro.luckymoney.activity.CreateActivity;
import com.branoro.luckymoney.activity.ReceivedActivity;
import com.branoro.luckymoney.activity.ShowActivity;
import com.branoro.luckymoney.activity.UnPackActivity;
import com.branoro.luckymoney.bean.LMBean;
import com.branoro.luckymoney.event.LMSplitEvent;
import com.branoro.luckymoney.model.LMRedEnvelopeInfo;
import com.branoro.luckymoney.server.LMServerStub;
import com.branoro.luckymoney.type.LMType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static com.branoro.luckymoney.ModulesTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class LuckyMoneyTest {
    /**
     * Recreated in every setUp, so each test gets an empty server on its own url.
     */
    private LMServerStub server;
    /**
     * Filled by onEvent only while this test object is registered on the default EventBus.
     */
    private final List<LMSplitEvent> splits = new ArrayList<>();

    @Subscribe
    public void onEvent(LMSplitEvent event) {
        splits.add(event);
    }

    /**
     * The key and url are set before any activity or REST client is built, so their requests reach
     * this test's server.
     */
    @Before
    public void setUp() throws Exception {
        server = LMServerStub.start();
        LMSDK.setAPPKEY("appkey");
        LMSDK.setLmUrl(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Packs a packet of the given type, quantity and total from the given jid, then reports a
     * payment result for the rid the server assigned and returns that rid; blockingFirst makes
     * both calls finish before the test goes on.
     */
    private int sentPacket(String from, int type, int quantity, String total) {
        LMBean bean = LMBean.getInstance(RuntimeEnvironment.getApplication());
        TreeMap<String, String> map = new TreeMap<>();
        map.put("jid", from);
        map.put("type", String.valueOf(type));
        map.put("quantity", String.valueOf(quantity));
        map.put("total_amount", total);
        map.put("message", "Good luck");
        LMRedEnvelopeInfo info = bean.getRestClient().packRedEnvelope(map).blockingFirst();
        // A failed pack would leave getData unusable for the payment step, so it is checked here
        // first.
        assertTrue(info.isSuccess());
        TreeMap<String, String> pay = new TreeMap<>();
        pay.put("rid", String.valueOf(info.getData().getRid()));
        pay.put("payResult", "0");
        bean.getRestClient().redpackPayResult(pay).blockingFirst();
        return info.getData().getRid();
    }

    @Test
    public void openingARedPacketTellsTheChatAndListsItAsReceived() throws Exception {
        ModulesTestApp.today(); // the received list asks for this year's packets: not across New Year's midnight
        int rid = sentPacket("lisi", LMType.Lucky.getType(), 2, "1.00");
        // Registered only after the packet exists and unregistered once the screen finishes, so
        // splits holds only what opening the packet posted.
        EventBus.getDefault().register(this);
        // The same rid is passed as both rid and sendRecordId, with the sender's jid as sendId.
        UnPackActivity unPack = Robolectric.buildActivity(UnPackActivity.class, new Intent()
                .putExtra("rid", rid).putExtra("sid", "s1").putExtra("sendRecordId", rid).putExtra("sendId", "lisi")
                .putExtra("message", "Good luck")).setup().get();
        unPack.findViewById(R.id.lm_unpack_open).performClick();
        // Waiting for the screen to finish ensures the event and the next activity start have
        // happened before the asserts read them.
        waitFor(() -> unPack.isFinishing());
        EventBus.getDefault().unregister(this);
        assertEquals(1, splits.size());
        assertEquals("lisi", splits.get(0).getUid());
        // Opening hands over to ShowActivity.
        assertEquals(ShowActivity.class.getName(), shadowOf(unPack).getNextStartedActivity().getComponent().getClassName());
        // The server's record of the packet now has a first part under a jid other than the
        // sender's.
        assertEquals("zhangsan", server.packet(rid).parts.get(0).jid);

        // Built only after the open completed, so its list load already sees the opened packet.
        ReceivedActivity received = Robolectric.buildActivity(ReceivedActivity.class).setup().get();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) received.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // PullToRefreshListView adds header and footer rows to the adapter, so they are subtracted
        // to count real items; exactly one received packet is expected.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        assertEquals("1", ((TextView) received.findViewById(R.id.lm_received_luckymoney_number)).getText().toString());
    }

    @Test
    public void theCreateScreenEnforcesTheAmountRules() {
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class,
                new Intent().putExtra("type", LMType.Common)).setup().get();
        EditText quantity = create.findViewById(R.id.quantity_et);
        EditText total = create.findViewById(R.id.total_et);
        TextView error = create.findViewById(R.id.error_tv);
        Button summit = create.findViewById(R.id.summit_btn);
        quantity.setText("2");
        total.setText("250");
        assertEquals(create.getString(R.string.lm_error_max200), error.getText().toString());
        assertFalse(summit.isEnabled());
        // 0.005 trips the minimum, while 1.234 is large enough but has a third decimal place and
        // trips the min-unit error instead.
        total.setText("0.005");
        assertEquals(create.getString(R.string.lm_error_min), error.getText().toString());
        total.setText("1.234");
        assertEquals(create.getString(R.string.lm_error_min_unit), error.getText().toString());
        total.setText("100");
        assertTrue(summit.isEnabled());
        assertEquals("¥200.00", ((TextView) create.findViewById(R.id.sum_tv)).getText().toString());
        // A lone dot is not a number; it must leave the button disabled.
        total.setText(".");
        assertFalse(summit.isEnabled());
    }
}
