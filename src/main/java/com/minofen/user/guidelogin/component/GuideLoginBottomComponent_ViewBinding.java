/*
 * ButterKnife binding that fills the panel's @BindView fields from the inflated view tree and
 * clears them on unbind.
 */
package com.minofen.user.guidelogin.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.user.R;

public class GuideLoginBottomComponent_ViewBinding implements Unbinder {
    private GuideLoginBottomComponent target;

    @UiThread
    public GuideLoginBottomComponent_ViewBinding(GuideLoginBottomComponent target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing one of these ids makes binding fail and
        // names the field in the error.
        target.wx = Utils.findRequiredView(source, R.id.weixin, "field 'wx'");
        target.ali = Utils.findRequiredView(source, R.id.ali, "field 'ali'");
        target.qq = Utils.findRequiredView(source, R.id.qq, "field 'qq'");
        target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", TextView.class);
        target.aboutUs = Utils.findRequiredViewAsType(source, R.id.about_us, "field 'aboutUs'", TextView.class);
        target.qqLoginMark = Utils.findRequiredViewAsType(source, R.id.other_qq_login_mark, "field 'qqLoginMark'", TextView.class);
        target.aboutLine = Utils.findRequiredView(source, R.id.about_line, "field 'aboutLine'");
    }

    @Override
    public void unbind() {
        GuideLoginBottomComponent target = this.target;
        // A second unbind returns early, because the first one sets target to null.
        if (target == null) {
            return;
        }
        this.target = null;
        target.wx = null;
        target.ali = null;
        target.qq = null;
        target.customer = null;
        target.aboutUs = null;
        target.qqLoginMark = null;
        target.aboutLine = null;
    }
}
