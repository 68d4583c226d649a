/*
 * Extends the byte payload so that each instance gets its own freshly created PayloadSession.
 */
package com.veldavan.face.photinus;

import lib.session.PayloadSession;

public class ExtendedPayload extends BytePayload {

    public PayloadSession session;

    public ExtendedPayload(byte[] data) {
        super(data);
        this.session = new PayloadSession();
    }
}
