/*
 * Assigns HomePreferenceComponent's six view fields from views found by id under a source view.
 * ButterKnife's Utils fails with the quoted field name when a required view is absent or has the
 * wrong type.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HomePreferenceComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HomePreferenceComponent target;

    @UiThread
    public HomePreferenceComponent_ViewBinding(HomePreferenceComponent target, View source) {
        this.target = target;
        // The quoted field description is used only to build the failure message.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_item, "field 'titleText'", TextView.class);
        target.draweeView = Utils.findRequiredViewAsType(source, R.id.drawee_item, "field 'draweeView'", SimpleDraweeView.class);
        target.bottomLLOne = Utils.findRequiredViewAsType(source, R.id.bottom_item_one, "field 'bottomLLOne'", ViewGroup.class);
        target.bottomLLTwo = Utils.findRequiredViewAsType(source, R.id.bottom_item_two, "field 'bottomLLTwo'", ViewGroup.class);
        // Both dots are bound as plain View, since the component only sets their backgrounds.
        target.leftDotView = Utils.findRequiredView(source, R.id.left_dot, "field 'leftDotView'");
        target.rightDotView = Utils.findRequiredView(source, R.id.right_dot, "field 'rightDotView'");
    }

    @Override
    public void unbind() {
    }
}
