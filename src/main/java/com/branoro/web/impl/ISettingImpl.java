/*
 * Exposes lock-pattern and message-notification settings over Binder by forwarding each call to
 * the SettingBean singleton, so remote callers read and write the same state as in-process users
 * of that bean. No method here keeps state or checks arguments; values and defaults come from
 * SettingBean.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.branoro.bean.SettingBean;
import com.branoro.web.ISetting;

public class ISettingImpl extends ISetting.Stub{

    /**
     * The value string is passed unchanged; any format or null handling lies in
     * SettingBean.setLockPattern.
     */
    @Override
    public void setLockPattern(String value) throws RemoteException {
        SettingBean.getInstance().setLockPattern(value);
    }

    @Override
    public void setLockPatternSet(boolean lockPatternSet) throws RemoteException {
        SettingBean.getInstance().setLockPatternSet(lockPatternSet);
    }

    @Override
    public void setLockPatternEnable(boolean lockPatternEnable) throws RemoteException {
        SettingBean.getInstance().setLockPatternEnable(lockPatternEnable);
    }

    @Override
    public String getLockPattern() throws RemoteException {
        return SettingBean.getInstance().getLockPattern();
    }

    @Override
    public boolean isLockPatternSet() throws RemoteException {
        return SettingBean.getInstance().isLockPatternSet();
    }

    @Override
    public boolean isLockPatternEnable() throws RemoteException {
        return SettingBean.getInstance().isLockPatternEnable();
    }

    /**
     * Reads the flag that setSkipLockPattern below writes on the same singleton, so a value set
     * through this stub is what the next read through it returns.
     */
    @Override
    public boolean isSkipLockPattern() throws RemoteException {
        return SettingBean.getInstance().isSkipLockPattern();
    }

    @Override
    public void setSkipLockPattern(boolean skipLockPattern) throws RemoteException {
        SettingBean.getInstance().setSkipLockPattern(skipLockPattern);
    }

    /**
     * These three getters call the ByCacheInfo variants in SettingBean, while their setters below
     * call setMessageNotify, setMessageVoice and setMessageVibrate, so reads and writes may go
     * through different paths in that bean.
     */
    @Override
    public boolean isNotifyMessageEnable() throws RemoteException {
        return SettingBean.getInstance().isNotifyMessageEnableByCacheInfo();
    }

    @Override
    public boolean isMessageVoiceEnable() throws RemoteException {
        return SettingBean.getInstance().isMessageVoiceEnableByCacheInfo();
    }

    @Override
    public boolean isMessageVibrateEnable() throws RemoteException {
        return SettingBean.getInstance().isMessageVibrateEnableByCacheInfo();
    }

    /**
     * Reads isVerifyPwdPattern5Times while the setter at the end writes setVerifyPwdPattern; how
     * the two relate is decided in SettingBean.
     */
    @Override
    public boolean isVerifyPwdPattern5Times() throws RemoteException {
        return SettingBean.getInstance().isVerifyPwdPattern5Times();
    }

    @Override
    public void setMessageNotify(boolean value) throws RemoteException {
        SettingBean.getInstance().setMessageNotify(value);
    }

    @Override
    public void setMessageVoice(boolean value) throws RemoteException {
        SettingBean.getInstance().setMessageVoice(value);
    }

    @Override
    public void setMessageVibrate(boolean value) throws RemoteException {
        SettingBean.getInstance().setMessageVibrate(value);
    }

    @Override
    public void setVerifyPwdPattern(boolean value) throws RemoteException {
        SettingBean.getInstance().setVerifyPwdPattern(value);
    }
}
