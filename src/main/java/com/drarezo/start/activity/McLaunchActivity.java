package com.drarezo.start.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.drarezo.main.event.MucFailedEvent;
import com.drarezo.main.event.MucSuccessEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.bean.ShortcutHelper;
import com.drarezo.widget.dialog.McTipsDialogDelegate;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened by the launcher shortcuts (scan, search, my QR code, organisation, module widgets):
 * logs in again if needed, then hands the shortcut's identifier to ShortcutHelper. Without a
 * saved login it goes to the login screen.
 */
public class McLaunchActivity extends FragmentActivity {
    private McTipsDialogDelegate delegate;

    public McTipsDialogDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate is created before the login check, so getDelegate is non-null on every path
        // after onCreate.
        delegate = new McTipsDialogDelegate(this);
        // Without a saved login, this goes straight to the login screen and closes.
        if (!MucSdk.canLogin()) {
            LoginActivity.intent(this).start();
            finish();
            return;
        }
        // The activity registers only on the path that waits for login events. onDestroy
        // unregisters only if it is registered.
        EventBus.getDefault().register(this);
        delegate.showLoading(false);
        if (MucSdk.curUserInfo() != null) {
            ShortcutHelper.Companion.start(this, getIntent());
        } else {
            // The result arrives as MucSuccessEvent / MucFailedEvent from the login callbacks.
            MucSdk.getInstance().autoLogin().subscribeOn(Schedulers.io()).subscribe(r -> {
            }, e -> {
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMucSuccess(MucSuccessEvent event) {
        // The intent that opened this activity is handed on once login succeeds.
        ShortcutHelper.Companion.start(this, getIntent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMucFailed(MucFailedEvent event) {
        // On failure, the dialog closes and the login screen opens in place of the shortcut.
        delegate.hideTipsDialog();
        LoginActivity.intent(this).start();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
