/*
 * Reports a database query outcome as either a JSON array or an error.
 */
package cbc.ali.db;

import org.json.JSONArray;

public interface DbMessageCallback {
    public void onError();

    public void onSuccess(final JSONArray result);
}
