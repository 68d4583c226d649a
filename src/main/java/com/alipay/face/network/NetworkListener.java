package com.alipay.face.network;

import okhttp3.Callback;

/**
 * Declares no members; it only implements okhttp's Callback, whose two methods its subclasses give.
 */
public abstract class NetworkListener implements Callback {
}
