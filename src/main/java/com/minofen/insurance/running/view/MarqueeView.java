/*
 * A ViewFlipper that cycles through text notices, one TextView per notice; each new item slides in
 * from the bottom while the old one slides out upward. Text style, flip interval, animation
 * duration and alignment are read once from XML attributes in init and applied to every TextView
 * that rebuildViews builds. showNotices and showPlainNotices store the list and rebuild the
 * children, while setNotices only stores it. Each child's tag holds its index, which both click
 * callbacks and getPosition report.
 */
package com.minofen.insurance.running.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.insurance.R;
import com.minofen.user.advert.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    /**
     * Kept so that animations and item TextViews can be created outside init.
     */
    private Context context;

    /**
     * The caller's list is held by reference; changes to it appear only at the next rebuildViews.
     */
    private List<? extends CharSequence> notices;
    private OnItemClickListener itemClickListener;

    /**
     * Read by createItemView, so it affects only views built after it is set.
     */
    private boolean useHtml;
    /**
     * True only when the duration attribute is present; otherwise the slide animations keep the
     * durations from their resources.
     */
    private boolean customDuration = false;
    private int flipInterval = 3000;
    private int animDuration = 500;
    /**
     * Treated as sp by TextView.setTextSize(int).
     */
    private int textSize = 14;
    private int textColor = 0xffffffff;
    private int maxLines = 2;
    private boolean singleLine = false;
    /**
     * Replaced in init whenever the alignment attribute resolves to 0, 1 or 2, including when it
     * is absent, since it defaults to 0.
     */
    private int gravity = 0x15;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);

    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 7449, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.context = context;

        if (notices == null) {
            notices = new ArrayList<>();
        }

        // Attribute indices as read below: 0 animation duration, 1 horizontal alignment, 2 flip
        // interval, 3 max lines, 4 single line, 5 text color, 6 text size.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeView, defStyleAttr, 0);
        flipInterval = a.getInteger(2, flipInterval);
        customDuration = a.hasValue(0);
        singleLine = a.getBoolean(4, false);
        animDuration = a.getInteger(0, animDuration);
        maxLines = a.getInteger(3, 2);
        if (a.hasValue(6)) {
            // getDimension returns pixels, so the value is converted back to sp for setTextSize:
            // 14sp at scale 3 reads as 42px and converts back to 14.
            textSize = (int) a.getDimension(6, textSize);
            textSize = ScreenUtils.px2sp(context, textSize);
        }
        textColor = a.getColor(5, textColor);

        // Horizontal Gravity
        int gravityFlag_horizontal = a.getInt(1, 0);
        switch (gravityFlag_horizontal) {
            case 0:
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case 1:
                gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
                break;
            case 2:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
            default:
                break;
        }
        a.recycle();

        // Stored on the flipper and used once rebuildViews calls startFlipping.
        setFlipInterval(flipInterval);

    }

    public void showNotices(List<? extends CharSequence> notices, boolean useHtml) {
        if (PatchProxy.proxy(new Object[]{notices, new Byte(useHtml ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7451, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Set before the rebuild because createItemView reads it for every item.
        this.useHtml = useHtml;
        setNotices(notices);
        rebuildViews();

    }

    public void showPlainNotices(List<? extends CharSequence> notices) {
        if (PatchProxy.proxy(new Object[]{notices}, this, changeQuickRedirect, false, 7452, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        showNotices(notices, false);
    }

    /**
     * Returns false and leaves the current children untouched when the list is null or empty.
     * Otherwise it replaces every child and returns true.
     */
    public boolean rebuildViews() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7454, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (notices == null || notices.size() == 0) {
            return false;
        }

        removeAllViews();
        // Animations are reloaded on each rebuild so that the customDuration setting is applied to
        // the new ones.
        applyAnimations();
        for (int i = 0; i < notices.size(); i++) {
            final TextView tv = createItemView(notices.get(i), i);
            // Captured so that each click reports the position of its own item.
            final int index = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7459, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // NBS instrumentation brackets the listener call with enter and exit events.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(index, tv);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            addView(tv);
        }
        // A single notice does not flip; stopFlipping also halts a flipper left running by an
        // earlier, longer list.
        if (notices.size() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }

        return true;
    }

    private void applyAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7455, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        clearAnimation();
        Animation animIn = AnimationUtils.loadAnimation(context, R.anim.foreshow_slide_in_bottom);
        if (customDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);

        Animation animOut = AnimationUtils.loadAnimation(context, R.anim.foreshow_slide_out_up);
        if (customDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);

    }

    /**
     * Null or empty text becomes an empty string, HTML is parsed only when useHtml is set, and
     * long text is cut with an end ellipsis at maxLines.
     */
    private TextView createItemView(CharSequence notice, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{notice, new Integer(index)}, this, changeQuickRedirect, false, 7456, new Class[]{CharSequence.class, Integer.TYPE}, TextView.class);
        if (proxyResult.isSupported) {
            return (TextView) proxyResult.result;
        }

        TextView tv = new TextView(context);
        tv.setGravity(gravity);
        if (TextUtils.isEmpty(notice)) {
            tv.setText("");
        } else if (useHtml) {
            tv.setText(Html.fromHtml(notice.toString()));
        } else {
            tv.setText(notice.toString());
        }
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        tv.setSingleLine(singleLine);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setMaxLines(maxLines);
        // getPosition reads this index back from the visible child.
        tv.setTag(index);
        return tv;

    }

    public int getPosition() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7457, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Needs at least one child; with none, getCurrentView returns null.
        return (int) getCurrentView().getTag();
    }

    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    /**
     * Stores the list without rebuilding the children; call rebuildViews afterward for the change
     * to show.
     */
    public void setNotices(List<? extends CharSequence> notices) {
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
