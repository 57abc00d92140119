/*
 * Process-wide plugin helper that keeps plugin extras as one shared JSON object. The object can be
 * filled from a map, a JSON string or a URL's query string, and getExtra reads it back as a result
 * object for a widget. It also runs shake detection on the main thread, playing a sound and
 * calling back no more than once every 1.5 seconds. It builds scan-login URLs from the current
 * user and SSO token, and holds the last scan result and open identifier. Callers obtain it
 * through getInstance, which creates and initialises it once.
 */
package com.branoro.map.sdk.bean;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.drarezo.log.MLog;
import com.drarezo.mam.R;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.model.MapUserInfo;
import com.branoro.map.sdk.util.ShakeDetector;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 客户端插件
 */
public class PluginBean extends BaseBean {
    private static PluginBean instance;
    /**
     * Time in milliseconds of the last accepted shake. It is null until the first one and is kept
     * across shakeStart calls.
     */
    private Long mShakeStart;
    /**
     * Shared extras: every setter replaces them and getUrlExtras merges into them. getExtra
     * reports failure while they are null.
     */
    private JSONObject mExtras;
    private String mScanExtras;
    /**
     * Current detector. shakeStart replaces it, and releaseShake stops, destroys and clears it.
     */
    private ShakeDetector mShakeDetector;
    private String openIdentifier;

    private PluginBean(Context context) {
        this.context = context;
    }

    public static PluginBean getInstance(Context context) {
        if (instance == null) {
            // Keeps only the application context, so the long-lived instance holds no Activity.
            instance = new PluginBean(context.getApplicationContext());
            instance.init();
        }
        return instance;
    }

    private void init() {
        afterInject();
    }

    @Override
    protected void afterInject() {
        super.afterInject();
    }


