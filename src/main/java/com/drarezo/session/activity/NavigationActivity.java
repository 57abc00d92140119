/*
 * Shows the received coordinates and hands them to any installed map app through a geo URI.
 */
package com.drarezo.session.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;

import java.util.Locale;

/**
 * A location sent in a chat: its coordinates, and the way there in the phone's map app.
 */
public class NavigationActivity extends McBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_navigation);
        setToolbarTitle(R.string.p_session_location);
        // Missing extras default to 0, which shows and opens 0.000000, 0.000000.
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lon = getIntent().getDoubleExtra("lon", 0);
        ((TextView) findViewById(R.id.address)).setText(String.format(Locale.US, "%.6f, %.6f", lat, lon));
        findViewById(R.id.action_btn).setOnClickListener(v -> {
            try {
                // The q parameter repeats the point so map apps drop a marker there; Locale.US
                // keeps dots as decimal marks in the URI. With no app for geo URIs a toast
                // appears.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f", lat, lon, lat, lon))));
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort(this, R.string.p_session_no_map_app);
            }
        });
    }
}
