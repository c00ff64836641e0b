/*
 * Stand-in for the iFlytek speech SDK's SpeechRecognizer (com.iflytek.cloud: a cloud speech service and the
 * microphone, not served by any registry). There is no microphone here: a run "speaks" through the static
 * hear(text), which hands the listener of the recognizer that is listening the start of speech,
 * the text in the dictation JSON form and the end of speech.
 */
package com.iflytek.cloud;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static SpeechRecognizer active;
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
        return recognizer;
    }

    /**
     * The recognizer that is listening, or null.
     */
    public static SpeechRecognizer getRecognizer() {
        return active;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        active = this;
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        listener = null;
        if (active == this) {
            active = null;
        }
    }

    public void cancel() {
        stopListening();
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    public boolean isListening() {
        return active == this && listener != null;
    }

    /**
     * Speaks text to whichever recognizer is listening; returns false when none is.
     */
    public static boolean hear(String text) {
        if (active == null || active.listener == null) {
            return false;
        }
        RecognizerListener current = active.listener;
        active.stopListening();
        current.onBeginOfSpeech();
        current.onResult(new RecognizerResult(dictation(text)), true);
        current.onEndOfSpeech();
        return true;
    }

    private static String dictation(String text) {
        try {
            JSONArray ws = new JSONArray();
            for (int i = 0; i < text.length(); i++) {
                JSONArray cw = new JSONArray().put(new JSONObject().put("w", String.valueOf(text.charAt(i))));
                ws.put(new JSONObject().put("cw", cw));
            }
            return new JSONObject().put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
