package com.alipay.face.network;

import okhttp3.OooOO0;

/**
 * Declares no members; it only implements OooOO0, whose two methods its subclasses give.
 */
public abstract class NetworkListener implements OooOO0 {
}
