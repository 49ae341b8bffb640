/*
 * Wires the five @BindView fields of GuideLoginTitleDesComponent to views found by id in source,
 * and unbind nulls them again.
 */
package com.minofen.user.guidelogin.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class GuideLoginTitleDesComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect; // PatchProxy
    private GuideLoginTitleDesComponent target;

    @UiThread
    public GuideLoginTitleDesComponent_ViewBinding(GuideLoginTitleDesComponent target, View source) {
        this.target = target;

        // Each findRequired lookup throws if the id is missing from source, or, for the AsType
        // calls, if the view is not the declared class; the quoted field name appears in the
        // message.
        target.new_user = Utils.findRequiredView(source, R.id.new_user, "field 'new_user'");
        target.wel = Utils.findRequiredViewAsType(source, R.id.wel, "field 'wel'", TextView.class);
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
        target.newUserFirstText = Utils.findRequiredViewAsType(source, R.id.new_user_first_txt, "field 'newUserFirstText'", TextView.class);
        target.bg_color_view = Utils.findRequiredView(source, R.id.bg_color_view, "field 'bg_color_view'");
    }

    @Override
    public void unbind() {
        GuideLoginTitleDesComponent target = this.target;
        // Because target is cleared before the fields, a second unbind call returns here without
        // touching them.
        if (target == null) {
            return;
        }
        this.target = null;
        target.new_user = null;
        target.wel = null;
        target.des = null;
        target.newUserFirstText = null;
        target.bg_color_view = null;
    }
}
