/*
 * Wraps a base video player view with its own layout, tap-to-pause touch handling, automatic
 * restarts after errors and play-time reporting. Player state callbacks from the superclass are
 * passed to one optional ChangedListener, and play and pause are also logged as trace events.
 * onStatePlaying stamps the static startTime, and the next onStatePause turns the elapsed whole
 * seconds into a signed record sent through HomeNewsApi for the current articleId. The count field
 * links setUp, onStatePlaying and onError to cap automatic restarts. The static onPause and
 * onResume act on whichever player CURRENT_JZVD holds.
 */
package com.minofen.insurance.headline.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.SeekBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.AppLogger;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.RecordPlayBizContent;

@NBSInstrumented
public class HLVideoController extends ZavdStd {

    /**
     * This static field is shared by every instance and static method. When a Robust patch
     * installs a redirect here that claims a method, PatchProxy.proxy reports isSupported, and
     * each guarded method returns right after the patched body runs, skipping the code below the
     * guard.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sent unchanged as ccode, both in the signed range and in the play record; it is public, so
     * callers can replace it before a pause is reported.
     */
    public String channelCode = "APP00";
    public View start_layout;
    /**
     * Finger position at ACTION_DOWN on the surface container, compared with upX and upY at
     * ACTION_UP to tell a tap from a drag.
     */
    float downX = 0;
    float downY = 0;

    float upX = 0;
    float upY = 0;

    public String articleId;
    /**
     * Static, so one value is shared by all instances: the last onStatePlaying of any controller
     * sets it, and statisticVideoPlayTime of any controller measures from it.
     */
    public static long startTime;
    public ChangedListener changedListener;
    /**
     * The platform touch slop in pixels for this display, read in init; a move smaller than this
     * on both axes counts as a tap.
     */
    int mTouchSlop;
    /**
     * Used both to sign the played range and to send the play record.
     */
    HomeNewsApi provider = new HomeNewsApi();

    /**
     * Automatic restarts tried since the last setUp or since playback last reached onStatePlaying;
     * onError restarts only while this is below 3.
     */
    int count = 0;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public HLVideoController(Context context) {
        super(context);
    }

    public HLVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangedListener(ChangedListener listener) {
        this.changedListener = listener;
    }

    /**
     * There is a single listener slot: setChangedListener replaces any earlier listener, and each
     * callback is skipped while it is null. onStateComplete fires from onAutoCompletion, not from
     * onStateAutoComplete, and onShowForeCast gets true on show and false on dismiss.
     */
    public interface ChangedListener {
        void onStateComplete();

        void onStatePlaying();

        void onStatePause();

        void onSizeChanged(int width, int height);

