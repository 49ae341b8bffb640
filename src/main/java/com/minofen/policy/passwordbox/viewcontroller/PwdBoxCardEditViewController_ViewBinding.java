/*
 * Fills the controller's seven view fields from the given root by id, each one required and
 * checked against its expected type, and sets them all back to null on unbind.
 */
package com.minofen.policy.passwordbox.viewcontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class PwdBoxCardEditViewController_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PwdBoxCardEditViewController target;

    @UiThread
    public PwdBoxCardEditViewController_ViewBinding(PwdBoxCardEditViewController target, View source) {

        this.target = target;

        // ButterKnife throws if an id is missing from the layout or the view has a different type.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
        target.pw = Utils.findRequiredViewAsType(source, R.id.pw, "field 'pw'", TextView.class);
        target.copyCount = Utils.findRequiredViewAsType(source, R.id.copy_account, "field 'copyCount'", ImageView.class);
        target.coupyPW = Utils.findRequiredViewAsType(source, R.id.copy_pw, "field 'coupyPW'", ImageView.class);
        target.miaoshu = Utils.findRequiredViewAsType(source, R.id.miaoshu_cotent, "field 'miaoshu'", LinearLayout.class);
        target.dele = Utils.findRequiredViewAsType(source, R.id.dele, "field 'dele'", TextView.class);
    }

    @Override
    public void unbind() {
        PwdBoxCardEditViewController target = this.target;
        if (target == null) {
            // A second unbind is rejected rather than silently ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later unbind call hits the check above.
        this.target = null;
        target.name = null;
        target.account = null;
        target.pw = null;
        target.copyCount = null;
        target.coupyPW = null;
        target.miaoshu = null;
        target.dele = null;
    }
}
