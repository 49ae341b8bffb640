/*
 * Holds a request_id and result string, extending ResponseBase with both.
 */
package com.minofen.reactnative.module.voicerecognize;

import com.minofen.base.network.ResponseBase;

public class VoiceRecognitionInfo extends ResponseBase {
    public String request_id;
    public String result;
}
