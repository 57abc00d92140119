package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;

import com.branoro.map.server.MamServerStub;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J59: a mail page gets the signed-in user's sign-on (CRC) code from the catalogue server. */
@RunWith(RobolectricTestRunner.class)
public class ImapCrcCodePluginTest extends StartTestSupport {
    private static MamServerStub mam;

    @BeforeClass
    public static void startCatalogue() throws Exception {
        mam = MamServerStub.start();
        System.setProperty("mc.mamApi", mam.url());
    }

    @AfterClass
    public static void stopCatalogue() {
        mam.stop();
    }

    @Test
    public void aMailPageGetsTheUsersSignOnCode() throws Exception {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        mam.addToken(MucSdk.accessToken(), "zhangsan");
        H5Page page = H5Page.open("http://127.0.0.1:1/mail.html");
        String js = page.call("ImapCrcCodePlugin", "getCrcCode", "K1", "[]");
        assertEquals("cordova.callbackFromNative(\"K1\",true,1,[\"" + mam.crcCodeOf("zhangsan") + "\"],false);", js);
    }
}
