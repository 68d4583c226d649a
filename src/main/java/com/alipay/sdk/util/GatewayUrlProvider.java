package com.alipay.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.EnvUtils;

import app.config.ApiConfig;

/**
 * Provides the mobile gateway URL, switching to the development gateway when
 * {@link EnvUtils} asks for it.
 */
public class GatewayUrlProvider {

    public static String getGatewayUrl( Context ctx ) {
        // The development gateway wins over everything, even a null context.
        if ( EnvUtils.isSandBox() ) {
            return "https://mobilegw.alipaydev.com/mgw.htm";
        }

        // Every path after the environment check returns ApiConfig.gatewayUrl, whatever ctx is.
        if ( ctx == null ) {
            return ApiConfig.gatewayUrl;
        }

        String gateway = ApiConfig.gatewayUrl;
        if ( TextUtils.isEmpty( gateway ) ) {
            return ApiConfig.gatewayUrl;
        }
        return gateway;
    }
}
