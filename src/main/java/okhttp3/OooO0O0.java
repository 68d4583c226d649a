/*
 * Maps a route and response to a follow-up Request or null; the shared OooO00o constant always
 * returns null.
 */
package okhttp3;

import java.io.IOException;

import javax.annotation.Nullable;

public interface OooO0O0 {
    OooO0O0 OooO00o = new OooO0O0() {
        @Override
        public Request OooO00o(Route route, Response response) {
            return null;
        }
    };

    @Nullable
    Request OooO00o(Route route, Response response) throws IOException;
}
