/*
 * Reads the phone's last known position, shows it as coordinates and fills the address field from
 * a reverse geocode. The button returns the latitude, the longitude and the current address text.
 */
package com.drarezo.session.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.drarezo.log.MLog;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.utils.AppUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Locale;

/**
 * Picks the place to send in a chat: where the phone is now, with its address (editable); the
 * result carries latitude, longitude and address.
 */
public class LocationActivity extends McBaseActivity {
    Location location;
    EditText addressEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_location);
        setToolbarTitle(R.string.p_session_location);
        addressEt = findViewById(R.id.address);
        TextView coordinates = findViewById(R.id.coordinates);
        // No new fix is requested; the screen works with a stale or missing last position.
        location = lastLocation();
        if (location != null) {
            // Locale.US keeps a dot as the decimal mark; 31.2304 and 121.4737 show as 31.230400,
            // 121.473700.
            coordinates.setText(String.format(Locale.US, "%.6f, %.6f", location.getLatitude(), location.getLongitude()));
            Observable.fromCallable(() -> {
                // Geocoding blocks, so it runs on the app pool and asks for one result; no result
                // or no first address line yields an empty string.
                List<Address> found = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                return found == null || found.isEmpty() || found.get(0).getAddressLine(0) == null ? "" : found.get(0).getAddressLine(0);
            }).subscribeOn(AppUtil.appPool()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(address -> {
                        // Fills only an empty field, so text the user typed before the answer
                        // arrived is kept.
                        if (TextUtils.isEmpty(addressEt.getText())) {
                            addressEt.setText(address);
                        }
                    }, MLog::e);
        } else {
            coordinates.setText(R.string.p_session_location_unknown);
        }
        findViewById(R.id.action_btn).setOnClickListener(v -> {
            // Without a location no result is set, so the caller receives a cancelled result.
            if (location != null) {
                setResult(RESULT_OK, new Intent().putExtra("latitude", location.getLatitude())
                        .putExtra("longitude", location.getLongitude()).putExtra("address", addressEt.getText().toString()));
            }
            finish();
        });
    }

    @SuppressLint("MissingPermission")
    Location lastLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        // Tries each enabled provider in the order listed and returns the first stored position; a
        // provider that refuses access is logged and skipped.
        for (String provider : manager.getProviders(true)) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    return last;
                }
            } catch (SecurityException e) {
                MLog.e(e);
            }
        }
        return null;
    }
}
