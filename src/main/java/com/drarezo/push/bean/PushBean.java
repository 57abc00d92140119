/*
 * Static entry point for push binding that keeps the most recent PushBuilder. builder creates and
 * stores it, and the builder's bind calls bindAccount. bindAccount does nothing when no builder
 * exists or a bind has already succeeded. On MIUI and EMUI, vendor registration runs first and the
 * server bind follows from its callback; elsewhere, the server bind is sent at once.
 */
package com.drarezo.push.bean;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.hms.agent.HMSAgent;
import com.drarezo.push.RomType;

public class PushBean {
    private static PushBuilder pushBuilder;

    protected PushBean() {
    }

    public static void destroy() {
        // PushBuilder initialises HMS only for EMUI, so it is destroyed only in that case.
        if (getPushBuilder() != null && getPushBuilder().getRomType() == RomType.EMUI)
            HMSAgent.destroy();
    }

    public static PushBuilder builder(Context context) {
        // Each call replaces the stored builder, so later bind and unbind calls use the newest
        // settings.
        pushBuilder = new PushBuilder(context);
        return pushBuilder;
    }

    public static PushBuilder getPushBuilder() {
        return pushBuilder;
    }

    public static boolean isDebug() {
        if (pushBuilder != null) {
            return pushBuilder.isDebug();
        }
        return false;
    }

    protected static void bindAccount(final String account) {
        if (pushBuilder == null || PushRestBean.getInstance().isPushSuccess()) {
            return;
        }
        switch (pushBuilder.getRomType()) {
            case MIUI:
                // When the Xiaomi keys are missing, the whole MIUI branch is skipped, so no server
                // bind is sent either.
                if (!TextUtils.isEmpty(pushBuilder.getMiAppid()) && !TextUtils.isEmpty(pushBuilder.getMiAppkey())) {
                    //小米开始发送注册命令
                    MiBean.init(pushBuilder.getContext(), pushBuilder.getMiAppid(), pushBuilder.getMiAppkey());
                    //小米绑定监听
                    MiBean.getInstance().bindAccount(account, new MiBean.RegisterCallback() {
                        @Override
                        public void onResult() {
                            PushRestBean.getInstance().bind(pushBuilder, account, true);
                        }
                    });
                }
                break;
            case EMUI:
                // A failure while starting Huawei registration is printed, and no server bind
                // follows from this call.
                try {
                    //      huawei推送注册
                    HuaweiBean.BindCallback bindCallback = new HuaweiBean.BindCallback() {
                        @Override
                        public void onResult(String token) {
                            PushRestBean.getInstance().bind(pushBuilder, account, true);
                        }
                    };
                    HuaweiBean.getInstance().bind(pushBuilder.getContext(), bindCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                PushRestBean.getInstance().bind(pushBuilder, account, true);
                break;
        }
    }

    public static void unbindAccount(String account) {
        try {
            if (pushBuilder == null) {
                return;
            }
            switch (pushBuilder.getRomType()) {
                case MIUI:
                    MiBean.getInstance().unbindAccount(account);
                    PushRestBean.getInstance().bind(pushBuilder, account, false);
                    break;
                case EMUI:
                    HuaweiBean.getInstance().unbind();
                    PushRestBean.getInstance().bind(pushBuilder, account, false);
                    break;
                default:
                    PushRestBean.getInstance().bind(pushBuilder, account, false);
                    break;
            }
        } catch (Exception e) {
            LogBean.e(e.getLocalizedMessage());
        } finally {
            // Runs even when the builder is missing or a step throws, so a later bindAccount is
            // not skipped because of an earlier success.
            PushRestBean.getInstance().setPushSuccess(false);
        }
    }

}
