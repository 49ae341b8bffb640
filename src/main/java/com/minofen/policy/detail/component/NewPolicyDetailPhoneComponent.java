/*
 * Declares a call-service component with two views bound by id. It extends the raw
 * PolicyDetailBaseComp with no data type. No method here sets data or listeners on the two views,
 * and hide has an empty body, so what the component shows comes from its layout.
 */
package com.minofen.policy.detail.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.minofen.policy.R;

public class NewPolicyDetailPhoneComponent extends PolicyDetailBaseComp {
    @BindView(R.id.call_service_ll)
    View callServiceLayout;

    @BindView(R.id.call_service_action)
    View callServiceAction;

    public NewPolicyDetailPhoneComponent(Context context) {
        super(context);
    }

    public NewPolicyDetailPhoneComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPolicyDetailPhoneComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void hide() {

    }

    @Override
    public ComponentCode getCode() {
        return ComponentCode.PHONE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_new_policydetail_phone;
    }
}
