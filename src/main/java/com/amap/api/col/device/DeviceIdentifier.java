/*
 * Gathers device, SIM, network and hardware identifiers and caches each one in static fields, so
 * the system is asked at most once until a cache is cleared. Most getters follow one pattern:
 * return a non-empty cached value; otherwise stop if a guard fails (SDK level, permission, missing
 * service); otherwise query the system, store the answer and set a loaded flag so an empty answer
 * is not queried again. getDeviceIdAll chains several sources, from an id fetched through the
 * IdProvider on a background task, through settings, files and vendor services, to a locally
 * generated random id. NetworkWatcher is installed lazily by the network getters and calls
 * resetCache on connectivity changes, so network-dependent values are re-read.
 * ManufacturerIdConnection answers the bound service call that queryManufacturerIdService polls
 * for.
 */
package com.amap.api.col.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public final class DeviceIdentifier {
    private static String cachedId;
    /**
     * Set once through setIdProvider; while it is null, getDeviceIdAsync only returns cached or
     * stored values.
     */
    public static IdProvider idProvider;
    static String settingsDeviceId = "";
    /**
     * Holds the id from getDeviceIdAsync, whether loaded from storage or written by the background
     * fetch; once non-empty it is returned without further work.
     */
    static String deviceIdCache = "";
    /**
     * Cleared after the first empty or failed read of the stored id, so getStoredDeviceId stops
     * touching storage for the rest of the process.
     */
    static volatile boolean cacheEnabled = true;
    static String sdkIdCache = "";
    private static String encodedIdCache = "";
    /**
     * Set when no brand matches or a vendor lookup throws; getManufacturerId then returns "" for
     * the rest of the process.
     */
    private static boolean failed;
    /**
     * Set before the background fetch is posted and never cleared, so getDeviceIdAsync posts at
     * most one fetch per process.
     */
    private static volatile boolean fetching;
    /**
     * Set once a manufacturer lookup has run, or has started on a background thread, so later
     * calls return the stored value instead of looking again.
     */
    private static boolean asyncRequested;
    /**
     * Written by the lookups and by ManufacturerIdConnection.onServiceConnected; the polling loop
     * in queryManufacturerIdService waits for it to become non-empty.
     */
    private static String manufacturerId = "";
    private static String serialNumber = "";
    private static boolean serialLoaded;
    private static String secureSettingId = "";
    private static boolean networkIdLoaded;
    private static boolean secureSettingIdLoaded;
    private static String networkCode = "";
    private static String vendorId = "";
    private static boolean networkCodeLoaded;
    private static String amapUuid = "";
    private static String uuidCache = "";
    private static String screenResolution = "";
    private static String phoneIdentifier = "";
    static String uniqueId = "";
    private static long totalStorageMb = 0L;
    private static boolean phoneIdentifierLoaded;
    private static int totalMemoryMb = 0;
    private static String simIdentifier = "";
    private static String osArch;
    /**
     * Last observed SIM presence, compared on each getSimIdentifier call to notice a card being
     * inserted.
     */
    private static boolean simPresent = true;
    private static boolean simIdentifierLoaded;
    private static boolean connectivityLoaded;
    private static String operatorName = "";
    private static boolean operatorLoaded;
    /**
     * -1 means unknown; resetCache puts it back to this value.
     */
    private static int connectivityType = -1;
    private static int telephonyNetworkType = -1;
    private static boolean telephonyNetworkLoaded;
    /**
     * Created once, under the class lock, by getNetworkWatcher.
     */
    private static volatile NetworkWatcher networkWatcher;

    /**
     * Supplied by the host through setIdProvider; getDeviceIdAsync uses it to build the request,
     * its headers and its encoded form, and to pull the id out of the response text.
     */
    public interface IdProvider {
        String buildRequest(String paramString1, String paramString2, String paramString3, String paramString4);

        du encodeRequest(byte[] paramArrayOfbyte, Map<String, String> paramMap);

        Map<String, String> getHeaders();

        String getIdFromContext(Context paramContext, String paramString);

        String getSdkId();
    }

    // Picks the lookup that fits the device's manufacturer or brand.
    private static String getManufacturerIdByBrand(Context paramContext) {
        // The first group goes to a class loaded by reflection, the second to a content provider,
        // and the rest to bound services whose kind is picked by the type number 2, 4 or 5 passed
        // to queryManufacturerIdService. Matches ignore case and test Build.MANUFACTURER,
        // Build.BRAND or both.
        if (o00.OooOo0("IeGlhb21p").equalsIgnoreCase(Build.MANUFACTURER) || o00
                .OooOo0("IeGlhb21p").equalsIgnoreCase(Build.BRAND) || o00
                .OooOo0("IUkVETUk=").equalsIgnoreCase(Build.MANUFACTURER) || o00
                .OooOo0("IUkVETUk=").equalsIgnoreCase(Build.BRAND))
            return getManufacturerIdByReflection(paramContext);
        if (o00.OooOo0("Idml2bw").equalsIgnoreCase(Build.MANUFACTURER) || o00
                .OooOo0("Idml2bw").equalsIgnoreCase(Build.BRAND))
            return getManufacturerIdFromProvider(paramContext);
        if (o00.OooOo0("IaHVhd2Vp").equalsIgnoreCase(Build.MANUFACTURER) || o00
                .OooOo0("IaHVhd2Vp").equalsIgnoreCase(Build.BRAND) || o00
                .OooOo0("ISE9OT1I=").equalsIgnoreCase(Build.MANUFACTURER))
            return queryManufacturerIdService(paramContext, 2);
        if (o00.OooOo0("Mc2Ftc3VuZw").equalsIgnoreCase(Build.MANUFACTURER) || o00
                .OooOo0("Mc2Ftc3VuZw").equalsIgnoreCase(Build.BRAND))
            return queryManufacturerIdService(paramContext, 4);
        if (o00.OooOo0("IT1BQTw").equalsIgnoreCase(Build.MANUFACTURER) || o00
                .OooOo0("IT1BQTw").equalsIgnoreCase(Build.BRAND) || o00
                .OooOo0("MT25lUGx1cw").equalsIgnoreCase(Build.MANUFACTURER) || o00
                .OooOo0("MT25lUGx1cw").equalsIgnoreCase(Build.BRAND) || o00
                .OooOo0("IUkVBTE1F").equalsIgnoreCase(Build.BRAND))
            return queryManufacturerIdService(paramContext, 5);
        // No group matched: marking failure makes getManufacturerId return "" from now on instead
        // of repeating this check.
        failed = true;
        return manufacturerId;
    }

    /**
     * Returns a random id made once and kept in the "open_common" preferences under "a1", so it
     * survives restarts; this is the last fallback of getDeviceIdAll.
     */
    private static String getAmapUuid(Context paramContext) {
        if (!TextUtils.isEmpty(amapUuid))
            return amapUuid;
        try {
            // The stored value passes through o00.OooOOo when written and through o00.OooOo0 when
            // read back, so the two calls must stay paired.
            String str = oo0O.OooOOOO(paramContext, "open_common", "a1", "");
            if (TextUtils.isEmpty(str)) {
                // On the first run the id is generated, cached and persisted; any exception is
                // ignored and leaves amapUuid as set so far.
                amapUuid = "amap" + UUID.randomUUID().toString().replace("_", "").toLowerCase();
                SharedPreferences.Editor editor = oo0O.OooO0OO(paramContext, "open_common");
                oo0O.OooOO0(editor, "a1", o00.OooOOo(amapUuid));
                oo0O.OooO0o(editor);
            } else {
                amapUuid = o00.OooOo0(str);
            }
        } catch (Throwable throwable) {
        }
        return amapUuid;
    }

    /**
     * getSimState values 0 and 1 are SIM_STATE_UNKNOWN and SIM_STATE_ABSENT, so an unknown state
     * counts as no card; a missing TelephonyManager also counts as no card.
     */
    private static boolean hasSimCard(Context paramContext) {
        TelephonyManager telephonyManager = getTelephonyManager(paramContext);
        if (telephonyManager == null)
            return false;
        int i = telephonyManager.getSimState();
        return (i != 0 && i != 1);
    }

    /**
     * Returns "" from API 29 on without touching the SIM. Otherwise it reads the value through a
     * reflected TelephonyManager method and caches it, re-reading when a card appears.
     */
    private static String getSimIdentifier(Context paramContext) throws InvocationTargetException, IllegalAccessException {
        if (Build.VERSION.SDK_INT >= 29)
            return "";
        boolean bool = hasSimCard(paramContext);
        // A card that has just appeared clears the cached value and flag, forcing a fresh read
        // below; a card that disappears only updates simPresent.
        if (simPresent != bool) {
            if (bool) {
                simIdentifier = "";
                simIdentifierLoaded = false;
            }
            simPresent = bool;
        }
        if (simIdentifier != null && !"".equals(simIdentifier))
            return simIdentifier;
        // After one read even an empty answer is kept, so the reflected call is not repeated until
        // a card is inserted again.
        if (simIdentifierLoaded)
            return simIdentifier;
        if (!simPresent)
            return "";
        // Without the permission the method returns without setting the loaded flag, so a later
        // call tries again once the permission is granted.
        if (!hasPermission(paramContext, o00.OooOo0("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU=")))
            return simIdentifier;
        TelephonyManager telephonyManager = getTelephonyManager(paramContext);
        if (telephonyManager == null)
            return "";
        // If no method is found the value stays empty but is still marked loaded. Exceptions from
        // invoke propagate to the Safe and Quiet wrappers.
        Method method = o00.OooO0oo(telephonyManager.getClass(), "UZ2V0U3Vic2NyaWJlcklk");
        if (method != null)
            simIdentifier = (String) method.invoke(telephonyManager);
        if (simIdentifier == null)
            simIdentifier = "";
        simIdentifierLoaded = true;
        return simIdentifier;
    }

    /**
     * Caches the active network's ConnectivityManager type constant, with -1 meaning unknown. The
     * first call also installs the NetworkWatcher, which clears this cache on connectivity
     * changes.
     */
    private static int getConnectivityType(Context paramContext) {
        if (connectivityLoaded)
            return connectivityType;
        getNetworkWatcher(paramContext);
        // A missing context or permission returns -1 without caching, so the next call checks
        // again.
        if (paramContext == null || !hasPermission(paramContext, o00
                .OooOo0("AYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19ORVRXT1JLX1NUQVRF")))
            return connectivityType;
        ConnectivityManager connectivityManager = getConnectivityManager(paramContext);
        if (connectivityManager == null)
            return connectivityType;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network is cached as -1 until resetCache runs, which avoids repeated queries
        // while offline.
        if (networkInfo == null) {
            connectivityLoaded = true;
            return connectivityType;
        }
        connectivityType = networkInfo.getType();
        connectivityLoaded = true;
        return connectivityType;
    }

    /**
     * Prefers the SIM operator name and falls back to the registered network's operator name when
     * that is empty; the result is cached until resetCache.
     */
    private static String getOperatorName(Context paramContext) {
        if (operatorLoaded)
            return operatorName;
        getNetworkWatcher(paramContext);
        // The permission and service checks return early without caching, so they are retried on
        // each call.
        if (!hasPermission(paramContext, o00.OooOo0("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU=")))
            return operatorName;
        TelephonyManager telephonyManager = getTelephonyManager(paramContext);
        if (telephonyManager == null)
            return operatorName;
        operatorName = telephonyManager.getSimOperatorName();
        if (TextUtils.isEmpty(operatorName))
            operatorName = telephonyManager.getNetworkOperatorName();
        operatorLoaded = true;
        return operatorName;
    }

    private static TelephonyManager getTelephonyManager(Context paramContext) {
        // "phone" is the value of Context.TELEPHONY_SERVICE.
        return (TelephonyManager) paramContext.getSystemService("phone");
    }

    private static ConnectivityManager getConnectivityManager(Context paramContext) {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        return (ConnectivityManager) paramContext.getSystemService("connectivity");
    }

    /**
     * Caches TelephonyManager.getNetworkType, with -1 meaning unknown; resetCache clears it like
     * the other network values.
     */
    private static int getTelephonyNetworkType(Context paramContext) {
        if (telephonyNetworkLoaded)
            return telephonyNetworkType;
        getNetworkWatcher(paramContext);
        if (!hasPermission(paramContext, o00.OooOo0("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU=")))
            return telephonyNetworkType;
        TelephonyManager telephonyManager = getTelephonyManager(paramContext);
        if (telephonyManager == null)
            return telephonyNetworkType;
        telephonyNetworkType = telephonyManager.getNetworkType();
        telephonyNetworkLoaded = true;
        return telephonyNetworkType;
    }

    /**
     * Passes the stored string through o000O0.OooO0oO, then through o000O0.OooO0o0 together with
     * two fixed byte arrays, and reads the output as UTF-8.
     */
    private static String getStoredDeviceId(Context paramContext) {
        if (!cacheEnabled)
            return "";
        String stored = null;
        try {
            stored = loadStoredDeviceId(paramContext);
        } catch (Throwable throwable) {
        }
        // An empty read switches caching off, so a device with nothing stored reads storage only
        // once per process.
        if (TextUtils.isEmpty(stored)) {
            cacheEnabled = false;
            return "";
        }
        try {
            byte[] arrayOfByte1 = o00.OooOo0("MAAAAAAAAAAAAAAAAAAAAAA").getBytes("UTF-8");
            byte[] arrayOfByte2 = o000O0.OooO0oO(stored);
            String str = o00.OooOo0("HYW1hcGFkaXVhbWFwYWRpdWFtYXBhZGl1YW1hcGFkaXU");
            return new String(o000O0.OooO0o0(str.getBytes("UTF-8"), arrayOfByte2, arrayOfByte1), "UTF-8");
        } catch (Throwable throwable) {
            // A failure here also disables later reads, so a bad stored value costs one attempt
            // per process.
            cacheEnabled = false;
            return "";
        }
    }

    /**
     * Tries the external file first and falls back to a private shared preferences entry; a null
     * context skips the preference read and yields "".
     */
    private static String loadStoredDeviceId(Context paramContext) {
        String str = "";
        try {
            str = readDeviceIdFromStorage(paramContext);
        } catch (Throwable throwable) {
        }
        if (!TextUtils.isEmpty(str))
            return str;
        if (paramContext == null)
            return "";
        SharedPreferences sharedPreferences = paramContext
                .getSharedPreferences(o00.OooOo0("SU2hhcmVkUHJlZmVyZW5jZUFkaXU"), 0);
        return sharedPreferences.getString(o000O0O0.OooO00o(o00
                .OooOo0("RYW1hcF9kZXZpY2VfYWRpdQ")), "");
    }

    // The stored file holds two parts; the second is returned only if the first matches the expected tag.
    private static String readDeviceIdFromStorage(Context paramContext) {
        // From API 19 the file is read only when the permission passed here is granted; earlier
        // levels skip the check.
        if (Build.VERSION.SDK_INT >= 19
                && !hasPermission(paramContext, o00.OooOo0("EYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfRVhURVJOQUxfU1RPUkFHRQ==")))
            return "";
        // The tag must equal the text before the separator in the file; a file with a different
        // tag is ignored, not deleted.
        String tag = o000O0O0.OooO00o(o00.OooOo0("LYW1hcF9kZXZpY2VfYWRpdQ"));
        String storagePath = getStoragePath(paramContext);
        if (TextUtils.isEmpty(storagePath))
            return "";
        String directory = storagePath + File.separator + o00.OooOo0("KYmFja3Vwcw");
        File file = new File(directory, o00.OooOo0("MLmFkaXU"));
        if (file.exists() && file.canRead()) {
            // An empty file is deleted so later calls skip it; "" is returned either way.
            if (file.length() == 0L) {
                file.delete();
                return "";
            }
            ByteArrayOutputStream outputStream = null;
            RandomAccessFile randomAccessFile = null;
            try {
                randomAccessFile = new RandomAccessFile(file, "r");
                byte[] buffer = new byte[1024];
                outputStream = new ByteArrayOutputStream();
                int read;
                // The whole file is read into memory in 1 KB chunks before it is split.
                while ((read = randomAccessFile.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                String content = new String(outputStream.toByteArray(), "UTF-8");
                String[] parts;
                // Only exactly two parts are accepted: "T<sep>V" with T equal to the tag gives V,
                // while a value that contains the separator again splits into three parts and is
                // rejected.
                if (!TextUtils.isEmpty(content) && content.contains(o00.OooOo0("SIw"))
                        && (parts = content.split(o00.OooOo0("SIw"))) != null && parts.length == 2
                        && TextUtils.equals(tag, parts[0]))
                    return parts[1];
            } catch (Throwable throwable) {
            } finally {
                // Both streams are closed whatever happens, including after the return from inside
                // the try block.
                closeQuietly(outputStream);
                closeQuietly(randomAccessFile);
            }
        }
        return "";
    }

    /**
     * Synchronized so that concurrent first calls create and register only one watcher, which is
     * tied to the application context rather than the caller's. A null context before any watcher
     * exists returns null and registers nothing.
     */
    private static synchronized NetworkWatcher getNetworkWatcher(Context context) {
        if (networkWatcher == null) {
            if (context == null)
                return null;
            networkWatcher = new NetworkWatcher();
            networkWatcher.register(context.getApplicationContext());
        }
        return networkWatcher;
    }

    // Returns the path of the first storage entry whose flag method reports false.
    private static String getStoragePath(Context context) {
        // Below API 9 no storage lookup is made and null is returned.
        if (Build.VERSION.SDK_INT < 9) {
            return null;
        }
        try {
            StorageManager storageManager = (StorageManager) context.getSystemService("storage");
            Class<?> entryClass = Class.forName(o00.OooOo0("SYW5kcm9pZC5vcy5zdG9yYWdlLlN0b3JhZ2VWb2x1bWU"));
            // The list, path and flag methods are found by reflected names; a missing method or a
            // failed call ends in null.
            Method listMethod = storageManager.getClass().getMethod(o00.OooOo0("MZ2V0Vm9sdW1lTGlzdA"));
            Method pathMethod = entryClass.getMethod(o00.OooOo0("FZ2V0UGF0aA"));
            Method flagMethod = entryClass.getMethod(o00.OooOo0("DaXNSZW1vdmFibGU"));
            Object entries = listMethod.invoke(storageManager);
            int length = Array.getLength(entries);
            for (int i = 0; i < length; i++) {
                Object entry = Array.get(entries, i);
                String path = (String) pathMethod.invoke(entry);
                // If every entry reports true, or the list is empty, the loop falls through to
                // null.
                if (!(Boolean) flagMethod.invoke(entry)) {
                    return path;
                }
            }
        } catch (Throwable throwable) {
        }
        return null;
    }

    public static String getCachedId() {
        return cachedId;
    }

    /**
     * Returns an id only if one is cached or stored. Otherwise it posts one background fetch and
     * returns "" now; callers see the fetched id on a later call through deviceIdCache.
     */
    public static String getDeviceIdAsync(final Context context) {
        try {
            if (!TextUtils.isEmpty(deviceIdCache))
                return deviceIdCache;
            if (context == null)
                return "";
            deviceIdCache = getStoredDeviceId(context);
            if (!TextUtils.isEmpty(deviceIdCache))
                return deviceIdCache;
            if (getIdProvider() == null)
                return "";
            // The flag is set here and never reset, so a failed or empty fetch is not retried in
            // this process.
            if (fetching)
                return "";
            fetching = true;
            o0O0o000.OooO0o0().OooO0OO(new o0O0o00O() {
                @Override
                public final void OooO00o() {
                    try {
                        Map<String, String> map = idProvider.getHeaders();
                        // The request is built from the settings-derived id and the SIM
                        // identifier, with two empty middle arguments; an empty request ends the
                        // task without a fetch.
                        String requestData = idProvider.buildRequest(
                                getSettingsDeviceId(context), "", "",
                                getSimIdentifierQuiet(context));
                        if (TextUtils.isEmpty(requestData))
                            return;
                        oo00oO.OooO0O0();
                        // The response's OooO00o bytes are read as text in the platform default
                        // charset and handed to the provider to extract the id; only a non-empty
                        // result replaces the cache.
                        o0O000 response = oo00oO.OooO0Oo(
                                idProvider.encodeRequest(requestData.getBytes(), map));
                        String result = idProvider.getIdFromContext(context, new String(response.OooO00o));
                        if (!TextUtils.isEmpty(result))
                            deviceIdCache = result;
                    } catch (Throwable throwable) {
                    }
                }
            });
        } catch (Throwable throwable) {
        }
        return "";
    }

    // Binds to the manufacturer service and waits up to about 1.5 s for the answer.
    private static String queryManufacturerIdService(Context paramContext, int paramInt) {
        try {
            Intent intent = new Intent();
            // Type 2 targets a service by action and package, type 4 by explicit class name, and
            // type 5 by class name plus action; any other type counts as failure.
            if (paramInt != 2) {
                if (paramInt != 4) {
                    if (paramInt != 5) {
                        failed = true;
                        return manufacturerId;
                    }
                    intent.setClassName(o00
                            .OooOo0("YY29tLmhleXRhcC5vcGVuaWQ"), o00
                            .OooOo0("SY29tLmhleXRhcC5vcGVuaWQuSWRlbnRpZnlTZXJ2aWNl"));
                    intent.setAction(o00
                            .OooOo0("EYWN0aW9uLmNvbS5oZXl0YXAub3BlbmlkLk9QRU5fSURfU0VSVklDRQ"));
                } else {
                    intent.setClassName(o00
                            .OooOo0("WY29tLnNhbXN1bmcuYW5kcm9pZC5kZXZpY2VpZHNlcnZpY2U"), o00
                            .OooOo0("QY29tLnNhbXN1bmcuYW5kcm9pZC5kZXZpY2VpZHNlcnZpY2UuRGV2aWNlSWRTZXJ2aWNl"));
                }
            } else {
                intent.setAction(o00
                        .OooOo0("WY29tLnVvZGlzLm9wZW5kZXZpY2UuT1BFTklEU19TRVJWSUNF"));
                intent.setPackage(o00.OooOo0("UY29tLmh1YXdlaS5od2lk"));
            }
            ManufacturerIdConnection connection = new ManufacturerIdConnection(paramContext, paramInt);
            // Flag 1 is BIND_AUTO_CREATE. The answer arrives in onServiceConnected, which Android
            // delivers on the main thread, so this wait must run on another thread or it would
            // always use its full time.
            if (paramContext.bindService(intent, connection, 1)) {
                int waited = 0;
                // Each of at most 100 rounds sleeps 15 ms, and the loop ends as soon as
                // manufacturerId becomes non-empty; the service is unbound after the wait either
                // way.
                while (waited < 100 && TextUtils.isEmpty(manufacturerId)) {
                    waited++;
                    Thread.sleep(15L);
                }
                paramContext.unbindService(connection);
            }
            return manufacturerId;
        } catch (Throwable throwable) {
            // Any exception is reported with the "oa" tag and the type number, and marks the
            // lookup failed for the process.
            o00O0OOO.OooO0o0(throwable, "oa", String.valueOf(paramInt));
            failed = true;
            return manufacturerId;
        }
    }

    /**
     * Only the first non-null provider is kept; later calls are ignored, and passing null leaves
     * the field unset.
     */
    public static void setIdProvider(IdProvider paramIdProvider) {
        if (idProvider == null)
            idProvider = paramIdProvider;
    }

    private static boolean hasPermission(Context paramContext, String paramString) {
        // 0 is PackageManager.PERMISSION_GRANTED; a null context counts as not granted.
        return (paramContext != null &&
                paramContext.checkCallingOrSelfPermission(paramString) == 0);
    }

    private static void closeQuietly(Closeable paramCloseable) {
        if (paramCloseable != null)
            try {
                paramCloseable.close();
            } catch (Throwable throwable) {
            }
    }

    /**
     * Returns the cached SDK id if there is one, otherwise asks the provider on each call; an
     * exception gives "".
     */
    public static String getProviderSdkId() {
        String str = "";
        try {
            if (!TextUtils.isEmpty(sdkIdCache))
                return sdkIdCache;
            IdProvider provider = idProvider;
            if (provider == null)
                return "";
            str = provider.getSdkId();
        } catch (Throwable throwable) {
        }
        return str;
    }

    /**
     * The Safe variants print exceptions and the Quiet variants swallow them; both return the same
     * "" or -1 default.
     */
    public static String getOperatorNameSafe(Context paramContext) {
        try {
            return getOperatorName(paramContext);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the characters at positions 3 and 4 of the SIM identifier, e.g. "12345678" gives
     * "45"; shorter values, and API 29 or later, give "".
     */
    public static String getSimIdentifierDigits(Context paramContext) {
        if (Build.VERSION.SDK_INT >= 29)
            return "";
        try {
            String str = getSimIdentifierQuiet(paramContext);
            if (str != null && str.length() >= 5)
                return str.substring(3, 5);
            return "";
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return "";
        }
    }

    public static IdProvider getIdProvider() {
        return idProvider;
    }

    public static int getTelephonyNetworkTypeSafe(Context paramContext) {
        try {
            return getTelephonyNetworkType(paramContext);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return -1;
        }
    }

    public static int getConnectivityTypeSafe(Context paramContext) {
        try {
            return getConnectivityType(paramContext);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return -1;
        }
    }

    public static String getVendorId() {
        return vendorId;
    }

    static String[] emptyPair() {
        // A fresh two-element array each call, so a caller can change it without affecting others.
        return new String[]{"", ""};
    }

    public static String getUniqueId() {
        return uniqueId;
    }

    /**
     * Adds the total sizes of the system partition and external storage, each rounded down to
     * whole MB: 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes, or 3906 MB. A zero result
     * is not cached, so failures are retried.
     */
    public static long getTotalStorageMb() {
        if (totalStorageMb != 0L)
            return totalStorageMb;
        try {
            long l;
            StatFs statFs1 = new StatFs(Environment.getRootDirectory().getAbsolutePath());
            StatFs statFs2 = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            // From API 18 the long getters are used; older levels cast the int block count to long
            // before multiplying, so large volumes do not overflow int.
            if (Build.VERSION.SDK_INT >= 18) {
                l = statFs1.getBlockCountLong() * statFs1.getBlockSizeLong();
                l /= 1048576L;
                long l1 = statFs2.getBlockCountLong() * statFs2.getBlockSizeLong() / 1048576L;
                totalStorageMb = l + l1;
            } else {
                l = (long) statFs1.getBlockCount() * statFs1.getBlockSize() / 1048576L;
                long l1 = (long) statFs2.getBlockCount() * statFs2.getBlockSize() / 1048576L;
                totalStorageMb = l + l1;
            }
        } catch (Throwable throwable) {
        }
        return totalStorageMb;
    }

    public static String getSimIdentifierSafe(Context paramContext) {
        try {
            return getSimIdentifier(paramContext);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return "";
        }
    }

    public static String getUuidCache() {
        return uuidCache;
    }

    /**
     * Returns the cached value at once, or "" after a failure. Otherwise, on a background thread
     * the lookup runs synchronously; on the main thread it is posted to a background task, and
     * this call returns the value known so far.
     */
    public static String getManufacturerId(final Context context) {
        try {
            if (failed)
                return "";
            if (!TextUtils.isEmpty(manufacturerId))
                return manufacturerId;
            if (asyncRequested)
                return manufacturerId;
            // The main thread must not block here, because the service answer that
            // queryManufacturerIdService waits for is delivered on the main thread.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                // Set before the lookup, so other threads calling meanwhile return the stored
                // value instead of starting a second lookup.
                asyncRequested = true;
                return getManufacturerIdByBrand(context);
            }
            o0O0o000.OooO0o0().OooO0OO(new o0O0o00O() {
                @Override
                public final void OooO00o() {
                    getManufacturerIdByBrand(context);
                    asyncRequested = true;
                }
            });
        } catch (Throwable throwable) {
        }
        return manufacturerId;
    }

    /**
     * Tries three sources in order: a Settings.System key, then the "Alvin2" preferences, then an
     * XML file on external storage. The first non-empty answer is cached with networkIdLoaded set.
     */
    public static String getSettingsDeviceId(Context context) {
        if (networkIdLoaded) {
            if (settingsDeviceId == null)
                return "";
            return settingsDeviceId;
        }
        try {
            if (settingsDeviceId != null && !"".equals(settingsDeviceId))
                return settingsDeviceId;
            // The settings key is read only when the permission passed here is granted; otherwise
            // the next source is tried.
            if (hasPermission(context, o00.OooOo0("WYW5kcm9pZC5wZXJtaXNzaW9uLldSSVRFX1NFVFRJTkdT")))
                settingsDeviceId = Settings.System.getString(context.getContentResolver(), "mqBRboGZkQPcAkyk");
            if (!TextUtils.isEmpty(settingsDeviceId)) {
                networkIdLoaded = true;
                return settingsDeviceId;
            }
        } catch (Throwable throwable) {
        }
        try {
            settingsDeviceId = getUtdidFromPrefs(context);
            if (!TextUtils.isEmpty(settingsDeviceId)) {
                networkIdLoaded = true;
                return settingsDeviceId;
            }
        } catch (Throwable throwable) {
        }
        try {
            // After the file attempt the lookup counts as done even when empty, so later calls
            // return the cached value without repeating all three sources.
            settingsDeviceId = getUtdidFromFile(context);
            networkIdLoaded = true;
        } catch (Throwable throwable) {
        }
        if (settingsDeviceId == null)
            return "";
        return settingsDeviceId;
    }

    /**
     * Caches the "os.arch" system property; a null or empty property is looked up again on the
     * next call.
     */
    public static String getOsArch() {
        if (!TextUtils.isEmpty(osArch))
            return osArch;
        osArch = System.getProperty("os.arch");
        return osArch;
    }

    /**
     * The setting key comes from o00O00OO.OooO0OO(13) passed through o00.OooOo0. The loaded flag
     * keeps a null answer from being queried again, while an exception leaves the flag unset so
     * the read is retried.
     */
    public static String getSecureSettingId(Context context) {
        if (!TextUtils.isEmpty(secureSettingId))
            return secureSettingId;
        if (secureSettingIdLoaded)
            return secureSettingId;
        try {
            String str = Settings.Secure.getString(context.getContentResolver(), o00
                    .OooOo0(new String(o00O00OO.OooO0OO(13))));
            secureSettingId = str;
            secureSettingIdLoaded = true;
            if (str == null)
                return "";
            return str;
        } catch (Throwable throwable) {
            return secureSettingId;
        }
    }

    /**
     * Returns "" from API 29 on and without the permission. From API 26 a Build method looked up
     * by name is invoked; from API 9 to 25 the Build.SERIAL field is read.
     */
    public static String getSerial(Context context) {
        if (Build.VERSION.SDK_INT >= 29)
            return "";
        if (!TextUtils.isEmpty(serialNumber))
            return serialNumber;
        if (serialLoaded)
            return serialNumber;
        if (!hasPermission(context, o00.OooOo0("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU=")))
            return "";
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                // If the lookup or the call fails, the exception is swallowed and nothing is
                // cached, so the next call tries again.
                String str = (String) o00.OooO0oo(Build.class,
                        "MZ2V0U2VyaWFs").invoke(Build.class);
                serialNumber = str;
                serialLoaded = true;
                return str;
            }
            if (Build.VERSION.SDK_INT >= 9) {
                serialNumber = Build.SERIAL;
                serialLoaded = true;
            }
        } catch (Throwable throwable) {
        }
        // A null serial from either source is returned as "".
        if (serialNumber == null)
            return "";
        return serialNumber;
    }

    /**
     * Clears only the network-dependent caches, so the next getter re-queries them while device
     * and SIM ids stay cached. NetworkWatcher calls this on each connectivity change.
     */
    public static void resetCache() {
        connectivityType = -1;
        connectivityLoaded = false;
        telephonyNetworkType = -1;
        telephonyNetworkLoaded = false;
        operatorName = "";
        operatorLoaded = false;
        networkCode = "";
        networkCodeLoaded = false;
    }

    /**
     * Returns the part of the network operator string after its first three characters, e.g.
     * "12345" gives "45"; an empty string or one shorter than three characters caches "". The
     * value stays cached until resetCache.
     */
    static String getNetworkCode(Context context) {
        if (networkCodeLoaded)
            return networkCode;
        try {
            getNetworkWatcher(context);
            TelephonyManager telephonyManager = getTelephonyManager(context);
            if (telephonyManager == null)
                return networkCode;
            String networkOperator = telephonyManager.getNetworkOperator();
            if (TextUtils.isEmpty(networkOperator) || networkOperator.length() < 3) {
                networkCodeLoaded = true;
                return networkCode;
            }
            networkCode = networkOperator.substring(3);
            networkCodeLoaded = true;
        } catch (Throwable throwable) {
        }
        return networkCode;
    }

    /**
     * Not cached: each call asks ConnectivityManager for the active network's type name, giving ""
     * without permission or without an active network.
     */
    public static String getActiveNetworkTypeName(Context paramContext) {
        try {
            if (!hasPermission(paramContext, o00
                    .OooOo0("AYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19ORVRXT1JLX1NUQVRF")))
                return "";
            ConnectivityManager connectivityManager = getConnectivityManager(paramContext);
            if (connectivityManager == null)
                return "";
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null)
                return "";
            return networkInfo.getTypeName();
        } catch (Throwable throwable) {
            return "";
        }
    }

    public static int getConnectivityTypeQuiet(Context paramContext) {
        try {
            return getConnectivityType(paramContext);
        } catch (Throwable throwable) {
            return -1;
        }
    }

    public static int getTelephonyNetworkTypeQuiet(Context paramContext) {
        try {
            return getTelephonyNetworkType(paramContext);
        } catch (Throwable throwable) {
            return -1;
        }
    }

    /**
     * Builds "shorter*longer" from the default display size, so the result does not depend on
     * orientation: 2340 wide by 1080 high gives "1080*2340". An empty result from a missing
     * WindowManager is not cached.
     */
    static String getScreenResolution(Context paramContext) {
        try {
            String object = screenResolution;
            if (object != null && !"".equals(object))
                return screenResolution;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) paramContext.getSystemService("window");
            if (windowManager == null)
                return "";
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int i = displayMetrics.widthPixels;
            int j = displayMetrics.heightPixels;
            StringBuilder stringBuilder = new StringBuilder();
            if (j > i) {
                screenResolution = stringBuilder.append(i).append("*").append(j).toString();
            } else {
                screenResolution = stringBuilder.append(j).append("*").append(i).toString();
            }
        } catch (Throwable throwable) {
        }
        return screenResolution;
    }

    /**
     * Walks the id sources from first to last choice and stops at the first non-empty one; the
     * last, getAmapUuid, creates a random id. On an early run getDeviceIdAsync can return "" while
     * its fetch is pending, so a later call may give a different id.
     */
    public static String getDeviceIdAll(Context paramContext) {
        String str = "";
        try {
            str = getUuidCache();
            if (TextUtils.isEmpty(str))
                str = getDeviceIdAsync(paramContext);
            if (TextUtils.isEmpty(str))
                str = getSettingsDeviceId(paramContext);
            if (TextUtils.isEmpty(str))
                str = getManufacturerId(paramContext);
            if (TextUtils.isEmpty(str))
                str = getSecureSettingId(paramContext);
            if (TextUtils.isEmpty(str))
                str = getAmapUuid(paramContext);
        } catch (Throwable throwable) {
        }
        return str;
    }

    public static String getSimIdentifierQuiet(Context paramContext) {
        try {
            return getSimIdentifier(paramContext);
        } catch (Throwable throwable) {
            return "";
        }
    }

    /**
     * Total RAM in MB. From API 16 ActivityManager's totalMem in bytes is divided by 1024 twice.
     * Earlier levels read the kB figure from the first line of /proc/meminfo and divide once, so
     * "MemTotal: 2048000 kB" gives 2000. A zero result is not cached.
     */
    public static int getTotalMemoryMb(Context paramContext) {
        int i = 0;
        if (totalMemoryMb != 0)
            return totalMemoryMb;
        if (Build.VERSION.SDK_INT >= 16) {
            ActivityManager activityManager = (ActivityManager) paramContext.getSystemService("activity");
            if (activityManager == null)
                return 0;
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            i = (int) (memoryInfo.totalMem / 1024L);
        } else {
            BufferedReader reader = null;
            try {
                File file = new File("/proc/meminfo");
                reader = new BufferedReader(new FileReader(file));
                // The second whitespace-separated field of the first line is taken as the number;
                // a missing or non-numeric field leaves i at 0.
                i = Integer.valueOf(reader.readLine().split("\\s+")[1]);
            } catch (Throwable throwable) {
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException iOException) {
                }
            }
        }
        totalMemoryMb = i / 1024;
        return totalMemoryMb;
    }

    static String getOperatorNameQuiet(Context paramContext) {
        try {
            return getOperatorName(paramContext);
        } catch (Throwable throwable) {
            return "";
        }
    }

    /**
     * Computed by o00O00O.OooO00o and cached; an empty result or an exception leaves the cache
     * empty, so the next call tries again.
     */
    public static String getDeviceId(Context paramContext) {
        try {
            if (TextUtils.isEmpty(encodedIdCache))
                encodedIdCache = o00O00O.OooO00o(paramContext);
        } catch (Throwable throwable) {
        }
        return encodedIdCache;
    }

    /**
     * Prefers the "UTDID2" key in the "Alvin2" preferences and falls back to "UTDID".
     */
    private static String getUtdidFromPrefs(Context paramContext) {
        try {
            String str = oo0O.OooOOOO(paramContext, "Alvin2", "UTDID2", "");
            if (TextUtils.isEmpty(str))
                str = oo0O.OooOOOO(paramContext, "Alvin2", "UTDID", "");
            return str;
        } catch (Throwable throwable) {
            return "";
        }
    }

    /**
     * Parses an XML file on external storage and returns the text of the first element that has an
     * attribute valued "UTDID2" or "UTDID", e.g. an element with name="UTDID2" and text abc gives
     * "abc". A failed permission check, unmounted storage, a missing file or a parse error give
     * "".
     */
    private static String getUtdidFromFile(Context paramContext) {
        InputStream inputStream = null;
        try {
            if (o00.OooOOO0(paramContext, "android.permission.READ_EXTERNAL_STORAGE") && "mounted"
                    .equals(Environment.getExternalStorageState())) {
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/.UTSystemConfig/Global/Alvin2.xml");
                XmlPullParser xmlPullParser = Xml.newPullParser();
                int eventType = xmlPullParser.getEventType();
                inputStream = new FileInputStream(file);
                xmlPullParser.setInput(inputStream, "utf-8");
                boolean bool = false;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xmlPullParser.next()) {
                    switch (eventType) {
                        default:
                            break;
                        case XmlPullParser.TEXT:
                            // bool is true only between a matching start tag and the next end tag,
                            // so text outside the matching element is skipped.
                            if (bool) {
                                return xmlPullParser.getText();
                            }
                            break;
                        case XmlPullParser.START_TAG:
                            int attrNum = xmlPullParser.getAttributeCount();
                            if (attrNum > 0) {
                                for (int i = 0; i < attrNum; i++) {
                                    String value = xmlPullParser.getAttributeValue(i);
                                    if ("UTDID2".equals(value) || "UTDID".equals(value))
                                        bool = true;
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            bool = false;
                            break;
                    }
                }
            }
        } catch (Throwable throwable) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable throwable) {
                }
            }
        }
        return "";
    }

    /**
     * Loads a class by a looked-up name, creates an instance and calls a method on it with the
     * context; a non-null result becomes manufacturerId. Any failure is reported with the "oa" tag
     * and marks the lookup failed.
     */
    private static String getManufacturerIdByReflection(Context paramContext) {
        try {
            Class<?> providerClass = Class.forName(o00.OooOo0("WY29tLmFuZHJvaWQuaWQuaW1wbC5JZFByb3ZpZGVySW1wbA"));
            Object providerInstance = providerClass.newInstance();
            Method idMethod = providerClass.getMethod(o00.OooOo0("MZ2V0T0FJRA"), Context.class);
            Object result = idMethod.invoke(providerInstance, paramContext);
            if (result != null) {
                manufacturerId = (String) result;
                return manufacturerId;
            }
        } catch (Throwable throwable) {
            o00O0OOO.OooO0o0(throwable, "oa", "xm");
            failed = true;
        }
        return manufacturerId;
    }

    /**
     * Queries a content URI and takes the column whose name matches a looked-up string; with
     * several rows, the last row's value wins. An exception marks the lookup failed.
     */
    private static String getManufacturerIdFromProvider(Context paramContext) {
        try {
            Cursor cursor = paramContext.getContentResolver().query(
                    Uri.parse(o00.OooOo0("QY29udGVudDovL2NvbS52aXZvLnZtcy5JZFByb3ZpZGVyL0lkZW50aWZpZXJJZC9PQUlE")),
                    null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int columnCount = cursor.getColumnCount();
                    for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
                        if (o00.OooOo0("IdmFsdWU").equals(cursor.getColumnName(columnIndex))) {
                            manufacturerId = cursor.getString(columnIndex);
                            break;
                        }
                    }
                }
                cursor.close();
            }
        } catch (Throwable throwable) {
            failed = true;
            o00O0OOO.OooO0o0(throwable, "oa", "vivo");
        }
        return manufacturerId;
    }

    /**
     * Returns "" from API 29 on. The value is read only from API 26, through a reflected
     * TelephonyManager method; on older levels nothing is read and the loaded flag stays unset.
     */
    public static String getPhoneIdentifier(Context paramContext) {
        if (Build.VERSION.SDK_INT >= 29)
            return "";
        try {
            String str = phoneIdentifier;
            if (str != null && !"".equals(str))
                return phoneIdentifier;
            if (!hasPermission(paramContext, o00.OooOo0("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU=")))
                return phoneIdentifier;
            TelephonyManager telephonyManager = getTelephonyManager(paramContext);
            if (telephonyManager == null)
                return "";
            if (phoneIdentifierLoaded)
                return phoneIdentifier;
            if (Build.VERSION.SDK_INT >= 26) {
                Method method = o00.OooO0oo(telephonyManager.getClass(),
                        "QZ2V0TWVpZA==");
                if (method != null)
                    phoneIdentifier = (String) method.invoke(telephonyManager);
                if (phoneIdentifier == null)
                    phoneIdentifier = "";
                phoneIdentifierLoaded = true;
            }
        } catch (Throwable throwable) {
        }
        return phoneIdentifier;
    }

    /**
     * Installs one process-wide listener whose only effect is to call resetCache when connectivity
     * changes; because the fields are static, a second register call does nothing.
     */
    public static final class NetworkWatcher {
        private static Context appContext;

        private static ConnectivityManager connectivityManager;

        private static BroadcastReceiver receiver;

        private static NetworkRequest networkRequest;

        private static ConnectivityManager.NetworkCallback networkCallback;

        @SuppressLint({"WrongConstant"})
        public final void register(Context param1Context) {
            // Below API 24 a broadcast receiver for the action named by a looked-up string is
            // used, and the non-null receiver guard prevents registering it twice.
            if (Build.VERSION.SDK_INT < 24) {
                if (param1Context == null || receiver != null)
                    return;
                receiver = new BroadcastReceiver() {
                    @Override
                    public final void onReceive(Context param2Context, Intent param2Intent) {
                        if (o00.OooOo0("WYW5kcm9pZC5uZXQuY29ubi5DT05ORUNUSVZJVFlfQ0hBTkdF")
                                .equals(param2Intent.getAction()))
                            DeviceIdentifier.resetCache();
                    }
                };
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(o00
                        .OooOo0("WYW5kcm9pZC5uZXQuY29ubi5DT05ORUNUSVZJVFlfQ0hBTkdF"));
                param1Context.registerReceiver(receiver, intentFilter);
                return;
            }
            // From API 24 a network callback is used instead, but only when the permission passed
            // here is granted; without it nothing is registered, and network values stay cached
            // once read.
            if (!DeviceIdentifier.hasPermission(param1Context, o00
                    .OooOo0("AYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19ORVRXT1JLX1NUQVRF")))
                return;
            if (param1Context == null || connectivityManager != null)
                return;
            connectivityManager = (ConnectivityManager) param1Context
                    .getSystemService("connectivity");
            if (connectivityManager == null)
                return;
            // The request asks for capability constants 0 and 1; onAvailable and onLost for
            // matching networks both clear the caches.
            networkRequest = (new NetworkRequest.Builder())
                    .addCapability(0).addCapability(1).build();
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public final void onAvailable(Network param2Network) {
                    super.onAvailable(param2Network);
                    DeviceIdentifier.resetCache();
                }

                @Override
                public final void onLost(Network param2Network) {
                    super.onLost(param2Network);
                    DeviceIdentifier.resetCache();
                }
            };
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
            appContext = param1Context;
        }
    }

    /**
     * Handles the binding made by queryManufacturerIdService: once connected, it makes one
     * transaction and stores the returned string in DeviceIdentifier.manufacturerId, where the
     * waiting loop picks it up.
     */
    static final class ManufacturerIdConnection implements ServiceConnection {
        private static String cachedSignature;
        private Context context;
        private int serviceType;

        ManufacturerIdConnection(Context param1Context, int param1Int) {
            this.context = param1Context;
            this.serviceType = param1Int;
        }

        // Hex digest of the app's first signing certificate.
        private String getSignatureDigest() {
            try {
                if (!TextUtils.isEmpty(cachedSignature))
                    return cachedSignature;
                // Flag 64 is PackageManager.GET_SIGNATURES; only the first signature is hashed,
                // and the hex string is cached across instances.
                byte[] arrayOfByte = this.context.getPackageManager().getPackageInfo(
                        this.context.getPackageName(), 64).signatures[0].toByteArray();
                arrayOfByte = MessageDigest.getInstance(o00.OooOo0("IU0hBMQ"))
                        .digest(arrayOfByte);
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < arrayOfByte.length; i++) {
                    // OR-ing 0x100 forces three hex digits and substring(1, 3) keeps the last two,
                    // so byte 0x0A becomes "10a" and then "0a", keeping leading zeros.
                    String str = Integer.toHexString(arrayOfByte[i] & 0xFF | 0x100)
                            .substring(1, 3);
                    stringBuffer.append(str);
                }
                String str1 = stringBuffer.toString();
                if (!TextUtils.isEmpty(str1))
                    cachedSignature = str1;
                return str1;
            } catch (Throwable throwable) {
                return "";
            }
        }

        @Override
        public final void onServiceConnected(ComponentName param1ComponentName, IBinder param1IBinder) {
            Parcel parcel1 = Parcel.obtain();
            Parcel parcel2 = Parcel.obtain();
            boolean bool = true;

            try {
                // Types 2 and 4 send only an interface token; type 5 also sends the package name,
                // the signature digest and a fixed string; any other type sends nothing.
                if (this.serviceType != 2) {
                    if (this.serviceType != 4) {
                        if (this.serviceType != 5) {
                            bool = false;
                        } else {
                            parcel1.writeInterfaceToken(o00.OooOo0("KY29tLmhleXRhcC5vcGVuaWQuSU9wZW5JRA"));
                            parcel1.writeString(this.context.getPackageName());
                            parcel1.writeString(getSignatureDigest());
                            parcel1.writeString(o00.OooOo0("IT1VJRA"));
                        }
                    } else {
                        parcel1.writeInterfaceToken(o00.OooOo0("UY29tLnNhbXN1bmcuYW5kcm9pZC5kZXZpY2VpZHNlcnZpY2UuSURldmljZUlkU2VydmljZQ"));
                    }
                } else {
                    parcel1.writeInterfaceToken(o00.OooOo0("UY29tLnVvZGlzLm9wZW5kZXZpY2UuYWlkbC5PcGVuRGV2aWNlSWRlbnRpZmllclNlcnZpY2U"));
                }
                if (bool) {
                    // The call uses transaction code 1. readException rethrows a remote error,
                    // which is caught and reported with the "oac" tag instead of setting the id.
                    param1IBinder.transact(1, parcel1, parcel2, 0);

                    parcel2.readException();
                    DeviceIdentifier.manufacturerId = parcel2.readString();
                }
            } catch (Throwable throwable) {
                o00O0OOO.OooO0o0(throwable, "oac", String.valueOf(this.serviceType));
            } finally {
                // Both parcels are recycled whether or not the call succeeded.
                parcel2.recycle();
                parcel1.recycle();
            }
        }

        /**
         * Nothing to clean up here; queryManufacturerIdService undoes the binding after its wait.
         */
        @Override
        public final void onServiceDisconnected(ComponentName param1ComponentName) {}
    }
}
