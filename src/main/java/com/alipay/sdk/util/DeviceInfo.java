/*
 * Lazily creates a single instance that reads the telephony device ID, subscriber ID and Wi-Fi MAC
 * once, at construction. It normalizes them to fixed-length strings with all-zero fallbacks.
 * Static helpers report the network type, the locale and an 8-character prefix of the combined
 * device id.
 */
package com.alipay.sdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceInfo {
    private static DeviceInfo instance;
    private String subscriberId;
    private String phoneDeviceId;
    private String mac;

    private DeviceInfo(Context context) {
        // The first exception from these system calls is printed and skips the remaining reads.
        // The finally block still replaces an empty MAC with zeros.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService("phone");
            this.setPhoneDeviceId(telephonyManager.getDeviceId());
            this.setSubscriberId(telephonyManager.getSubscriberId());
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            this.mac = connectionInfo.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (TextUtils.isEmpty(this.mac)) {
                this.mac = "00:00:00:00:00:00";
            }

        }

    }

    public static DeviceInfo getInstance(Context context) {
        // The context of the first call is used. Later calls return the same instance whatever
        // context they pass.
        if (instance == null) {
            instance = new DeviceInfo(context);
        }

        return instance;
    }

    public static d getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");

        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Type 0 (mobile) maps its subtype through d.a, and type 1 (Wi-Fi) gives d.WIFI. No
            // active network, any other type, or an exception gives d.NONE.
            if (networkInfo != null && networkInfo.getType() == 0) {
                return d.a(networkInfo.getSubtype());
            } else {
                return networkInfo != null && networkInfo.getType() == 1 ? d.WIFI : d.NONE;
            }
        } catch (Exception e) {
            return d.NONE;
        }
    }

    public static String getShortDeviceId(Context context) {
        String deviceId = getInstance(context).getDeviceId();
        // getDeviceId is always at least 31 characters (15, '|', 15), so this returns the first 8
        // digits of the normalized device ID.
        return deviceId.substring(0, 8);
    }

    public static String getLocale(Context context) {
        String locale = "";
        // A null context, or any throwable while reading the configuration, yields "". Otherwise
        // the result is the Locale's toString form, such as "en_US".
        if (context == null) {
            return locale;
        } else {
            try {
                Resources resources = context.getResources();
                Configuration configuration = resources.getConfiguration();
                Locale current = configuration.locale;
                locale = current.toString();
            } catch (Throwable e) {
                // fall back to the empty locale
            }

            return locale;
        }
    }

    public String getMac() {
        return this.mac;
    }

    public String getImei() {
        // Replaces an empty or null value with 15 zeros and stores it, so later calls return the
        // same string.
        if (TextUtils.isEmpty(this.subscriberId)) {
            this.subscriberId = "000000000000000";
        }

        return this.subscriberId;
    }

    public void setSubscriberId(String value) {
        if (value != null) {
            // Pads with zeros, then cuts to 15 characters. For example, "12345" becomes "12345"
            // followed by ten zeros. Null stays null.
            value = (value + "000000000000000").substring(0, 15);
        }

        this.subscriberId = value;
    }

    public void setPhoneDeviceId(String value) {
        if (value != null) {
            // Uses the default charset's bytes, so each byte of a multibyte character also becomes
            // '0'.
            byte[] bytes = value.getBytes();

            // replace every non-digit with '0'
            for (int i = 0; i < bytes.length; i++) {
                byte current = bytes[i];
                // Bytes 48 to 57 are the digits '0' to '9'. For example, "35-12ab" becomes
                // "3501200", then "350120000000000" after padding.
                if (current < 48 || current > 57) {
                    bytes[i] = '0';
                }
            }

            value = (new String(bytes) + "000000000000000").substring(0, 15);
        }

        this.phoneDeviceId = value;
    }

    public String getImsi() {
        if (TextUtils.isEmpty(this.phoneDeviceId)) {
            this.phoneDeviceId = "000000000000000";
        }

        return this.phoneDeviceId;
    }

    public String getDeviceId() {
        // Produces "<device ID>|<subscriber ID>", each 15 characters from the zero-filling getters
        // above.
        StringBuilder builder = new StringBuilder();
        String first = this.getImsi();
        builder.append(first);
        builder.append("|");
        String second = this.getImei();
        if (TextUtils.isEmpty(second)) {
            builder.append("000000000000000");
        } else {
            builder.append(second);
        }

        return builder.toString();
    }
}
