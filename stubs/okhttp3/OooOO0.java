/*
 * Stand-in for okhttp's Callback under the short name the tree's okhttp3.OooO (Call) takes. The
 * served okhttp has no class of that name.
 */
package okhttp3;

import java.io.IOException;

public interface OooOO0 {
    void onFailure(OooO call, IOException e);

    void onResponse(OooO call, o0O0O00 response) throws IOException;
}
