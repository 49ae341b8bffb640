/*
 * Binds the four views of one device list row for ButterKnife and releases them. The constructor
 * looks up each id in the inflated row and assigns it to the holder's fields, and unbind sets them
 * back to null so the holder no longer refers to the views.
 */
package com.minofen.user.thirddevice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class ThirdDeviceViewController$DeviceListAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ThirdDeviceViewController.DeviceListAdapter.VH target;

    @UiThread
    public ThirdDeviceViewController$DeviceListAdapter$VH_ViewBinding(ThirdDeviceViewController.DeviceListAdapter.VH target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has a different type,
        // and its message names the field.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.tagBind = Utils.findRequiredViewAsType(source, R.id.tag_bind, "field 'tagBind'", TextView.class);
        target.goIcon = Utils.findRequiredView(source, R.id.go_icon, "field 'goIcon'");
    }

    public void unbind() {
        ThirdDeviceViewController.DeviceListAdapter.VH target = this.target;
        if (target == null) {
            // A second unbind throws because target is cleared on the first.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.icon = null;
            target.name = null;
            target.tagBind = null;
            target.goIcon = null;
        }
    }
}
