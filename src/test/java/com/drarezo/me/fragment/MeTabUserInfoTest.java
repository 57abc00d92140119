package com.drarezo.me.fragment;

import com.drarezo.im.api.MIMClient;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.main.event.HomeChangeTabEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.UserDetail;
import com.drarezo.start.StartTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Me tab gets the user's details even after the access token expired: the account SDK
 * logs in again with the saved token password and asks once more.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabUserInfoTest extends StartTestSupport {

    @Test
    public void anExpiredTokenIsRefreshedWhenTheMeTabAsksForTheUser() throws Exception {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        // The main screen needs the access rights that the IM login brings.
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        String expired = MucSdk.accessToken();
        muc.expireTokens();
        Robolectric.buildActivity(MainActivity.class).setup();
        EventBus.getDefault().post(new HomeChangeTabEvent(4));

        UserDetail[] detail = {null};
        assertTrue(await(() -> (detail[0] = MucSdk.getInstance().getUserInfo()) != null, 20000));
        assertEquals("Zhang San", detail[0].getUserInfo().getName());
        assertNotEquals(expired, MucSdk.accessToken());
        assertTrue(muc.isIssued("zhangsan", MucSdk.accessToken()));
    }
}
