/*
 * Holds one process-wide synthesizer, created lazily from the application context on the first
 * prompt and reused afterwards. Stopping speech does nothing until that first prompt has run.
 * Dictation is stopped through the recognizer singleton instead.
 */
package com.brivanor.banyarcar.util;

import android.content.Context;

import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * Speaks prompts through the iFlytek synthesizer; a new prompt interrupts the one playing.
 */
public class SpeekUtils {
    /**
     * Null until the first startTTs.
     */
    private static SpeechSynthesizer synthesizer;

    public static void startTTs(Context context, String text) {
        startTTs(context, text, null);
    }

    public static void startTTs(Context context, String text, SynthesizerListener listener) {
        if (synthesizer == null) {
            synthesizer = SpeechSynthesizer.createSynthesizer(context.getApplicationContext(), null);
        }
        // A null text is spoken as empty; the listener may be null.
        synthesizer.startSpeaking(text == null ? "" : text, listener);
    }

    public static void stopTTs() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
    }

    /**
     * Stops the dictation that is running, if any.
     */
    public static void stopScenceWakeUp() {
        SpeechRecognizer recognizer = SpeechRecognizer.getRecognizer();
        // getRecognizer is null when no recognizer was created, so this does nothing before any
        // dictation.
        if (recognizer != null && recognizer.isListening()) {
            recognizer.stopListening();
        }
    }
}
