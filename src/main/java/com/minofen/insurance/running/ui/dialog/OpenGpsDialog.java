/*
 * A full-screen prompt asking the user to turn on GPS, with one button to open it and one to
 * close. Views are bound in initViews after setContentView in onCreate. Both buttons forward to
 * OpenGpsListener when one is set, then dismiss the dialog either way.
 */
package com.minofen.insurance.running.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.insurance.R;

@NBSInstrumented
public class OpenGpsDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; with a null listener both buttons still close the dialog.
     */
    OpenGpsListener listener;

    public OpenGpsDialog(Context context, OpenGpsListener listener) {
        super(context, R.style.floatingFullScreenDialog);

        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7257,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_gps_dialog);
        // initViews must follow setContentView, since findViewById searches the content that was
        // just set.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7258,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.open_gps_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7259,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Click tracing is opened here for any id and closed at the end of the method.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        switch (id) {
            case R.id.open_gps_btn:
                if (listener != null) {
                    listener.onOpenGpsClicked();
                }
                // Dismiss comes after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
                break;
            case R.id.close_btn:
                if (listener != null) {
                    listener.onCloseClicked();
                }
                dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OpenGpsListener {
        void onOpenGpsClicked();

        void onCloseClicked();
    }
}
