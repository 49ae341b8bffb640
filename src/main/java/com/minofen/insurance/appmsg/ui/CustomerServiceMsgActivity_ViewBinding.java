/*
 * Butter Knife binding for CustomerServiceMsgActivity: the constructor finds recycler and
 * img_bottom in the given root view and stores them on the activity, and unbind clears those
 * fields and its own reference.
 */
package com.minofen.insurance.appmsg.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class CustomerServiceMsgActivity_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private CustomerServiceMsgActivity target;

    @UiThread
    public CustomerServiceMsgActivity_ViewBinding(CustomerServiceMsgActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
        // names the field in that error.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.img_bottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'img_bottom'", BaseDraweeView.class);
    }

    @Override
    public void unbind() {
        CustomerServiceMsgActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recycler = null;
        target.img_bottom = null;
    }
}
