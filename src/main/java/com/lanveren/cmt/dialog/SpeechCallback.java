/*
 * Speech SDK listener bound to an ActivityTracker; all three callbacks have empty bodies, so audio
 * data, completion errors and events are discarded.
 */
package com.lanveren.cmt.dialog;

import android.os.Bundle;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;

class SpeechCallback implements SpeechListener {

    final ActivityTracker owner;

    SpeechCallback(ActivityTracker owner) {
        this.owner = owner;
    }

    @Override
    public void onData(byte[] bytes) {

    }

    @Override
    public void onCompleted(SpeechError speechError) {

    }

    @Override
    public void onEvent(int i, Bundle bundle) {

    }
}
