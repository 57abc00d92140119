/*
 * Network identity of the device: the local IP comes from the helper library, and the wlan0
 * hardware address is read from the network interfaces.
 */
package com.branoro.commonui.util;

import com.drarezo.util.NetworkUtils;

import java.net.NetworkInterface;
import java.util.Collections;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getLocalIpAddress() {
        return NetworkUtils.getLocalIpAddress();
    }

    /** MAC address of wlan0, or "02:00:00:00:00:00" when the system hides it. */
    public static String getMacAddres() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Interfaces other than wlan0, and any without a readable address, are skipped.
                if (!"wlan0".equalsIgnoreCase(ni.getName()) || mac == null) continue;
                StringBuilder sb = new StringBuilder();
                // Each byte becomes two upper-case hex digits joined by colons, e.g. bytes 0x0A,
                // 0xFF give "0A:FF".
                for (byte b : mac) sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        // Also returned when listing the interfaces throws.
        return "02:00:00:00:00:00";
    }
}
