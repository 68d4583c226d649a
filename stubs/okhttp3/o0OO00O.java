/*
 * Stand-in for okhttp's Request under the short name the tree uses; okhttp3.OooO0O0
 * (Authenticator) names it and reads no member. The served okhttp has no class of that name.
 */
package okhttp3;

public final class o0OO00O {
}
