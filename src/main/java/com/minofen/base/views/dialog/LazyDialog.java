/*
 * Wraps an AlertDialog whose content view is built only the first time show runs. Subclasses
 * supply createContentView, bindContent and onDialogCreated, which are called in that order, and
 * the view is attached after the dialog is shown. The dialog exists from construction, so
 * setWindowGravity can change its window before or after showing. Later show calls reuse the same
 * view and dialog.
 */
package com.minofen.base.views.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.minofen.base.R;
import com.minofen.base.utils.DensityUtils;

public abstract class LazyDialog<V extends View> {

  protected Context context;
  protected Dialog dialog;
  protected V contentView;

  public LazyDialog(Context context) {
    this.context = context;
    dialog = createAlertDialog(context);
  }

  protected AlertDialog createAlertDialog(Context context) {
    return new AlertDialog.Builder(context, R.style.AlertDialogTheme).create();
  }

  /**
   * Builds the content view on the first call; later calls show the same dialog again after a
   * dismissal.
   */
  public void show() {
    if (!dialog.isShowing() && contentView != null) {
      dialog.show();
      return;
    }
    if (!dialog.isShowing() && contentView == null) {
      contentView = createContentView(context);

      bindContent(contentView);
      dialog.show();
      onDialogCreated(dialog);
      // Set after show, since an AlertDialog installs its own layout the first time it is shown
      // and would otherwise replace this view.
      dialog.setContentView(contentView);
    }
  }

  public void setWindowGravity(int gravity) {
    Window w = dialog.getWindow();
    w.setGravity(gravity);
    WindowManager.LayoutParams attrs = w.getAttributes();
    attrs.width = DensityUtils.getScreenSize(context)[0];
    if (Gravity.BOTTOM == gravity) {
      attrs.windowAnimations = R.style.slide_in_out_from_bottom;
    }
    w.setAttributes(attrs);
  }

  protected abstract V createContentView(Context context);

  public abstract void bindContent(V contentView);

  public abstract void onDialogCreated(Dialog dialog);
}
