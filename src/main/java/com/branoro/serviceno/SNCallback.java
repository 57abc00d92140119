package com.branoro.serviceno;

import com.branoro.mailnotify.info.MailNotifyInfo;

/**
 * 服务号回调
 */
public interface SNCallback {
   /**
     * 跳转邮件提醒回调
     *
     * @param mailNotifyInfo
     */
    public void onOpenMailNotify(MailNotifyInfo mailNotifyInfo);
}
