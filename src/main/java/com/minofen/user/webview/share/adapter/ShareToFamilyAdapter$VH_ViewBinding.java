/*
 * Attaches a VH holder to a member row. The constructor looks up the clickable container, the name
 * TextView and the SimpleDraweeView avatar by id and writes them into the holder; unbind clears
 * the target and all three fields. A missing id makes the required lookup fail at bind time, not
 * later when the adapter touches the field.
 */
package com.minofen.user.webview.share.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class ShareToFamilyAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ShareToFamilyAdapter.VH target;

    @UiThread
    public ShareToFamilyAdapter$VH_ViewBinding(ShareToFamilyAdapter.VH vh, View view) {
        this.target = vh;
        vh.content_view = Utils.findRequiredView(view, R.id.content_view, "field 'content_view'");
        vh.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        vh.img_head = Utils.findRequiredViewAsType(view, R.id.img_head, "field 'img_head'", SimpleDraweeView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ShareToFamilyAdapter.VH vh = this.target;
        if (vh != null) {
            // Clearing target first makes any repeated unbind reach the exception below.
            this.target = null;
            vh.content_view = null;
            vh.tv_name = null;
            vh.img_head = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
