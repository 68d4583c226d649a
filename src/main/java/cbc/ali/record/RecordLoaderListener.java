/*
 * Callback receiving a success flag and the record a load concerns.
 */
package cbc.ali.record;

import cbc.ali.entity.RecordFile;

public interface RecordLoaderListener {
    void onResponse(boolean isOk, RecordFile mfile);
}
