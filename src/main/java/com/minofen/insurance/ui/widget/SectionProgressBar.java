package com.minofen.insurance.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The member level bar: one track split into equal sections, one per level, with the level's name
 * under its start. The track is filled up to the score (between two level values the fill goes
 * the same share of that section), the cursor drawable stands at the end of the fill, and the name
 * of the current level is drawn in the light text color.
 */
public class SectionProgressBar extends View {

    private String[] levels = new String[0];
    private int[] levelValues = new int[0];
    private Drawable cursorDrawable;
    private int lightTextColor = Color.WHITE;
    private int sectionForegroundColor = Color.WHITE;
    private int score;
    private int current;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionProgressBar(Context context) {
        this(context, null);
    }

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLevels(String[] levels) {
        this.levels = levels == null ? new String[0] : levels;
        invalidate();
    }

    public void setLevelValues(int[] levelValues) {
        this.levelValues = levelValues == null ? new int[0] : levelValues;
        invalidate();
    }

    public void setCursorDrawable(Drawable cursorDrawable) {
        this.cursorDrawable = cursorDrawable;
        invalidate();
    }

    public void setLightTextColor(int lightTextColor) {
        this.lightTextColor = lightTextColor;
        invalidate();
    }

    public void setSectionForegroundColor(int sectionForegroundColor) {
        this.sectionForegroundColor = sectionForegroundColor;
        invalidate();
    }

    public void setScore(int score) {
        this.score = score;
        invalidate();
    }

    /**
     * The index of the level whose name is drawn in the light text color.
     */
    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    /**
     * Where the score falls along the track, from 0 to 1: each level value starts an equal
     * section, the last section runs to the end of the track.
     */
    float fillFraction() {
        int n = levelValues.length;
        if (n == 0) {
            return 0;
        }
        float section = 1f / n;
        for (int i = n - 1; i >= 0; i--) {
            if (score >= levelValues[i]) {
                if (i == n - 1) {
                    return 1f;
                }
                int span = levelValues[i + 1] - levelValues[i];
                float inSection = span <= 0 ? 0 : (float) (score - levelValues[i]) / span;
                return section * (i + inSection);
            }
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float trackY = getPaddingTop() + getHeight() / 3f;
        trackPaint.setColor(Color.argb(80, 255, 255, 255));
        canvas.drawLine(left, trackY, left + width, trackY, trackPaint);
        float fillX = left + width * fillFraction();
        trackPaint.setColor(sectionForegroundColor);
        canvas.drawLine(left, trackY, fillX, trackY, trackPaint);
        int n = Math.min(levels.length, Math.max(levelValues.length, levels.length));
        for (int i = 0; i < n; i++) {
            float x = left + width * ((float) i / Math.max(1, levels.length)) + textPaint.getTextSize();
            // a name wider than twice the text size would start left of the bar: it is kept whole inside it, a quarter
            // of the text size from its edge
            x = Math.max(x, left + textPaint.measureText(levels[i]) / 2 + textPaint.getTextSize() / 4);
            textPaint.setColor(i == current ? lightTextColor : Color.argb(150, 0, 0, 0));
            canvas.drawText(levels[i], x, trackY + 2 * textPaint.getTextSize(), textPaint);
        }
        if (cursorDrawable != null) {
            int w = cursorDrawable.getIntrinsicWidth() > 0 ? cursorDrawable.getIntrinsicWidth() : (int) textPaint.getTextSize();
            int h = cursorDrawable.getIntrinsicHeight() > 0 ? cursorDrawable.getIntrinsicHeight() : w;
            cursorDrawable.setBounds((int) fillX - w / 2, (int) trackY - h / 2, (int) fillX + w / 2, (int) trackY + h / 2);
            cursorDrawable.draw(canvas);
        }
    }
}
