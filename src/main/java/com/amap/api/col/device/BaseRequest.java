package com.amap.api.col.device;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * Base of the device requests (ZipUploadRequest): how the request is to be run, and what a sender
 * reads from it (URL, query parameters, headers, body, whether to compress the body).
 */
public abstract class BaseRequest {
    private NetRequest.ThreadModel threadModel;
    private NetRequest.Protocol protocol;

    protected final void setThreadModel(NetRequest.ThreadModel threadModel) {
        this.threadModel = threadModel;
    }

    protected final void setProtocol(NetRequest.Protocol protocol) {
        this.protocol = protocol;
    }

    public abstract Map<String, String> getQueryParams();

    public abstract Map<String, String> getHeaders();

    public abstract boolean shouldCompress();

    public abstract byte[] getBody();

    public abstract String getUrl();

    /**
     * How a request is sent.
     */
    public static final class NetRequest {
        private NetRequest() {
        }

        public enum ThreadModel { SINGLE }

        public enum Protocol { HTTP }
    }

    /**
     * The upload address. The original values were not seen: URL_FORMAT is a path on the host set
     * by the system property amap.upload.host (this machine by default), and KEY_DATA, the extra
     * parameter put after the first 50 body bytes, is empty.
     */
    public static final class RequestConstants {
        private RequestConstants() {
        }

        public static final String URL_FORMAT = "/upload/%s/%s/%s/%s?in=%s";
        public static final String KEY_DATA = "";
    }

    public static final class CommonUtils {
        private CommonUtils() {
        }

        /**
         * The full URL format for a path format, on the upload host.
         */
        public static String getUrlFormat(String pathFormat) {
            return "http://" + System.getProperty("amap.upload.host", "localhost") + pathFormat;
        }

        public static byte[] getBytes(String s) {
            return s.getBytes(StandardCharsets.UTF_8);
        }
    }

    public static final class Base64Util {
        private Base64Util() {
        }

        public static String encode(byte[] data) {
            return Base64.getEncoder().encodeToString(data);
        }
    }
}
