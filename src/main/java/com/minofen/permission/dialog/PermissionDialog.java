package com.minofen.permission.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.minofen.permission.PermissionRationale;
import com.minofen.permission.R;

/**
 * The dialog that tells why a permission is needed (the rationale's title and text), with a
 * positive button and, when its text is set, a negative one.
 */
public class PermissionDialog extends Dialog {

    private PermissionDialog(Activity activity) {
        super(activity);
    }

    public static class Builder {

        private PermissionRationale.RationaleText rationale;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder setRationale(PermissionRationale.RationaleText rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public PermissionDialog create(Activity activity) {
            final PermissionDialog dialog = new PermissionDialog(activity);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.permission_dialog);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            TextView title = dialog.findViewById(R.id.permission_title);
            TextView desc = dialog.findViewById(R.id.permission_desc);
            if (rationale != null) {
                title.setText(rationale.titleRes);
                desc.setText(rationale.descRes);
            }
            bind(dialog, (TextView) dialog.findViewById(R.id.permission_positive), positiveText, positiveListener,
                    DialogInterface.BUTTON_POSITIVE);
            bind(dialog, (TextView) dialog.findViewById(R.id.permission_negative), negativeText, negativeListener,
                    DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private static void bind(final PermissionDialog dialog, TextView button, CharSequence text,
                                 final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}
