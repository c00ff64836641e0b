/*
 * Stand-in for the iFlytek speech SDK's SpeechSynthesizer (com.iflytek.cloud: a cloud speech service and the
 * microphone, not served by any registry). There is no loudspeaker: each text is kept as the last one
 * spoken, readable by runs through getLastText, and its listener is told it completed on the
 * main looper. A new text replaces one not yet completed.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    private static SpeechSynthesizer instance;
    private static String lastText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
        return instance;
    }

    public static String getLastText() {
        return lastText;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        stopSpeaking();
        lastText = text;
        if (listener != null) {
            listener.onSpeakBegin();
        }
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (listener != null) {
                    listener.onCompleted(null);
                }
            }
        };
        handler.post(pending);
        return ErrorCode.SUCCESS;
    }

    public void stopSpeaking() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
