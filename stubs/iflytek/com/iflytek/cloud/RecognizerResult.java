/*
 * Stand-in for the iFlytek speech SDK's RecognizerResult (com.iflytek.cloud: a cloud speech service and the
 * microphone, not served by any registry).
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
