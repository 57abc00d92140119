package com.drarezo.start;

import com.branoro.connect.R;
import com.branoro.luckymoney.server.LMServerStub;
import com.branoro.map.server.MamServerStub;
import com.branoro.news.server.NewsServerStub;
import com.branoro.server.OrgServerStub;
import com.branoro.serviceno.server.ServiceNoServerStub;
import com.drarezo.im.api.MIMClient;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;

import static org.junit.Assert.assertTrue;

/**
 * The start host with the feature services' stand-ins too (catalogue, organisation, red packets,
 * service accounts, news), the app's settings pointed at them; main() logs in as zhangsan and
 * opens the main screen as the login does.
 */
public abstract class FeaturesTestSupport extends StartTestSupport {
    protected static MamServerStub mam;
    protected static OrgServerStub org;
    protected static LMServerStub lm;
    protected static ServiceNoServerStub sn;

    @BeforeClass
    public static void startFeatureServers() throws Exception {
        mam = MamServerStub.start();
        org = OrgServerStub.start();
        lm = LMServerStub.start();
        sn = ServiceNoServerStub.start();
        sn.appKey = APP_KEY;
        muc.signatureChanged = org::setSign;
        System.setProperty("mc.mamApi", mam.url());
        System.setProperty("mc.contactsApi", org.url());
        System.setProperty("mc.lmApi", lm.url());
        System.setProperty("mc.mpmApi", sn.url());
    }

    @AfterClass
    public static void stopFeatureServers() {
        mam.stop();
        org.stop();
        lm.stop();
        sn.stop();
        for (String key : new String[]{"mamApi", "contactsApi", "lmApi", "mpmApi"}) {
            System.clearProperty("mc." + key);
        }
    }

    /** The news portal, at the app's own news address. */
    protected static NewsServerStub news() throws Exception {
        return NewsServerStub.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    /** Logs in as zhangsan (each service then knows the token) and opens the main screen once IM is logged in. */
    protected static MainActivity main() throws Exception {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        mam.addToken(MucSdk.accessToken(), "zhangsan");
        org.addToken(MucSdk.accessToken(), "zhangsan");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        return main;
    }
}
