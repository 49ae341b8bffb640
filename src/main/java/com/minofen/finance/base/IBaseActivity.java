/*
 * Screen operations: toasts, starting activities (optionally for a result by request code) and
 * finishing.
 */
package com.minofen.finance.base;

import android.content.Intent;

public interface IBaseActivity {
    void showToast(String msg);

    void showToast(int resId);

    void jumpActivity(Intent intent);

    void jumpActivity(Class<?> cls);

    void jumpActivityForResult(Class<?> cls, int requestCode);

    void jumpActivityForResult(Intent intent, int requestCode);

    void finishActivity();
}
