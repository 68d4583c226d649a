package okhttp3;

import java.io.IOException;

/**
 * Instances can be cloned, and execute may throw IOException.
 */
public interface OooO extends Cloneable {
    void cancel();

    void OooO0oO(OooOO0 callback);

    o0O0O00 execute() throws IOException;

    boolean isCanceled();
}
