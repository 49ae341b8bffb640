/*
 * Records 16 kHz mono 16-bit microphone PCM into a cache file and uploads it for speech
 * recognition, exposed to JavaScript as a native module. A begin call stores its promise as
 * beginPromise, checks permission and the microphone, prepares the file and starts a RecordTask.
 * The task loops on the shared mIsRecording flag, which the end call or bridge teardown clears.
 * When the loop ends, the task closes the file and uploads it. The upload callback settles the
 * stored promise through doPromiseResolve or doPromiseReject, each of which acts only while that
 * promise is still current.
 */
package com.minofen.reactnative.module;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.permission.PermissionHelper;
import com.minofen.base.utils.ProcessHelper;
import com.minofen.reactnative.api.VoiceRecognitionApi;
import com.minofen.reactnative.module.voicerecognize.VoiceRecognitionInfo;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@ReactModule(name = ReactAudioDetectModule.NAME)
public class ReactAudioDetectModule extends ReactBaseModule {

    /**
     * Name under which JavaScript looks up this module.
     */
    public static final String NAME = "ZAIVoiceRecognizeModule";

    /**
     * PCM file written by RecordTask and read by updateAudioData; it is reassigned on each begin
     * call that gets past the checks.
     */
    File mAudioFile = null;

    RecordTask mRecorder = null;

    /**
     * Promise of the latest begin call; cleared once settled so that it is settled at most once.
     */
    Promise beginPromise;

    /**
     * Written by the calling thread and read by the background recording loop, which keeps reading
     * while it is true.
     */
    private boolean mIsRecording ;

    // 采集频率。
    private int mFrequence = 16000;
    // 单声道
    private int mChannelConfig = AudioFormat.CHANNEL_IN_MONO;
    // 量化精度。
    private int mAudioEncoding = AudioFormat.ENCODING_PCM_16BIT;