        void onShowForeCast(boolean isShow);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hl_video_controller;
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2827, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.init(context);
        start_layout = findViewById(R.id.start_layout);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        textureViewContainer.setOnClickListener(null);
        setVideoImageDisplayType(0);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2828, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The enter and exit hooks wrap the superclass click so the instrumentation agent records
        // it as one click action; exit runs only if super.onClick returns normally.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Unlike the void methods, a patched onTouch returns the patch's boolean in place of
        // running the code below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 2829, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only ACTION_DOWN and ACTION_UP on the surface container and ACTION_DOWN on the bottom
        // seek bar are handled; other views and actions such as ACTION_MOVE fall through.
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        int id = v.getId();
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each new press marks the progress bar as touched and clears the volume,
                    // position and brightness gesture flags before the start point is recorded.
                    mTouchingProgressBar = true;
                    mChangeVolume = false;
                    mChangePosition = false;
                    mChangeBrightness = false;
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    mTouchingProgressBar = false;
                    dismissProgressDialog();
                    startProgressTimer();
                    upX = event.getX();
                    upY = event.getY();
                    // a tap (movement within touch slop) pauses a playing video
                    if ((Math.abs(upX - downX) < mTouchSlop) && (Math.abs(upY - downY) < mTouchSlop)) {
                        if (isPlay()) {
                            goOnPlayOnPause();
                        }
                    }
                    break;
            }
        } else if (id == R.id.bottom_seek_progress) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Pressing the seek bar stops the timer that would hide the controls;
                // onStopTrackingTouch cancels it again once the drag ends.
                cancelDismissControlViewTimer();
            }
        }
        return false;
    }

    @Override
    public void setUp(ZaDataSource dataSource, int screen, Class<? extends MediaInterface> mediaInterfaceClass) {
        // A new video gets its own three retries.
        count = 0;
        super.setUp(dataSource, screen, mediaInterfaceClass);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // The listener receives the new size only after the superclass has handled it.
        if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 2830, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onVideoSizeChanged(width, height);
        if (changedListener != null)
            changedListener.onSizeChanged(width, height);
    }

    @Override
    public void startVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Any exception from the superclass start is swallowed, so a caller such as the
            // onError retry carries on and still increments count.
            super.startVideo();
        } catch (Exception e) {

        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 2832, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onStopTrackingTouch(seekBar);
        // Runs after super.onStopTrackingTouch, so any dismiss timer started there is cancelled
        // and the controls stay shown.
        cancelDismissControlViewTimer();
    }

    /**
     * Like the other plain overrides in this class, this adds only the patch guard before
     * forwarding to the superclass.
     */
    @Override
    public void gotoScreenFullscreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.gotoScreenFullscreen();
    }

    @Override
    public void gotoScreenNormal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.gotoScreenNormal();
    }

    @Override
    public void autoFullscreen(float x) {
        if (PatchProxy.proxy(new Object[]{x}, this, changeQuickRedirect, false, 2835, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.autoFullscreen(x);
    }

    @Override
    public void onClickUiToggle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2836, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onClickUiToggle();
    }

    @Override
    public void onStateNormal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStatePlaying();
        // Reaching playback resets the retry budget, so the three retries apply to each unbroken
        // run of errors rather than to the whole video.
        count = 0;
        if (changedListener != null) changedListener.onStatePlaying();
        // Stamped after the listener call; the next onStatePause measures play time from here.
        startTime = System.currentTimeMillis();
        AppLogger.getInstance().logTrace("APP_Start_Video_Event");
    }

    @Override
    public void onStatePause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStatePause();
        if (changedListener != null) changedListener.onStatePause();
        AppLogger.getInstance().logTrace("APP_Stop_Video_Event");
        // Runs last, after the superclass, the listener and the trace event.
        statisticVideoPlayTime();
    }

    /**
     * Reports the time since startTime as one play record for articleId. It is called from
     * onStatePause, so each pause with a non-blank id sends a record.
     */
    void statisticVideoPlayTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2841, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A blank articleId means nothing is reported.
        if (StringUtils.isBlank(articleId)) {
            return;
        }

        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        // Skips reporting when startTime is later than the current time.
        if (durationTime < 0) {
            return;
        }

        // Integer division truncates to whole seconds: a start at 10,000 ms and a pause at 25,500
        // ms give 15,500 ms, reported as 15.
        durationTime = durationTime / 1000;

        String ccode = channelCode;
        // The signed range and the record both start at 0 and end at the played seconds. The same
        // endTime in milliseconds goes into both the signature and the recordPlay call, and the
        // last recordPlay argument is null.
        String sign = provider.signArticleRange(articleId, 0, durationTime, ccode, endTime);

        RecordPlayBizContent recordContent = new RecordPlayBizContent();
        recordContent.articleId = articleId;
        recordContent.ccode = ccode;
        recordContent.startTime = 0;
        recordContent.endTime = durationTime;
        provider.recordPlay(0, endTime, sign, recordContent, null);
    }

    @Override
    public void onAutoCompletion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAutoCompletion();
        // The listener's completion callback fires only from here.
        if (changedListener != null) changedListener.onStateComplete();
    }

    @Override
    public void onShowForeCast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2843, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onShowForeCast();
        if (changedListener != null) changedListener.onShowForeCast(true);
    }

    @Override
    public void onDismissForeCast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2844, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDismissForeCast();
        if (changedListener != null) changedListener.onShowForeCast(false);
    }

    @Override
    public void updateStartImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2845, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.updateStartImage();
    }

    @Override
    public void onStateError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2846, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2847, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStateAutoComplete();
    }

    @Override
    public void changeUiToNormal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2848, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2849, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToPlayingShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2850, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2851, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2852, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPauseClear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2853, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2854, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2855, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToError();
    }

    @Override
    public void onInfo(int what, int extra) {
        if (PatchProxy.proxy(new Object[]{what, extra}, this, changeQuickRedirect, false, 2856, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        if (PatchProxy.proxy(new Object[]{what, extra}, this, changeQuickRedirect, false, 2857, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onError(what, extra);
        // retry playback up to three times
        if (count < 3) {
            releaseAllVideos();
            startVideo();
            count++;
        }
    }

    public boolean isPlay() {
        // True for state values 1 through 5 inclusive; the static onPause checks the same range.
        return state >= 1 && state <= 5;
    }

    /**
     * Static, so it acts on whichever player CURRENT_JZVD holds rather than on a given instance.
     * It does nothing when that player is null or its state is outside 1 to 5.
     */
    public static void onPause() {
        // Static methods pass null as the target and true as the static flag to the patch lookup.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (CURRENT_JZVD != null && CURRENT_JZVD.state >= 1 && CURRENT_JZVD.state <= 5) {
            CURRENT_JZVD.goOnPlayOnPause();
        }
    }

    public static void onResume() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2859, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resumes only when the current player's state is exactly 6; a null player or any other
        // state is left alone.
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == 6) {
            CURRENT_JZVD.goOnPlayOnResume();
        }
    }
}
