/*
 * Draws an overlay of detected car parts: setComponents stores a list and requests a redraw, and
 * onDraw then works through it. onDraw clears the view to transparent, then for each entry scales
 * its x, y, w and h by the screen size. It strokes a rounded box with four short inward ticks at
 * the edge midpoints and, when the entry has a name, draws a filled label pill centred below the
 * box. The paints and the screen-size scale factors are built once in initPaints, which every
 * constructor calls after storing the context that the dip conversions need.
 */
package com.minofen.videoclaim.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.videoclaim.AndroidUtils;
import com.minofen.videoclaim.Logger;
import com.minofen.videoclaim.ws.data.ComponentIdentificationMessage;

import java.util.ArrayList;

public class CarComponentView extends View {

    /**
     * Yellow 5px outline paint, shared by the box and its four ticks.
     */
    Paint strokePaint;
    Paint fillPaint;
    /**
     * Bold, centred, 11dp text paint; its style is set to STROKE and later overridden to FILL, so
     * label glyphs are filled.
     */
    Paint textPaint;
    ArrayList<ComponentIdentificationMessage.CarComponentInfo> componentInfos;
    /**
     * Screen width and height in pixels, read once at construction; component values are
     * multiplied by these, so a component x of 0.25 on a 1080px-wide screen lands at 270px.
     */
    float scaleX;
    float scaleY;
    Context context;


    public CarComponentView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public CarComponentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public CarComponentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private void initPaints() {

        // When the patch redirect reports the call as handled, the method returns without running
        // its own body; the same guard opens the other methods here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21781, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#FFCC00"));
        strokePaint.setStrokeWidth(5f);
        strokePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.parseColor("#3F350D"));
        textPaint.setStrokeWidth(5f);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(12f);
        textPaint.setTextSize(AndroidUtils.dip2px(context, 11f));

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#FFCC00"));
        fillPaint.setStrokeWidth(5f);

        scaleX = AndroidUtils.getScreenWidth(context);
        scaleY = AndroidUtils.getScreenHeight(context);
    }

    public void setComponents(ArrayList<ComponentIdentificationMessage.CarComponentInfo> componentInfos) {
        if (PatchProxy.proxy(new Object[]{componentInfos}, this, changeQuickRedirect, false, 21782, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }

        // The list is stored as given; invalidate schedules onDraw to repaint with it, and a null
        // or empty list clears the overlay on that draw.
        this.componentInfos = componentInfos;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 21783, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onDraw(canvas);
        // Clears the whole canvas to transparent with CLEAR mode so only the boxes show, which
        // leaves the view blank when there is nothing to draw.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        if (componentInfos != null && componentInfos.size() > 0) {
            Logger.logDebug("VC  onDraw  COMPONENT ");

            for (ComponentIdentificationMessage.CarComponentInfo componentInfo : componentInfos) {

                float realWidth = (float) componentInfo.w * scaleX;
                float realHeight = (float) componentInfo.h * scaleY;

                float realPositionX = (float) componentInfo.x * scaleX;
                // The status bar height is subtracted from the scaled y, moving each box up by
                // that many pixels.
                float realPositionY = (float) componentInfo.y * scaleY - AndroidUtils.getStatusBarHeight(context);

                float realPositionRight = realPositionX + realWidth;
                float realPositionBottom = realPositionY + realHeight;

                // Corner radius is 10px in both directions.
                canvas.drawRoundRect(realPositionX, realPositionY, realPositionX + realWidth, realPositionY + realHeight, 10, 10, strokePaint);

                // The two vertical ticks run 9dp inward from the midpoints of the top and bottom
                // edges.
                canvas.drawLine((realPositionX + realPositionRight) / 2, realPositionY, (realPositionX + realPositionRight) / 2, realPositionY + AndroidUtils.dip2px(context, 9f), strokePaint);
                canvas.drawLine((realPositionX + realPositionRight) / 2, realPositionY + realHeight, (realPositionX + realPositionRight) / 2, realPositionY + realHeight - AndroidUtils.dip2px(context, 9f), strokePaint);

                // The two horizontal ticks run 9dp inward from the midpoints of the left and right
                // edges.
                canvas.drawLine(realPositionX, (realPositionY + realPositionBottom) / 2, realPositionX + AndroidUtils.dip2px(context, 9f), (realPositionY + realPositionBottom) / 2, strokePaint);
                canvas.drawLine(realPositionRight, (realPositionY + realPositionBottom) / 2, realPositionRight - AndroidUtils.dip2px(context, 9f), (realPositionY + realPositionBottom) / 2, strokePaint);


                //绘制文字
                if (!TextUtils.isEmpty(componentInfo.name)) {
                    // Label width is estimated as 13dp per character rather than measured; on a
                    // display where dip2px(13f) gives 39, a four-character name gets a 156px pill.
                    final int textWidth = componentInfo.name.length() * AndroidUtils.dip2px(context, 13f);
                    final int top = AndroidUtils.dip2px(context, 13f);
                    final int bottom = AndroidUtils.dip2px(context, 33f);
                    final float centerPointX = realPositionX + realWidth / 2;
                    final int fontMarginBottom = AndroidUtils.dip2px(context, 27f);

                    // textWidth / 2 is integer division, so an odd width loses half a pixel; for
                    // the 156px example rLeft is centerPointX - 78, and the pill spans from 13dp
                    // to 33dp below the box bottom.
                    final float rLeft = centerPointX - textWidth / 2;
                    canvas.drawRoundRect((int) rLeft, realPositionBottom + top, (int) (textWidth + rLeft), realPositionBottom + bottom, 10, 10, fillPaint);
                    // CENTER alignment centres the text on centerPointX, with its baseline 27dp
                    // below the box bottom, inside the pill.
                    canvas.drawText(componentInfo.name, centerPointX, realPositionBottom + fontMarginBottom, textPaint);
                }
            }
        }
    }
}
