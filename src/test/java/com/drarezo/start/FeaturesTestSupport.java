package com.drarezo.start;

import com.drarezo.im.api.MIMClient;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.bean.V5SessionBean;

import org.greenrobot.eventbus.EventBus;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/**
 * The start host, with the signature a user sets shown by the organisation service (as one back
 * end would); main() logs in as zhangsan and opens the main screen once IM is logged in.
 */
public abstract class FeaturesTestSupport extends StartTestSupport {

    @BeforeClass
    public static void joinServices() {
        muc.signatureChanged = org::setSign;
    }

    protected static MainActivity main() throws Exception {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        // The session bean is a process-wide singleton that registers on the event bus when made; each
        // start here has a fresh bus (as a new process would), so it joins that one.
        if (!EventBus.getDefault().isRegistered(V5SessionBean.Companion.getInstance())) {
            EventBus.getDefault().register(V5SessionBean.Companion.getInstance());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        return main;
    }
}
