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
    private ForgetGestureActivity target;

    @UiThread
    public ForgetGestureActivity_ViewBinding(ForgetGestureActivity target, View source) {
        this.target = target;

        target.userlogo = Utils.a(source, R.id.user_logo, "field 'userlogo'", SimpleDraweeView.class);
        target.VerifyBtn = Utils.a(source, R.id.verify_button, "field 'VerifyBtn'", TextView.class);
        target.pwEdit = Utils.a(source, R.id.gesture_verify_account_pwd, "field 'pwEdit'", EditText.class);
        target.phone = Utils.a(source, R.id.text_phone_number, "field 'phone'", TextView.class);
        target.coloseIcon = Utils.a(source, R.id.forget_close_icon, "field 'coloseIcon'", ImageView.class);
        target.viewGroup = Utils.a(source, R.id.contentview, "field 'viewGroup'", ViewGroup.class);
        target.editGroup = Utils.a(source, R.id.verify_password_contentview, "field 'editGroup'", ViewGroup.class);
    }
}
