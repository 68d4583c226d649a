/*
 * Stores and reads string values in the default SharedPreferences after passing them through
 * com.alipay.sdk.m.p.e. It uses a key derived from the package name once and cached for all later
 * calls. Writes go through e.b and reads through e.a, each given the key, the value and the
 * preference name. When a non-empty input comes back empty, a stat event is logged. Exceptions are
 * logged rather than thrown to the caller.
 */
package com.alipay.sdk.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.stat.StatLogger;

/**
 * Small helper for storing short values in {@link android.preference.PreferenceManager}
 * encrypted with Triple DES (the served SDK's com.alipay.sdk.m.p.e).
 */
public class EncryptedPrefs {

    private static String secretKey;

    // The key is the package name, padded with zeros and cut to 24 characters.
    private static String deriveKey( Context ctx ) {
        // Once the key is cached it is returned directly, so the ctx passed to later calls is
        // never consulted.
        if ( !TextUtils.isEmpty( secretKey ) ) {
            return secretKey;
        }
        String packageName = "";
        try {
            packageName = ctx.getApplicationContext().getPackageName();
        } catch ( Throwable t ) {
            Logger.logThrowable( t );
        }
        // For example, a 15-character package name gets 9 zeros appended, while a name longer than
        // 24 characters is simply truncated.
        String filler = packageName + "0000000000000000000000000000";
        secretKey = filler.substring( 0, 24 );
        return secretKey;
    }

    public static void putEncryptedString( Context ctx, String name, String value ) {
        try {
            String encryptedValue = com.alipay.sdk.m.p.e.b( deriveKey( ctx ), value, name );
            if ( !TextUtils.isEmpty( value ) && TextUtils.isEmpty( encryptedValue ) ) {
                StatLogger.logInfo( "cp", "TriDesDecryptError", name );
            }
            // commit() writes synchronously, so the value is stored by the time this method
            // returns, and an empty result is still written.
            PreferenceManager.getDefaultSharedPreferences( ctx ).edit().putString( name,
                    encryptedValue ).commit();
        } catch ( Throwable t ) {
            Logger.logThrowable( t );
        }
    }

    public static String getEncryptedString( Context ctx, String name, String defaultValue ) {
        String decrypted = null;
        try {
            String encrypted = PreferenceManager.getDefaultSharedPreferences( ctx ).getString( name,
                    defaultValue );
            // The default is passed through e.a just like stored text would be. A null or empty
            // stored value or default returns null.
            if ( !TextUtils.isEmpty( encrypted ) ) {
                decrypted = com.alipay.sdk.m.p.e.a( deriveKey( ctx ), encrypted, name );
            }
            if ( !TextUtils.isEmpty( encrypted ) && TextUtils.isEmpty( decrypted ) ) {
                StatLogger.logInfo( "cp", "TriDesEncryptError",
                        String.format( "%s,%s", name, encrypted ) );
            }
        } catch ( Exception e ) {
            Logger.logThrowable( e );
        }
        return decrypted;
    }

    public static void removeValue( Context ctx, String name ) {
        try {
            PreferenceManager.getDefaultSharedPreferences( ctx ).edit().remove( name ).commit();
        } catch ( Throwable t ) {
            Logger.logThrowable( t );
        }
    }
}
