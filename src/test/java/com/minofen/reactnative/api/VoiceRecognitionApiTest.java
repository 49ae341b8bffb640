package com.minofen.reactnative.api;

import static org.junit.Assert.assertEquals;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.testing.Screens;
import com.sun.net.httpserver.Headers;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecognitionApiTest {

    /** The recording the voice module uploads goes to the recognizer with the speech token its headers hold. */
    @Test
    public void theRecordingIsSentWithTheSpeechToken() throws Exception {
        File pcm = File.createTempFile("recording", ".pcm");
        try (FileOutputStream out = new FileOutputStream(pcm)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        String path = "za-tech-test/api/v1/sentence/recognize";
        int before = LocalBackend.start().requests().size();
        new VoiceRecognitionApi().recognizeVoice(pcm, new DataCallback() {
            @Override public void onDataBack(int flag, Object data) { }
            @Override public void onNoData(int flag, ResponseBase response) { }
        });
        long end = System.currentTimeMillis() + 10000;
        while (!Screens.requestsSince(before).contains("POST " + path)
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }

        Headers headers = LocalBackend.start().headers(path);
        assertEquals("YOUR_SPEECH_TOKEN", headers.getFirst("speechToken"));
    }
}
