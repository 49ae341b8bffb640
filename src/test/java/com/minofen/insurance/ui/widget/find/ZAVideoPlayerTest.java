package com.minofen.insurance.ui.widget.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.base.ZavdStd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZAVideoPlayerTest {

    private static VideoView videoOf(ZavdStd player) {
        ViewGroup container = player.findViewById(R.id.surface_container);
        return container.getChildCount() == 0 ? null : (VideoView) container.getChildAt(0);
    }

    @Test
    public void feedVideoPlaysMutedAndOnlyOneAtATime() {
        Context context = ApplicationProvider.getApplicationContext();
        if (!Fresco.hasBeenInitialized()) {
            // Robolectric's application has no native library folder; Fresco's loader needs one
            context.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
            Fresco.initialize(context);
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        ZAVideoPlayer first = new ZAVideoPlayer(context);
        first.setUp("http://127.0.0.1/a.mp4", "", 0);
        assertEquals(View.VISIBLE, first.thumbView.getVisibility());

        first.startVideo();
        assertEquals(ZavdStd.STATE_PREPARING, first.state);
        shadowOf(videoOf(first)).getOnPreparedListener().onPrepared(new MediaPlayer());
        // playing: cover, play count and time are hidden and the music stream is muted
        assertEquals(ZavdStd.STATE_PLAYING, first.state);
        assertTrue(first.thumbView.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, first.playNumView.getVisibility());
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        first.goOnPlayOnPause();
        assertEquals(ZavdStd.STATE_PAUSE, first.state);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        // a second player that starts stops the first one and shows its cover again
        ZAVideoPlayer second = new ZAVideoPlayer(context);
        second.setUp("http://127.0.0.1/b.mp4", "", 0);
        second.startVideo();
        assertSame(second, ZavdStd.CURRENT_JZVD);
        assertEquals(ZavdStd.STATE_NORMAL, first.state);
        assertNull(videoOf(first));
        assertEquals(View.VISIBLE, first.thumbView.getVisibility());
        assertEquals(View.VISIBLE, first.playNumView.getVisibility());

        // a finished feed video starts over
        shadowOf(videoOf(second)).getOnPreparedListener().onPrepared(new MediaPlayer());
        shadowOf(videoOf(second)).getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals(ZavdStd.STATE_PREPARING, second.state);

        ZAVideoPlayer.completeAndRecord();
        assertNull(ZavdStd.CURRENT_JZVD);
        assertEquals(ZavdStd.STATE_NORMAL, second.state);
    }

    @Test
    public void stoppingAPlayingFeedVideoUnmutesTheMusicStream() {
        Context context = ApplicationProvider.getApplicationContext();
        if (!Fresco.hasBeenInitialized()) {
            context.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
            Fresco.initialize(context);
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        ZAVideoPlayer player = new ZAVideoPlayer(context);
        player.setUp("http://127.0.0.1/a.mp4", "", 0);
        player.startVideo();
        shadowOf(videoOf(player)).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        // setting up another row's player leaves the playing video muted
        new ZAVideoPlayer(context).setUp("http://127.0.0.1/b.mp4", "", 0);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        // stopped while it plays, without a pause: the music stream is unmuted again
        ZAVideoPlayer.completeAndRecord();
        assertEquals(ZavdStd.STATE_NORMAL, player.state);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }
}
