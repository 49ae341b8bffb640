package com.minofen.insurance.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The picture crop: the picture can be zoomed and moved under a square frame (the full width less
 * a margin on each side, centred) with the outside dimmed; clip gives what lies inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {

    private static final int MARGIN_DP = 20;

    private final TouchImageView imageView;
    private final FrameView frameView;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new TouchImageView(context);
        frameView = new FrameView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.reset();
        imageView.setImageBitmap(bitmap);
    }

    /**
     * The part of the picture inside the frame, as shown.
     */
    public Bitmap clip() {
        RectF frame = frameRect(getWidth(), getHeight(), getResources().getDisplayMetrics().density);
        Bitmap whole = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(whole));
        return Bitmap.createBitmap(whole, (int) frame.left, (int) frame.top,
                Math.max(1, (int) frame.width()), Math.max(1, (int) frame.height()));
    }

    static RectF frameRect(int width, int height, float density) {
        float margin = MARGIN_DP * density;
        float side = Math.max(0, Math.min(width, height) - 2 * margin);
        float left = (width - side) / 2f;
        float top = (height - side) / 2f;
        return new RectF(left, top, left + side, top + side);
    }

    private static class FrameView extends View {
        private final Paint shade = new Paint();
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

        FrameView(Context context) {
            super(context);
            shade.setColor(Color.parseColor("#aa000000"));
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF frame = frameRect(getWidth(), getHeight(), getResources().getDisplayMetrics().density);
            Path outside = new Path();
            outside.setFillType(Path.FillType.EVEN_ODD);
            outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            outside.addRect(frame, Path.Direction.CW);
            canvas.drawPath(outside, shade);
            canvas.drawRect(frame, border);
        }
    }
}
