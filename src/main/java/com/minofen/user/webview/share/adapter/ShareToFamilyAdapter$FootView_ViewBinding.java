/*
 * Attaches a FootView holder to its inflated row. The constructor looks up the view with id
 * foot_parent_view and stores it in the holder. unbind later drops both the holder reference and
 * that field, so the row can be released.
 */
package com.minofen.user.webview.share.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class ShareToFamilyAdapter$FootView_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ShareToFamilyAdapter.FootView target;

    @UiThread
    public ShareToFamilyAdapter$FootView_ViewBinding(ShareToFamilyAdapter.FootView footView, View view) {
        this.target = footView;
        footView.foot_parent_view = Utils.findRequiredView(view, R.id.foot_parent_view, "field 'foot_parent_view'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ShareToFamilyAdapter.FootView footView = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (footView != null) {
            this.target = null;
            footView.foot_parent_view = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
