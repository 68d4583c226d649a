/*
 * Stand-in for the face SDK's log parameter encoding (TextTransformer): URL-encodes the text, then
 * Base64 (no wrap), so "{}" gives "JTdCJTdE", FaceLogger's default.
 */
package com.veldavan.face.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class TextTransformer {
    public static String encode(String text) {
        try {
            String urlEncoded = URLEncoder.encode(text, "UTF-8");
            return Base64.getEncoder().encodeToString(urlEncoded.getBytes(StandardCharsets.UTF_8));
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
