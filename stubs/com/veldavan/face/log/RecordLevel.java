/*
 * Stand-in for the face SDK's log levels (RecordLevel).
 */
package com.veldavan.face.log;

public enum RecordLevel {
    LOG_INFO, LOG_ERROR
}
