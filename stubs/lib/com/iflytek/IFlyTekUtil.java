// Stand-in for the in-house iFlyTek speech wrapper: speech to text through Android's own SpeechRecognizer.
// startSpeak listens once and hands back the best transcript; type names the language (e.g. "zh_cn", "en_us").
package com.iflytek;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;

import java.util.ArrayList;

public class IFlyTekUtil {
    private static final IFlyTekUtil INSTANCE = new IFlyTekUtil();

    private String appId;
    private SpeechRecognizer recognizer;

    public static IFlyTekUtil getInstance() {
        return INSTANCE;
    }

    public void initIflyTek(Activity activity, String appId) {
        this.appId = appId;
    }

    public void startSpeak(Activity activity, String word, String type, IFlyTekListener listener) {
        cancelSpeak();
        if (!SpeechRecognizer.isRecognitionAvailable(activity)) {
            listener.errorResult("speech recognition is not available");
            return;
        }
        recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override public void onReadyForSpeech(Bundle params) { }
            @Override public void onBeginningOfSpeech() { }
            @Override public void onRmsChanged(float rmsdB) { }
            @Override public void onBufferReceived(byte[] buffer) { }
            @Override public void onEndOfSpeech() { }
            @Override public void onPartialResults(Bundle partialResults) { }
            @Override public void onEvent(int eventType, Bundle params) { }

            @Override
            public void onError(int error) {
                listener.errorResult("speech recognition error " + error);
            }

            @Override
            public void onResults(Bundle results) {
                ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                listener.getIFlyTekResult(texts == null || texts.isEmpty() ? "" : texts.get(0));
                listener.complete();
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, type.replace('_', '-'));
        }
        recognizer.startListening(intent);
    }

    /** Stops listening; what was heard so far is still recognised. */
    public void stopSpeak() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    public void cancelSpeak() {
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
            recognizer = null;
        }
    }
}
