package com.branoro.activity;

import com.branoro.commonui.CommonApplication;
import com.branoro.events.ShowLoadingDialogEvent;
import com.drarezo.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: the toolbar, tips dialogs and swipe back of BaseActivity, plus a
 * loading dialog that any code can show or hide by posting a ShowLoadingDialogEvent.
 */
public class McBaseActivity extends BaseActivity<CommonApplication> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowLoadingDialogEvent event) {
        if (event.isShow()) {
            showLoading(event.isCancelable());
        } else {
            hideTipsDialog();
        }
    }
}
