/*
 * Bottom-anchored picker dialog that lists strings on a non-wrapping WheelView and reports the
 * chosen item through an ErrorListener. onCreate sets the layout first. Then initWindow sizes the
 * window, finds the views and binds the buttons. Then initWheel fills the wheel and picks the
 * starting row, which needs the wheelView that initWindow looked up. Confirm passes index and text
 * to onError, and cancel passes the current text to onMessage.
 */
package com.minofen.insurance.running.ui.dialogs;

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

import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.dialog.WheelView;
import com.minofen.insurance.R;
import com.minofen.insurance.running.listener.ErrorListener;

import java.util.ArrayList;

/**
 * 是否宝宝
 */
public class WheelPickerDialog extends Dialog {

    /**
     * Holds the strings the wheel shows, which the click handlers index with wheelView.getValue().
     */
    private String[] options;
    private WheelView wheelView;
    private TextView confirmButton;
    private TextView cancelButton;
    String selectedFlag = "";
    private ErrorListener listener;


    public WheelPickerDialog(@NonNull Context context, ArrayList<String> dataList, String selectedFlag, ErrorListener listener) {
        super(context, R.style.floatingFullScreenDialog);
        this.selectedFlag = selectedFlag;
        this.listener = listener;
        options = StringUtils.toStringArray(dataList);
    }

    /**
     * Makes the window full width with a fixed height from a dimension resource, removes the decor
     * padding, uses a bottom-entry animation, and lets the back key or an outside touch cancel it.
     */
    private void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.run_phys_baby_status_height);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.bottom_enter_style);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        wheelView = (WheelView) findViewById(R.id.wheel_view);
        //设置滚轮不循环
        wheelView.setWrapSelectorWheel(false);
        confirmButton = (TextView) this.findViewById(R.id.confirm_btn);
        cancelButton = (TextView) this.findViewById(R.id.cancel_btn);

        bindListeners();
    }

    /**
     * The flag picks the starting row. "Y" selects row 0, "N" selects row 1, and any other value,
     * including the empty default, also falls back to row 0.
     */
    private void initWheel() {
        wheelView.setItems(options);
        int defaultPosition = 0;
        if (TextUtils.equals("Y", selectedFlag)) {
            defaultPosition = 0;
        } else if (TextUtils.equals("N", selectedFlag)) {
            defaultPosition = 1;
        }
        wheelView.setValue(defaultPosition);
    }

    private void bindListeners() {
        // Dismisses before calling the listener. onError receives both the wheel index and the
        // option at that index, for example 1 together with options[1].
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if( listener != null )
                    listener.onError(wheelView.getValue(), options[wheelView.getValue()]);
            }
        });
        // Cancel still reports the row currently under the wheel, as text only, through onMessage.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if( listener != null )
                    listener.onMessage(options[wheelView.getValue()]);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pickview_layout);
        initWindow();
        initWheel();
    }
}
