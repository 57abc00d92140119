/*
 * Settings screen that shows the signed-in account uid and opens the lock settings screen when the
 * lock row is tapped.
 */
package com.branoro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.branoro.connect.R;
import com.drarezo.muc.api.MucSdk;

/**
 * Account and safety (from Settings): shows the signed-in account and leads to the lock settings.
 */
public class AccountAndSafeActivity extends McBaseActivity {

    @Override
    public int getActionBarTitle() {
        return R.string.account_and_safe_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_and_safe);
        ((TextView) findViewById(R.id.account_uid)).setText(MucSdk.uid());
        findViewById(R.id.account_lock).setOnClickListener(v -> startActivity(new Intent(this, SettingLockActivity.class)));
    }
}
