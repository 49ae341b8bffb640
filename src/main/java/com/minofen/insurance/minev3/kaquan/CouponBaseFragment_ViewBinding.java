/*
 * Binds the fragment's reward list and empty-state view from an inflated layout, and clears them
 * again. The constructor looks up both views by id and fails if either is missing. unbind nulls
 * the fragment fields and works only once, because a second call finds target null and throws.
 */
package com.minofen.insurance.minev3.kaquan;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;

public class CouponBaseFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponBaseFragment target;

    @UiThread
    public CouponBaseFragment_ViewBinding(CouponBaseFragment target, View source) {
        this.target = target;

        target.rewardList = Utils.findRequiredViewAsType(source, R.id.reward_list, "field 'rewardList'", VerticalRecyclerView.class);
        target.nodataView = Utils.findRequiredView(source, R.id.nodata, "field 'nodataView'");
    }

    @Override
    public void unbind() {
        CouponBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rewardList = null;
        target.nodataView = null;
    }
}