    public ReactAudioDetectModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mIsRecording = false;
    }

    /**
     * 检查是否为当前开始录音的Promise
     */
    private boolean checkBeginPromise(Promise promise) {
        // Identity check, so a promise from an earlier begin call that has since been replaced is
        // ignored.
        return promise != null && promise == beginPromise;
    }

    /**
     * 检查录音权限
     */
    private boolean checkPermission() {
        return PermissionHelper.hasPermission(cast(Activity.class), Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 开始录音的PromiseReject结果
     */
    private void doPromiseReject(Promise promise, int code, String message) {
        if (checkBeginPromise(promise)) {
            // The numeric code reaches JavaScript as a string, so 503 becomes "503".
            promise.reject("" + code, message);
            beginPromise = null;
        }
    }

    /**
     * 开始录音的PromiseResolve结果
     */
    private void doPromiseResolve(Promise promise, int code, String message, VoiceRecognitionInfo data) {
        if (checkBeginPromise(promise)) {
            // A null result rejects with the given code and message instead of resolving.
            if (data != null) {
                // Resolves with an object carrying requestId and result copied from the
                // recognition info.
                WritableMap result = Arguments.createMap();
                result.putString("requestId", data.request_id);
                result.putString("result", data.result);
                promise.resolve(result);
            } else {
                promise.reject("" + code, message);
            }
            beginPromise = null;
        }
    }

    /**
     * 请求录音及存储权限
     */
    private void requestPermission(Promise promise) {
        // Asks for storage and record permissions; only a denial settles the promise, rejecting it
        // with code 405.
        PermissionHelper.getInstance().requestPermissions(cast(Activity.class),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void permissionsGranted() {

                    }

                    @Override
                    public void permissionsDenied(String[] denied, int[] grantResults, boolean denyAndNeverAskAgain) {
                        doPromiseReject(promise, 405, "无语音权限");
                    }
                },
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO});
    }

    /**
     * 开始录音
     */
    private void startAudioRecord(final Promise promise) {
        // Set before the checks so that a task started below sees true on its first loop test.
        mIsRecording = true;
        beginPromise = promise;

        // Without permission the method requests it and returns, and no recording task starts in
        // this call.
        if (!checkPermission()) {
            requestPermission(promise);
            return;
        }

        if (!cast(Activity.class).getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
            doPromiseReject(promise, 503, "服务不可用");
            return;
        }

        // Audio goes to a fixed file name under the app's external cache directory, and the output
        // stream truncates it, so each recording replaces the previous one.
        File audioDir = new File(ProcessHelper.appContext.getExternalCacheDir(), "slack");
        if (!audioDir.exists()) {
            audioDir.mkdirs();
        }

        String fileName = "recording.pcm";
        try {
            mAudioFile = new File(audioDir.getAbsolutePath() + "/" + fileName);
            mAudioFile.deleteOnExit();
            mAudioFile.createNewFile();
        } catch (Exception e) {
            doPromiseReject(promise, 503, "服务不可用");
            e.printStackTrace();
        }

        // A task still pending or running from an earlier begin call is cancelled before a new one
        // takes over mRecorder.
        if (mRecorder != null && mRecorder.getStatus() != AsyncTask.Status.FINISHED) {
            mRecorder.cancel(true);
        }
        mRecorder = new RecordTask(promise);
        mRecorder.execute();
    }

    /**
     * 结束录音
     */
    private void stopAudioRecord() {
        mIsRecording = false;
    }

    /**
     * 上传远程录音以进行识别
     */
    private void updateAudioData(Promise promise) {
        // Uploads only when a recording file exists; otherwise rejects with 503.
        if (mAudioFile != null && mAudioFile.exists()) {
            VoiceRecognitionApi mockApi = new VoiceRecognitionApi();
            mockApi.recognizeVoice(mAudioFile, new DataCallback() {
                @Override
                public void onDataBack(int seqNo, Object object) {
                    // The callback result is cast to VoiceRecognitionInfo, and its code and
                    // message are passed along for the rejection path.
                    VoiceRecognitionInfo info = (VoiceRecognitionInfo) object;
                    doPromiseResolve(promise, info.returnCode, info.returnMsg, info);
                }

                @Override
                public void onNoData(int code, ResponseBase response) {
                    // Rejects with the server response's return code and message.
                    doPromiseReject(promise, response.returnCode, response.returnMsg);
                }
            });
        } else {
            doPromiseReject(promise, 503, "服务不可用");
        }
    }

    /**
     * 开始录音，并且向外转发文本
     */
    @ReactMethod
    public void beginVoiceRecognizeService(ReadableMap options, final Promise promise) {
        // Options are not read; the promise is settled later by the recording task, the upload
        // callback or the permission callback.
        startAudioRecord(promise);
    }

    /**
     * 结束录音
     */
    @ReactMethod
    public void endVoiceRecognizeService(ReadableMap options, final Promise promise) {
        // Only clears the flag; the recording task then leaves its loop, closes the file and
        // uploads it.
        stopAudioRecord();
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    /**
     * Background task that records from the microphone into mAudioFile until mIsRecording turns
     * false, then hands the file to updateAudioData with the promise it was built with.
     */
    class RecordTask extends AsyncTask<Void, Integer, Void> {
        Promise promise;

        public RecordTask(Promise promise) {
            this.promise = promise;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // 建立一个可存取字节的文件
                DataOutputStream dos = new DataOutputStream(
                        new BufferedOutputStream(new FileOutputStream(mAudioFile))
                );
                // 得到缓冲区字节大小
                int mMinBufferSize = AudioRecord.getMinBufferSize(mFrequence,
                        mChannelConfig, mAudioEncoding);

                // At 16000 samples per second, one channel and two bytes per sample, the file
                // grows by 32000 bytes for each second recorded.
                AudioRecord mRecord = new AudioRecord(
                        MediaRecorder.AudioSource.MIC, mFrequence,
                        mChannelConfig, mAudioEncoding, mMinBufferSize
                );

                // Buffer sized to the device minimum, so each read returns at most that many
                // bytes.
                byte[] buffer = new byte[mMinBufferSize];

                mRecord.startRecording();

                while (mIsRecording) {

                    // A negative error result from read makes the copy loop below write nothing
                    // for that pass.
                    int readSize = mRecord.read(buffer, 0,  buffer.length);

                    buffer = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).array();

                    // Only the bytes actually read are written, so a short read does not copy
                    // stale data left from the previous pass.
                    for (int i = 0; i < readSize; i++) {
                        dos.write(buffer[i]);
                    }
                }
                // The recorder is stopped and released and the stream closed before the upload, so
                // the file is complete when it is sent.
                mRecord.stop();
                mRecord.release();
                dos.close();
                updateAudioData(promise);
            } catch (Throwable t) {
                // Any failure while recording or writing rejects the promise with 503.
                doPromiseReject(promise, 503, "服务不可用");
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            onRecordProgress(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onRecordDone(aVoid);
        }

        /**
         * Empty hook reached from onPostExecute; a subclass can override it.
         */
        protected void onRecordDone(Void aVoid) {

        }

        protected void onRecordProgress(Integer... values) {

        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        mIsRecording = false;
        // On bridge teardown the cleared flag ends the loop, and any unfinished task is cancelled.
        if (mRecorder != null && mRecorder.getStatus() != AsyncTask.Status.FINISHED) {
            mRecorder.cancel(true);
        }
    }
}
