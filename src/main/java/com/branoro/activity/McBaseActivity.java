package com.branoro.activity;

import com.branoro.commonui.CommonApplication;
import com.branoro.events.ShowLoadingDialogEvent;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.TipsDialogDelegate;
import com.drarezo.widget.dialog.McTipsDialogDelegate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: the toolbar and swipe back of BaseActivity, the app's tips dialog,
 * and a loading dialog that any code can show or hide by posting a ShowLoadingDialogEvent.
 */
public class McBaseActivity extends BaseActivity<CommonApplication> {

    /**
     * Fragments share this screen's delegate. Before one exists, each call gets a new delegate
     * that is not stored.
     */
    @Override
    public TipsDialogDelegate getTipsDialogDelegate() {
        // One dialog per screen: fragments asking later get the delegate made in onCreate.
        TipsDialogDelegate delegate = getDialogDelegate();
        return delegate != null ? delegate : new McTipsDialogDelegate(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowLoadingDialogEvent event) {
        // MAIN thread mode lets any thread post the event, while the dialog is only touched on the
        // UI thread.
        if (event.isShow()) {
            showLoading(event.isCancelable());
        } else {
            hideTipsDialog();
        }
    }
}
