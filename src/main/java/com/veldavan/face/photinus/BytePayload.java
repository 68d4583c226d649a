/*
 * Holds a byte array, plus a separate public length field that the constructor leaves at zero.
 */
package com.veldavan.face.photinus;

public class BytePayload {

    public int length;

    public byte[] data;

    public BytePayload(byte[] data) {
        this.data = data;
    }
}
