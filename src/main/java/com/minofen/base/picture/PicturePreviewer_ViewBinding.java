/*
 * Connects a PicturePreviewer's views to its fields. The constructor finds the position indicator,
 * delete button, back button, pager and bottom controller inside the source view, with typed
 * lookups for the first four, and fails if any of them is absent. unbind clears those fields and
 * may run only once.
 */
package com.minofen.base.picture;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.R;

public class PicturePreviewer_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PicturePreviewer target;

    @UiThread
    public PicturePreviewer_ViewBinding(PicturePreviewer target, View source) {
        this.target = target;

        target.mPosIndicator = Utils.findRequiredViewAsType(source, R.id.pic_pos_indicator, "field 'mPosIndicator'", TextView.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", TextView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackBtn'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pic_pager, "field 'mViewPager'", ViewPager.class);
        target.bottomPart = Utils.findRequiredView(source, R.id.bottom_controller, "field 'bottomPart'");
    }

    @Override
    public void unbind() {
        PicturePreviewer target = this.target;
        // The first unbind nulls target, so a second call throws here. The local copy lets the
        // fields still be cleared after target is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPosIndicator = null;
        target.mBtnDelete = null;
        target.mBackBtn = null;
        target.mViewPager = null;
        target.bottomPart = null;
    }
}
