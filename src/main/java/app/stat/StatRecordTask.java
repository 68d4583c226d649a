/*
 * Uploads statistics in two independent steps. It first retries a record saved earlier in
 * encrypted preferences and deletes it once that upload returns a result. It then uploads the new
 * payload. If that upload throws IOException, the payload is stored under the same key for a later
 * run to retry.
 */
package app.stat;

import android.content.Context;
import android.text.TextUtils;

import app.config2.StatStore;
import com.alipay.sdk.util.EncryptedPrefs;

import java.io.IOException;

final class StatRecordTask implements Runnable {
    final Context appContext;
    final String payload;

    StatRecordTask(Context context, String s) {
        this.appContext = context;
        this.payload = s;
    }

    @Override
    public void run() {
        // One StatStore instance serves both the retry upload and the new payload upload.
        StatStore store = new StatStore();
        try {
            // A null default means a missing key is treated like an empty record and skipped.
            String record = EncryptedPrefs.getEncryptedString(appContext, "alipay_cashier_statistic_record", null);
            if (!(TextUtils.isEmpty(record))) {
                String result = null;
                try {
                    result = store.upload(appContext, record);
                } catch (IOException e) {
                } catch (Throwable throwable) {
                }
                // removeValue runs only when the stored record's upload returned a result.
                if (result != null) {
                    EncryptedPrefs.removeValue(appContext, "alipay_cashier_statistic_record");
                }
            }
        } catch (Throwable throwable) {
        }

        // This step runs even when the retry step failed, because every Throwable there is
        // swallowed.
        try {
            if (!(TextUtils.isEmpty(payload))) {
                // The return value is ignored here, so a null result counts as done and nothing is
                // saved.
                store.upload(appContext, payload);
            }
        } catch (IOException e2) {
            // Only an IOException hands the payload to putEncryptedString under the same key; other failures
            // drop it.
            EncryptedPrefs.putEncryptedString(appContext, "alipay_cashier_statistic_record", payload);
        } catch (Throwable throwable) {
        }
    }
}
