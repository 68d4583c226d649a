package okhttp3;

import java.io.IOException;

import javax.annotation.Nullable;

public interface OooO0O0 {
    /**
     * Shared default whose method always returns null for any route and response.
     */
    OooO0O0 OooO00o = new OooO0O0() {
        @Override
        public o0OO00O OooO00o(o000000 route, o0O0O00 response) {
            return null;
        }
    };

    @Nullable
    o0OO00O OooO00o(o000000 route, o0O0O00 response) throws IOException;
}
