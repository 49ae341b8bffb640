/*
 * Connects an AddCertActivity to its views. The constructor looks up ed_name, et_certtype and
 * et_certnum in source and stores them in the activity's public fields. It also sends clicks on
 * et_certtype to onViewClicked. unbind detaches that click listener and drops the references held
 * here.
 */
package com.minofen.user.contact.activity;

import android.view.View;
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

public class AddCertActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AddCertActivity target;
    private View sourceView;

    @UiThread
    public AddCertActivity_ViewBinding(final AddCertActivity target, View source) {
        this.target = target;
        target.etName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'etName'", EditText.class);
        // sourceView is kept so unbind can remove the listener later; a missing id makes
        // findRequiredView throw with the quoted description.
        sourceView = Utils.findRequiredView(source, R.id.et_certtype, "field 'etCerttype' and method 'onViewClicked'");
        target.etCerttype = Utils.castView(sourceView, R.id.et_certtype, "field 'etCerttype'", TextView.class);
        // DebouncingOnClickListener drops further taps until the main thread has finished handling
        // the current one.
        sourceView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17374, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Enter and exit markers bracket the handler so NBS times the click.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.etCertnum = Utils.findRequiredViewAsType(source, R.id.et_certnum, "field 'etCertnum'", EditText.class);
    }

    @Override
    public void unbind() {
        // The null check turns a second unbind call into a no-op.
        if (sourceView != null) {
            sourceView.setOnClickListener(null);
            sourceView = null;
        }
        target = null;
    }

}
