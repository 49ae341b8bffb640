/*
 * Extends the ZavdStd player for feed items: it supplies item_video_layout, binds a play-count
 * label, a duration label, a thumbnail and a click area, and reacts to the parent's state
 * callbacks. Preparing mutes the device music stream, and pausing, completing or going from
 * playing to the normal state unmutes it; completion also starts the video again, so it loops. The
 * two labels are hidden while playing and shown again in the normal state. Static fields and
 * methods are shared by every instance, and most methods first give PatchProxy the chance to
 * handle the call.
 */
package com.minofen.insurance.ui.widget.find;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.base.ZavdStd;

/**
 * ZAVideoPlayer plays video
 **/
@NBSInstrumented
public class ZAVideoPlayer extends ZavdStd {
    /**
     * When this is non-null, PatchProxy.proxy may report a call as supported; each guarded method
     * then returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String videoUrl = "";
    public TextView playNumView;
    public TextView totalTimeView;
    public SimpleDraweeView thumbView;
    public FrameLayout clickView;
    /**
     * Last position reported through onProgress, stored after the parent has handled the callback.
     */
    public long currentPosition;

    public ZAVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZAVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {

        // init looks up item_video_play_num, item_video_total_time, item_video_thumb and
        // click_view by id, so this layout must keep those four ids.
        return R.layout.item_video_layout;
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8402, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        super.init(context);
        // setPlayNum, setTotalTime, setAllControlsVisiblity and the label helpers use these views,
        // so they rely on init having run and found them.
        playNumView = (TextView) findViewById(R.id.item_video_play_num);
        totalTimeView = (TextView) findViewById(R.id.item_video_total_time);
        thumbView = (SimpleDraweeView) findViewById(R.id.item_video_thumb);
        clickView = (FrameLayout) findViewById(R.id.click_view);
    }

    @Override
    public void onAutoCompletion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8403, new Class[0], void.class).isSupported) {
            return;
        }
        reset();
        super.onAutoCompletion();
        // After the parent's completion handling, the music stream is unmuted and startVideo runs
        // again, so the video loops; the next onPrepared mutes the stream once more.
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamMute(AudioManager.STREAM_MUSIC, false);
        startVideo();
    }

    public void setPlayNum(String num) {
        if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 8404, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        playNumView.setText(num);
    }

    public void setTotalTime(String time) {
        if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 8405, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        totalTimeView.setText(time);
    }

    @Override
    public void startVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8408, new Class[0], void.class).isSupported) {
            return;
        }
        reset();
        // Any Exception thrown by the parent's start is dropped here, so a caller of startVideo
        // never sees a failed start.
        try {
            super.startVideo();
        } catch (Exception e) {

        }
        reset();
    }

    /**
     * Left empty, so calls to it do nothing and the parent's pause UI is never applied for this
     * player.
     */
    @Override
    public void changeUiToPauseShow() {
        // nothing
    }

    @Override
    public void setAllControlsVisiblity(
            int topCon,
            int bottomCon,
            int startBtn,
            int loadingPro,
            int thumbImg,
            int bottomPro,
            int retryLayout) {
        // Primitive arguments are boxed into the Object array that PatchProxy receives, matched
        // position by position with the int.class entries.
        if (PatchProxy.proxy(new Object[]{new Integer(topCon), new Integer(bottomCon), new Integer(startBtn),
                new Integer(loadingPro), new Integer(thumbImg), new Integer(bottomPro), new Integer(retryLayout)},
                this, changeQuickRedirect, false, 8410,
                new Class[]{int.class, int.class, int.class, int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.setAllControlsVisiblity(
                topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        // The thumbnail follows the same thumbImg value the parent received; for example,
        // View.GONE passed to the parent also removes thumbView.
        thumbView.setVisibility(thumbImg);
    }

    /**
     * Left empty, so a call to this on the player does nothing and the parent's toggle of controls
     * is replaced.
     */
    @Override
    public void onClickUiToggle() {
        // nothing
    }

    @Override
    public void onPrepared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8411, new Class[0], void.class).isSupported) {
            return;
        }
        reset();
        // This mutes the device-wide music stream, not just this player. It is unmuted again when
        // the video pauses, completes or is stopped while it plays.
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamMute(AudioManager.STREAM_MUSIC, true);
        super.onPrepared();
        reset();
    }

    /**
     * Wall-clock milliseconds, set each time any instance enters the playing state; being static,
     * it holds the start of whichever player began playing last.
     */
    public static long playStartTime = 0;

    public static void reset() {
    }

    /**
     * Feed videos start by themselves only on a Wi-Fi connection.
     */
    public static boolean isNetworkAllowed() {
        // Both checks must pass; AppEnv.context is used because a static method has no view
        // context of its own.
        return NetworkUtils.isNetworkConnected() && NetworkUtils.isWifiConnected(AppEnv.context);
    }

    /**
     * Stops the video that plays, keeping its position (SAVE_PROGRESS) for its next start.
     */
    public static void completeAndRecord() {
        releaseAllVideos();
    }

    @Override
    public void onStatePlaying() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8412, new Class[0], void.class).isSupported) {
            return;
        }
        reset();
        super.onStatePlaying();
        // Taken after super.onStatePlaying; the labels are then hidden until onStateNormal shows
        // them again.
        playStartTime = System.currentTimeMillis();
        hideTimeViews();
    }

    private void showTimeViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8413, new Class[0], void.class).isSupported) {
            return;
        }
        playNumView.setVisibility(VISIBLE);
        totalTimeView.setVisibility(VISIBLE);
    }

    private void hideTimeViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8414, new Class[0], void.class).isSupported) {
            return;
        }
        playNumView.setVisibility(GONE);
        totalTimeView.setVisibility(GONE);
    }

    @Override
    public void onStatePause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8415, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStatePause();
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    @Override
    public void onStateNormal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8416, new Class[0], void.class).isSupported) {
            return;
        }
        reset();
        // Only a player that was playing has the music stream muted; setting up another one
        // leaves the mute of the video that plays in place.
        boolean wasPlaying = state == STATE_PLAYING;
        super.onStateNormal();
        if (wasPlaying) {
            AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            audio.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        // Shown on every entry to the normal state, whether or not the player had been playing.
        showTimeViews();
    }

    @Override
    public void onProgress(int progress, long currentPosition, long duration) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress), new Long(currentPosition), new Long(duration)}, this, changeQuickRedirect, false,
                8418, new Class[]{int.class, long.class, long.class}, void.class).isSupported) {
            return;
        }
        super.onProgress(progress, currentPosition, duration);
        // For example, onProgress(40, 12000, 30000) leaves currentPosition at 12000.
        this.currentPosition = currentPosition;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8419, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // An Exception from super.onClick is printed rather than rethrown, so onClickEventExit
        // still runs and the enter and exit calls stay paired.
        try {
            super.onClick(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
