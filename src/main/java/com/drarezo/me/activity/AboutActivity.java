/*
 * onCreate sets up the version line, the developer long press and, when MamSdk.appVersion reports
 * a newer version, the download button. After that, progress events update the text under the
 * button and enable it again after a failure.
 */
package com.drarezo.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarezo.dev.DeveloperBean;
import com.drarezo.mam.MamSdk;
import com.branoro.activity.McBaseActivity;
import com.branoro.common.sdk.util.URL;
import com.branoro.connect.R;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.model.VersionInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * About screen: the app's version (a long press on it offers developers the developer menu) and,
 * when the catalogue knows a newer one, a button that downloads it. The download's progress is
 * shown here; the main screen installs the finished APK.
 */
public class AboutActivity extends McBaseActivity {
    private Button updateBtn;
    private TextView progressTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setToolbarTitle(R.string.wp_about);
        ((TextView) findViewById(R.id.about_version_tv)).setText(getString(R.string.wp_about_version_format, URL.APP_VERSION));
        findViewById(R.id.about_version_tv).setOnLongClickListener(v -> {
            if (DeveloperBean.isV5Developer()) {
                DeveloperBean.create(this).show();
            }
            // Returning true consumes the long press, so it is not also handled as a click.
            return true;
        });
        updateBtn = findViewById(R.id.about_update_btn);
        progressTV = findViewById(R.id.about_progress_tv);
        final VersionInfo info = MamSdk.appVersion();
        if (info != null && info.hasNewVersion()) {
            updateBtn.setVisibility(View.VISIBLE);
            updateBtn.setText(getString(R.string.wp_about_new_version_format, info.getVersion()));
            updateBtn.setOnClickListener(v -> {
                // Disabled so that repeated taps cannot start more downloads; only a failed
                // download enables it again.
                updateBtn.setEnabled(false);
                // Saves to URL.CACHE_PATH as vendor_client_eapp_v<version>.apk; version 3.2, for
                // example, gives vendor_client_eapp_v3.2.apk.
                MamSdk.getUpdateAppTask(info.getBundle(), URL.CACHE_PATH, "vendor_client_eapp_v" + info.getVersion() + ".apk").start();
            });
        } else {
            updateBtn.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshAppUpdateProgressEvent event) {
        progressTV.setVisibility(View.VISIBLE);
        // Checked in order: an error wins, then a finished path, then a known percentage. For
        // example, progress 42 with no error or path shows the percent text with 42, and a
        // negative progress shows the text without a percent.
        if (event.getThrowable() != null) {
            progressTV.setText(R.string.wp_about_download_failed);
            updateBtn.setEnabled(true);
        } else if (event.getPath() != null) {
            // The button stays disabled after a successful download.
            progressTV.setText(R.string.wp_about_downloaded);
        } else if (event.getProgress() >= 0) {
            progressTV.setText(getString(R.string.p_main_downloading_percent, event.getProgress()));
        } else {
            progressTV.setText(R.string.p_main_downloading_no_percent);
        }
    }
}
