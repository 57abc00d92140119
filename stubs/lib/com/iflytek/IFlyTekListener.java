// Stand-in for the in-house iFlyTek speech wrapper: speech to text through Android's own SpeechRecognizer.
package com.iflytek;

public interface IFlyTekListener {
    void getIFlyTekResult(String result);

    void errorResult(String error);

    void complete();
}
