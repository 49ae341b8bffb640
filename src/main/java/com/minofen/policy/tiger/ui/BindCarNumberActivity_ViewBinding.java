/*
 * Binds the three views of BindCarNumberActivity from a root view by id, and releases them on
 * unbind. The constructor is the only place in this file that sets etCarNumber, etTuhuOrderNumber
 * and btnBindCarNumber, so it must run before any code uses them. unbind also nulls target, so a
 * second call returns at once.
 */
package com.minofen.policy.tiger.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class BindCarNumberActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BindCarNumberActivity target;

    @UiThread
    public BindCarNumberActivity_ViewBinding(BindCarNumberActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when source lacks the id or
        // the view is not of the given class.
        target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
        target.etTuhuOrderNumber = Utils.findRequiredViewAsType(source, R.id.et_tuhu_order_number, "field 'etTuhuOrderNumber'", EditText.class);
        target.btnBindCarNumber = Utils.findRequiredViewAsType(source, R.id.btn_bind_car_number, "field 'btnBindCarNumber'", Button.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target.etCarNumber = null;
        target.etTuhuOrderNumber = null;
        target.btnBindCarNumber = null;
        target = null;
    }
}