    /**
     * 获取网址url的参数，并添加到extras
     *
     * @param url
     * @return
     */
    public JSONObject getUrlExtras(String url) {
        try {
            // Created on first use so that URL parameters merge into extras set earlier; keys
            // already present are overwritten.
            if (mExtras == null) {
                mExtras = new JSONObject();
            }
            // Wraps the query map; for example, 'p?a=1&b' gives a with value "1" and b with an
            // empty value.
            JSONObject json = new JSONObject(getQueryParam(url));
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (json.optString(key) != null){
                    try {
                        mExtras.put(key,json.optString(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null url, is printed, and the extras gathered so far are
            // returned.
            e.printStackTrace();
        }
        return mExtras;
    }

    /**
     * 推送扩展
     *
     * @param data
     */
    public JSONObject createExtra(Map<String, String> data) {
        // Replaces any previous extras rather than merging with them.
        mExtras = new JSONObject(data);
        return mExtras;
    }

    /**
     * 设置推送扩展
     *
     * @param extras
     */
    public void setExtra(JSONObject extras) {
        mExtras = extras;
    }

    /**
     * 截取相对应参数
     *
     * @param url
     * @return
     */
    public static Map<String, String> getQueryParam(String url) {
        Map<String, String> param = new HashMap<>();
        String queryString = truncateUrlPage(url);
        if (TextUtils.isEmpty(queryString)) {
            return param;
        }
        // Example: 'a=1&&b=x=y' gives a:1, skips the empty piece, and gives b:x, because text
        // after a second '=' is dropped.
        String[] params = queryString.split("[&]");
        for (String s : params) {
            String[] p = s.split("[=]");
            if (p.length > 1) {
                param.put(p[0], p[1]);
            } else if (!"".equals(p[0])) {
                param.put(p[0], "");
            }
        }
        return param;
    }

    /**
     * 获取网址url? 后的拼接参数
     *
     * @param url
     * @return
     */
    private static String truncateUrlPage(String url) {
        String strAllParam = null;
        url = url.trim();
        // Only the text between the first and second '?' is returned. With no query, as in 'p' or
        // 'p?', the result is null.
        String[] parts = url.split("[?]");
        if (url.length() > 1 && parts.length > 1) {
            if (parts[1] != null) {
                strAllParam = parts[1];
            }
        }
        return strAllParam;
    }

    /**
     * 获取插件Extras参数
     *
     * @param context
     * @param args
     * @param extras
     * @return
     * @throws JSONException
     */
    public JSONObject getExtra(Context context, JSONArray args, Map<String, String> extras) throws JSONException {
        // Replaces the stored extras with the map before building the result.
        mExtras = new JSONObject(extras);
        return getExtra(context, args);
    }

    /**
     * 获取插件Extras参数
     *
     * @param context
     * @param args
     * @return
     * @throws JSONException
     */
    public JSONObject getExtra(Context context, JSONArray args) throws JSONException {
        JSONObject json = new JSONObject();
        String widgetId = "";
        if (args != null) {
            // optString gives an empty string when args has no first element, which leads to the
            // failure result.
            widgetId = args.optString(0);
            if (!TextUtils.isEmpty(widgetId)) {
                if (mExtras != null) {
                    // Success needs a non-empty widget id and stored extras. The stored object
                    // itself is placed under 'extra'.
                    json.put("result", true);
                    json.put("msg", context.getString(R.string.tips_plugin_get_extra_success));
                    json.put("widgetId", widgetId);
                    json.put("extra", mExtras);
                    return json;
                }
            }
        }
        // Failure result; widgetId may be empty here.
        json.put("result", false);
        json.put("msg", context.getString(R.string.tips_plugin_get_extra_failed));
        json.put("widgetId", widgetId);
        return json;
    }

    /**
     * 设置推送的extras
     *
     * @param extras
     */
    public void setExtras(JSONObject extras) {
        this.mExtras = extras;
    }

    /**
     * 设置推送的extras
     *
     * @param extras
     */
    public void setExtrasStr(String extras) {
      // Null or empty input and malformed JSON both leave the previous extras unchanged.
      if (!TextUtils.isEmpty(extras)){
          try {
              this.mExtras = new JSONObject(extras);
          } catch (JSONException e) {
              e.printStackTrace();
          }
      }

    }

    public void shakeStart(final ShakeCallBack callBack) {
        uiThread(new Runnable() {
            @Override
            public void run() {
                // This runnable always runs on the main thread. So shakeStop's nested uiThread
                // call releases any previous detector at once, before the new one is made.
                shakeStop();
                Context mContext = MapSDK.getContext();
                float volumenCurrent = getVolume();

                // A new player is created on every start, and while its sound plays, further
                // shakes are ignored.
                MediaPlayer mediaPlayer = MediaPlayer.create(mContext, R.raw.shake_sound_male);
                mediaPlayer.setVolume(volumenCurrent, volumenCurrent);

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });
                mShakeDetector = new ShakeDetector(mContext);
                mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
                    @Override
                    public void OnShake() {
                        try {
                            boolean canShake = true;
                            if (mShakeStart != null) {
                                // Shakes within 1500 ms of the last accepted one are ignored. For
                                // example, a shake 1.2 s after the previous one is dropped, while
                                // one at 1.6 s passes.
                                canShake = System.currentTimeMillis() - mShakeStart <= 1500L ? false : true;
                            }
                            // 两次摇动间隔需超过 1.5S
                            if (!mediaPlayer.isPlaying() && canShake) {
                                // With a null callback, nothing is recorded or played.
                                if (callBack != null) {
                                    mShakeStart = System.currentTimeMillis();
                                    mediaPlayer.start();
                                    callBack.OnShake();
                                }
                            }
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                    }
                });
                mShakeDetector.start();
            }
        }, true);
    }

    public void shakeStop() {
        uiThread(new Runnable() {
            @Override
            public void run() {
                releaseShake();
            }
        }, true);
    }

    /**
     * Returns the music stream's maximum volume index as a float, which shakeStart passes as both
     * channel volumes.
     */
    private float getVolume() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float audioMaxVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return audioMaxVolume;
    }

    private void releaseShake() {
        if (mShakeDetector != null) {
            mShakeDetector.stop();
            mShakeDetector.destroy();
            mShakeDetector = null;
        }
    }

    public interface ShakeCallBack {
        void OnShake();
    }

    public String getOpenIdentifier() {
        return openIdentifier;
    }

    public void setOpenIdentifier(String openIdentifier) {
        this.openIdentifier = openIdentifier;
    }

    public String getScanExtras() {
        return mScanExtras;
    }

    public void setScanExtras(String scanResult) {
        this.mScanExtras = scanResult;
    }

    /**
     * Appends uid-mip, cn and ssoToken, joined with '&' when extras already contains '?',
     * otherwise with '?'. For example, 'login' becomes
     * 'login?uid-mip=<uid>&cn=<name>&ssoToken=<token>'.
     */
    public String getScanLoginUrl(String extras) {
        try {
            if (!TextUtils.isEmpty(extras)){
                MapUserInfo userInfo = MapSDK.getCurrentUser();
                if (extras.contains("?")) {
                    extras = extras + "&uid-mip=" + userInfo.getUid() + "&cn=" + userInfo.getName() + "&ssoToken=" + MapSDK.getSsoToken();
                } else {
                    extras = extras + "?uid-mip=" + userInfo.getUid() + "&cn=" + userInfo.getName() + "&ssoToken=" + MapSDK.getSsoToken();
                }
            }
        } catch (Exception e) {
            // If anything throws, for example a null user, the exception is logged and the
            // original string is returned, since the reassignment did not complete.
            MLog.e(e);
        }
        return extras;
    }
}
