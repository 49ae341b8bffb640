/*
 * Posts a recorded PCM file for sentence recognition. It sends a speech token header and body
 * fields naming the model, the audio type and the sample rate. The reply is parsed as
 * VoiceRecognitionInfo and passed to the caller's callback.
 */
package com.minofen.reactnative.api;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.reactnative.module.voicerecognize.VoiceRecognitionInfo;
import com.minofen.user.api.UrlConfig;

import java.io.File;
import java.util.HashMap;

public class VoiceRecognitionApi extends BasePresenter {

    public void recognizeVoice(File file,DataCallback dataCallback) {
        HashMap<String,String> headers = new HashMap<>();
        headers.put("speechToken","YOUR_SPEECH_TOKEN");
        headers.put("Content-type","Multipart/form-data");
        HashMap<String,Object> body = new HashMap<>();
        body.put("file",file);
        body.put("model","customer-service");
        body.put("type","pcm");
        // The sample rate goes as a string and has to match how the raw PCM audio was recorded.
        body.put("sampleRate","16000");
        request(0, VoiceRecognitionInfo.class, HttpMethod.POST, UrlConfig.getSentenceRecognizeUrl(), headers, body, false, dataCallback);
    }
}
