/*
 * Binds five views from a CustomPolicyEditActivity layout into the activity's fields with Butter
 * Knife. Each lookup is a required one, so a missing id or a view of the wrong type makes binding
 * fail with a message naming the field.
 */
package com.minofen.policy.custom;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class CustomPolicyEditActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CustomPolicyEditActivity target;

    @UiThread
    public CustomPolicyEditActivity_ViewBinding(CustomPolicyEditActivity customPolicyEditActivity, View view) {
        this.target = customPolicyEditActivity;
        customPolicyEditActivity.contrl = Utils.findRequiredView(view, R.id.contrl, "field 'contrl'");
        customPolicyEditActivity.commit = Utils.findRequiredViewAsType(view, R.id.commit, "field 'commit'", Button.class);
        customPolicyEditActivity.delete = Utils.findRequiredViewAsType(view, R.id.delete, "field 'delete'", TextView.class);
        // The month label is bound to the view with id left_text and the year label to right_text,
        // so the field names and the ids do not match.
        customPolicyEditActivity.monthText = Utils.findRequiredViewAsType(view, R.id.left_text, "field 'monthText'", TextView.class);
        customPolicyEditActivity.yearText = Utils.findRequiredViewAsType(view, R.id.right_text, "field 'yearText'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only the back-reference is dropped here; the activity's view fields keep their values
        // after unbinding.
        this.target = null;
    }
}
