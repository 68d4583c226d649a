/*
 * Wraps a byte array as an upload request: the bytes are copied in and sent unchanged as the body
 * under a zip content type with their length, and they also feed the URL, whose last format
 * argument is Base64 of the first 50 body bytes followed by the bytes of
 * RequestConstants.KEY_DATA. The request has no query parameters.
 */
package com.amap.api.col.device;

import java.util.HashMap;
import java.util.Map;

/**
 * 压缩上传
 */
public final class ZipUploadRequest extends BaseRequest {
    private byte[] data;
    private String sdkVersion = "1";

    public ZipUploadRequest(byte[] rawData, String version) {
        // Cloning keeps later changes to the caller's array out of the body; a null rawData throws
        // here.
        data = rawData.clone();
        sdkVersion = version;
        setThreadModel(NetRequest.ThreadModel.SINGLE);
        setProtocol(NetRequest.Protocol.HTTP);
    }

    @Override
    public final Map<String, String> getQueryParams() {
        return null;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/zip");
        headers.put("Content-Length", String.valueOf(data.length));
        return headers;
    }

    @Override
    public final boolean shouldCompress() {
        return false;
    }

    @Override
    public final byte[] getBody() {
        return data;
    }

    @Override
    public final String getUrl() {
        String urlFormat = CommonUtils.getUrlFormat(RequestConstants.URL_FORMAT);
        byte[] extraParam = CommonUtils.getBytes(RequestConstants.KEY_DATA);
        // first 50 bytes of the body followed by the extra parameter
        byte[] ff50 = new byte[50 + extraParam.length];
        // Requires at least 50 body bytes; a shorter body makes arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(this.data, 0, ff50, 0, 50);
        System.arraycopy(extraParam, 0, ff50, 50, extraParam.length);
        String encodeBase64 = Base64Util.encode(ff50);
        return String.format(urlFormat, "1", sdkVersion, "1", "open", encodeBase64);
    }
}
