/*
 * Stand-in for the iFlytek speech SDK's InitListener (com.iflytek.cloud: a cloud speech service and the
 * microphone, not served by any registry).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
