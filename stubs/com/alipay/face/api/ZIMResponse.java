/*
 * Stand-in for the Aliyun cloud face check SDK's answer (com.alipay.face.api.ZIMResponse): code 1000
 * is a pass, anything else a failure.
 */
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
}
