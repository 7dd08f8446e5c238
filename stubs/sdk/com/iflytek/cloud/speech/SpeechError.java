// Stand-in for the iflytek speech SDK's SpeechError: why a speech task failed.
package com.iflytek.cloud.speech;

public class SpeechError extends Exception {
}
