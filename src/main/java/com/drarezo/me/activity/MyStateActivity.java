/*
 * Prefills the field with the state extra. Each save trims the text and sends it through
 * MucSdk.updateSignature off the main thread; when the service answers true, it posts a
 * SignatureEvent with the saved text and closes.
 */
package com.drarezo.me.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.drarezo.me.events.SignatureEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the user's state (the signature shown on the profile): the "state" extra is the current one;
 * saving sends it to the account service and posts a SignatureEvent.
 */
public class MyStateActivity extends McBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_state);
        setToolbarTitle(R.string.wp_my_state);
        EditText stateET = findViewById(R.id.my_state_et);
        stateET.setText(getIntent().getStringExtra("state"));
        findViewById(R.id.my_state_save).setOnClickListener(v -> {
            // There is no emptiness check: an empty or whitespace-only state is sent as an empty
            // string.
            String state = stateET.getText().toString().trim();
            showLoading();
            MucSdk.getInstance().updateSignature(state)
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ok -> {
                        hideTipsDialog();
                        // A false answer and an error both show the same failure toast and keep
                        // the screen open for another try.
                        if (!ok) {
                            ToastUtils.showShort(this, R.string.wp_my_state_failed);
                            return;
                        }
                        // Posts the same trimmed text that was sent, for screens that show the
                        // state.
                        EventBus.getDefault().post(new SignatureEvent(state));
                        finish();
                    }, e -> {
                        hideTipsDialog();
                        ToastUtils.showShort(this, R.string.wp_my_state_failed);
                    });
        });
    }
}
