/*
 * Reads the device's Wi-Fi hardware address by walking the network interfaces and formatting the
 * bytes of the one named wlan0 as colon-separated hex pairs. Any exception, or no wlan0 interface
 * with an address, gives the fixed placeholder instead.
 */
package com.yf.module_basetool.utils;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

public class MacUtil {

    private static final String UNKNOWN = "02:00:00:00:00:00";

    /**
     * The Wi-Fi hardware address, or Android's placeholder when the device hides it.
     */
    public static String getMac(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = ni.getHardwareAddress();
                if (!"wlan0".equals(ni.getName()) || address == null) continue;
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    if (mac.length() > 0) mac.append(':');
                    // %02X keeps the leading zero and upper case, so a byte of 10 gives 0A and a
                    // negative byte such as -1 gives FF.
                    mac.append(String.format("%02X", b));
                }
                return mac.toString();
            }
        } catch (Exception ignored) {
        }
        return UNKNOWN;
    }
}
