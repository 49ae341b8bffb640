/*
 * Asks the user to turn on GPS in a full-screen floating dialog and forwards the open and close
 * taps to a GpsListener. The buttons are wired in initViews, which onCreate calls after the layout
 * is set.
 */
package com.minofen.insurance.running.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.minofen.insurance.R;

/**
 * GPS打开提示
 */

public class GpsDialog extends Dialog implements View.OnClickListener {
    GpsListener listener;

    public GpsDialog(Context context, GpsListener listener) {
        super(context, R.style.floatingFullScreenDialog);
        this.listener = listener;
    }

    private void initViews() {
        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.open_gps_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both known buttons dismiss the dialog whether or not a listener is set. Taps from any
        // other view return early and leave it open.
        int id = v.getId();
        if (id == R.id.close_btn) {
            if (listener != null) {
                listener.onCloseClicked();
            }
        } else if (id == R.id.open_gps_btn) {
            if (listener != null) {
                listener.onOpenGps();
            }
        } else {
            return;
        }

        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_gps_dialog);
        initViews();
    }

    public interface GpsListener {
        void onOpenGps();

        void onCloseClicked();
    }
}
