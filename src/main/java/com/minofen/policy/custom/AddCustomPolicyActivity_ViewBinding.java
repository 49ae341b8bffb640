/*
 * Connects seven views of AddCustomPolicyActivity to their layout ids in source and casts five of
 * them to concrete widget classes; unbind releases them all again.
 */
package com.minofen.policy.custom;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class AddCustomPolicyActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AddCustomPolicyActivity target;

    @UiThread
    public AddCustomPolicyActivity_ViewBinding(AddCustomPolicyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id and then casts the view, so a view of a different
        // class under that id throws instead of binding.
        target.adv = Utils.findRequiredViewAsType(source, R.id.adv, "field 'adv'", SimpleDraweeView.class);
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
        target.bottomLayout = Utils.findRequiredView(source, R.id.policy_info_bottom_layout, "field 'bottomLayout'");
        target.moreInformation = Utils.findRequiredView(source, R.id.more_information, "field 'moreInformation'");
        target.moreArrow = Utils.findRequiredViewAsType(source, R.id.more_arrow, "field 'moreArrow'", ImageView.class);
        // Layout ids and field names do not match here: left_text fills monthText and right_text
        // fills yearText, so swapping them in the layout changes which label is which.
        target.monthText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'monthText'", TextView.class);
        target.yearText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'yearText'", TextView.class);
    }

    @Override
    public void unbind() {
        AddCustomPolicyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw, and nulling the fields stops
        // the activity from keeping references to the views after teardown.
        this.target = null;
        target.adv = null;
        target.commit = null;
        target.bottomLayout = null;
        target.moreInformation = null;
        target.moreArrow = null;
        target.monthText = null;
        target.yearText = null;
    }
}
