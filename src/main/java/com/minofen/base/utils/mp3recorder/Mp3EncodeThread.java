/*
 * Encodes PCM audio to MP3 on a dedicated background thread and writes the result to a file.
 * Callers queue sample chunks with enqueue, and each periodic notification from AudioRecord
 * encodes the oldest queued chunk through LameUtil. The queue is shared between the caller and the
 * encoder, so it is a synchronized list. The thread must be started before getHandler or finish
 * are used. finish posts a stop message that drains what is left, flushes the encoder and quits
 * the looper.
 */
package com.minofen.base.utils.mp3recorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.minofen.base.utils.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Mp3EncodeThread extends HandlerThread
        implements AudioRecord.OnRecordPositionUpdateListener {

    /**
     * Opened in the constructor and closed in flushAndRelease.
     */
    private FileOutputStream os = null;

    /**
     * Null until start runs, which checkHandler uses to reject calls made too early.
     */
    private EncodeHandler mHandler;

    /**
     * One output buffer reused for every encode and the final flush. Its contents are only valid
     * up to the byte count that the call returns.
     */
    private byte[] mp3buffer;

    /**
     * Oldest chunk first: enqueue appends and encodeToMp3 removes index 0.
     */
    private List<PcmChunk> pcmBufferList = Collections.synchronizedList(new ArrayList<PcmChunk>());


    private static class EncodeHandler extends Handler {

        private Mp3EncodeThread encodeThread = null;

        public EncodeHandler(Looper looper, Mp3EncodeThread encodeThread) {
            super(looper);
            this.encodeThread = encodeThread;
        }

        @Override
        public void handleMessage(Message msg) {
            // 1 is the stop message sent by finish()
            if (msg.what == 1) {
                //处理缓冲区中的数据
                while (encodeThread.encodeToMp3() > 0) ;//将PCM数据转码为MP3
                // Cancel any event left in the queue
                removeCallbacksAndMessages(null);
                // Runs after the drain, so the flushed tail follows the last encoded frame in the
                // file.
                encodeThread.flushAndRelease();
                getLooper().quit();
            }
        }
    }

    public Mp3EncodeThread(File file, int bufferSize) throws FileNotFoundException {
        super("DataEncodeThread");
        os = new FileOutputStream(file);
        // For example, a bufferSize of 1000 gives 7200 + 1000 * 2 * 1.25 = 9700 bytes.
        mp3buffer = new byte[(int) (7200 + (bufferSize * 2 * 1.25))];
    }


    /**
     * Throws IllegalStateException when start has not created the handler yet.
     */
    private void checkHandler() {
        if (mHandler == null) {
            throw new IllegalStateException();
        }
    }


    /**
     * Encodes the oldest queued PCM chunk.
     *
     * @return the number of samples taken from the queue, 0 if it was empty.
     */
    private int encodeToMp3() {
        if (pcmBufferList.size() > 0) {
            // Each call takes out one chunk, so a single notification encodes at most one chunk of
            // backlog.
            PcmChunk chunk = pcmBufferList.remove(0);
            final short[] buffer = chunk.getSamples();
            int readSize = chunk.getLength();
            //转码为mp3
            int encodedSize = LameUtil.encode(buffer, buffer, readSize, mp3buffer);
            //编码成功则写入
            if (encodedSize > 0) {
                try {
                    os.write(mp3buffer, 0, encodedSize);
                } catch (IOException e) {
                    // A failed write drops this chunk's MP3 data, but the samples still count as
                    // consumed.
                    e.printStackTrace();
                }
            }
            return readSize;
        }
        return 0;
    }

    private void flushAndRelease() {
        final int flushResult = LameUtil.flush(mp3buffer);
        if (flushResult > 0) {
            try {
                os.write(mp3buffer, 0, flushResult);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                LameUtil.close();
            }
        }
    }


    /**
     * Request the encoder to stop and release resources.
     */
    public void finish() {
        checkHandler();
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Add PCM samples to the queue.
     *
     * @param buffer   the PCM samples, copied on enqueue.
     * @param readSize the number of valid samples in the buffer.
     */
    public void enqueue(short[] buffer, int readSize) {
        pcmBufferList.add(new PcmChunk(buffer, readSize));
    }


    public Handler getHandler() {
        checkHandler();
        return mHandler;
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
        // Do nothing
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        encodeToMp3();
    }

    @Override
    public synchronized void start() {
        // The handler is made after super.start(), because HandlerThread.getLooper waits until the
        // thread has prepared its looper.
        super.start();
        mHandler = new EncodeHandler(getLooper(), this);
    }

    private class PcmChunk {
        private short[] samples;       // PCM samples
        private int length;

        public short[] getSamples() {
            return samples;
        }

        public int getLength() {
            return length;
        }

        public PcmChunk(short[] buffer, int readSize) {
            // The buffer is cloned, so the caller can reuse its array for the next read without
            // changing queued audio.
            this.samples = buffer.clone();
            this.length = readSize;
        }
    }
}
