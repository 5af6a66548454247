package com.mirolio.sxsdk.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Network facts about the device.
 */
public class NetworkHelper {

    /**
     * The IPv4 address this device uses towards the network (its first up, non-loopback interface
     * address), read from the interfaces without asking any outside service; "" when there is none.
     */
    public static String getOutNetIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces returns null when the device has no interfaces.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // IPv6 addresses are skipped. The first IPv4 address wins, so the result
                    // depends on interface order.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only logged, and the caller gets "".
            Logs.e("NetworkHelper", "cannot read the network interfaces", e);
        }
        return "";
    }
}
