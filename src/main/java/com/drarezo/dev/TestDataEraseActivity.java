/*
 * Builds its screen in code: a state line with two buttons added below it in order. Each button
 * changes the stored erase id under DataEraseJob.KEY and then refreshes the state line, which
 * shows what DataEraseJob.enable reports.
 */
package com.drarezo.dev;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.activity.McBaseActivity;
import com.branoro.events.ShowLoadingDialogEvent;
import com.branoro.job.DataEraseJob;

import org.greenrobot.eventbus.EventBus;

/**
 * Tries the remote data erase by hand: stores an erase id the way the MAM command does and runs
 * DataEraseJob now (it clears the app's data and restarts it), or withdraws a pending erase.
 */
public class TestDataEraseActivity extends McBaseActivity {
    private LinearLayout root;
    private TextView state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        state = new TextView(this);
        root.addView(state);
        setContentView(root);
        setToolbarTitle("Test data erase");
        button("Erase now", v -> {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString(DataEraseJob.KEY, "test_" + System.currentTimeMillis()).apply();
            // An uncancelable loading dialog is requested through the event bus before the job
            // starts.
            EventBus.getDefault().post(ShowLoadingDialogEvent.showUncancelLoading());
            DataEraseJob.scheduleJobImmediately();
            showState();
        });
        button("Cancel erase", v -> {
            // Pending jobs are cancelled first, then the stored id is removed.
            DataEraseJob.cancelAll();
            PreferenceManager.getDefaultSharedPreferences(this).edit().remove(DataEraseJob.KEY).apply();
            showState();
        });
        showState();
    }

    private void showState() {
        // The flag is read again on every call, so the line reflects either button right after a
        // press.
        state.setText("Erase pending: " + DataEraseJob.enable(this));
    }

    private void button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        root.addView(button);
    }
}
