/*
 * Stand-in for the Aliyun cloud face check SDK's result callback (com.alipay.face.api.ZIMCallback).
 */
package com.alipay.face.api;

public interface ZIMCallback {
    /** Returns true when the SDK may close its screen. */
    boolean response(ZIMResponse response);
}
