package com.drarezo.me.fragment;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.branoro.connect.R;
import com.branoro.OrgTestApp;
import com.branoro.database.ShadowWcdb;
import com.drarezo.favorites.FavoritesActivity;
import com.drarezo.im.ShadowSQLiteGlobal;
import com.drarezo.im.api.model.UserAccessInfo;
import com.drarezo.im.core.ImConnect;
import com.drarezo.me.activity.SettingActivity;
import com.drarezo.muc.api.MucOption;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.stub.MucServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab shows the signed-in user and opens the favourites and the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OrgTestApp.class, instrumentedPackages = "com.tencent.wcdb",
        shadows = {ShadowSQLiteGlobal.class, ShadowWcdb.ShadowConnection.class, ShadowWcdb.ShadowCursorWindow.class})
public class V5MeFragmentTest {

    @Test
    public void showsTheUserAndOpensFavouritesAndSettings() throws Exception {
        MucServerStub muc = MucServerStub.start("me-key", 0);
        muc.addAccount("alice", "secret", "Alice");
        MucOption option = new MucOption();
        option.appKey = "me-key";
        option.host = muc.host();
        MucSdk.init(RuntimeEnvironment.getApplication(), option);
        MucSdk.getInstance().pwdLogin("alice", "secret").blockingFirst();
        ImConnect.getInstance().setUserAccessInfo(new UserAccessInfo());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        V5MeFragment fragment = new V5MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("Alice", ((TextView) fragment.getView().findViewById(R.id.me_name)).getText().toString());

        fragment.getView().findViewById(R.id.me_favorite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FavoritesActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        fragment.getView().findViewById(R.id.me_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
