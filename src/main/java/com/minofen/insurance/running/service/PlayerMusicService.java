/*
 * A started, unbound service that owns one looping MediaPlayer for a silent raw track. onCreate
 * prepares the player, each onStartCommand starts it on a new thread, and onDestroy stops and
 * releases it.
 */
package com.minofen.insurance.running.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.minofen.insurance.R;

/**
 * Plays a silent track in a loop while started.
 */

public class PlayerMusicService extends Service {
    private MediaPlayer player;

    private void startPlayback() {
        if (player != null) {
            player.start();
        }
    }

    private void stopPlayback() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MediaPlayer.create returns a player that is already prepared, so start() can be called
        // without prepare().
        player = MediaPlayer.create(getApplicationContext(), R.raw.silent);
        player.setLooping(true);
    }

    @Override
    public void onDestroy() {
        stopPlayback();
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                startPlayback();
            }
        }).start();

        // START_STICKY asks the system to recreate the service after it is killed. The intent may
        // then arrive as null, which this method never reads.
        return START_STICKY;
    }
}
