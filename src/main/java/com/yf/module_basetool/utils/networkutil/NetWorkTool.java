/*
 * Finds an address of this device by walking its network interfaces and skipping those that are
 * down or loopback, then returning the first non-loopback address of the wanted family. The order
 * of interfaces and addresses decides which one wins when there are several.
 */
package com.yf.module_basetool.utils.networkutil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetWorkTool {

    public enum NetworkType {
        NETWORK_WIFI, NETWORK_MOBILE, NETWORK_NO
    }

    /**
     * The first address of this device that is not loopback, IPv4 or IPv6 as asked; "" when none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress()) continue;
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 == isIPv4) {
                        String host = address.getHostAddress();
                        // IPv6 link-local addresses carry a zone after %, so fe80::1%wlan0 is cut
                        // to fe80::1.
                        int zone = host.indexOf('%');
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when no address matches or when listing the interfaces threw, since the
        // exception is swallowed.
        return "";
    }
}
