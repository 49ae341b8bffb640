/*
 * Binds the nine view fields of a MyFamilyListAdapter.VH row holder to views in the row layout,
 * and clears them again on unbind. The constructor does every lookup at once. A layout that lacks
 * one of these ids, or holds a view of the wrong type, therefore fails as soon as the holder is
 * created. unbind nulls the same fields and may run only once for each binding.
 */
package com.minofen.policy.newfamily.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;

public class MyFamilyListAdapter$VH_ViewBinding implements Unbinder {
    /**
     * Static hook read by PatchProxy.proxy. When a call is reported as supported, the method skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MyFamilyListAdapter.VH target;

    @UiThread
    public MyFamilyListAdapter$VH_ViewBinding(MyFamilyListAdapter.VH target, View source) {
        this.target = target;

        // Utils.findRequiredView throws IllegalStateException naming the quoted field when the id
        // is absent. The AsType variants also throw when the view found is not of the given class.
        target.itemContentView = Utils.findRequiredView(source, R.id.family_list_item_content, "field 'itemContentView'");
        target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", BaseDraweeView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.relation = Utils.findRequiredViewAsType(source, R.id.relation, "field 'relation'", TextView.class);
        target.inviteStatus = Utils.findRequiredViewAsType(source, R.id.invite_status, "field 'inviteStatus'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.inviteThisOneBtn = Utils.findRequiredViewAsType(source, R.id.invite_this_one_btn, "field 'inviteThisOneBtn'", Button.class);
        target.img_shadow = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'img_shadow'", ImageView.class);
        target.img_bind_tag = Utils.findRequiredViewAsType(source, R.id.img_bind_tag, "field 'img_bind_tag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12627, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        MyFamilyListAdapter.VH target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemContentView = null;
        target.headImg = null;
        target.name = null;
        target.relation = null;
        target.inviteStatus = null;
        target.description = null;
        target.inviteThisOneBtn = null;
        target.img_shadow = null;
        target.img_bind_tag = null;
    }
}
