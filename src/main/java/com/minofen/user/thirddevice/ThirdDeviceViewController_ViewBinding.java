/*
 * Connects ThirdDeviceViewController's list field to the RecyclerView with id list in the inflated
 * layout, failing if that view is missing or of another type. unbind clears it and may run only
 * once, because a second call finds target already null and throws.
 */
package com.minofen.user.thirddevice;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class ThirdDeviceViewController_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ThirdDeviceViewController target;

    @UiThread
    public ThirdDeviceViewController_ViewBinding(ThirdDeviceViewController target, View source) {
        this.target = target;
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    public void unbind() {
        ThirdDeviceViewController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.list = null;
        }
    }
}
