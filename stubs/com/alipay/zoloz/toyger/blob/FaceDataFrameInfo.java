/*
 * Stand-in for the face SDK's frame info holder (com.alipay.zoloz.toyger.blob.FaceDataFrameInfo).
 */
package com.alipay.zoloz.toyger.blob;

public class FaceDataFrameInfo {
    public static String info_cache;
    public static String info_cache_bak;
}
