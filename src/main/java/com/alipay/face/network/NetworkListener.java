package com.alipay.face.network;

import okhttp3.OooOO0;

/**
 * Declares no members; it only implements OooOO0.
 */
public class NetworkListener implements OooOO0 {
}
