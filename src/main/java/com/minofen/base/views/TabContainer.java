/*
 * Holds one tab's content view, stretched over the whole frame, with an optional small red dot
 * badge drawn over it. addTab inflates a layout resource and builds the dot from a drawable
 * resource, then hands both to setContent. setContent replaces every existing child, adds the
 * content and places the dot through addRedPoint. The dot is kept in redPointView and starts
 * hidden; showRedPoint and hideRedPoint toggle it. Both setContent and addTab return this so calls
 * can be chained.
 */
package com.minofen.base.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TabContainer extends FrameLayout {
    public TabContainer(@NonNull final Context context) {
        super(context);
    }

    public TabContainer setContent(final View view, final TextView redPoint, final int rightMargin, final int gravity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, redPoint, rightMargin, gravity}, this,
            changeQuickRedirect, false, 1027, new Class[]{View.class, TextView.class, int.class, int.class},
            TabContainer.class);
        if (result.isSupported) {
            return (TabContainer) result.result;
        }

        // Any earlier content and dot are dropped first, so calling this again swaps the tab
        // rather than stacking views.
        removeAllViews();
        // MATCH_PARENT both ways, so the content fills the frame.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        super.addView(view, params);

        // A null redPoint gives content only; redPointView is assigned only in addRedPoint, so it
        // still refers to any earlier dot.
        if (null != redPoint) {
            addRedPoint(redPoint, rightMargin, gravity);
        }

        return this;
    }

    public TabContainer addTab(final int tab, final int redPointBg, final int rightMargin, final int gravity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tab, redPointBg, rightMargin, gravity}, this,
            changeQuickRedirect, false, 1028, new Class[]{int.class, int.class, int.class, int.class},
            TabContainer.class);
        if (result.isSupported) {
            return (TabContainer) result.result;
        }

        // The frame is passed as parent so the layout's root params are resolved, but attachToRoot
        // is false because setContent adds the view itself.
        View view = LayoutInflater.from(getContext()).inflate(tab, this, false);

        // The dot is a bare TextView whose look comes entirely from the redPointBg drawable.
        TextView pointView = new TextView(getContext());
        Drawable drawable = getResources().getDrawable(redPointBg);
        pointView.setBackground(drawable);
        return setContent(view, pointView, rightMargin, gravity);
    }

    /**
     * pointView must already have a background, because its size is read from that drawable.
     */
    private void addRedPoint(final TextView pointView, final int rightMargin, final int gravity) {
        if (PatchProxy.proxy(new Object[]{pointView, rightMargin, gravity}, this, changeQuickRedirect, false,
            1029, new Class[]{TextView.class, int.class, int.class}, void.class).isSupported) {
            return;
        }

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        // The dot takes the drawable's intrinsic pixel size, overriding WRAP_CONTENT.
        params.height = pointView.getBackground().getIntrinsicHeight();
        params.width = pointView.getBackground().getIntrinsicWidth();
        // The margin only moves the dot when gravity anchors it to the right, e.g. TOP|RIGHT with
        // 10 puts it 10 px in from the right edge.
        params.setMargins(0, 0, rightMargin, 0);

        super.addView(pointView, params);

        redPointView = pointView;
        // A new dot is always hidden until showRedPoint is called.
        hideRedPoint();
    }

    public void hideRedPoint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1030, new Class[0], void.class)
            .isSupported) {
            return;
        }

        // Does nothing until a dot has been added.
        if (null != redPointView) {
            redPointView.setVisibility(GONE);
        }
    }

    public void showRedPoint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1031, new Class[0], void.class)
            .isSupported) {
            return;
        }

        if (null != redPointView) {
            redPointView.setVisibility(VISIBLE);
        }
    }

    public View getRedPointView() {
        return redPointView;
    }

    private TextView redPointView;
    public static ChangeQuickRedirect changeQuickRedirect;

}
