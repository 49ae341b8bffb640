/*
 * A dialog fragment with no title bar whose content view and Dialog come from a pluggable
 * listener. onCreateView hands inflation to the listener when one is set. onCreateDialog lets a V2
 * listener build the Dialog itself, falls back to DialogFragment's default when the listener
 * returns null, and then passes the final dialog to the listener for setup. The listener must be
 * set before the framework creates the dialog and view, or the defaults are used.
 */
package com.minofen.appbasemodule.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ZADialogFragment extends DialogFragment {

    ZADiaogFragmentInterface listener;

    public ZADialogFragment() {
        // Theme 0 keeps the default dialog theme; only the title is removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    public void setListener(ZADiaogFragmentInterface listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(listener != null) {
            return listener.onCreateView(this, inflater, container, savedInstanceState);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = null;
        // A V2 listener that returns null is treated like a plain listener.
        if (listener != null && listener instanceof ZADiaogFragmentInterfaceV2) {
            dialog = ((ZADiaogFragmentInterfaceV2) listener).createDialog(savedInstanceState);
        }
        if (dialog == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        }
        if (listener != null) {
            listener.onCreateDialog(dialog, savedInstanceState);
        }
        return dialog;
    }


    public interface ZADiaogFragmentInterface {
        View onCreateView(ZADialogFragment zaDialogFragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

        void onCreateDialog(Dialog dialog, Bundle savedInstanceState);
    }


    public interface ZADiaogFragmentInterfaceV2 extends ZADiaogFragmentInterface {
        Dialog createDialog(Bundle savedInstanceState);
    }

}
