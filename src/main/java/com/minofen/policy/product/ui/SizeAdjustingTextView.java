/*
 * Shrinks the text of an AppCompatTextView until its laid-out height fits the space inside the
 * padding, but never below minTextSize. Text and size changes set pendingResize. onLayout then
 * measures the free box and calls refitText, which steps down from the current size in
 * findFittingTextSize and applies the result through applyTextSize. Each text change first
 * restores originalTextSize, so a new string is fitted from that size rather than from an earlier
 * shrunken one.
 */
package com.minofen.policy.product.ui;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 可自动缩放内容的TextView
 */
public class SizeAdjustingTextView extends AppCompatTextView {
    /**
     * Patch hook read by every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set when the text or the bounds change, and cleared only at the end of refitText, so an
     * early return there leaves it set for the next layout.
     */
    private boolean pendingResize = false;
    private float maxTextSize = 0;
    /**
     * Pixels, since findFittingTextSize compares it with TextPaint.getTextSize; shrinking stops
     * here even if the text still overflows.
     */
    private float minTextSize = 20;
    /**
     * Copies of the values passed to setLineSpacing, starting at TextView's defaults, so
     * StaticLayout measures with the spacing the view draws with.
     */
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private boolean addEllipsis = true;
    /**
     * Last size set from outside, in pixels; sizes chosen while fitting go through
     * super.setTextSize and leave it unchanged.
     */
    private float originalTextSize;

    public SizeAdjustingTextView(final Context context) {
        this(context, null);
    }

