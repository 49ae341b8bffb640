package com.minofen.user.gesture.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class ForgetGestureActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only until unbind; null afterwards marks the binding as released.
     */
    private ForgetGestureActivity target;

    @UiThread
    public ForgetGestureActivity_ViewBinding(ForgetGestureActivity target, View source) {
        this.target = target;

        target.userlogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'userlogo'", SimpleDraweeView.class);
        target.VerifyBtn = Utils.findRequiredViewAsType(source, R.id.verify_button, "field 'VerifyBtn'", TextView.class);
        target.pwEdit = Utils.findRequiredViewAsType(source, R.id.gesture_verify_account_pwd, "field 'pwEdit'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.text_phone_number, "field 'phone'", TextView.class);
        target.coloseIcon = Utils.findRequiredViewAsType(source, R.id.forget_close_icon, "field 'coloseIcon'", ImageView.class);
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.contentview, "field 'viewGroup'", ViewGroup.class);
        target.editGroup = Utils.findRequiredViewAsType(source, R.id.verify_password_contentview, "field 'editGroup'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        ForgetGestureActivity target = this.target;
        // A second unbind finds target already null and returns, so repeated calls do nothing.
        if (target == null) {
            return;
        }
        this.target = null;
        // Clearing the view fields lets the views be garbage-collected even while the activity
        // object is still referenced.
        target.userlogo = null;
        target.VerifyBtn = null;
        target.pwEdit = null;
        target.phone = null;
        target.coloseIcon = null;
        target.viewGroup = null;
        target.editGroup = null;
    }
}
