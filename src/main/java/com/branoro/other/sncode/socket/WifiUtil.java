/*
 * Checks whether the active network is Wi-Fi, and joins a hotspot by building a WifiConfiguration
 * for its cipher type.
 */
package com.branoro.other.sncode.socket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi 状态与连接设备热点
 */
@SuppressLint("MissingPermission")
public class WifiUtil {

    /**
     * WPA and WPA2 both go to connectWifi's pre-shared key branch.
     */
    public enum WifiCipherType {
        WIFICIPHER_NOPASS, WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_WPA2
    }

    public static boolean isWifiConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // False when there is no active network, when it is not connected, or when it is not
        // Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** 加入(或更新)热点配置并连接，返回系统是否接受了这次连接 */
    @SuppressWarnings("deprecation")
    public static boolean connectWifi(WifiManager wifiManager, String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        // The platform expects ASCII SSIDs and keys wrapped in double quotes.
        config.SSID = "\"" + ssid + "\"";
        switch (type) {
            case WIFICIPHER_NOPASS:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case WIFICIPHER_WEP:
                // The WEP key goes in slot 0, which is also made the transmit key.
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            default:
                config.preSharedKey = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                break;
        }
        // addNetwork returns -1 when the system refuses the configuration. enableNetwork with true
        // also disables the other saved networks, so this one is tried.
        int netId = wifiManager.addNetwork(config);
        return netId != -1 && wifiManager.enableNetwork(netId, true);
    }
}
