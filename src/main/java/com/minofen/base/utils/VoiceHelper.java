/*
 * Records audio to a single cached voice.mp3 through Mp3Recorder, with a countdown timer that
 * stops recording after a maximum duration. Outcomes reach listeners as ResultInfo objects holding
 * a code, a message and, on end, the file as Base64. One shared instance, created when Holder is
 * first loaded, owns the recording flag, recorder, timer and both listeners. startRecording checks
 * the RECORD_AUDIO permission, builds a fresh recorder and timer, and sets recording only once the
 * recorder starts. stopRecording cancels them and always dispatches an end result, which is posted
 * to the main thread, while start results are delivered on the caller's thread.
 */
package com.minofen.base.utils;

import android.Manifest;
import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.permission.PermissionHelper;
import com.minofen.base.utils.mp3recorder.Mp3Recorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class VoiceHelper {

    public static ChangeQuickRedirect changeQuickRedirect; // patch类变量

    public static VoiceHelper getInstance() {
        return Holder.instance;
    }

    public static class Holder {
        public static VoiceHelper instance = new VoiceHelper();
    }

    File recordFile;
    /**
     * Default 30000 ms; a valid duration passed to startRecording replaces it and stays in effect
     * for later calls that pass none.
     */
    int maxDurationMs = 30 * 1000;
    private boolean recording = false;
    ResultInfo startResult;
    ResultInfo endResult;

    // mp3录制辅助类
    Mp3Recorder recorder;

    // 采样率
    private int sampleRate = 16000;
    // 采样精度，比如16
    private int bitDepth = 16;
    // 通道数，比如单通道或双通道（立体声）等
    private int channelCount = 2;

    /**
     * This initial timer uses the default length; startRecording rebuilds it each time because
     * CountDownTimer fixes its length when constructed.
     */
    CountDownTimer timer = buildTimer();

    private CountDownTimer buildTimer() {
        // Ticks every second but ignores ticks; only expiry matters.
        return new CountDownTimer(maxDurationMs, 1000) {
            public static ChangeQuickRedirect changeQuickRedirect; // patch类变量
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 942, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Expiry stops silently with no end result, so the caller learns of it only
                // through a later stopRecording, which then finds recording false.
                recording = false;
                recorder.stop();
            }
        };
    }

    public void stopRecording(Activity activity, RecordListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, 934, new Class[]{Activity.class, RecordListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the permission check so the 405 result also reaches this listener.
        endListener = listener;

        if (!hasRecordPermission(activity)) {
            dispatchEnd("405", "无语音权限");
            recording = false;
            return;
        }
        // Both branches report code 0; the else covers stopping with no active recording,
        // including one the timer already ended.
        if (recording) {
            timer.cancel();
            if (recorder != null) {
                recorder.stop();
            }
            recording = false;
            dispatchEnd("0", "录音结束");
        } else {
            dispatchEnd("0", "录音结束");
        }
    }

    RecordListener startListener;
    RecordListener endListener;

    public void startRecording(Activity activity, String duration, RecordListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, duration, listener}, this, changeQuickRedirect, false, 935, new Class[]{Activity.class, String.class, RecordListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // startListener is replaced only further down, so this code 1 result goes to the listener
        // of the earlier start.
        if (recording) {
            dispatchStart("1", "已经在录音状态");
            return;
        }

        try {
            // Null or non-numeric input throws and is swallowed, and zero or negative values are
            // ignored; for example "10" gives 10000 ms.
            if (Integer.parseInt(duration) > 0) {
                maxDurationMs = Integer.parseInt(duration) * 1000;
            }
        } catch (Exception e) {
        }
        startListener = listener;
        if (hasRecordPermission(activity)) {
            // Each recording overwrites the same cache file.
            recordFile = new File(StorageUtils.getCacheDirPath(), "voice.mp3");
            recorder = new Mp3Recorder(recordFile);
            timer = buildTimer();
            timer.start();
            // On failure the timer is cancelled and 503 reported with recording left false;
            // success sets the flag but dispatches no start result.
            if (!recorder.start()) {
                timer.cancel();
                dispatchStart("503", "服务不可用");
                return;
            }

            recording = true;
        } else {
            dispatchStart("405", "无语音权限");
        }
    }

    private boolean hasRecordPermission(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 936, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return PermissionHelper.hasPermission(activity, Manifest.permission.RECORD_AUDIO);
    }

    public interface RecordListener {
        void onEnd(ResultInfo result);

        void onStart(ResultInfo result);
    }

    private void dispatchStart(String code, String message) {
        if (PatchProxy.proxy(new Object[]{code, message}, this, changeQuickRedirect, false, 938, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // One ResultInfo per direction is reused, so a listener holding an earlier result sees its
        // fields overwritten.
        if (startResult == null) {
            startResult = new ResultInfo();
        }
        startResult.code = code;
        startResult.message = message;
        if (startListener != null) {
            startListener.onStart(startResult);
        }
    }

    private void dispatchEnd(String code, String message) {
        if (PatchProxy.proxy(new Object[]{code, message}, this, changeQuickRedirect, false, 939, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (endResult == null) {
            endResult = new ResultInfo();
        }
        endResult.code = code;
        endResult.message = message;
        // recordFile is null before any start, so getAbsolutePath throws; that exception is
        // swallowed and voiceFile keeps its previous value.
        try {
            String base64 = readFileAsBase64(recordFile.getAbsolutePath());
            endResult.voiceFile = base64;
        } catch (Exception e) {

        }
        if (endListener != null) {
            // The runnable reads endListener and endResult only when it runs, so a later dispatch
            // before then changes what it delivers.
            ThreadUtils.runOnMainThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect; // patch类变量
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 944, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    endListener.onEnd(endResult);
                }
            });

        }
    }

    /**
     * 读取文件转Base64
     */
    public static String readFileAsBase64(String filePath) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 940, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        InputStream in = null;
        byte[] data;
        try {
            in = new FileInputStream(filePath);
            // available() serves as the file size and a single read fills the buffer; r is the
            // count actually read, and an empty file yields an empty string.
            data = new byte[in.available()];
            int r = in.read(data);
            return Base64.encodeToString(data, 0, r, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when opening or reading fails, so the caller gets an empty string rather
        // than an exception.
        return "";
    }

    public static class ResultInfo implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect; // patch类变量
        public String code;
        public String message;
        public String voiceFile;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 945, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Fields are written as code, message, voiceFile; the Parcel constructor must read
            // them in this same order.
            dest.writeString(this.code);
            dest.writeString(this.message);
            dest.writeString(this.voiceFile);
        }

        public ResultInfo() {
        }

        public ResultInfo(Parcel in) {
            this.code = in.readString();
            this.message = in.readString();
            this.voiceFile = in.readString();
        }

        /**
         * Android uses this to rebuild ResultInfo instances and arrays when unparcelling.
         */
        public static final Creator<ResultInfo> CREATOR = new Creator<ResultInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect; // patch类变量
            @Override
            public ResultInfo createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 946, new Class[]{Parcel.class}, ResultInfo.class);
                if (result.isSupported) {
                    return (ResultInfo) result.result;
                }
                return new ResultInfo(source);
            }

            @Override
            public ResultInfo[] newArray(int size) {
                return new ResultInfo[size];
            }
        };
    }
}
