/*
 * Exposes wallet operations over Binder: pay-channel and e-card URL calls go to the WalletNewBean
 * singleton, postPayEvent turns a JSON pay result into an LmPayEvent on the default EventBus, and
 * wxpay calls a static wxPay method found by reflection.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.branoro.bean.WalletNewBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.luckymoney.event.LmPayEvent;
import com.branoro.type.PayChannelType;
import com.branoro.web.IWallet;
import com.branoro.web.plugin.MideaWalletPlugin;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;

public class IWalletImpl extends IWallet.Stub{

    @Override
    public void setPayChannel(PayChannelType type) throws RemoteException {
        // The application context from CommonApplication is passed on each call to obtain the
        // WalletNewBean instance.
        WalletNewBean.getInstance(CommonApplication.getApp()).setPayChannel(type);
    }

    @Override
    public PayChannelType getPayChannel() throws RemoteException {
        return WalletNewBean.getInstance(CommonApplication.getApp()).getPayChannel();
    }

    @Override
    public String getPayEcardUrl() throws RemoteException {
        return WalletNewBean.getInstance(CommonApplication.getApp()).getPayEcardUrl();
    }

    /**
     * 微信主动调起支付 发送的通知
     *
     * @param str
     */
    @Override
    public void postPayEvent(String str) throws RemoteException {
        // str must be non-empty JSON for a PayResult, since the parsed object is dereferenced
        // right away.
        MideaWalletPlugin.PayResult respPayResult = new Gson().fromJson(str, MideaWalletPlugin.PayResult.class);
        LmPayEvent lmPayEvent = new LmPayEvent();
        lmPayEvent.setResult(respPayResult.getResult());
        lmPayEvent.setRetinfo(respPayResult.getRetinfo());
        lmPayEvent.setSuccess(respPayResult.isSuccess());
        // For result 0 and retinfo ok the message is "[0]ok".
        lmPayEvent.setErrMsg(String.format("[%s]%s", respPayResult.getResult(), respPayResult.getRetinfo()));
        EventBus.getDefault().post(lmPayEvent);
    }

    @Override
    public void wxpay(String wx, String appSecret, String theAppId, String signature, String timestamp, String nonceStr, String qrUrlStr) throws RemoteException {
        try {
            // Looked up by name so this class compiles without it; if the class is absent, the
            // error is logged and the call returns without paying.
            Class<?> clazz = Class.forName("com.drarezo.thirdpay.ThirdPayBean");
            // 获取静态 wxPay 方法
            Method wxPay = clazz.getMethod("wxPay",
                    String.class, String.class, String.class,
                    String.class, String.class, String.class, String.class);
            // Null receiver because wxPay is static; exceptions it throws arrive wrapped and are
            // logged by the generic catch.
            wxPay.invoke(null, wx, appSecret, theAppId, signature, timestamp, nonceStr, qrUrlStr);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
