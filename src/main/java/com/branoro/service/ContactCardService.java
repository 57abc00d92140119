/*
 * Each start with a non-empty phone number, given overlay permission, replaces any running lookup
 * with a new one. The database query runs on the io thread and the result is shown on the main
 * thread. The card view is made and added to the window once, then reused and rewritten for later
 * callers. Stopping the service disposes the lookup and removes the card.
 */
package com.branoro.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.OrgUtils;
import com.drarezo.log.MLog;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Caller ID on an incoming call: the caller's number (extra "phone") is looked up among the
 * organisation's users and, when found, a card with name, department and position floats over
 * the call screen until the service is stopped. Without the overlay permission nothing is shown.
 */
public class ContactCardService extends Service {
    private TextView card;
    private Disposable lookup;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String phone = intent == null ? null : intent.getStringExtra("phone");
        // && binds before ||, so the service stops when the number is empty, or when the overlay
        // permission is missing on API 23 and up.
        if (TextUtils.isEmpty(phone) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            return START_NOT_STICKY;
        }
        // Disposing the earlier lookup keeps its late result from overwriting the card of a newer
        // call.
        if (lookup != null) lookup.dispose();
        // A null query result makes the Maybe complete without a value, so showCard is not called;
        // errors go to MLog.
        lookup = Maybe.fromCallable(() -> OrganizationUserDao.getInstance().queryForPhoneNumber(phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCard, MLog::e);
        return START_NOT_STICKY;
    }

    private void showCard(OrganizationUser user) {
        if (card == null) {
            card = new TextView(this);
            card.setBackgroundColor(0xE6FFFFFF);
            // 16 dp in pixels; e.g. density 2.0 gives 32.
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            card.setPadding(pad, pad, pad, pad);
            // From API 26 on, overlays must use TYPE_APPLICATION_OVERLAY. The window is not
            // focusable, so the window under it keeps input focus.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP;
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).addView(card, params);
        }
        OrgUtils.setShowSubtitle(card, user, OrgUtils.DisplayField.DepartmentName, OrgUtils.DisplayField.PositionName);
        // The name becomes the first line, above whatever text setShowSubtitle left in the card.
        card.setText(OrgUtils.getShowName(this, user.getCn(), user.getEn()) + "\n" + card.getText());
    }

    @Override
    public void onDestroy() {
        if (lookup != null) lookup.dispose();
        if (card != null) ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(card);
        super.onDestroy();
    }
}
