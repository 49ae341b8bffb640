/*
 * Records mono 16-bit audio at 44100 Hz through an AudioRecord and feeds the PCM to an
 * Mp3EncodeThread, which owns the output file. start() claims the volatile recording flag and
 * calls prepare(), which sizes the buffer, builds the recorder, initialises the native encoder and
 * starts the encode thread. start() then launches a reader thread that loops reading into the
 * shared audioBuffer, enqueues each chunk and updates volume. stop() only clears the flag. The
 * reader thread then stops and releases the recorder and calls encoder.finish(). A failed start
 * goes through abortStart(), which clears the flag so start() can be tried again.
 */
package com.minofen.base.utils.mp3recorder;

import android.media.AudioRecord;
import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.IOException;

public class Mp3Recorder {
    /**
     * Each PatchProxy.proxy call in this class passes this hook. When the result reports
     * isSupported, its value replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // =======================AudioRecord Default Settings=======================
    private AudioRecord audioRecord = null;
    private int bufferSize;
    private short[] audioBuffer;

    /**
     * 录音开关，true为开始标志，false为关闭标志
     */
    private volatile boolean recording = false;

    /**
     * 音量
     */
    private int volume;

    /**
     * 录音编码(MP3)
     */

    private Mp3EncodeThread encoder;
    private static final PCMFormat format = PCMFormat.PCM_16BIT;
    private File outputFile;

    /**
     * @param file 保存录音文件
     */
    public Mp3Recorder(File file) {
        outputFile = file;
    }

    /**
     * 开始录音
     *
     * @return boolean
     */
    public boolean start() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 959, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A second start() while recording returns false and leaves the running recorder
        // untouched.
        if (this.recording) {
            return false;
        }
        this.recording = true;

        try {
            this.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // State 0 is AudioRecord.STATE_UNINITIALIZED, meaning the recorder could not be set up, so
        // nothing is started.
        if (this.audioRecord.getState() == 0) {
            this.abortStart();
            return false;
        }
        this.audioRecord.startRecording();
        // Recording state 3 is AudioRecord.RECORDSTATE_RECORDING. Any other state means capture
        // did not begin.
        if (this.audioRecord.getRecordingState() != 3) {
            this.abortStart();
            return false;
        }
        (new Thread() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 961, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

                // The loop ends only after stop() clears the volatile flag. The teardown below
                // runs on this same reading thread, after its last read returns.
                while (Mp3Recorder.this.recording) {
                    int readSize = Mp3Recorder.this.audioRecord.read(Mp3Recorder.this.audioBuffer, 0, Mp3Recorder.this.bufferSize);
                    if (readSize > 0) {
                        // The same audioBuffer is reused for every read, so the encoder is handed
                        // it together with the sample count of this chunk.
                        Mp3Recorder.this.encoder.enqueue(Mp3Recorder.this.audioBuffer, readSize);
                        this.computeVolume(Mp3Recorder.this.audioBuffer, readSize);
                    }
                }

                Mp3Recorder.this.audioRecord.stop();
                Mp3Recorder.this.audioRecord.release();
                Mp3Recorder.this.audioRecord = null;
                Mp3Recorder.this.encoder.finish();
            }

            // 以样本的均方根作为音量
            private void computeVolume(short[] buffer, int readSize) {
                if (PatchProxy.proxy(new Object[]{buffer, new Integer(readSize)}, this, changeQuickRedirect, false, 962, new Class[]{short[].class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                double sum = 0.0D;

                for (int i = 0; i < readSize; ++i) {
                    sum += (double) (buffer[i] * buffer[i]);
                }

                if (readSize > 0) {
                    Mp3Recorder.this.volume = (int) Math.sqrt(sum / (double) readSize);
                }
            }
        }).start();
        return true;
    }

    /**
     * 停止录音
     */
    public void stop() {
        this.recording = false;
    }

    /**
     * Undoes a partial start. It releases the recorder, finishes the encoder if prepare() created
     * one, and clears the flag so start() can run again.
     */
    private void abortStart() {
        this.audioRecord.release();
        this.audioRecord = null;
        if (this.encoder != null) {
            this.encoder.finish();
        }
        this.recording = false;
    }

    private void prepare() throws IOException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 960, new Class[0],
            Void.TYPE).isSupported) {
            return;
        }
        // Rounds the minimum buffer up to whole 160-frame blocks. For example, a 3584-byte minimum
        // at 2 bytes per frame is 1792 frames. Since 1792 % 160 = 32, 128 frames are added, giving
        // 1920 frames and 3840 bytes.
        this.bufferSize = AudioRecord.getMinBufferSize(44100, 16,
            format.getAudioFormat());
        int bytesPerFrame = format.getBytesPerFrame();
        int frameCount = this.bufferSize / bytesPerFrame;
        int remainder;
        // 帧数向上取整为160的倍数，与通知周期对齐
        if ((remainder = frameCount % 160) != 0) {
            frameCount += 160 - remainder;
            this.bufferSize = frameCount * bytesPerFrame;
        }

        this.audioRecord = new AudioRecord(1, 44100, 16, format.getAudioFormat(),
            this.bufferSize);
        this.audioBuffer = new short[this.bufferSize];
        // Sets up the native encoder for 44100 Hz in and out, one output channel, bitrate 32 and
        // quality 7, matching the mono 44100 Hz capture above.
        LameUtil.init(44100, 1, 44100, 32, 7);
        this.encoder = new Mp3EncodeThread(this.outputFile, this.bufferSize);
        this.encoder.start();
        // Position notifications every 160 frames go to the encoder and are delivered on the
        // handler it exposes, taken after its thread has started.
        this.audioRecord.setRecordPositionUpdateListener(this.encoder, this.encoder.getHandler());
        this.audioRecord.setPositionNotificationPeriod(160);
    }

}
