/*
 * Stand-in for the iFlytek speech SDK's SpeechError (com.iflytek.cloud: a cloud speech service and the
 * microphone, not served by any registry).
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
