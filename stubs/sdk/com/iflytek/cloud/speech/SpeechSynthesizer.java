// Stand-in for the iflytek speech synthesizer, plain: it speaks nothing; each text is done at once, and the listener
// is told so without an error.
package com.iflytek.cloud.speech;

import android.content.Context;

public class SpeechSynthesizer {

    public static SpeechSynthesizer createSynthesizer(Context context) {
        return new SpeechSynthesizer();
    }

    public void startSpeaking(String text, SpeechListener listener) {
        listener.onCompleted(null);
    }

    public void stopSpeaking() {
    }

    public void destroy() {
    }
}