    public SizeAdjustingTextView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SizeAdjustingTextView(final Context context, final AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        originalTextSize = getTextSize();
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int lengthBefore,
                                 final int lengthAfter) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(start), new Integer(lengthBefore), new Integer(lengthAfter)}, this, changeQuickRedirect, false, 13915, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Restoring the original size lets a shorter string grow back instead of keeping the size
        // fitted for the previous one.
        pendingResize = true;

        resetTextSize();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (PatchProxy.proxy(new Object[]{text, type}, this, changeQuickRedirect, false, 13916, new Class[]{CharSequence.class, BufferType.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setText(text, type);

        // TextView.setText already reaches onTextChanged, so the size is reset first. Before the
        // first layout the zero width and height make refitText return early, which leaves the fit
        // to onLayout.
        refitToView();
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Only records the change; the refit itself happens in the next onLayout.
        if (w != oldw || h != oldh) {
            pendingResize = true;
        }
    }


    @Override
    public void setTextSize(float size) {
        if (PatchProxy.proxy(new Object[]{new Float(size)}, this, changeQuickRedirect, false, 13917, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setTextSize(size);
        // getTextSize returns pixels whatever unit was given, which is why resetTextSize restores
        // it with COMPLEX_UNIT_PX.
        originalTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        if (PatchProxy.proxy(new Object[]{new Integer(unit), new Float(size)}, this, changeQuickRedirect, false, 13918, new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setTextSize(unit, size);
        originalTextSize = getTextSize();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        if (PatchProxy.proxy(new Object[]{new Float(add), new Float(mult)}, this, changeQuickRedirect, false, 13919, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setLineSpacing(add, mult);

        // applyTextSize calls back here with the stored pair after every fit.
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
    }

    /**
     * Set the max text size and invalidate the view
     *
     * @param maxTextSize max text size
     */
    public void setMaxTextSize(float maxTextSize) {
        if (PatchProxy.proxy(new Object[]{new Float(maxTextSize)}, this, changeQuickRedirect, false, 13920, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.maxTextSize = maxTextSize;
        // onLayout refits only when its bounds changed or pendingResize is set, so this request
        // alone does not force a new fit.
        requestLayout();
        invalidate();
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * Set the lower text size limit and invalidate the view
     * 设置内容的最小值
     *
     * @param minTextSize min text size
     */
    public void setMinTextSize(float minTextSize) {
        if (PatchProxy.proxy(new Object[]{new Float(minTextSize)}, this, changeQuickRedirect, false, 13921, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.minTextSize = minTextSize;
        requestLayout();
        invalidate();
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * Set the ellipsis flag. Defaults to true.
     *
     * @param addEllipsis Flag for adding ellipsis.
     */
    public void setAddEllipsis(boolean addEllipsis) {
        this.addEllipsis = addEllipsis;
    }

    public boolean getAddEllipsis() {
        return addEllipsis;
    }

    public void resetTextSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (originalTextSize > 0) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            maxTextSize = originalTextSize;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 13923, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Compound padding also covers any compound drawables; fitting runs before super.onLayout
        // so the new size is in place for this layout.
        if (changed || pendingResize) {
            final int widthLimit = (right - left) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            final int heightLimit = (bottom - top) - getCompoundPaddingBottom() - getCompoundPaddingTop();
            refitText(widthLimit, heightLimit);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    public void refitToView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13924, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final int heightLimit = (getHeight() - getPaddingBottom()) - getPaddingTop();
        refitText((getWidth() - getPaddingLeft()) - getPaddingRight(), heightLimit);
    }

    public void refitText(final int widthLimit, final int heightLimit) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthLimit), new Integer(heightLimit)}, this, changeQuickRedirect, false, 13925, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CharSequence text = getText();
        // Empty text, a box with no room, or no captured size means nothing is fitted, and
        // pendingResize stays set.
        if (text == null || text.length() == 0 || heightLimit <= 0 || widthLimit <= 0 || originalTextSize == 0) {
            return;
        }

        float targetTextSize = findFittingTextSize(widthLimit, heightLimit, text);
        applyTextSize(targetTextSize);
        pendingResize = false;
    }

    private void applyTextSize(float targetTextSize) {
        if (PatchProxy.proxy(new Object[]{new Float(targetTextSize)}, this, changeQuickRedirect, false, 13926, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Calls TextView's version directly, so the override that records originalTextSize does
        // not run and the fitted size is not taken as the new original.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
        setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
    }

    /**
     * 寻找实际需要设置到 TextView 上的内容的真实大小
     * @param widthLimit 最大的可展示的宽度
     * @param heightLimit 最大的可展示的高度
     * @param text 原始的文本内容
     * @return 适合的文字大小
     */
    private float findFittingTextSize(final int widthLimit, final int heightLimit, final CharSequence text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(widthLimit), new Integer(heightLimit), text}, this, changeQuickRedirect, false, 13927, new Class[]{Integer.TYPE, Integer.TYPE, CharSequence.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // 从当前字号开始逐步缩小，直到文本高度不超过限制或达到最小字号

        final TextPaint textPaint = new TextPaint(getPaint());
        float targetTextSize = textPaint.getTextSize();
        int textHeight = measureTextHeight(text, textPaint, widthLimit, targetTextSize);

        // Example: with a start of 40 px and minTextSize 20, each pass lowers the size by 1 px and
        // measures again. If the text first fits at 34 px, the method returns 34 after six steps.
        // If the text never fits, it returns 20. A start at or below the minimum is returned
        // unchanged.
        while (textHeight > heightLimit && targetTextSize > minTextSize) {
            targetTextSize = Math.max(targetTextSize - 1, minTextSize);
            textHeight = measureTextHeight(text, textPaint, widthLimit, targetTextSize);
        }

        return targetTextSize;
    }

    private int measureTextHeight(final CharSequence text, final TextPaint textPaint, final int width, float textSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, textPaint, new Integer(width), new Float(textSize)}, this, changeQuickRedirect, false, 13928, new Class[]{CharSequence.class, TextPaint.class, Integer.TYPE, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // 通过 TextPaint 和 TextSize 标准获取当前文本的高度
        textPaint.setTextSize(textSize);
        // Wraps the text at the given width with the stored spacing and includePad true, and
        // returns the total height of all lines in pixels.
        return new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true).getHeight();
    }
}
