/*
 * Builds the extras for opening a web view and hands them to a content provider, and classifies
 * and parses URLs that carry an H5 module identifier. intent() creates a Builder around an empty
 * Intent. Each Builder setter stores one extra under a key constant declared here and returns the
 * builder for chaining, and start() sends the collected extras to the provider. On the parsing
 * side, getWebType, getIdentifierByUrl and getExtraByUrl all test for the mc_widget_identifier
 * marker first. A marked URL starting with http has its query string turned into a JSON object,
 * while any other marked string is parsed as JSON text itself.
 */
package com.branoro.commonui.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.model.H5WalletInfo;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebHelper {

    public static final String FROM_EXTRA = "from";
    public static final String H5FILE_EXTRA = "h5File";
    public static final String URL_EXTRA = "url";
    public static final String TITLE_EXTRA = "title";
    public static final String CONTENT_EXTRA = "content";
    public static final String IMAGE_URL_EXTRA = "imageUrl";
    public static final String DEF_TITLE_EXTRA = "defTitle";
    public static final String SHARE_RANGE_EXTRA = "shareRange";
    public static final String SID_EXTRA = "sid";
    public static final String IS_FROM_CHAIN_WORK_EXTRA = "isFromChainWork";
    public static final String SHARE_FLAG_EXTRA = "shareFlag";
    public static final String SHARE_PAGE_TITLE_EXTRA = "sharePageTitle";

    public static final String AGENT_EXTRA = "userAgent";
    public static final String UPDATE_CHECK = "updateCheck";

    public static final String SKIP_INSTALL_DIALOG_EXTRA = "skipInstallDialog";
    public static final String IDENTIFIER_EXTRA = "identifier";
    public final static String IDENTIFIER_MAIL = "com.branoro.mideaemail";// 邮件
    public final static String IDENTIFIER_SCHEDULE = "com.branoro.mip.schedule";// 日程
    public final static String IDENTIFIER_TODO = "com.branoro.mip.todo";// 待办
    public final static String IDENTIFIER_TASK = "com.branoro.msd.taskManagerNew";// 任务new

    public static final String H5_WALLET_INFO_EXTRA = "h5WalletInfo";
    public static final String MIDEA_PAY = "mideaPay";
    public static final String MINI = "mini";
    public static final String DISABLE_TOOLBAR_ELEVATION = "disableToolbarElevation";
    public static final String HAS_EXTAR = "hasExtra";

    /**
     * Each call starts a fresh Intent, so two builders never share extras.
     */
    public static Builder intent(Context context) {
        final Intent intent = new Intent();
        return new Builder(context, intent);
    }

    /**
     * 获取h5 url类型
     */
    public static WebType getWebType(String url) {
        if (isH5Module(url)) {
            return WebType.H5;
        } else if (isWebUrl(url)) {
            return WebType.WEB;
        }
        return WebType.UNKNOWN;
    }

    /**
     * 判定是否是h5模块url
     */
    public static boolean isH5Module(String url) {
        return url != null && url.contains("mc_widget_identifier");
    }

    /**
     * 判定是否是普通web url
     */
    public static boolean isWebUrl(String url) {
        // The prefix test also accepts https, and excluding the marker keeps the result disjoint
        // from isH5Module.
        return url != null && url.startsWith("http") && !url.contains("mc_widget_identifier");
    }


    /**
     * Returns null when the URL is not an H5 module, when it cannot be parsed, or when it has no
     * mc_widget_identifier key.
     */
    public static String getIdentifierByUrl(String url) {
        JSONObject extra = getExtraByUrl(url);
        if (extra != null)
            return extra.optString("mc_widget_identifier", null);
        else
            return null;
    }

    public static JSONObject getExtraByUrl(String url) {
        // The marker check also rejects null, so url is non-null below.
        if (!isH5Module(url)) {
            return null;
        }

        JSONObject extra = null;
        try {
            if (url.startsWith("http")) {
                extra = new JSONObject(getQueryParam(url));
            } else {
                extra = new JSONObject(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (extra == null) {
            return null;
        }

        return extra;
    }

    /**
     * Convert query params to Map
     */
    private static Map<String, String> getQueryParam(String url) {
        // Values are kept as raw text, with no percent-decoding.
        Map<String, String> map = new HashMap<>();
        String pagingUrl = truncateUrlPage(url);
        if (TextUtils.isEmpty(pagingUrl)) {
            return map;
        }
        // Example: "a=1&b&&c=x=y" gives a→1, b→"" and c→x. The empty pair is skipped, and anything
        // after a second '=' is dropped.
        String[] pairs = pagingUrl.split("[&]");
        for (String pair : pairs) {
            String[] value = pair.split("[=]");
            if (value.length > 1) {
                map.put(value[0], value[1]);
            } else if (value.length == 1 && !value[0].isEmpty()) {
                map.put(value[0], "");
            }
        }
        return map;
    }

    /**
     * 截取出url的不带端口和主机的部分(a[0]代表为http://host:port/...，a[1]为问号后面)
     */
    private static String truncateUrlPage(String strURL) {
        strURL = strURL.trim();
        // Splitting on every '?' means only the text between the first and second question mark is
        // returned. A URL with no '?', or with nothing after it, yields null, which getQueryParam
        // turns into an empty map.
        String[] arrSplit = strURL.split("[?]");
        if (strURL.length() > 1 && arrSplit.length > 1) {
            if (arrSplit[1] != null) {
                return arrSplit[1];
            }
        }
        return null;
    }


    /**
     * The builder is mutable and is not reset by start(), so calling start() twice sends the same
     * extras again.
     */
    public static class Builder {

        private Context context;
        private Intent intent;
        /**
         * This value is held aside instead of being put on the intent. start() hands it to the
         * application and only marks its presence with HAS_EXTAR.
         */
        private Object extra; //小程序中的变量数据
        private String identify;

        public Builder(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        public Builder from(From from) {
            intent.putExtra(FROM_EXTRA, from);
            return this;
        }

        public Builder h5File(String h5File) {
            intent.putExtra(H5FILE_EXTRA, h5File);
            return this;
        }

        public Builder identifier(String identify) {
            this.identify = identify;
            intent.putExtra(WebHelper.IDENTIFIER_EXTRA, identify);
            return this;
        }

        public Builder updateCheck(boolean updateCheck) {
            intent.putExtra(WebHelper.UPDATE_CHECK, updateCheck);
            return this;
        }

        public Builder flags(int flags) {
            // Replaces any earlier flags rather than adding to them. start() sends only the
            // extras, so flags take effect only for a caller that launches the Intent from get().
            intent.setFlags(flags);
            return this;
        }

        public Builder url(String url) {
            intent.putExtra(URL_EXTRA, url);
            return this;
        }

        public Builder title(String title) {
            intent.putExtra(TITLE_EXTRA, title);
            return this;
        }

        public Builder content(String content) {
            intent.putExtra(CONTENT_EXTRA, content);
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            intent.putExtra(IMAGE_URL_EXTRA, imageUrl);
            return this;
        }

        public Builder defTitle(String defTitle) {
            intent.putExtra(DEF_TITLE_EXTRA, defTitle);
            return this;
        }

        public Builder shareRange(int i) {
            intent.putExtra(SHARE_RANGE_EXTRA, i);
            return this;
        }

        public Builder sid(Integer sid){
            intent.putExtra(SID_EXTRA,sid);
            return this;
        }

        public Builder isFromChainWork(boolean isFromChainWork){
            intent.putExtra(IS_FROM_CHAIN_WORK_EXTRA,isFromChainWork);
            return this;
        }

        public Builder shareFlag(boolean f) {
            intent.putExtra(SHARE_FLAG_EXTRA, f);
            return this;
        }

        public Builder sharePageTitle(String title) {
            intent.putExtra(SHARE_PAGE_TITLE_EXTRA, title);
            return this;
        }

        public Builder h5WalletInfo(H5WalletInfo h5WalletInfo) {
            intent.putExtra(H5_WALLET_INFO_EXTRA, h5WalletInfo);
            return this;
        }

        public Builder userAgent(UserAgentType type) {
            intent.putExtra(AGENT_EXTRA, type);
            return this;
        }

        public Builder mideaPay(boolean midea_pay) {
            intent.putExtra(MIDEA_PAY, midea_pay);
            return this;
        }

        /**
         * Unlike the boolean setters, this one can only turn its extra on.
         */
        public Builder disableToolbarElevation() {
            intent.putExtra(DISABLE_TOOLBAR_ELEVATION, true);
            return this;
        }

        public Builder mini(boolean mini) {
            intent.putExtra(MINI, mini);
            return this;
        }

        public Builder skipInstallDialog(boolean skipInstallDialog) {
            intent.putExtra(SKIP_INSTALL_DIALOG_EXTRA, skipInstallDialog);
            return this;
        }

        /**
         * 小程序中使用 传递相关的变量
         */
        public Builder extra(Object extra) {
            // Overwrites any earlier value. Leaving it null means start() sets no HAS_EXTAR flag.
            this.extra = extra;
            return this;
        }

        public void start() {
            // Registration happens before the provider call, and HAS_EXTAR is set only in this
            // case.
            if (extra != null) {
                CommonApplication.getApp().createH5Extra(extra);
                intent.putExtra(HAS_EXTAR, true);
            }
            Uri uri = Uri.parse("content://" + context.getPackageName() + ".AppBrandContentProvider");
            // getExtras returns null when no extra has been put.
            if (intent.getExtras() != null) {
                intent.getExtras().setClassLoader(getClass().getClassLoader());
            }

            // The provider receives only the extras bundle, under method openWebview. The Intent's
            // flags and component are not sent.
            context.getContentResolver().call(uri, "openWebview", null, intent.getExtras());
        }

        /**
         * Returns the live Intent, so later setter calls still change it.
         */
        public Intent get() {
            return intent;
        }
    }
}
