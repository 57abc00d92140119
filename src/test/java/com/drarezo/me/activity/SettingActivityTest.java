package com.drarezo.me.activity;

import android.content.Intent;
import android.widget.TextView;

import com.branoro.activity.AccountAndSafeActivity;
import com.branoro.activity.SettingLockActivity;
import com.branoro.connect.R;
import com.branoro.luckymoney.ModulesTestApp;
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

/** Settings lead through "account and safety" (showing who is signed in) to the lock settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class SettingActivityTest {

    @Test
    public void accountEntryShowsTheUserAndLeadsToTheLockSettings() throws Exception {
        MucServerStub muc = MucServerStub.start("set-key", 0);
        muc.addAccount("alice", "secret", "Alice");
        MucOption option = new MucOption();
        option.appKey = "set-key";
        option.host = muc.host();
        MucSdk.init(RuntimeEnvironment.getApplication(), option);
        MucSdk.getInstance().pwdLogin("alice", "secret").blockingFirst();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.account).performClick();
        Intent account = shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountAndSafeActivity.class.getName(), account.getComponent().getClassName());

        AccountAndSafeActivity safe = Robolectric.buildActivity(AccountAndSafeActivity.class, account).setup().get();
        assertEquals("alice", ((TextView) safe.findViewById(R.id.account_uid)).getText().toString());
        safe.findViewById(R.id.account_lock).performClick();
        assertEquals(SettingLockActivity.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
    }
}
