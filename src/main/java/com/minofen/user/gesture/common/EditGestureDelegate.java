/*
 * Runs the draw-twice flow for setting a new unlock gesture. onGestureComplete first rejects codes
 * shorter than four characters. It stores the first valid drawing and compares the second one with
 * it. A match is saved through GestureManager with gesture login on, the try count is set to 5,
 * and the activity reports success and finishes. A mismatch shows a red warning and shakes the
 * tip, and the first drawing is kept so the user can simply retry. The firstDraw and firstGesture
 * fields carry this state from one drawing to the next.
 */
package com.minofen.user.gesture.common;


import com.minofen.user.R;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.user.data.GestureInfo;
import com.minofen.user.gesture.manager.GestureManager;
import com.minofen.user.gesture.widget.GestureContentView;
import com.minofen.user.gesture.widget.LockIndicator;

public class EditGestureDelegate extends BaseGestureDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.gesture_container)
    ViewGroup gestureContainer;

    @BindView(R.id.lock_indicator)
    LockIndicator lockIndicator;

    @BindView(R.id.text_tip)
    TextView textTip;

    private String firstGesture;
    /**
     * Starts true and flips to false after the first accepted drawing. Nothing in this class sets
     * it back, so every later drawing is treated as a confirmation attempt.
     */
    boolean firstDraw = true;

    public EditGestureDelegate(ActivityBase activity, View view) {
        super(activity, view);
    }

    @Override
    public void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17797, new Class[0], void.class).isSupported) {
            return;
        }
        super.setupViews();
        gestureContentView.setIsVerifyGesture(false);
    }

    @Override
    public void attachContentView(GestureContentView contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 17798,
                new Class[]{GestureContentView.class}, void.class).isSupported) {
            return;
        }
        contentView.setParentView(gestureContainer);
    }

    private void onFirstGesture(String password) {
        if (PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 17799, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Kept so that confirmGesture can compare the second drawing against it.
        this.firstGesture = password;
        showIndicatorPath(password);
        // Clears the board at once (0 ms) so the second drawing starts empty, while the indicator
        // still shows the first path.
        gestureContentView.clearDrawing(0L);
        // Prompts the user to draw the unlock pattern a second time.
        textTip.setText("请再次绘制解锁图案");
    }

    private void confirmGesture(String password2) {
        if (PatchProxy.proxy(new Object[]{password2}, this, changeQuickRedirect, false, 17800, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Uses an exact string match. On a mismatch firstGesture stays as it was, so every further
        // attempt is compared with the same first drawing.
        if (!password2.equals(firstGesture)) {
            // Red text saying the pattern does not match the previous drawing and must be redrawn.
            textTip.setText(Html.fromHtml("<font color='#f42835'>与上一次绘制的图案不一致，请重新绘制</font>"));
            shakeView(textTip);
            setErrorDelay(1300L);
        } else {
            saveGesture(password2);
        }
    }

    private void saveGesture(String gestureInputCode) {
        if (PatchProxy.proxy(new Object[]{gestureInputCode}, this, changeQuickRedirect, false, 17801,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        GestureInfo gestureInfo = new GestureInfo();
        gestureInfo.gestureInputCode = gestureInputCode;
        gestureInfo.isGestureLoginOpen = true;
        // The gesture is saved with its stroke visible and gesture login switched on.
        gestureInfo.isHideGestureStroke = false;
        GestureManager.getInstance().saveGestureInfo(gestureInfo);
        setErrorDelay(0L);
        // Stores 5 as the try count once the new gesture is saved.
        GestureManager.getInstance().saveTryTimes(5);
        // Reports result 1 to the page manager when one is set, then finishes the activity. With
        // no activity, nothing happens after the save.
        if (activity != null) {
            if (activity.pageManager != null)
                activity.pageManager.onSuccess(1);
            activity.finish();
        }
    }

    private void showIndicatorPath(String password) {
        if (PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 17802, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        lockIndicator.setPath(password);
    }

    @Override
    public void onGestureComplete(String password) {
        if (PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 17803, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        super.onGestureComplete(password);
        // The length check runs before the first/second split. For example, a three-character code
        // is rejected and the board is cleared without touching firstDraw, while a four-character
        // code goes on.
        if (!isLongEnough(password)) {
            // Red text asking the user to connect at least 4 points.
            textTip.setText(Html.fromHtml("<font color='#f42835'>至少连接4个点，请重新绘制</font>"));
            gestureContentView.clearDrawing(0L);
            return;
        }
        // The first drawing is remembered, the second one must match it
        if (!TextUtils.isEmpty(password)) {
            if (firstDraw) {
                onFirstGesture(password);
                firstDraw = false;
            } else
                confirmGesture(password);
        }
    }

    @Override
    public void onVerifyError(String gestureInputCode) {
        if (PatchProxy.proxy(new Object[]{gestureInputCode}, this, changeQuickRedirect, false, 17804,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Adds nothing to the base behaviour. It only passes the call on after the PatchProxy
        // check.
        super.onVerifyError(gestureInputCode);
    }

    @Override
    public void onVerifySuccess(String gestureInputCode) {
        if (PatchProxy.proxy(new Object[]{gestureInputCode}, this, changeQuickRedirect, false, 17805,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        super.onVerifySuccess(gestureInputCode);
    }

    private boolean isLongEnough(String gestureInputCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gestureInputCode}, this, changeQuickRedirect, false, 17806,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null or empty code fails at TextUtils.isEmpty before length() is read, so a null input
        // returns false instead of throwing.
        return !TextUtils.isEmpty(gestureInputCode) && gestureInputCode.length() >= 4;
    }
}
