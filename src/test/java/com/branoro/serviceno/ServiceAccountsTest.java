/*
 * Runs the service-account module under Robolectric against a local ServiceNoServerStub. Each test
 * first looks up the Payroll account through ServiceBean, then checks one of four things: the
 * group list, the unsubscribe sheet across a rotation, storage of multi-language titles through
 * ServiceDao, or Java serialization of a ServiceGroupInfo. The @Before method signs Bob into
 * MucSdk and starts the service server. Null checks guard both steps, so the tests in a run share
 * one login and the one server held in the static field.
 */
package com.branoro.serviceno;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.branoro.database.ShadowWcdb;
import com.branoro.luckymoney.ModulesTestApp;
import com.branoro.serviceno.adapter.ServiceGroupAdapterNew;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.dao.ServiceDao;
import com.branoro.serviceno.info.ServiceGroupInfo;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.server.ServiceNoServerStub;
import com.drarezo.im.ShadowSQLiteGlobal;
import com.drarezo.muc.api.MucOption;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.stub.MucServerStub;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import static com.branoro.luckymoney.ModulesTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// The stand-in's package is named only so that this class gets a sandbox of its own: ServiceBean keeps the
// REST client of the first service host it was given.
@Config(application = ModulesTestApp.class, instrumentedPackages = {"com.tencent.wcdb", "com.branoro.serviceno.server"},
        shadows = {ShadowSQLiteGlobal.class, ShadowWcdb.ShadowConnection.class, ShadowWcdb.ShadowCursorWindow.class})
public class ServiceAccountsTest {
    // Static so it outlives each test instance, because JUnit builds a new instance for every
    // test; the null check below starts and fills the server only when the field is still empty.
    private static ServiceNoServerStub server;

    @Before
    public void signInAndStartTheService() throws Exception {
        // MucSdk.getInstance() is null until init has run, so the sign-in happens once and later
        // tests reuse that session.
        if (MucSdk.getInstance() == null) {
            MucServerStub muc = MucServerStub.start("sn-key", 0);
            muc.addAccount("bob", "secret", "Bob");
            MucOption option = new MucOption();
            // The option's appKey is the same "sn-key" the login server was started with.
            option.appKey = "sn-key";
            option.host = muc.host();
            MucSdk.init(RuntimeEnvironment.getApplication(), option);
            // blockingFirst waits for the login result, so the service calls that follow run with
            // a signed-in user.
            MucSdk.getInstance().pwdLogin("Bob", "secret").blockingFirst();
        }
        if (server == null) {
            server = ServiceNoServerStub.start();
            // Sid 8, titled Payroll, is the only account registered here, and every test looks it
            // up by name.
            server.addService(8, "Payroll", "Pay slips");
            SNSDK.setAPPKEY("appkey");
            // The host is set before any ServiceBean lookup, which matters because of the
            // client-keeping noted on the class.
            SNSDK.setSnHost(server.url());
        }
    }

    @Test
    public void theListShowsEachSubscribedAccountUnderItsCategory() throws Exception {
        // A name search for page 1, size 20; with Payroll the only registered account, index 0 is
        // it.
        ServiceInfo payroll = ServiceBean.getInstance().getServiceForName("Payroll", 1, 20).blockingFirst().getData().getList().get(0);
        // A one-element array lets the lambda set a flag, since a lambda can only capture
        // effectively final locals.
        boolean[] added = {false};
        ServiceBean.getInstance().addSubscribe(payroll, () -> added[0] = true);
        // waitFor polls until the subscribe callback has run, so the activity built next loads
        // with the subscription in place.
        waitFor(() -> added[0]);
        ServiceGroupActivity group = Robolectric.buildActivity(ServiceGroupActivity.class).setup().get();
        RecyclerView list = group.findViewById(R.id.recycler_view);
        // The adapter fills asynchronously, so the test waits for its two rows: a category header
        // and the Payroll row.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        ServiceGroupAdapterNew accounts = (ServiceGroupAdapterNew) list.getAdapter();
        // Row 0 must carry the sn_cate_0 category title and row 1 the account's own title.
        assertEquals(group.getString(R.string.sn_cate_0), accounts.getData().get(0).getTitle());
        assertEquals("Payroll", accounts.getData().get(1).getTitle());
    }

    @Test
    public void theUnsubscribeSheetKeepsItsAccountAfterARotation() throws Exception {
        ServiceInfo payroll = ServiceBean.getInstance().getServiceForName("Payroll", 1, 20).blockingFirst().getData().getList().get(0);
        boolean[] added = {false};
        ServiceBean.getInstance().addSubscribe(payroll, () -> added[0] = true);
        waitFor(() -> added[0]);
        ActivityController<ServiceGroupActivity> controller = Robolectric.buildActivity(ServiceGroupActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Creates and binds row 1, the Payroll row, straight from the adapter, so its delete
        // button can be clicked without laying out the list.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.del).performClick();
        // Idling the main looper lets the sheet's fragment transaction commit before the activity
        // is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity; the sheet must come back through the
        // fragment manager under its class-name tag.
        controller.recreate();
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(UnSubscibeFragment.class.getName());
        TextView tips = sheet.getDialog().findViewById(R.id.un_sub_tips);
        // The restored tip must still name Payroll, so the sheet has to keep its account through
        // saved state.
        assertEquals(controller.get().getString(R.string.sn_un_sub_tips, "Payroll"), tips.getText().toString());
    }

    @Test
    public void anAccountWithTitlesInSeveralLanguagesIsStored() throws Exception {
        // Gson fills titleAll from entries whose value is a locale and whose text is the title in
        // that locale.
        ServiceInfo expenses = new Gson().fromJson("{\"sid\":13,\"title\":\"Expenses\",\"titleAll\":[{\"value\":\"zh_CN\",\"text\":\"报销\"}]}", ServiceInfo.class);
        ServiceDao services = new ServiceDao(RuntimeEnvironment.getApplication());
        // The title check after queryForSid(13) passes only if titleAll survives the database
        // round trip and getServiceTitle picks the zh_CN entry.
        services.insert(expenses);
        assertEquals("报销", services.queryForSid(13).getServiceTitle("zh_CN"));
    }

    @Test
    public void aGroupWithItsAccountSurvivesSerialization() throws Exception {
        // Holds the searched Payroll ServiceInfo; writeObject throws NotSerializableException
        // unless the group and everything it references are Serializable.
        ServiceGroupInfo group = new ServiceGroupInfo();
        group.setSubscribe(ServiceBean.getInstance().getServiceForName("Payroll", 1, 20).blockingFirst().getData().getList().get(0));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(group);
        // Reads the bytes back into a fresh object; the title check shows the nested account came
        // through intact.
        ServiceGroupInfo read = (ServiceGroupInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Payroll", read.getSubscribe().getTitle());
    }
}
