/*
 * A full-screen tip dialog that offers to start a run, with a start button and a close button.
 * onCreate sets the content view and then binds both buttons. Each click forwards to
 * StartRunListener when one is set and dismisses the dialog either way.
 */
package com.minofen.insurance.running.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.insurance.R;

@NBSInstrumented
public class StartRunTipDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional; with a null listener both buttons still dismiss the dialog.
     */
    StartRunListener listener;
    TextView startRunButton;
    ImageView closeButton;

    public StartRunTipDialog(Context context, StartRunListener listener) {
        super(context, R.style.floatingFullScreenDialog);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7254,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_getinsurance_tip_layout);
        // The buttons exist only after setContentView, so initViews must come after it.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7255,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These fields are null until onCreate runs, which Dialog does when it is first shown or
        // created.
        closeButton = (ImageView) findViewById(R.id.close_btn);
        startRunButton = (TextView) findViewById(R.id.start_run_btn);

        closeButton.setOnClickListener(this);
        startRunButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7256,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Click tracing is opened for every click, including ids not handled below, and closed
        // after the switch.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        switch (id) {
            case R.id.start_run_btn:
                if (listener != null) {
                    // The listener is called before dismiss, so it runs while the dialog is still
                    // on screen.
                    listener.onStartRun();
                }
                dismiss();
                break;
            case R.id.close_btn:
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface StartRunListener {
        void onStartRun();

        void onClose();
    }
}
