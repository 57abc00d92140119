/*
 * Lazily created singleton for Xiaomi push that registers itself on EventBus when it is
 * constructed. init keeps the context and app keys and starts registration with a logger that
 * drops every line. bindAccount only records the account and callback. A later successful
 * MiRegisterEvent on the main thread sets the account and runs the callback. unbindAccount clears
 * the accounts and unregisters.
 */
package com.drarezo.push.bean;

import android.content.Context;

import com.drarezo.push.events.MiRegisterEvent;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class MiBean {
    private static MiBean instance;
    private String APP_ID;
    private String APP_KEY;
    private Context context;
    private String account;

    private RegisterCallback registerCallback;

    public interface RegisterCallback {
        void onResult();
    }

    public static MiBean getInstance() {
        // The first call constructs the instance and with it the EventBus registration, so from
        // then on the subscriber receives registration events.
        if (instance == null) {
            instance = new MiBean();
        }
        return instance;
    }

    private MiBean() {
        EventBus.getDefault().register(this);
    }

    private void initPush(Context context, String app_id, String app_key) {
        this.context = context;
        APP_ID = app_id;
        APP_KEY = app_key;
        MiPushClient.registerPush(context, APP_ID, APP_KEY);
        Logger.setLogger(context, new LoggerInterface() {
            @Override
            public void setTag(String tag) {

            }

            @Override
            public void log(String content, Throwable t) {

            }

            @Override
            public void log(String content) {

            }
        });
    }

    /**
     * 绑定用户账户
     *
     * @param account
     */
    public void bindAccount(String account, RegisterCallback registerCallback) {
        this.registerCallback = registerCallback;
        this.account = account;
    }

    public void unbindAccount(String account) {
        // Without an earlier init there is no context, and the call does nothing.
        if (context != null) {
            List<String> allUserAccount = MiPushClient.getAllUserAccount(context);
            for (String s : allUserAccount) {
                MiPushClient.unsetUserAccount(context, s, null);
            }
            MiPushClient.unregisterPush(context);
        }
    }

    public static void init(Context context, String app_id, String app_key) {
        MiBean.getInstance().initPush(context, app_id, app_key);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MiRegisterEvent miRegisterEvent) {
        if (miRegisterEvent.isSuccess()) {
            // A success event that arrives before bindAccount is ignored, because there is no
            // callback yet. The account is then never set for that registration.
            if (registerCallback != null) {
                MiPushClient.setUserAccount(context, account, null);
                registerCallback.onResult();
            }
        }
    }
}
