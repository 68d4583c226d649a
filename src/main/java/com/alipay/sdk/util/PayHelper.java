package com.alipay.sdk.util;

/**
 * Holds the loading callback that the pay and auth tasks hand to the pay channel.
 */
public class PayHelper {

    public interface LoadingCallback {
        void onLoadingStart();

        void onLoadingEnd();
    }
}
