/*
 * Stand-in for the face SDK's photinus frame payload (photinus.OooO0o): the frame bytes of
 * BytePayload plus OooO0O0, the camera rotation.
 */
package com.veldavan.face.photinus;

public class OooO0o extends BytePayload {
    public int OooO0O0;

    public OooO0o(byte[] data) {
        super(data);
    }
}
