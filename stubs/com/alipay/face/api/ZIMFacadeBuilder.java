/*
 * Stand-in for the Aliyun cloud face check SDK's factory (com.alipay.face.api.ZIMFacadeBuilder);
 * see ZIMFacade for what the stand-in answers.
 */
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
