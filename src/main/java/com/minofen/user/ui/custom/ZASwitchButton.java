/*
 * Bitmap-drawn on/off switch: a track image with a thumb image drawn at its left end when off and
 * at its right end when on. Clicking the view toggles checked, notifies every registered
 * SwitchStateListener with the new value and redraws. setSwitchState changes the state without
 * notifying anyone. The view sizes itself to the track bitmap, and onDraw picks the thumb's x
 * offset and image from dragging, touchX and checked. Instrumentation enter and exit calls wrap
 * the click handler.
 */
package com.minofen.user.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.user.R;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ZASwitchButton extends View implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    Matrix drawMatrix = new Matrix();
    Paint paint = new Paint();
    private Bitmap trackBitmap;
    private Bitmap edgeBitmap;
    private Bitmap thumbBitmap;
    private Rect thumbRightRect;
    private Rect thumbLeftRect;
    private boolean dragging = false; // 拖动 - true , 非拖动 - false
    private boolean checked = false; // 开 - true , 关 - false
    private float touchX;
    private List<SwitchStateListener> stateListeners;

    public ZASwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * 初始化
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19814, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The view is its own click listener, which is what makes a tap toggle the switch.
        setOnClickListener(this);
        stateListeners = new ArrayList<SwitchStateListener>();

        // default bitmaps
        loadBitmaps(R.drawable.za_switch_edge, R.drawable.za_switch_press);
    }


    /**
     * 加载Bitmap
     *
     * @param edgeResId  边缘图像资源ID
     * @param thumbResId 拖动图标图像资源ID
     */
    public void loadBitmaps(int edgeResId, int thumbResId) {

        if (PatchProxy.proxy(new Object[]{edgeResId, thumbResId}, this, changeQuickRedirect, false, 19815, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The same resource is decoded for both the track and the edge bitmaps.
        trackBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), edgeResId);
        edgeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), edgeResId);
        thumbBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), thumbResId);


        // thumbRightRect spans the last thumb-width of the track and thumbLeftRect its first, both
        // as tall as the thumb.
        thumbRightRect = new Rect(trackBitmap.getWidth() - thumbBitmap.getWidth(), 0, trackBitmap.getWidth(), thumbBitmap.getHeight());
        thumbLeftRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
    }

    /**
     * 设置开关状态
     *
     * @param checked True or False.
     */
    public void setSwitchState(boolean checked) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19816, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Listeners are not told about this change; only onClick notifies them.
        this.checked = checked;
        invalidate();
    }

    /**
     * 获取开关状态
     * True : 开
     * False : 关
     */
    public boolean getSwitchState() {
        return checked;
    }

    public void setOnSwitchStateListener(SwitchStateListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 19817, new Class[]{SwitchStateListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Listeners are added, not replaced, so registering the same listener twice makes it hear
        // each change twice.
        stateListeners.add(listener);
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 19818, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);

        // 画轨道 轨道不移动,所以只有一个坐标
        canvas.drawBitmap(trackBitmap, drawMatrix, paint);

        // 当前 拖动图标 与 按钮左边缘坐标
        float dragX = 0;

        // 画拖动图标
        if (dragging) {
            // While dragging, the thumb's right edge follows the finger. With a 100px track and a
            // 40px thumb, touchX 70 gives x 30, and any touchX past 100 pins x at 60.
            if (touchX > trackBitmap.getWidth()) {
                dragX = trackBitmap.getWidth() - thumbBitmap.getWidth();
            } else {
                dragX = touchX - thumbBitmap.getWidth();
            }
        } else {
            // When not dragging, the on state puts the thumb at the right end and loads the
            // release image, while the off state keeps x at 0 and loads the press image.
            if (checked) {
                dragX = trackBitmap.getWidth() - thumbBitmap.getWidth();
                // 更换图片
                thumbBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.za_switch_release);

            } else {
                // 更换图片
                thumbBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.za_switch_press);

            }
        }


        // 防止拖动就脱离轨道
        if (dragX < 0) {
            // The clamp keeps x between 0 and track width minus thumb width; for example, touchX
            // 20 with a 40px thumb gives -20, which is raised to 0.
            dragX = 0;
        } else if (dragX > trackBitmap.getWidth() - (float) thumbBitmap.getWidth()) {
            dragX = trackBitmap.getWidth() - (float) thumbBitmap.getWidth();
        }

        // The thumb is drawn 3px below the top edge.
        canvas.drawBitmap(thumbBitmap, dragX, 3.0F, paint);

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 19819, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The size measured by super is overwritten at once with the track bitmap's size, so
        // layout parameters do not change the view's dimensions.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 测量
        setMeasuredDimension(trackBitmap.getWidth(), trackBitmap.getHeight());

    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19820, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Flipping checked always differs from oldState, so every click notifies each listener
        // with the new value before the redraw.
        boolean oldState = checked;

        checked = !checked; // 切换开关状态

        if (oldState != checked) {
            if (stateListeners.size() > 0) {
                for (SwitchStateListener listener : stateListeners) {
                    listener.onSwitchStateChanged(checked);
                }
            }
        }

        invalidate();
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Switch state listener.
     */
    public interface SwitchStateListener {
        /**
         * On zaSwitch state change.
         *
         * @param isChecked The state of the switch.
         */
        void onSwitchStateChanged(boolean isChecked);
    }

}
