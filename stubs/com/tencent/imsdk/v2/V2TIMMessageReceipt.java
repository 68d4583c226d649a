package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's read receipt (the in-process service sends none). */
public class V2TIMMessageReceipt {
}
