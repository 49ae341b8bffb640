package com.minofen.policy.passwordbox.viewcontroller;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcViewBase;
import com.minofen.policy.R;

/**
 * The locked password box: it only shows why the box is locked. The layer gets no calls.
 */
public class PwdBoxLockViewController extends MvcViewBase<Object> {
    TextView lockMessage;

    public PwdBoxLockViewController(MvcActBase activity, Object layer) {
        super(activity, layer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_passwordbox_lock;
    }

    @Override
    public void bindButterKnife(View view) {
        lockMessage = (TextView) view.findViewById(R.id.lock_message);
    }

    /** An empty message keeps the layout's text. */
    public void showLockMessage(String message) {
        if (lockMessage != null && !TextUtils.isEmpty(message)) {
            lockMessage.setText(message);
        }
    }
}
