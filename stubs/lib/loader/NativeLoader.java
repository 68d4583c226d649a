/*
 * Stand-in for the face SDK's native library loader (lib.loader.NativeLoader). The log library's
 * .so is not here, so nothing is loaded and LogUtil stays not ready (its natives are never called).
 */
package lib.loader;

public class NativeLoader {
    public static void load() {
    }
}
