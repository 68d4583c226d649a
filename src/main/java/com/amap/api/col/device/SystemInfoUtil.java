/*
 * Gathers device identifiers and file-system facts as strings: a random UUID persisted through
 * IdStore, the kernel boot id, access and change times and inode numbers read from a shell stat
 * command, and an MD5 hex of the net.hostname property. The time readers share one parse path:
 * stat's first output line is split at the dot, the left part goes through strTimeToDate and the
 * right through parseInt. Each reader catches its own failures and returns "", except getHostname,
 * which returns null.
 */
package com.amap.api.col.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 设备唯一标识
 */
public final class SystemInfoUtil {
    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone and returns null on failure; a new
     * formatter per call keeps SimpleDateFormat, which is not thread-safe, unshared between
     * threads.
     */
    private static Date strTimeToDate(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = simpleDateFormat.parse(time);
        } catch (Throwable e) {
        }
        return d;
    }

    /**
     * Hashes the default-charset bytes, writing each digest byte with Integer.toHexString and no
     * zero padding: 0x0A adds "a", 0xFF adds "ff", so the result can be under 32 characters.
     * Changing this format changes every value getHostname reports.
     */
    private static String md5Hex(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes());
            byte[] digest = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                hexString.append(Integer.toHexString(0xFF & digest[i]));
            }
            return hexString.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Returns 0 for null, empty, non-numeric or out-of-int-range input; leading zeros drop out, so
     * a fraction "012345678" becomes 12345678.
     */
    private static int parseInt(String s) {
        int ret = 0;
        try {
            if (!TextUtils.isEmpty(s)) {
                ret = Integer.parseInt(s);
            }
        } catch (Throwable e) {
        }
        return ret;
    }

    private static void closeQuietly(BufferedReader reader) {
        if (reader == null) {
            return;
        }
        try {
            reader.close();
        } catch (Throwable e) {
        }
    }

    /**
     * With nothing stored, a random UUID is created and saved, so later calls return the same
     * value until storage is cleared; if storage throws, "" is returned.
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            String uuid = IdStore.getUuid(context);
            if (TextUtils.isEmpty(uuid)) {
                String randomUUID = UUID.randomUUID().toString();
                IdStore.setUuid(context, randomUUID);
                uuid = randomUUID;
            }
            deviceId = uuid;
        } catch (Throwable e) {
        }
        return deviceId;
    }

    /**
     * Returns the first line of the kernel boot_id file, or "" when the file is missing, empty or
     * unreadable.
     */
    public static String getBootId() {
        String linuxBootId = "";
        try {
            BufferedReader reader = new BufferedReader(new FileReader(
                    "/proc/sys/kernel/random/boot_id"));
            String readLine = reader.readLine();
            if (readLine != null) {
                linuxBootId = readLine;
            }
            reader.close();
        } catch (Throwable e) {
        }
        return linuxBootId;
    }

    /**
     * XORs each byte in place with key[i % key.length] and with i & 0xFF, returning the same
     * array. With a 4-byte key, index 5 uses key[1] and 5, and index 257 uses key[1] and 1. A
     * second pass with the same key restores the input; null or empty data or key returns data
     * untouched.
     */
    public static byte[] xorBytes(byte[] data, byte[] key) {
        if (data == null || data.length == 0 || key == null || key.length == 0) {
            return data;
        }
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ key[i % key.length] ^ (i & 0xFF));
        }
        return data;
    }

    /**
     * Returns /data/data's last-access time (%x) as "seconds.fraction". For output ending
     * ".012345678 +0800", the part before the dot is parsed and divided by 1000, and the fraction,
     * cut at "+" and trimmed, becomes 12345678. No output gives ""; a line with no dot or an
     * unparsable date throws, and the catch leaves "".
     */
    public static String getDataDirAccessTime() {
        String accessTime = "";
        BufferedReader reader = null;
        try {
            Process exec = Runtime.getRuntime().exec("stat -c %x /data/data");
            reader = new BufferedReader(
                    new InputStreamReader(exec.getInputStream()));
            String readLine = reader.readLine();
            if (readLine != null) {
                String[] split = readLine.split("\\.");
                Date date = strTimeToDate(split[0]);
                String fraction = "";
                if (split[1] != null) {
                    fraction = split[1].split("\\+")[0].trim();
                }
                if (!TextUtils.isEmpty(fraction)) {
                    accessTime = date.getTime() / 1000 + "." + parseInt(fraction);
                } else {
                    accessTime = String.valueOf(date.getTime() / 1000);
                }
            }
        } catch (Throwable e) {
        } finally {
            // Closing in finally releases the process output stream even when parsing throws.
            closeQuietly(reader);
        }
        return accessTime;
    }

    /**
     * Same parse as getDataDirAccessTime, but with stat's %z change time, taken of /data/ rather
     * than /data/data.
     */
    public static String getDataDirChangeTime() {
        String changeTime = "";
        BufferedReader reader = null;
        try {
            Process exec = Runtime.getRuntime().exec("stat -c %z /data/");
            reader = new BufferedReader(
                    new InputStreamReader(exec.getInputStream()));
            String readLine = reader.readLine();
            if (readLine != null) {
                String[] split = readLine.split("\\.");
                Date date = strTimeToDate(split[0]);
                String fraction = "";
                if (split[1] != null) {
                    fraction = split[1].split("\\+")[0].trim();
                }
                if (!TextUtils.isEmpty(fraction)) {
                    changeTime = date.getTime() / 1000 + "." + parseInt(fraction);
                } else {
                    changeTime = String.valueOf(date.getTime() / 1000);
                }
            }
        } catch (Throwable e) {
        } finally {
            closeQuietly(reader);
        }
        return changeTime;
    }

    /**
     * Returns the inode number (%i) of /data/data exactly as printed, or "" on no output or
     * failure.
     */
    public static String getDataDirInode() {
        String inode = "";
        try {
            Process exec = Runtime.getRuntime().exec("stat -c %i /data/data");
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(exec.getInputStream()));
            String readLine = reader.readLine();
            if (readLine != null) {
                inode = readLine;
            }
            reader.close();
        } catch (Throwable e) {
        }
        return inode;
    }

    /**
     * Same parse as getDataDirAccessTime, applied to /data/app.
     */
    public static String getAppDirAccessTime() {
        String accessTime = "";
        BufferedReader reader = null;
        try {
            Process exec = Runtime.getRuntime().exec("stat -c %x /data/app");
            reader = new BufferedReader(
                    new InputStreamReader(exec.getInputStream()));
            String readLine = reader.readLine();
            if (readLine != null) {
                String[] split = readLine.split("\\.");
                Date date = strTimeToDate(split[0]);
                String fraction = "";
                if (split[1] != null) {
                    fraction = split[1].split("\\+")[0].trim();
                }
                if (!TextUtils.isEmpty(fraction)) {
                    accessTime = date.getTime() / 1000 + "." + parseInt(fraction);
                } else {
                    accessTime = String.valueOf(date.getTime() / 1000);
                }
            }
        } catch (Throwable e) {
        } finally {
            closeQuietly(reader);
        }
        return accessTime;
    }

    /**
     * Same parse as getDataDirChangeTime, applied to /data/app.
     */
    public static String getAppDirChangeTime() {
        String changeTime = "";
        BufferedReader reader = null;
        try {
            Process exec = Runtime.getRuntime().exec("stat -c %z /data/app");
            reader = new BufferedReader(
                    new InputStreamReader(exec.getInputStream()));
            String readLine = reader.readLine();
            if (readLine != null) {
                String[] split = readLine.split("\\.");
                Date date = strTimeToDate(split[0]);
                String fraction = "";
                if (split[1] != null) {
                    fraction = split[1].split("\\+")[0].trim();
                }
                if (!TextUtils.isEmpty(fraction)) {
                    changeTime = date.getTime() / 1000 + "." + parseInt(fraction);
                } else {
                    changeTime = String.valueOf(date.getTime() / 1000);
                }
            }
        } catch (Throwable e) {
        } finally {
            closeQuietly(reader);
        }
        return changeTime;
    }

    public static String getAppDirInode() {
        String inode = "";
        try {
            Process exec = Runtime.getRuntime().exec("stat -c %i /data/app");
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(exec.getInputStream()));
            String readLine = reader.readLine();
            if (readLine != null) {
                inode = readLine;
            }
            reader.close();
        } catch (Throwable e) {
        }
        return inode;
    }

    /**
     * Reads net.hostname through Build's non-public static getString(String) by reflection and
     * replaces a non-empty value with its md5Hex; an empty value comes back unhashed. Any
     * exception, including toString on a null invoke result, leaves null.
     */
    public static String getHostname() {
        String hostname = null;
        try {
            // Without setAccessible, invoking a non-public method throws IllegalAccessException.
            Method get = Build.class.getDeclaredMethod("getString", new Class[]{String.class});
            get.setAccessible(true);
            hostname = get.invoke(null, new Object[] { "net.hostname" }).toString();
            if (hostname != null && !hostname.equalsIgnoreCase("")) {
                hostname = md5Hex(hostname);
            }
        } catch (Exception e) {
        }
        return hostname;
    }
}
