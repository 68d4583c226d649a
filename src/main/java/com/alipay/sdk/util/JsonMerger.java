/*
 * Copies every key of first, then every key of second, into a new object, so second's value wins
 * on a duplicate key. A null input is skipped.
 */
package com.alipay.sdk.util;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMerger {
    public static JSONObject merge(JSONObject first, JSONObject second) {
        JSONObject merged = new JSONObject();

        try {
            JSONObject[] sources = new JSONObject[]{first, second};

            for (int i = 0; i < 2; i++) {
                JSONObject source = sources[i];
                if (source != null) {
                    Iterator<String> keys = source.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        merged.put(key, source.get(key));
                    }
                }
            }
        } catch (JSONException e) {
            // An exception stops copying and returns whatever was merged up to that point.
            Logger.logThrowable(e);
        }

        return merged;
    }
}
