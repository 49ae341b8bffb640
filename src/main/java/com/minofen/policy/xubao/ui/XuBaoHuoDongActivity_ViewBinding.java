/*
 * Binds the activity's view fields for ButterKnife. The constructor looks up each id in source and
 * assigns the matching field, and unbind clears them all again. findRequiredViewAsType throws when
 * a view is missing or has the wrong type, naming the quoted field in its message.
 */
package com.minofen.policy.xubao.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class XuBaoHuoDongActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private XuBaoHuoDongActivity target;

    @UiThread
    public XuBaoHuoDongActivity_ViewBinding(XuBaoHuoDongActivity target, View source) {
        // Kept so that unbind can reach the same activity; setting it to null marks the binding as
        // cleared.
        this.target = target;

        target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleDraweeView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.vercode = Utils.findRequiredViewAsType(source, R.id.vercode, "field 'vercode'", EditText.class);
        target.id_num = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'id_num'", EditText.class);
        target.getVercode = Utils.findRequiredViewAsType(source, R.id.get_vercode, "field 'getVercode'",
                TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        XuBaoHuoDongActivity target = this.target;
        if (target == null) {
            // A second unbind call fails here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every field set in the constructor is cleared, so any code reading these fields after
        // unbind sees null.
        target.login = null;
        target.banner = null;
        target.name = null;
        target.phone = null;
        target.vercode = null;
        target.id_num = null;
        target.getVercode = null;
        target.content = null;
    }
}
