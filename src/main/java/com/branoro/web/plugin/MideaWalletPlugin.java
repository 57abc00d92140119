/*
 * Serves as a Cordova plugin that lets web pages drive wallet features. execute dispatches on the
 * action name: it rejects several actions outright, opens native or web wallet screens, and relays
 * payment requests to a wallet service obtained through WebAidlManger. Two static callback slots
 * tie a request to its later answer. openH5Wallet and payEcardWithOrderInfo park their callback in
 * openH5WalletContext until an h5WalletResult call settles it, and the e-card pay actions park
 * theirs in payEcardContext until payResult arrives while the wallet's pay channel is Ecard. Both
 * result actions then call exit on the hosting activity.
 */
package com.branoro.web.plugin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.log.MLog;
import com.branoro.commonui.event.WalletPayResultEvent;
import com.branoro.commonui.model.H5WalletInfo;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.map.sdk.plugin.MideaCommonListener;
import com.branoro.type.PayChannelType;
import com.branoro.web.IWallet;
import com.branoro.web.WebAidlManger;

import java.net.URLEncoder;
import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MideaWalletPlugin extends CordovaPlugin {
    /**
     * Request code that onActivityResult reacts to by opening the transfer screen.
     */
    private static final int FLAG_REQUEST_CODE_TRANSFER = 0;
    /**
     * Static, so it outlives this plugin instance; it holds the page callback awaiting an
     * h5WalletResult and is cleared only by that action.
     */
    private static CallbackContext openH5WalletContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
            throws JSONException {
        Activity activity = cordova.getActivity();
        // The base context is what the WebHelper launches below start from.
        Context context = activity.getBaseContext();
        // These five actions, and openAppTransfer further down, answer with the same fixed error
        // text and return true, so the page gets a failure callback instead of Cordova's
        // invalid-action result.
        if (TextUtils.equals(action, "balance")) {
            callbackContext.error("美信4.0不支持该H5插件接口");
            return true;
        } else if (TextUtils.equals(action, "ecardBalance")) {
            callbackContext.error("美信4.0不支持该H5插件接口");
            return true;
        } else if (TextUtils.equals(action, "commonTrade")) {
            callbackContext.error("美信4.0不支持该H5插件接口");
            return true;
        } else if (TextUtils.equals(action, "ecardPage")) {
            callbackContext.error("美信4.0不支持该H5插件接口");
            return true;
        } else if (TextUtils.equals(action, "luckyMoneyPage")) {
            callbackContext.error("美信4.0不支持该H5插件接口");
            return true;
        } else if (action.equals("openH5Wallet")) {

            // With no arguments, nothing is opened and no callback is sent, though the action
            // still counts as handled.
            if (args != null && args.length() > 0) {

                JSONObject json = args.optJSONObject(0);
                H5WalletInfo h5WalletInfo = new H5WalletInfo();
                h5WalletInfo.setUrl(json.optString("url"));
                h5WalletInfo.setMethod(json.optString("method"));
                try {
                    String paramsStr = json.optString("params");
                    // optString returns an empty string rather than null for a missing key, so an
                    // absent method passes this check but matches neither post nor get below, and
                    // the built string is then unused.
                    if (h5WalletInfo.getMethod()  !=null && !TextUtils.isEmpty(paramsStr)) {
                        StringBuilder result = new StringBuilder();
                        JSONObject params = new JSONObject(paramsStr);
                        Iterator<String> paramKeys = params.keys();
                        while (paramKeys.hasNext()) {
                            String key = paramKeys.next();
                            if (!TextUtils.isEmpty(key)) {
                                String value = params.optString(key);
                                if (!TextUtils.isEmpty(value)) {
                                    // Builds key=value& pairs, skipping empty keys and values; for
                                    // params {"a":"1 2","b":""} this gives "a=1+2&", since
                                    // URLEncoder turns a space into a plus.
                                    result.append(key).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&");
                                }
                            }
                        }
                        // Drops the trailing ampersand, giving "a=1+2" in the example; if no pair
                        // was appended, substring gets an end of -1 and throws, and the catch
                        // leaves the URL as given.
                        String keyData = result.substring(0, result.length() - 1);
                        if (TextUtils.equals(h5WalletInfo.getMethod().toLowerCase(), "post")) {
                            h5WalletInfo.setParams(keyData);
                        } else if (TextUtils.equals(h5WalletInfo.getMethod().toLowerCase(), "get")) {
                            h5WalletInfo.setUrl(h5WalletInfo.getUrl() + "?" + keyData);
                        }
                    }
                } catch (Exception e) {
                    MLog.e(e.getCause());
                }
                // Stored before the launch so that the wallet page's later h5WalletResult call can
                // answer this caller.
                openH5WalletContext = callbackContext;
                WebHelper.intent(context)
                        .h5WalletInfo(h5WalletInfo)
                        .from(From.WEB_WALLET)
                        .start();
            }
            return true;
        }else if (action.equals("h5WalletResult")) {
            try {
                if (args != null && args.length() > 0) {
                    if (openH5WalletContext != null) {
                        // Passes the first argument object to the waiting openH5Wallet caller,
                        // then acknowledges the caller of this action.
                        openH5WalletContext.success(args.optJSONObject(0));
                    }
                    callbackContext.success();
                } else {
                    if (openH5WalletContext != null) {
                        openH5WalletContext.error("");
                    }
                    callbackContext.error("");
                }
                // Cleared so a second result call cannot settle the same request twice.
                openH5WalletContext = null;
            } catch (Exception e) {
                MLog.e(e);
            } finally {
                // Runs even when settling the callbacks throws, so exit on the hosting activity is
                // always requested.
                MideaCommonListener listener = (MideaCommonListener) cordova.getActivity();
                if (listener != null) {
                    listener.exit();
                }
            }
            return true;
        } else if (action.equals("openAppLuckyMoney")) {
            Intent intent = new Intent();
            // Opens the red-packet activity by class name, then reports success without waiting
            // for it.
            intent.setComponent(new ComponentName(cordova.getActivity(),
                    "com.branoro.luckymoney.activity.MainActivity"));
            activity.startActivity(intent);
            callbackContext.success();
            return true;
        } else if (action.equals("openAppEcard")) {
            WebHelper.intent(activity).identifier("com.branoro.wallet.ecard").from(From.MAIN).start();
            callbackContext.success();
            return true;
        } else if (action.equals("openAppTransfer")) {
            callbackContext.error("美信4.0不支持该H5插件接口");
            return true;
        } else if (action.equals("openAppReceipt")) {
            callbackContext.success();
        } else if (action.equals("wechatPay")) {
            // getJSONObject and getString throw JSONException on any missing key, which leaves
            // execute before the wallet is called; this branch never sends a callback.
            JSONObject json = args.getJSONObject(0);
            JSONObject payInfo = json.getJSONObject("pay_info");
            String sign = payInfo.getString("sign");
            String timeStamp = payInfo.getString("timestamp");
            String noncestr = payInfo.getString("noncestr");
            String partnerid = payInfo.getString("partnerid");
            String prepayid = payInfo.getString("prepayid");
            String packageValue = payInfo.getString("package");
            String appid = payInfo.getString("appid");
            try {
                IWallet iWallet = WebAidlManger.getInterface().getIWallet();
                iWallet.wxpay(appid, prepayid, partnerid, packageValue, noncestr, timeStamp, sign);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else if (action.endsWith("payEcard") || action.endsWith("payEcardUrl")) {
            try {
                IWallet iWallet = WebAidlManger.getInterface().getIWallet();
                // The channel recorded here is what payResult later switches on to route the
                // answer back to payEcardContext.
                iWallet.setPayChannel(PayChannelType.Ecard);
                H5WalletInfo info = new H5WalletInfo();
                info.setMethod("get");

                String token = WebAidlManger.getInterface().getIApplication().getAccessToken();
                // optLong yields 0 when the first argument is missing; with token T and amount
                // 1500 this is "accessToken=T&amount=1500".
                String params = "accessToken=" + token + "&amount=" + args.optLong(0);
                String payUrl = "";
                if (action.endsWith("payEcard")) {
                    payUrl = iWallet.getPayEcardUrl();
                } else if (action.endsWith("payEcardUrl")) {
                    payUrl = args.optString(1);
                    // A caller-supplied URL is accepted only when its host equals, ignoring case,
                    // the host of the wallet's own e-card pay URL; otherwise the action fails
                    // before any callback is stored.
                    String trustedHost = Uri.parse(iWallet.getPayEcardUrl()).getHost();
                    if (trustedHost == null || !trustedHost.equalsIgnoreCase(Uri.parse(payUrl).getHost())) {
                        callbackContext.error("");
                        return true;
                    }
                }
                // isGetRequest decides whether the parameters go on the URL as a query or travel
                // as a separate params string.
                if (info.isGetRequest()) {
                    info.setUrl(payUrl + "?" + params);
                } else {
                    info.setUrl(payUrl);
                    info.setParams(params);
                }
                payEcardContext = callbackContext;
                WebHelper.intent(context)
                        .h5WalletInfo(info)
                        .from(From.WEB_WALLET)
                        .start();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else if (action.endsWith("payEcardWithOrderInfo")) {
            if (args != null && args.length() > 0) {
                // Shares the slot with openH5Wallet, so a later h5WalletResult settles this
                // request; storing it replaces any earlier waiting callback.
                openH5WalletContext = callbackContext;
                String payUrl = args.optString(0);

                WebHelper.intent(context)
                        .from(From.WEB)
                        .url(payUrl)
                        .mideaPay(true)
                        .start();
            } else {
                // With no URL, an earlier waiting caller is failed too, and this caller gets a
                // fixed error message.
                if (openH5WalletContext != null) {

                    openH5WalletContext.error("");
                }
                callbackContext.error("空参数");
            }
            return true;

        } else if (action.equals("payResult")) {
            IWallet iWallet = WebAidlManger.getInterface().getIWallet();
            try {
                // The caller of payResult is acknowledged first, whatever the channel; routing the
                // actual outcome follows.
                callbackContext.success();
                // If the channel is null, switching on it throws NullPointerException, which the
                // catch below logs.
                switch (iWallet.getPayChannel()) {
                    case Ecard:
                        if (payEcardContext != null) {
                            PayResult result = new Gson().fromJson(args.optString(0), PayResult.class);
                            // A payment succeeds only when the result code is exactly "0"; for
                            // result "5" and retinfo "fail", the error text is "[5]fail".
                            if (result.isSuccess()) {
                                payEcardContext.success();
                            } else {
                                payEcardContext.error(String.format("[%s]%s", result.getResult(), result.getRetinfo()));
                            }
                            payEcardContext = null;
                        }
                        break;
                    case LM:
                        iWallet.postPayEvent(args.optString(0));
                        break;
                    case OTHER:
                        EventBus.getDefault().post(new WalletPayResultEvent().setResult(args.optString(0)));
                        break;
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
            } finally {
                // Asks the hosting activity to exit and resets the pay channel to null, so the
                // next payResult does not reuse this channel.
                MideaCommonListener listener = (MideaCommonListener) cordova.getActivity();
                if (listener != null) listener.exit();
                try {
                    iWallet.setPayChannel(null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return true;

        } else {
            return false;
        }
        // Reached only by the openAppReceipt branch, which sends success to the page and has no
        // return of its own.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Copies every extra of the returned intent into a new one for the transfer activity,
        // which is started by class name.
        if (resultCode == Activity.RESULT_OK && requestCode == FLAG_REQUEST_CODE_TRANSFER) {
            Intent i = new Intent();
            i.putExtras(intent);
            i.setComponent(new ComponentName(cordova.getActivity(),
                    "com.branoro.wallet.activity.TransferActivity_"));
            cordova.getActivity().startActivity(i);
        }
    }

    /**
     * Holds the e-card pay caller between a payEcard or payEcardUrl call and the matching
     * payResult, which clears it after answering.
     */
    private static CallbackContext payEcardContext;

    /**
     * Gson fills result and retinfo from the same-named keys of the JSON string passed to
     * payResult.
     */
    public class PayResult {
        private String result;
        private String retinfo;

        public boolean isSuccess() {
            return TextUtils.equals(result, "0");
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getRetinfo() {
            return retinfo;
        }

        public void setRetinfo(String retinfo) {
            this.retinfo = retinfo;
        }
    }
}
