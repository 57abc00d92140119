/*
 * Opens the H5 wallet web page and runs the signed requests that come before it. A lazily created
 * singleton registers itself with EventBus, so its two event handlers only fire after init or
 * getInstance has run. Most flows build a key-sorted parameter map, join its non-empty entries as
 * key=value pairs, hash that string with MD5Util.getWalletMd5, get an RSA sign for the hash from
 * the MAP service, then get a token from the WALLET service. Each flow then builds an H5WalletInfo
 * of url, method and params. It is posted as a WalletEvent, handed to WebHelper to open the page,
 * or returned to the caller. The flows that open the page through the new API or the lucky-money
 * event also record the pay channel in shared state.
 */
package com.branoro.bean;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.im.api.MIMClient;
import com.drarezo.log.MLog;
import com.drarezo.util.DeviceUtils;
import com.drarezo.util.NetworkUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.Wrap;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.event.WalletPayLuckyMoneyEvent;
import com.branoro.commonui.model.H5WalletInfo;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.MD5Util;
import com.branoro.commonui.util.WebHelper;
import com.branoro.events.WalletEvent;
import com.branoro.luckymoney.event.LmJumpEvent;
import com.branoro.rest.WalletNewClient;
import com.branoro.type.PayChannelType;
import com.branoro.utils.AppUtil;
import com.branoro.utils.ChatUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletNewBean {

    private static final String TAG = "WalletNewBean";
    /**
     * Config key handed to ConfigBean when looking up the wallet host used by getWalletHost,
     * doWalletCharge and doRedPacketPay.
     */
    private static final String MIDEA_WALLET_HOST = "midea_wallet_host";
    /**
     * The single shared instance, created by the first getInstance call and reused by every later
     * caller.
     */
    private static WalletNewBean walletNewBean;
    /**
     * Context captured from the first getInstance call; used for resources, toasts, MAC and
     * Android ID lookups, and starting wallet pages.
     */
    private Context context;
    private WalletNewBean(Context context){
        this.context = context;
        EventBus.getDefault().register(this);
    }

    /**
     * Resolves a string resource by name in the app package; an id of 0 means no such resource and
     * gives null, and any exception is logged and also gives null.
     */
    private String getString(String name) {
        int id = 0;
        try {
            id = context.getResources().getIdentifier(name, "string",
                    context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        } catch (Exception e) {
            MLog.e(e);
        }
        return null;
    }

    public static void init(Context context){
        getInstance(context);
    }
    /**
     * The context only matters on the first call; later calls return the existing instance and
     * ignore the context they pass.
     */
    public static WalletNewBean getInstance(Context context){
        if(walletNewBean==null){
            walletNewBean = new WalletNewBean(context);
        }

        return walletNewBean;
    }

    /**
     * Each call returns a fresh builder with a 30 second read timeout and a network interceptor
     * that adds a JSON Content-Type header to every outgoing request.
     */
    private OkHttpClient.Builder createHttpClient(){
        return new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(chain -> {
                    Request original = chain.request();
                    Request request = original.newBuilder().addHeader("Content-Type", "application/json").build();
                    return chain.proceed(request);
                });
    }

    /**
     * WALLET targets Wrap.getWalletApi() and MAP targets Wrap.getWalletWss(). In every flow here,
     * getRSAData calls go through MAP and token calls go through WALLET. A new client is built on
     * every call.
     */
    public WalletNewClient getOldClient(RequestMode requestMode) {
        String url = null;
        switch (requestMode) {
            case WALLET:
                url = Wrap.getWalletApi();
                break;
            case MAP:
                url = Wrap.getWalletWss();
                break;
        }
        return new HttpClientFactory.Builder().okHttpClientBuilder(this.createHttpClient()).url(url).build(WalletNewClient.class);
    }

    public WalletNewClient getNewClient(String url) {
        return new HttpClientFactory.Builder().okHttpClientBuilder(this.createHttpClient()).url(url).build(WalletNewClient.class);
    }


    public enum RequestMode {
        MAP, WALLET
    }
    /**
     * 打开钱包
     */
    public void openWallet(final OpenCallback callback) {
        // A non-empty new wallet API address selects the single-request path; otherwise the older
        // token-and-sign path runs.
        if (!TextUtils.isEmpty(Wrap.getWalletNewApi())) {
            newOpenWallet(callback); // 开钱包
            return;
        }
        oldOpenWallet(callback);
    }

    private void oldOpenWallet(final OpenCallback callback) {
        //使用rxJava的写法
        Observable.empty().subscribeOn(AppUtil.appPool()).doOnTerminate(new Action() {
            @Override
            public void run() throws Exception {
                try {
                    fetchTokenAndLogin();
                } catch (Exception e) {
                    MLog.e(e);
                } finally {
                    if (callback != null) {
                        callback.onResult();
                    }
                }
            }
        }).subscribe();
    }
    /**
     * 根据随机串返回用于处理访问钱包的URL和参数
     */

    private void fetchTokenAndLogin() {
        // 成功结果
        WalletEvent event = new WalletEvent();
        // Runs the blocking old login sequence. First it hashes the sorted base params and gets an
        // RSA sign from MAP. Next it requests a token from WALLET. Then it builds a second signed
        // parameter string that an H5 page posts to the wallet host plus auth/req.htm. Every
        // failure sets event.error instead of throwing.
        try {
            // 获取登录钱包时临时令牌
            String seqNumber = ChatUtil.getRandomSource();
            // A 14-digit local timestamp from year down to second; the same value goes into both
            // the token request and the redirect parameters.
            String tokenTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            Map<String, String> tokenMap = new HashMap<>();
            // 该类存放 利于转换成bundle
            TreeMap<String, String> params = prepareBaseParams("wallet_auth_token");
            params.put("req_seq_number", seqNumber);
            params.put("token_time", tokenTime);

            // 以下开始计算签名
            StringBuilder builder = new StringBuilder();
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (!TextUtils.isEmpty(value)) {
                    builder.append(key).append("=").append(value).append("&");
                    // 因为绑定成 bundle，空的key会crash
                    tokenMap.put(key, value);
                }
            }
            // Drops the trailing '&'. The "service" entry is always non-empty, so the builder is
            // never empty here.
            String sourceData = builder.substring(0, builder.length() - 1);
            String sign = MD5Util.getWalletMd5(sourceData);

            // Sends the local hash, not the raw parameters, to the MAP service; the returned msg
            // is used as the request's sign.
            retrofit2.Response<WalletNewClient.RSAResult> rsares = getOldClient(RequestMode.MAP).getRSAData(sign).execute();

            if (rsares != null && rsares.isSuccessful() && rsares.body() != null) {
                WalletNewClient.RSAResult rsaResult = rsares.body();
                if (!TextUtils.isEmpty((rsaResult.getMsg()))) {
                    params.put("sign", rsaResult.getMsg());
                    tokenMap.put("sign", rsaResult.getMsg());

                    // 获取令牌
                    retrofit2.Response<WalletNewClient.TokenResult> tokenResponse = getOldClient(RequestMode.WALLET).getToken(tokenMap).execute();
                    // tokenMap now holds every non-empty base param plus the RSA sign, and is sent
                    // as the token request.
                    if (tokenResponse != null && tokenResponse.isSuccessful() && tokenResponse.body() != null) {
                        WalletNewClient.TokenResult result = tokenResponse.body();
                        if (!TextUtils.isEmpty(result.getToken())) {
                            String token = result.getToken();

                            // 已获得登录钱包时需要的令牌
                            // 再次准备另一份参数，然后数据签名后发送给钱包服务器
                            // 钱包链接，准备进入钱包
                            String action = "auth/req.htm";
                            // The redirect reuses seqNumber and tokenTime from the token request
                            // so both requests carry the same sequence number and time.
                            TreeMap<String, String> redirectParams = prepareBaseParams("wallet_auth_req");
                            redirectParams.put("req_seq_number", seqNumber);
                            redirectParams.put("token_time", tokenTime);
                            redirectParams.put("token", token);
                            redirectParams.put("language", "ZH");
                            H5WalletInfo h5WalletInfo = new H5WalletInfo();
                            h5WalletInfo.setMethod("post");
                            // isRsa true makes buildGetUrlParams fetch a second RSA sign from MAP.
                            // The returned query-style string becomes the POST body, and the URL
                            // is the wallet host plus the action path.
                            String url = buildGetUrlParams(redirectParams, RequestMode.MAP, true);
                            h5WalletInfo.setUrl(getWalletHost() + action);
                            h5WalletInfo.setParams(url);
                            event.h5WalletInfo = h5WalletInfo; //填充参数
                        } else {
                            // Formats the server's code and message, e.g. code 1001 and message x
                            // give "[1001]x".
                            event.error = String.format("[%s]%s", result.getResult_code(), result.getResult_msg());
                        }
                    } else {
                        event.error = ("连接钱包服务器失败");
                    }
                } else {
                    event.error = ("获取RSA签名失败");
                }
            } else {
                event.error = ("获取钱包签名失败");
            }

        } catch (Exception e) {
            // Any exception, including a failed execute(), replaces any earlier result with the
            // generic connection error. The finally block still posts the event, so a subscriber
            // always receives exactly one WalletEvent per call.
            e.printStackTrace();
            event.error = ("连接钱包服务器失败");

        } finally {
            //发送消息，消息接收后执行相应的任务
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 根据参数组装成OKHttp支持的GET参数返回
     *
     * @param params
     * @param requestMode 获取RSA签名时请求的服务
     * @param isRsa 是否获取RSA加密的sign值
     * @return
     */
    private String buildGetUrlParams(TreeMap<String, String> params, RequestMode requestMode, boolean isRsa) throws IOException {
        // Values are appended without URL encoding; only the sign is encoded. With isRsa false the
        // local hash is appended as sign. With isRsa true the RSA sign from the chosen service is
        // appended, and it is also put into params. For example, source a=1&b=2 with RSA sign X+Y
        // returns a=1&b=2&sign=X%2BY. If the RSA call is unsuccessful, the unsigned source string
        // is returned.
        StringBuilder builder = new StringBuilder();
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                builder.append(key).append("=").append(value).append("&");
            }
        }
        String soruceDta = builder.substring(0, builder.length() - 1);
        String sign = MD5Util.getWalletMd5(soruceDta);
        MLog.d(TAG, String.format("SignSource:%s md5:%s", soruceDta, sign));
        //判断是否获取RSA加密的sign值
        if (isRsa) {
            // Blocking call; an IOException from execute() propagates to the caller because the
            // method declares it.
            retrofit2.Response<WalletNewClient.RSAResult> result = getOldClient(requestMode).getRSAData(sign).execute();
            if (result != null && result.isSuccessful() && result.body() != null) {
                WalletNewClient.RSAResult rsaResult = result.body();
                String rSasign = rsaResult.getMsg();
                params.put("sign", rsaResult.getMsg());// RSA加密后的sign
                return soruceDta + "&sign=" + URLEncoder.encode(rSasign, "UTF-8");
            } else {
                return soruceDta;
            }
        } else {
            return soruceDta + "&sign=" + URLEncoder.encode(sign, "UTF-8");
        }

    }

    /**
     * 准备钱包中调用的基础参数
     *
     * @param service
     * @return
     */

    public TreeMap<String, String> prepareBaseParams(String service) {
        // Base fields for the older flow. Unlike prepareNewBaseTokenParams, it has no
        // req_seq_number, token_time or session_id, which fetchTokenAndLogin adds itself.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("service", service);
        params.put("version", "2.0.0.0");
        params.put("partner", Wrap.getWalletPartner());
        params.put("charset", "UTF-8");
        params.put("sign_type", "MD5_RSA_TW");
        params.put("ip", NetworkUtils.getLocalIpAddress());
        // The "imei" key holds the android_id setting read through MIMClient's context, not the
        // one passed to this class.
        params.put("imei", Settings.System.getString(MIMClient.getContext().getContentResolver(), "android_id"));
        params.put("mac", DeviceUtils.getMacAddress(context));
        // A null uid is kept in the map but skipped when the string is joined, since
        // TextUtils.isEmpty treats null as empty.
        params.put("login_name", getWalletUserId());
        return params;
    }

    /**
     * 获取钱包应送的userId
     *
     * @return
     */
    public String getWalletUserId() {
        // Returns the last uid held by CommonApplication.getAppContext(); no fallback is applied.
        CommonApplication appContext = CommonApplication.getAppContext();
        String userId = appContext.getLastUid();
        return userId;
    }

    /**
     * 获取扫码支付 URL
     *
     * @return
     */
    public String getPayEcardUrl() {
        // Host plus path joined with no separator, so the configured host must supply any trailing
        // slash.
        return getWalletHost() + "mxCard/mxCardPay.htm";
    }


    /**
     * openWallet calls this once when its flow ends, on success or failure. On the old path that
     * is after the WalletEvent is posted; on the new path it is after the page starts or the error
     * is logged.
     */
    public interface OpenCallback {
        void onResult();
    }

// -------------新的钱包节点----------------

    /***
     * 通过新的钱包接口打开钱包
     */
    private void newOpenWallet(final OpenCallback callback) {

        // Only uid, ip, imei and mac are sent; this path does no local signing and no RSA request.
        Map<String, String> testMap = new HashMap<>(4);

        CommonApplication appContext = CommonApplication.getApp();
        String userId = appContext.getLastUid();
        testMap.put("uid", userId);
        testMap.put("ip", NetworkUtils.getLocalIpAddress());
        testMap.put("imei", Settings.System.getString(MIMClient.getContext().getContentResolver(), "android_id"));
        testMap.put("mac", DeviceUtils.getMacAddress(context));

        // The request runs on a new thread and the result is handled on the main thread, where the
        // page is started from result.data.url and result.data.param. The error branch logs, calls
        // back and shows a toast.
        getNewClient(Wrap.getWalletNewApi()).req(testMap)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                setPayChannel(PayChannelType.LM);
                H5WalletInfo h5WalletInfo = new H5WalletInfo();
                h5WalletInfo.setMethod("post");
                h5WalletInfo.setUrl(result.data.url);
                h5WalletInfo.setParams(result.data.param);
                WebHelper.intent(context).h5WalletInfo(h5WalletInfo).from(From.WEB_WALLET).start();
                if (callback != null) {
                    callback.onResult();
                }
            }, error -> {
                MLog.e(error);
                if (callback != null) {
                    callback.onResult();
                }
                ToastUtils.showShort(context, "连接钱包服务器失败");
            });
    }

    //网关跳转到钱包
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WalletPayLuckyMoneyEvent event) {
        // Runs on the main thread, but the H5WalletInfo is built inside a Callable on a new thread
        // because doRedPacketPay makes blocking requests.
        try {
            TreeMap params = event.getMap();
            Flowable.fromCallable(new Callable<H5WalletInfo>() {
                @Override
                public H5WalletInfo call() throws Exception {
                    H5WalletInfo h5WalletInfo = new H5WalletInfo();
                    // A map with exactly the two keys "url" and "param" is treated as already
                    // prepared and used as-is. Any other map, even one with three keys that
                    // include both, goes through the red-packet signing flow.
                    if (params.size() == 2 && params.containsKey("url") && params.containsKey("param")) {
                        h5WalletInfo.setMethod("post");
                        h5WalletInfo.setUrl((String) params.get("url"));
                        h5WalletInfo.setParams((String) params.get("param"));
                    } else {
                        // When doRedPacketPay returns null, RxJava 2's fromCallable signals a
                        // NullPointerException, so the error branch shows the parameter toast.
                        h5WalletInfo = doRedPacketPay((TreeMap<String, String>) event.getMap());
                    }
                    return h5WalletInfo;
                }
            }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(h5WalletInfo -> {
                    setPayChannel(PayChannelType.LM);
                    WebHelper.intent(context).h5WalletInfo(h5WalletInfo).from(From.WEB_WALLET).start();
                }, e -> {
                    MLog.e(e);
                    ToastUtils.showShort(context, "H5WalletInfo参数异常，请联系开发人员");
                });
        } catch (Exception ex) {
            // Only exceptions thrown while setting up the chain reach here; failures inside the
            // Callable go to the subscriber's error branch.
            MLog.e(ex.getCause());
        }
    }

    /**
     * 收到跳转事件后打开钱包
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LmJumpEvent event) {
        // Delivered on a background thread; it opens the wallet with no callback, so the outcome
        // is seen only through WalletEvent or the opened page.
        WalletNewBean.getInstance(context).openWallet(null);
    }

    /**
     * Shared state on the singleton. It is set to PayChannelType.LM each time a wallet page opens
     * through newOpenWallet or the lucky-money event, and nothing here resets it.
     */
    private PayChannelType mPayChannel;//根据一些情况判断支付方式

    /**
     * 获取支付方式
     *
     * @return
     */
    public PayChannelType getPayChannel() {
        return mPayChannel;
    }

    /**
     * 设置支付方式
     */
    public void setPayChannel(PayChannelType payChannel) {
        this.mPayChannel = payChannel;
    }

    /***
     * 调用内核新的获取钱包Token的方法
     * @return
     */
    private Map<String, String> getNewWalletToken() {
        // On success, returns the signed token request params plus "sign" and "token". Callers
        // reuse its req_seq_number, token_time and session_id. Any unsuccessful step returns null.
        Map<String, String> tokenParams = new HashMap<>();
        try {
            // 获取登录钱包时临时令牌
            String service = "mxCard_auth_token";
            TreeMap<String, String> params = prepareNewBaseTokenParams(service);
            // 以下开始计算签名
            StringBuilder builder = new StringBuilder();
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (!TextUtils.isEmpty(value)) {
                    builder.append(key).append("=").append(value).append("&");
                    // 因为绑定成 bundle，空的key会crash
                    tokenParams.put(key, value);
                }
            }
            // prepareNewBaseTokenParams always puts a non-empty service, so trimming removes
            // exactly the final '&'.
            String sourceData = builder.substring(0, builder.length() - 1);
            String sign = MD5Util.getWalletMd5(sourceData);
            retrofit2.Response<WalletNewClient.RSAResult> rsares = getOldClient(RequestMode.MAP).getRSAData(sign).execute();
            if (rsares != null && rsares.isSuccessful() && rsares.body() != null) {
                WalletNewClient.RSAResult rsaResult = rsares.body();
                if (!TextUtils.isEmpty((rsaResult.getMsg()))) {
                    params.put("sign", rsaResult.getMsg());
                    tokenParams.put("sign", rsaResult.getMsg());
                    // 获取令牌
                    retrofit2.Response<WalletNewClient.TokenResult> tokenResponse = getOldClient(RequestMode.WALLET).getNewWalletToken(tokenParams).execute();
                    if (tokenResponse != null && tokenResponse.isSuccessful() && tokenResponse.body() != null) {
                        WalletNewClient.TokenResult result = tokenResponse.body();
                        if (!TextUtils.isEmpty(result.getToken())) {
                            String token = result.getToken();
                            tokenParams.put("token", token);
                            return tokenParams;
                        }
                    }
                }
            }
        } catch (IOException ex) {
            // Only IOException is caught here; other exceptions reach the caller.
            ex.printStackTrace();
        }
        return null;
    }

    /****
     * 充值
     */
    public void doWalletCharge(String userId, Long balanceMoneyInput) {
        //获取token
        Map<String, String> tokenMap = getNewWalletToken();
        // The token is fetched before userId and amount are checked, so the blocking requests run
        // even for input that is then rejected.
        if (tokenMap == null || tokenMap.isEmpty() || tokenMap.size() < 0) {
            ToastUtils.showShort(context, "获取钱包Token失败");
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showShort(context, "员工号为空");
            return;
        }
        if (balanceMoneyInput == null || balanceMoneyInput <= 0) {
            ToastUtils.showShort(context, "充值金额异常");
            return;
        }
        try {
            Map<String, String> paramsMap = new HashMap<>();
            // 该类存放 利于转换成bundle
            TreeMap<String, String> params = prepareNewBaseTokenParams("wallet_h5_mxCard");
            params.put("token", tokenMap.get("token"));
            params.put("req_seq_number", tokenMap.get("req_seq_number"));
            params.put("token_time", tokenMap.get("token_time"));
            params.put("session_id", tokenMap.get("session_id"));
            params.put("personId", userId);
            // The Long is sent as its decimal string, e.g. 500 becomes "500"; the check above
            // rules out null, zero and negatives.
            params.put("amount", balanceMoneyInput.toString());
            // 以下开始计算签名
            StringBuilder builder = new StringBuilder();
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (!TextUtils.isEmpty(value)) {
                    builder.append(key).append("=").append(value).append("&");
                    // 因为绑定成 bundle，空的key会crash
                    paramsMap.put(key, value);
                }
            }
            String sourceData = builder.substring(0, builder.length() - 1);
            String sign = MD5Util.getWalletMd5(sourceData);

            retrofit2.Response<WalletNewClient.RSAResult> rsares = getOldClient(RequestMode.MAP).getRSAData(sign).execute();

            if (rsares != null && rsares.isSuccessful() && rsares.body() != null) {
                WalletNewClient.RSAResult rsaResult = rsares.body();
                if (!TextUtils.isEmpty((rsaResult.getMsg()))) {
                    String rsaSignMsg = rsaResult.getMsg();
                    params.put("sign", rsaSignMsg);
                    paramsMap.put("sign", rsaSignMsg);
                    // 钱包链接，准备进入钱包
                    String action = "mxCard/charge.htm";
                    H5WalletInfo h5WalletInfo = new H5WalletInfo();
                    h5WalletInfo.setMethod("post");
                    // Unlike buildGetUrlParams, every value is URL-encoded here, and the RSA sign
                    // is already in params, so it is included.
                    String url = buildH5StringParams(params);
                    h5WalletInfo.setUrl(ConfigBean.getInstance().get(MIDEA_WALLET_HOST, Wrap.getWalletApi(), true) + action);
                    h5WalletInfo.setParams(url);
                    WebHelper.intent(context).h5WalletInfo(h5WalletInfo).from(From.WEB_WALLET).start();
                } else {
                    ToastUtils.showShort(context, "获取RSA签名失败");
                }
            } else {
                ToastUtils.showShort(context, "获取钱包签名失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用内核新的获取钱包红包Token的方法
     *
     * @return
     */
    private Map<String, String> getNewRedPacketToken() {
        // Same steps as getNewWalletToken, but with the redPacket_auth_token service and the
        // getNewRedPacketToken endpoint; it returns null on any unsuccessful step.
        Map<String, String> tokenParams = new HashMap<>();
        try {
            // 获取登录钱包时临时令牌
            String service = "redPacket_auth_token";
            TreeMap<String, String> params = prepareNewBaseTokenParams(service);
            // 以下开始计算签名
            StringBuilder builder = new StringBuilder();
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (!TextUtils.isEmpty(value)) {
                    builder.append(key).append("=").append(value).append("&");
                    // 因为绑定成 bundle，空的key会crash
                    tokenParams.put(key, value);
                }
            }
            String sourceData = builder.substring(0, builder.length() - 1);
            String sign = MD5Util.getWalletMd5(sourceData);
            retrofit2.Response<WalletNewClient.RSAResult> rsares = getOldClient(RequestMode.MAP).getRSAData(sign).execute();
            if (rsares != null && rsares.isSuccessful() && rsares.body() != null) {
                WalletNewClient.RSAResult rsaResult = rsares.body();
                if (!TextUtils.isEmpty((rsaResult.getMsg()))) {
                    params.put("sign", rsaResult.getMsg());
                    tokenParams.put("sign", rsaResult.getMsg());
                    // 获取令牌
                    retrofit2.Response<WalletNewClient.TokenResult> tokenResponse = getOldClient(RequestMode.WALLET).getNewRedPacketToken(tokenParams).execute();
                    if (tokenResponse != null && tokenResponse.isSuccessful() && tokenResponse.body() != null) {
                        WalletNewClient.TokenResult result = tokenResponse.body();
                        if (!TextUtils.isEmpty(result.getToken())) {
                            String token = result.getToken();
                            tokenParams.put("token", token);
                            return tokenParams;
                        }
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 红包支付接口
     *
     * @return
     */
    public H5WalletInfo doRedPacketPay(TreeMap<String, String> packageInfoTreeMap) {
        // Returns a ready H5WalletInfo for the red-packet password page, or null after showing a
        // toast. It runs blocking requests, and onEvent calls it from a background thread.
        if (packageInfoTreeMap == null || packageInfoTreeMap.isEmpty() || packageInfoTreeMap.size() < 0) {
            ToastUtils.showShort(context, "红包信息不能为空");
            return null;
        }
        //获取token
        Map<String, String> tokenMap = getNewRedPacketToken();
        if (tokenMap == null || tokenMap.isEmpty() || tokenMap.size() < 0) {
            ToastUtils.showShort(context, "获取钱包Token失败");
            return null;
        }

        try {
            Map<String, String> paramsMap = new HashMap<>();
            // 该类存放 利于转换成bundle
            TreeMap<String, String> params = prepareNewBaseTokenParams("wallet_h5_redPacket");
            params.put("token", tokenMap.get("token"));
            params.put("req_seq_number", tokenMap.get("req_seq_number"));
            params.put("token_time", tokenMap.get("token_time"));
            params.put("session_id", tokenMap.get("session_id"));
            params.put("login_name", getWalletUserId());
            // Entries missing from packageInfoTreeMap give null and are then left out of both the
            // signed string and the params.
            params.put("packId", packageInfoTreeMap.get("packId"));
            params.put("subject", "测试，暂时固定");
            params.put("type", packageInfoTreeMap.get("type"));
            params.put("message", packageInfoTreeMap.get("message"));
            params.put("amount", packageInfoTreeMap.get("amount"));
            params.put("timeoutSec", packageInfoTreeMap.get("timeoutSec"));
            // 以下开始计算签名
            StringBuilder builder = new StringBuilder();
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (!TextUtils.isEmpty(value)) {
                    builder.append(key).append("=").append(value).append("&");
                    // 因为绑定成 bundle，空的key会crash
                    paramsMap.put(key, value);
                }
            }
            String sourceData = builder.substring(0, builder.length() - 1);
            String sign = MD5Util.getWalletMd5(sourceData);

            retrofit2.Response<WalletNewClient.RSAResult> rsares = getOldClient(RequestMode.MAP).getRSAData(sign).execute();

            if (rsares != null && rsares.isSuccessful() && rsares.body() != null) {
                WalletNewClient.RSAResult rsaResult = rsares.body();
                if (!TextUtils.isEmpty((rsaResult.getMsg()))) {
                    String rsaSignMsg = rsaResult.getMsg();
                    params.put("sign", rsaSignMsg);
                    paramsMap.put("sign", rsaSignMsg);
                    // 钱包链接，准备进入钱包
                    String action = "h5/redPacket/payPwd.htm";
                    H5WalletInfo h5WalletInfo = new H5WalletInfo();
                    h5WalletInfo.setMethod("post");
                    String url = buildH5StringParams(params);
                    h5WalletInfo.setUrl(ConfigBean.getInstance().get(MIDEA_WALLET_HOST, Wrap.getWalletApi(), true) + action);
                    h5WalletInfo.setParams(url);
                    // Only this branch returns a value; every other path shows a toast or logs and
                    // falls through to null.
                    return h5WalletInfo;
                } else {
                    ToastUtils.showShort(context, "获取RSA签名失败");
                }
            } else {
                ToastUtils.showShort(context, "获取签名失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Skips empty values and encodes the rest, e.g. message=a b and type=1 give
     * message=a+b&type=1. The map must hold at least one non-empty value for the trim to work.
     */
    private String buildH5StringParams(TreeMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                builder.append(key).append("=").append(encodeH5Value(value)).append("&");
            }
        }
        String soruceDta = builder.substring(0, builder.length() - 1);
        return soruceDta;
    }

    /**
     * URLEncoder.encode declares UnsupportedEncodingException, an IOException; UTF-8 is a charset
     * every Java platform must support, so the raw-value fallback only covers that declared case.
     */
    private static String encodeH5Value(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            return value;
        }
    }

    /**
     * Each call generates a new random sequence number, a 14-digit timestamp and a session id, so
     * two calls never share them unless a caller copies them over, as doWalletCharge and
     * doRedPacketPay do.
     */
    public TreeMap<String, String> prepareNewBaseTokenParams(String service) {
        TreeMap<String, String> baseTokenParams = new TreeMap<>();
        baseTokenParams.put("service", service);
        baseTokenParams.put("version", "2.0.0.0");
        baseTokenParams.put("req_seq_number", ChatUtil.getRandomSource());
        baseTokenParams.put("partner", Wrap.getWalletPartner());
        baseTokenParams.put("charset", "UTF-8");
        baseTokenParams.put("sign_type", "MD5_RSA_TW");
        baseTokenParams.put("login_name", getWalletUserId());
        baseTokenParams.put("token_time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        baseTokenParams.put("ip", NetworkUtils.getLocalIpAddress());
        // The session id is the wallet hash of the current epoch milliseconds written as a decimal
        // string.
        baseTokenParams.put("session_id", MD5Util.getWalletMd5(String.valueOf(System.currentTimeMillis())));
        baseTokenParams.put("mac", DeviceUtils.getMacAddress(context));
        // Unlike prepareBaseParams, the "imei" value comes from DeviceUtils.getAndroidID with this
        // instance's context.
        baseTokenParams.put("imei", DeviceUtils.getAndroidID(context));
        return baseTokenParams;
    }

    /**
     * 获取 钱包 WalletHost
     *
     * @return
     */
    private static String getWalletHost() {
        // Looks up the host through ConfigBean under the host config key, also passing
        // Wrap.getWalletApi() and true. Callers append paths directly, so the result must carry
        // any trailing slash.
        return ConfigBean.getInstance().get(MIDEA_WALLET_HOST, Wrap.getWalletApi(), true);
    }

}
