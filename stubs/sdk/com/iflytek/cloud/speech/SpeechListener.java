// Stand-in for the iflytek speech SDK's SpeechListener: told of a speech task's data, events and end.
package com.iflytek.cloud.speech;

import android.os.Bundle;

public interface SpeechListener {
    void onData(byte[] data);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, Bundle params);
}
