/*
 * A bottom-sheet dialog with a WheelView for choosing one string from a list, plus confirm and
 * cancel buttons. The constructor converts the list to an array and keeps the initial value.
 * onCreate then sets the layout, sizes the window and anchors it to the bottom, binds the buttons,
 * and fills the wheel, choosing the start index from the initial value. Each button dismisses the
 * dialog and then reports the wheel's current selection to ResultCallback when one is set. The
 * items array is shared by the wheel and both click handlers.
 */
package com.minofen.insurance.running.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.dialog.WheelView;
import com.minofen.insurance.R;
import com.minofen.insurance.running.picker.ResultCallback;

import java.util.ArrayList;

public class WheelPickerDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WheelView wheelView;
    private TextView confirmButton, cancelButton;
    /**
     * The "" default is overwritten by the constructor argument, which may be null; setupWheel
     * then takes its default branch.
     */
    String initialValue = "";
    private ResultCallback callback;
    /**
     * Also used to map the wheel's index back to a string in the click handlers, so it must match
     * the array passed to setItems.
     */
    private String[] items;

    public WheelPickerDialog(@NonNull Context context, ArrayList<String> items, String initValue, ResultCallback callback) {
        super(context, R.style.floatingFullScreenDialog);
        this.initialValue = initValue;
        this.callback = callback;
        this.items = StringUtils.toStringArray(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7263,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pickview_layout);
        // initWindow must come before setupWheel because it looks up wheelView, which setupWheel
        // then fills.
        initWindow();
        setupWheel();
    }

    private void initWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7264,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        // Bottom gravity, zero decor padding and MATCH_PARENT width make the sheet run edge to
        // edge along the bottom, and the height comes from a dimension resource.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView()
              .setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (getContext().getResources()
                                       .getDimension(R.dimen.run_phys_baby_status_height));
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottom_enter_style);
        // Back presses and outside taps close the dialog without running either button handler, so
        // the callback is not notified.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        wheelView = (WheelView) findViewById(R.id.wheel_view);
        // With wrapping off, scrolling stops at the first and last items instead of cycling
        // around.
        wheelView.setWrapSelectorWheel(false);
        confirmButton = (TextView) findViewById(R.id.confirm_btn);
        cancelButton = (TextView) findViewById(R.id.cancel_btn);
        bindButtons();
    }

    private void setupWheel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7265,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        wheelView.setItems(items);
        // "Y" selects the first item, "N" the second
        if (TextUtils.equals("Y", initialValue)) {
            wheelView.setValue(0);
        } else if (TextUtils.equals("N", initialValue)) {
            wheelView.setValue(1);
        } else {
            wheelView.setValue(0);
        }
    }

    private void bindButtons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7266,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7267,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // dismiss runs before the callback, so the selection is reported while the dialog
                // is closing; the wheel still holds its value at that point.
                dismiss();
                if (callback != null) {
                    // Both the index and the item at that index are passed; for example, value 1
                    // with items {"Y","N"} gives 1 and "N".
                    callback.onFailure(wheelView.getValue(), items[wheelView.getValue()]);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7268,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                if (callback != null) {
                    // Only the item text is passed here, not the index.
                    callback.onSuccess(items[wheelView.getValue()]);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
