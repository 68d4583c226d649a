/*
 * Builds a RecordBase stamped at construction with the current time to the millisecond and fixed
 * event metadata. Client id and business type come from the FaceLogger singleton, so they reflect
 * whichever uploader is set at that moment.
 */
package com.veldavan.face.config;

import com.veldavan.face.log.FaceLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EventRecord extends RecordBase {

    public SimpleDateFormat simpleDateFormat;

    public EventRecord() {
        this.simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        this.setMagic("D-VM");
        this.setLogTime(this.simpleDateFormat.format(new Date()));
        this.setClientId(FaceLogger.getInstance().getClientId());
        this.setClientVersion("2.2.7.2");
        this.setLogVersion("2");
        this.setActionId("event");
        this.setBizType(FaceLogger.getInstance().getBizType());
        this.setLogType("c");
        this.setAppId("YOUR_APP_ID");
    }
}
