/*
 * Plays an intro video on a SurfaceView, shows a skip control six seconds after playback starts,
 * and once the video ends lets a button take the user to the main screen and then to a second
 * in-app route. Preparation runs on a background thread and playback starts in the prepared
 * callback. The three flags isPlaying, destroyed and skipped are shared by the player callbacks
 * and lifecycle methods, and decide whether the player may still be touched.
 */
package com.minofen.insurance.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.za.tracking.StatsManager;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.utils.PrefsStore;
import com.minofen.insurance.R;
import com.minofen.user.gesture.manager.GestureManager;

import java.io.IOException;

public class BaoguVideoActivity extends ActivityBase implements GestureManager.GestureSkippable {

    public static final String ACTION_URI = "zaapp://zai.baogu.video";

    private MediaPlayer mediaPlayer;

    private boolean isPlaying;
    /**
     * Set to true once the player is released. The lifecycle and exit paths check it so that a
     * released MediaPlayer is not stopped, released or seeked again.
     */
    private boolean destroyed;

    Handler handler;

    /**
     * Set once playback has been pushed to its end, either by the skip control or on restart.
     * After that, onStop no longer pauses and the next onRestart leaves the screen.
     */
    private boolean skipped;

    private void exitToMain() {

        // stop() can throw IllegalStateException in some player states, so any exception is
        // swallowed here and navigation below still runs.
        try {
            if (mediaPlayer != null && !destroyed) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                isPlaying = false;
                destroyed = true;
            }
        } catch (Exception ex) {

        }


        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        // finish() only marks this activity to close, so startActivity, the router call and the
        // transition below still use it as their context.
        finish();
        startActivity(intent);

        String url = "zaapp://zai.ds/znbg";

        // Opens a second route on top of the main screen that was just started.
        Router router = new Router();
        router.navigate(BaoguVideoActivity.this, url);

        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_baogu_video;
    }

    @Override
    protected PresenterBase createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surface);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                handler = new Handler();
                // The 6000 ms delay keeps the skip control hidden for the first six seconds.
                // onStop clears this handler so the post does not run after the screen stops.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        skipView.setVisibility(View.VISIBLE);
                    }
                }, 6000);
                isPlaying = true;
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isPlaying = false;
                mediaPlayer.pause();
                skipView.setVisibility(View.GONE);
                // The exit button's listener is attached only here, so it does nothing until the
                // video has completed.
                findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatsManager.getInstance().uploadCustomEvent("tag:zajl-first_hi");
                        skipView.setVisibility(View.GONE);
                        exitToMain();
                    }
                });
            }
        });

        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Attaches the display only while the player is unreleased. This also reattaches
                // it when the surface is recreated after returning to the screen.
                if (!destroyed) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

        holder.setKeepScreenOn(true);

        // prepare() blocks, so it runs off the main thread. If it fails, the screen exits straight
        // to the main flow.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mediaPlayer.prepare();
                } catch (IOException | IllegalStateException e) {
                    e.printStackTrace();
                    exitToMain();
                }
            }
        });

        thread.start();

        skipView = findViewById(R.id.guide_skip_version_2);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsManager.getInstance().uploadCustomEvent("tag:zajl-first_skip");
                if (isPlaying && !destroyed) {
                    skipView.setVisibility(View.GONE);
                    // Seeking to the full duration jumps to the end of the video instead of
                    // stopping playback, so playback reaches its end as if watched.
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
                    isPlaying = false;
                    skipped = true;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Records that the video has been shown and clears the request to play it.
        PrefsStore.instance.putBoolean("has_play_znbg_video", true);
        PrefsStore.instance.putBoolean("play_znbg_video", false);
    }

    @Override
    public boolean initialize() {
        return true;
    }

    private View skipView;

    @Override
    public void onRestart() {
        super.onRestart();
        // A screen left after skipping exits on return. A screen paused mid-video by onStop is
        // moved to the end and started, so it finishes and the exit button becomes active.
        if (skipped) {
            exitToMain();
        } else {
            if (mediaPlayer != null && !isPlaying && !destroyed) {
                if (skipView != null) {
                    skipView.setVisibility(View.GONE);
                }
                mediaPlayer.seekTo(mediaPlayer.getDuration());
                mediaPlayer.start();
                skipped = true;
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

        // When skipped is set, playback is already at its end, so there is nothing to pause.
        if (mediaPlayer != null && isPlaying && !skipped && !destroyed) {
            mediaPlayer.pause();
            isPlaying = false;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Covers leaving without exitToMain. The destroyed check prevents releasing the player a
        // second time.
        if (mediaPlayer != null && !destroyed) {
            mediaPlayer.release();
            isPlaying = false;
            destroyed = true;
        }
        super.onDestroy();
    }

}
