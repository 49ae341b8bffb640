/*
 * Binds and releases the views of the guide article row for ButterKnife: the constructor finds
 * img_icon and tv_content in the row view and stores them on the VH, and unbind nulls both fields
 * and the target.
 */
package com.minofen.insurance.homepage.zixun.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class ZXInsuredGuideContentAdapter$VH_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ZXInsuredGuideContentAdapter.VH target;

    @UiThread
    public ZXInsuredGuideContentAdapter$VH_ViewBinding(ZXInsuredGuideContentAdapter.VH target, View source) {

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and names the field in the error message.
        target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.img_icon = null;
            target.tv_content = null;
            target = null;
        }
    }

}
