/*
 * Binds DeviceVerifyActivity's five views by id and routes taps on the get-code text and the
 * confirm button to its onViewClicked, undoing both on unbind. The two clickable views are kept in
 * fields so that unbind can detach their listeners. Each listener is a DebouncingOnClickListener,
 * which ignores rapid repeat taps, and each wraps the forwarded call in the monitoring agent's
 * click enter and exit events.
 */
package com.minofen.user.devicemanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.user.R;

public class DeviceVerifyActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DeviceVerifyActivity target;

    /**
     * Kept only so unbind can remove the listener; the confirm view is kept for the same reason.
     */
    private View getVcodeView;
    private View confirmView;

    @UiThread
    public DeviceVerifyActivity_ViewBinding(final DeviceVerifyActivity target, View source) {
        this.target = target;

        target.mTvPhoneNo = Utils.findRequiredViewAsType(source, R.id.phoneno, "field 'mTvPhoneNo'", TextView.class);
        target.mVerifyText = Utils.findRequiredViewAsType(source, R.id.verify_text, "field 'mVerifyText'", TextView.class);
        target.mEtCaptcha = Utils.findRequiredViewAsType(source, R.id.vcode, "field 'mEtCaptcha'", EditText.class);
        // Looked up as a plain View first so it can both receive a listener and be cast into the
        // field; the message names both the field and the click method, which each depend on this
        // view.
        getVcodeView = Utils.findRequiredView(source, R.id.tv_getvcode, "field 'mTvGetvcode' and method 'onViewClicked'");
        target.mTvGetvcode = Utils.castView(getVcodeView, R.id.tv_getvcode, "field 'mTvGetvcode'", TextView.class);
        confirmView = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'onViewClicked'");
        target.mConfirmBtn = Utils.castView(confirmView, R.id.confirm, "field 'mConfirmBtn'", Button.class);

        // target is captured as a final parameter, so taps keep reaching the activity through this
        // listener until unbind removes it.
        getVcodeView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View source) {
                // A loaded patch can replace the whole click, skipping both the agent events and
                // onViewClicked.
                if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 17748,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Enter and exit bracket the handler, so the agent's span covers only
                // onViewClicked.
                NBSActionInstrumentation.onClickEventEnter(source, this);
                target.onViewClicked(source);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View source) {
                if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 17749,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(source, this);
                target.onViewClicked(source);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceVerifyActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvPhoneNo = null;
        target.mVerifyText = null;
        target.mEtCaptcha = null;
        target.mTvGetvcode = null;
        target.mConfirmBtn = null;
        // Clearing the listeners stops the views holding the anonymous listeners, which capture
        // the activity.
        getVcodeView.setOnClickListener(null);
        getVcodeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
