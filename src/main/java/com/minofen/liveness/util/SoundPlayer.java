package com.minofen.liveness.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.megvii.livenessdetection.Detector;

/**
 * 动作提示音：play 播一段 raw 音频；playAction 在当前这段播完后接着播动作的提示音。
 * 动作音为 raw 资源 meglive_<动作>，没有该资源时不播。
 */
public class SoundPlayer {
    private final Context context;
    private MediaPlayer mediaPlayer;

    public SoundPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 动作对应的提示音资源，没有时为 0
     */
    public int getSoundRes(Detector.DetectionType type) {
        if (type == null) {
            return 0;
        }
        String name;
        switch (type) {
            case BLINK:
                name = "meglive_eye_blink";
                break;
            case MOUTH:
                name = "meglive_mouth_open";
                break;
            case POS_PITCH:
                name = "meglive_pitch_down";
                break;
            case POS_YAW:
                name = "meglive_yaw";
                break;
            default:
                return 0;
        }
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    public void play(int rawRes) {
        reset();
        if (rawRes == 0) {
            return;
        }
        mediaPlayer = MediaPlayer.create(context, rawRes);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * 当前音频播完后播放动作提示音；没有在播时立即播放
     */
    public void playAction(final Detector.DetectionType type) {
        final int res = getSoundRes(type);
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            play(res);
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play(res);
            }
        });
    }

    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void close() {
        reset();
    }
}
