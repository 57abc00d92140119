/*
 * Signs in, asks getCrcCode from a mail page and pulls the code out of the callback script with a
 * regular expression. It then redeems the code at the mam server from StartTestSupport, expecting
 * back the account the code was issued for.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;

import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A mail page gets the signed-in user's sign-on (CRC) code from the catalogue server. */
@RunWith(RobolectricTestRunner.class)
public class ImapCrcCodePluginTest extends StartTestSupport {
    @Test
    public void aMailPageGetsTheUsersSignOnCode() throws Exception {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        H5Page page = H5Page.open("http://127.0.0.1:1/mail.html");
        String js = page.call("ImapCrcCodePlugin", "getCrcCode", "K1", "[]");
        // Matches only a successful, closed answer whose single argument is one run of word
        // characters, and captures that run.
        java.util.regex.Matcher code = java.util.regex.Pattern.compile("^cordova\\.callbackFromNative\\(\"K1\",true,1,\\[\"(\\w+)\"\\],false\\);$").matcher(js);
        assertEquals(js, true, code.matches());
        // Redeeming proves the code belongs to the signed-in account, not merely that it is well
        // formed.
        assertEquals("zhangsan", mam.redeemCrcCode(code.group(1)));
    }
}
