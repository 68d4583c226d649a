/*
 * Cloneable call that can run blocking via execute, take a Callback, or be cancelled.
 */
package okhttp3;

import java.io.IOException;

public interface OooO extends Cloneable {
    void cancel();

    void OooO0oO(Callback callback);

    Response execute() throws IOException;

    boolean isCanceled();
}
