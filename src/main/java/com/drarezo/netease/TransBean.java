/*
 * Decides whether a chat message should be offered for translation and, if so, sends its text to a
 * remote translator and reports back through a Callback. suit() and translate() share state
 * through static fields. suit() extracts, normalizes and classifies the message text into content
 * and records the UI language, and translate() later reads both, so suit() must accept the message
 * before translate() is called. translate() also rebuilds the static headers map, which the
 * interceptor in NeteaseRestHelper copies onto the request. The private helpers classify text by
 * script, filter URLs and emails, and produce the hex digest used as the request signature.
 */
package com.drarezo.netease;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.im.api.manager.NonTraceManagerKt;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.log.MLog;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.BuildConfig;
import com.branoro.utils.AppUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class TransBean {


    /**
     * Script mix found by judeContent: Chinese only, ASCII letters only, both, or neither
     * (DEFAULT, e.g. digits and punctuation).
     */
    private enum ContentType {
        DEFAULT,
        CHINESE,
        LETTER,
        CHINESE_LETTER
    }

    /**
     * Both credentials must be non-empty for translate to send anything; APP_SECRET is also the
     * first input of the signature.
     */
    private final static String APP_KEY = "";
    private static final String APP_SECRET = "";
    /**
     * Rebuilt on each translate call and read by the network interceptor in NeteaseRestHelper when
     * the request goes out.
     */
    public static Map<String, String> headers;
    /**
     * Lowercase hex alphabet, indexed by a 4-bit value in getFormattedText.
     */
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
    /**
     * Normalized message text, set by suit() and sent by translate(); suit() resets it to null
     * before extracting.
     */
    private static String content;
    /**
     * UI language code recorded by suit(); translate() uses it to pick the lang field for mixed
     * text.
     */
    private static String language;

    /**
     * Sends the text last accepted by suit(). The callback may be null; when given, it runs on the
     * Android main thread with either the first translated segment or an error message.
     */
    public static void translate(final Callback callback) {

        // Without both credentials, no request is made and the callback is never called; the user
        // only sees a short toast.
        if (TextUtils.isEmpty(APP_KEY) || TextUtils.isEmpty(APP_SECRET)) {
            ToastUtils.showShort(ConnectApplication.getApp(), "请在后台配置网易appKey和appSecret");
            return;
        }

        // A fresh nonce and the current epoch milliseconds are signed together with the secret, so
        // the signature header always matches the nonce and timestamp headers sent beside it.
        headers = new HashMap<>(5);
        final String randomStr = getRandomStr();
        final String timestamp = String.valueOf(System.currentTimeMillis());
        headers.put("Content-Type", "application/json");
        headers.put("appkey", APP_KEY);
        headers.put("nonce", randomStr);
        headers.put("timestamp", timestamp);
        headers.put("signature", getCheckSum(APP_SECRET, randomStr, timestamp));

        final JSONObject jsonObject = new JSONObject();
        try {
            // Mapping: Chinese-only text gives zh, letters-only gives en, anything else gives en.
            // Mixed text gives en when the UI is zh and zh otherwise; for example, with UI zh, "你好
            // hello" is mixed and gets en.
            switch (judeContent(content)) {
                case CHINESE:
                    jsonObject.put("lang", "zh");
                    break;
                case LETTER:
                    jsonObject.put("lang", "en");
                    break;
                case CHINESE_LETTER:
                    if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language)) {
                        jsonObject.put("lang", "en");
                    } else {
                        jsonObject.put("lang", "zh");
                    }
                    break;
                default:
                    jsonObject.put("lang", "en");
                    break;
            }
            jsonObject.put("content", content);
        } catch (JSONException e) {
            // A JSON error is only printed; the request is still sent with whatever fields were
            // put before it.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        // Network work runs on AppUtil.appPool() and results arrive on the main thread, so
        // callbacks may touch the UI.
        NeteaseRestHelper.getTransClient().trans(requestBody).subscribeOn(AppUtil.appPool())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(transResult -> {
                    MLog.d(new Gson().toJson(transResult));
                    if (transResult.isSuccess()) {
                        if (callback != null) {
                            // Only the first entry of relatedObject.content is used; any further
                            // segments are ignored.
                            callback.onSuccess(transResult.getRelatedObject().getContent().get(0).getTransContent());
                        }
                    } else {
                        if (callback != null) {
                            // A response with success false passes the server's message to
                            // onFailed.
                            callback.onFailed(transResult.getMessage());
                        }
                    }
                }, throwable -> {
                    // Transport or parsing errors are logged, and a fixed message goes to
                    // onFailed.
                    MLog.e(throwable);
                    if (callback != null) {
                        callback.onFailed("翻译请求失败");
                    }
                });

    }

    /**
     * Returns true when the message should be offered for translation. Besides deciding, it writes
     * the language and content fields that translate() sends, even on paths that return false.
     */
    public static boolean suit(IMMessage message) {

        // Both the build feature flag and the per-user access right must allow translation.
        if (!BuildConfig.F_TRANSLATE || !UserAppAccess.hasIM_TRANSLATE()) {
            return false;
        }

        // A message that already stores a translation in its local extra is not offered again.
        if (!TextUtils.isEmpty(message.getLocalExtValue("extra_translate_content"))) {
            return false;
        }

        if (NonTraceManagerKt.isNonTrackMsg(message)){
            return false;
        }

        // Only zh and en UI languages take part; any other language returns false.
        language = LocaleHelper.getLanguage(ConnectApplication.getApp());

        if (!TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language) &&
                !TextUtils.equals(Locale.ENGLISH.getLanguage(), language)) {
            return false;
        }

        // Only common and rich-text chat messages supply text; other subtypes leave content null
        // and are rejected below.
        content = null;
        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_COMMON) {
            content = message.getBody();
        } else if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RICHTEXT) {
            StringBuilder body = new StringBuilder();
            List<IMMessage.ElementRichText> elements = message.getElementContents();
            // For rich text with no elements, content stays null, so the next check rejects it.
            if (elements != null && !elements.isEmpty()) {

                for (IMMessage.ElementRichText element : elements) {
                    // Text and remind elements add their text; image and unknown elements add
                    // nothing, so an image-only message yields an empty string.
                    body.append(getCommonText(element));
                }

                content = body.toString();
            }
        }

        if (content == null || TextUtils.isEmpty(content)) {
            return false;
        }

        // Non-breaking spaces become plain spaces first because String.trim strips only characters
        // up to U+0020, so a leading or trailing U+00A0 would otherwise survive trim.
        content = content.replaceAll("\u00a0", " ");

        content = content.trim();

        // Pure digit strings, URLs and email addresses return false.
        if (TextUtils.isDigitsOnly(content)) {
            return false;
        }

        if (isTrueURL(content)) {
            return false;
        }

        if (isEmail(content)) {
            return false;
        }

        // Compares script with UI language. With UI en, "你好" (CHINESE) returns true and "hello"
        // (LETTER) returns false; with UI zh it is the reverse. Mixed text always qualifies, and
        // text with neither script never does.
        switch (judeContent(content)) {
            case CHINESE:
                return !TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language);
            case LETTER:
                return !TextUtils.equals(Locale.ENGLISH.getLanguage(), language);
            case CHINESE_LETTER:
                return true;
            default:
                return false;
        }


    }

    /**
     * Text and remind elements return their text, while image and unrecognized types return an
     * empty string.
     */
    public static String getCommonText(@NonNull IMMessage.ElementRichText richText) {
        switch (richText.type) {
            case "remind":
                return richText.text;
            case "image":
                return "";
            case "text":
                return richText.text;
            default:
                return "";
        }
    }

    private static boolean isEmail(String text) {
        String pattern = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        return Pattern.compile(pattern).matcher(text).matches();
    }

    /**
     * True only when the whole trimmed string is a single http, https, ftp or file URL; text
     * around it or any inner space makes it false, so such messages are not rejected here.
     */
    private static boolean isTrueURL(String URL) {
        if (TextUtils.isEmpty(URL) || TextUtils.isEmpty(URL.trim())) {
            return false;
        }
        String regular = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
        return Pattern.compile(regular).matcher(URL.trim()).matches();
    }

    /**
     * Scans once and stops as soon as both flags are set. A char counts as Chinese in the
     * half-open range U+4E00 to U+9FA5, and as a letter only for ASCII A-Z or a-z. Digits and
     * symbols set neither, so "123!" is DEFAULT and "ok 好" is CHINESE_LETTER.
     */
    private static ContentType judeContent(String content) {
        boolean isChinese = false;
        boolean isLetterDigit = false;

        int length = content.length();
        for (int i = 0; i < length; i++) {
            char c = content.charAt(i);
            if (!isChinese && '\u4E00' <= c && c < '\u9FA5') {
                isChinese = true;
            }

            if (!isLetterDigit && (('A' <= c && c <= 'Z') || ('a' <= c && c <= 'z'))) {
                isLetterDigit = true;
            }
            if (isChinese && isLetterDigit) {
                break;
            }
        }

        if (isChinese && !isLetterDigit) {
            return ContentType.CHINESE;
        } else if (!isChinese && isLetterDigit) {
            return ContentType.LETTER;
        } else if (isChinese && isLetterDigit) {
            return ContentType.CHINESE_LETTER;
        } else {
            return ContentType.DEFAULT;
        }

    }

    /**
     * Eight-character decimal nonce, made fresh per translate call, with each character taken from
     * str at random.nextInt(9).
     */
    private static String getRandomStr() {
        String str = "0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            int number = random.nextInt(9);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    // Request signature: SHA-1 hex of secret + nonce + timestamp
    private static String getCheckSum(String appSecret, String nonce, String time) {
        // No separators are inserted between the three parts.
        return encode("sha1", appSecret + nonce + time);
    }

    private static String getMD5(String requestBody) {
        return encode("md5", requestBody);
    }


    /**
     * Hashes the platform-default-charset bytes of value into lowercase hex. Any failure, such as
     * an unknown algorithm name, is rethrown unchecked, so translate throws instead of sending the
     * request.
     */
    private static String encode(String algorithm, String value) {
        try {
            MessageDigest mDigest = MessageDigest.getInstance(algorithm);
            mDigest.reset();
            mDigest.update(value.getBytes());
            return getFormattedText(mDigest.digest());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes two hex characters per byte, high nibble first. Masking with 0x0f after the shift
     * drops the sign bits of negative bytes, so byte -1 becomes "ff", and a 20-byte SHA-1 digest
     * yields 40 characters.
     */
    private static String getFormattedText(byte[] bytes) {
        int len = bytes.length;
        StringBuilder buf = new StringBuilder(len * 2);
        for (byte aByte : bytes) {
            buf.append(HEX_DIGITS[(aByte >> 4) & 0x0f]);
            buf.append(HEX_DIGITS[aByte & 0x0f]);
        }
        return buf.toString();
    }

    /**
     * Receives translate() results on the main thread: onSuccess gets the translated text, and
     * onFailed gets the server message or a fixed failure text.
     */
    public interface Callback {
        void onSuccess(String text);

        void onFailed(String error);
    }
}
