/*
 * Stand-in for okhttp's Response under the short name the tree uses; okhttp3.OooO (Call) and
 * okhttp3.OooO0O0 (Authenticator) name it and read no member. The served okhttp has no class of
 * that name.
 */
package okhttp3;

public final class o0O0O00 {
}
