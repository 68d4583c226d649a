package com.alipay.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.EnvUtils;

import k.OoooOoO.o0000O;

/**
 * Provides the mobile gateway URL, switching to the development gateway when
 * {@link EnvUtils} asks for it.
 */
public class GatewayUrlProvider {

    public static String getGatewayUrl( Context ctx ) {
        // The development gateway wins over everything, even a null context.
        if ( EnvUtils.OooO00o() ) {
            return "https://mobilegw.alipaydev.com/mgw.htm";
        }

        // Every path after the environment check returns o0000O.OooO00o, whatever ctx is.
        if ( ctx == null ) {
            return o0000O.OooO00o;
        }

        String gateway = o0000O.OooO00o;
        if ( TextUtils.isEmpty( gateway ) ) {
            return o0000O.OooO00o;
        }
        return gateway;
    }
}
