package com.drarezo.start;

import com.branoro.bean.WalletNewBean;
import com.drarezo.im.api.MIMClient;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.bean.V5SessionBean;

import org.greenrobot.eventbus.EventBus;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        // The login must finish before the main screen opens, so it blocks.
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        // The session and wallet beans are process-wide singletons that register on the event bus when
        // made; each start here has a fresh bus (as a new process would), so they join that one.
        for (Object bean : new Object[]{V5SessionBean.Companion.getInstance(), WalletNewBean.getInstance(RuntimeEnvironment.getApplication())}) {
            if (!EventBus.getDefault().isRegistered(bean)) {
                EventBus.getDefault().register(bean);
            }
        }
        // ButterKnife takes one click at a time, letting the next through once the main looper runs again;
        // a test that ended between the two left the gate shut for the ones after it.
        java.lang.reflect.Field gate = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The flag is private and static; setting it to true reopens the gate for every listener.
        gate.setAccessible(true);
        gate.setBoolean(null, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen counts as ready only once the IM client has access.
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        return main;
    }
}
