/*
 * Connects the five view fields of NewHomeMsgServiceAccountFragment to their views in the inflated
 * layout, using ButterKnife's Unbinder contract. The constructor looks up each view by id and
 * casts it, and unbind later sets the same fields back to null. unbind may be called only once per
 * binding.
 */
package com.minofen.insurance.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;

public class NewHomeMsgServiceAccountFragment_ViewBinding implements Unbinder {
    private NewHomeMsgServiceAccountFragment target;

    @UiThread
    public NewHomeMsgServiceAccountFragment_ViewBinding(NewHomeMsgServiceAccountFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // type; the quoted field name is there for that error message.
        target.recycler_subscribed = Utils.findRequiredViewAsType(source, R.id.recycler_subscribed, "field 'recycler_subscribed'", RecyclerView.class);
        target.recycler_no_subscribed = Utils.findRequiredViewAsType(source, R.id.recycler_no_subscribed, "field 'recycler_no_subscribed'", RecyclerView.class);
        target.myPullDownRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_wrapper, "field 'myPullDownRefreshLayout'", MyPullDownRefreshLayout.class);
        target.tv_accept_tips = Utils.findRequiredViewAsType(source, R.id.tv_accept_tips, "field 'tv_accept_tips'", TextView.class);
        target.tv_deny_tips = Utils.findRequiredViewAsType(source, R.id.tv_deny_tips, "field 'tv_deny_tips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and then cleared before the fields are reset, so a second unbind call
        // finds null and throws instead of quietly doing nothing.
        NewHomeMsgServiceAccountFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting the fields to null stops the fragment from holding views after unbinding; this
        // is why the fragment checks its refresh layout for null.
        target.recycler_subscribed = null;
        target.recycler_no_subscribed = null;
        target.myPullDownRefreshLayout = null;
        target.tv_accept_tips = null;
        target.tv_deny_tips = null;
    }
}
