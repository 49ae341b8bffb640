/*
 * Wires the views of an inflated item layout into the fields of an HLVideoHolderH and releases
 * them again. The constructor finds each view by id inside source and stores it in target, and
 * unbind nulls those fields and the target reference.
 */
package com.minofen.insurance.headline.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class HLVideoHolderH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HLVideoHolderH target;

    @UiThread
    public HLVideoHolderH_ViewBinding(HLVideoHolderH target, View source) {
        this.target = target;

        // The string names the field in the error raised when the id is missing from source. The
        // typed lookups also fail when the view has the wrong class.
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", BaseDraweeView.class);
        target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", BaseDraweeView.class);
        target.tv_origin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tv_origin'", TextView.class);
        target.tv_view_num = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tv_view_num'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        HLVideoHolderH target = this.target;
        // Repeated unbind calls return here and do nothing.
        if (target == null) {
            return;
        }
        this.target = null;

        target.container = null;
        target.img = null;
        target.gif = null;
        target.tv_origin = null;
        target.tv_view_num = null;
        target.tv_title = null;
    }

}
