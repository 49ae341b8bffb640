/*
 * Base click listener whose subclasses put their work in handleClick. onClick runs that work
 * between click-tracing calls and catches any Throwable, showing its message as a toast instead of
 * letting it propagate.
 */
package com.minofen.user.ui.widget;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.ToastUtils;

@NBSInstrumented
public abstract class SafeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19847, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        try {
            handleClick(v);
        } catch (Throwable t) {
            // The message is passed as is, and getMessage() can be null.
            ToastUtils.showToast(t.getMessage());
        }
        // Reached both after a normal return and after a caught throwable, so the exit call
        // follows the enter call.
        NBSActionInstrumentation.onClickEventExit();;
    }

    abstract public void handleClick(View view);
}
