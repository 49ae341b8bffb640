/*
 * Looks up the MyCouponActivity views by id in a root view and stores them in its bound fields.
 * Butterknife's findRequired calls throw if a view is missing, so the constructor fails fast.
 * unbind clears the same fields.
 */
package com.minofen.insurance.minev3.kaquan;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.pinned.PinnedHeaderRefreshWrapper;
import com.minofen.base.views.pinned.PinnedHeaderScrollView;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MyCouponActivity target;

    @UiThread
    public MyCouponActivity_ViewBinding(MyCouponActivity myCouponActivity, View view) {
        this.target = myCouponActivity;
        // Each lookup passes the field name for the error message, and the AsType variant also
        // checks the view's class.
        myCouponActivity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresher, "field 'refreshLayout'",
            PinnedHeaderRefreshWrapper.class);
        myCouponActivity.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'",
            PinnedHeaderScrollView.class);
        myCouponActivity.bigList = Utils.findRequiredViewAsType(view, R.id.big_list, "field 'bigList'",
            VerticalRecyclerView.class);
        // reward and title are kept as plain View, so no type check is made.
        myCouponActivity.reward = Utils.findRequiredView(view, R.id.reward, "field 'reward'");
        myCouponActivity.title = Utils.findRequiredView(view, R.id.title, "field 'title'");
    }

    @Override
    public void unbind() {
        MyCouponActivity myCouponActivity = this.target;
        if (myCouponActivity == null) {
            return;
        }
        // The target is cleared before the fields, so a second unbind returns early.
        this.target = null;
        myCouponActivity.refreshLayout = null;
        myCouponActivity.scrollView = null;
        myCouponActivity.bigList = null;
        myCouponActivity.reward = null;
        myCouponActivity.title = null;
    }
}
