/*
 * Click listener base class that runs handleClick and shows any thrown Throwable's message as a
 * toast, so the error never leaves onClick.
 */
package com.minofen.user.ui.form;

import android.view.View;

import com.minofen.base.utils.ToastUtils;

public abstract class SafeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        try {
            handleClick(v);
        } catch (Throwable t) {
            ToastUtils.showToast(t.getMessage());
        }
    }

    public abstract void handleClick(View v);
}
