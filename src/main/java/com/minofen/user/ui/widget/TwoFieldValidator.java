/*
 * Enables a submit button only when both fields hold text that StringUtils.isEmail accepts. Each
 * edit to either field triggers the callback set in the constructor, which re-runs
 * updateButtonState on the trimmed contents. Enabling sets a green background with white text, and
 * disabling sets a gray background.
 */
package com.minofen.user.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.utils.StringUtils;
import com.minofen.user.R;

public class TwoFieldValidator  extends CallbackTextWatcher {
  public static ChangeQuickRedirect changeQuickRedirect;

  Button submitButton;
  EditText firstInput;
  EditText secondInput;
  Context context;

  public TwoFieldValidator(Context context, EditText firstInput, EditText secondInput, Button button) {
    // Both fields go to the parent constructor, so an edit to either one triggers the listener.
    super(firstInput, secondInput);
    this.context = context;
    this.submitButton = button;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    // The button is not disabled here; its state is left as found until the first edit.
    setListener(new OnEditableChangedListener() {
      @Override
      public void onEditableChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 19846, new Class[]{Editable.class}, Void.TYPE).isSupported) {
          return;
        }
        updateButtonState();
      }
    });
  }


  private void updateButtonState() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19845, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    String firstString = firstInput.getEditableText().toString().trim();
    String secondString = secondInput.getEditableText().toString().trim();
    // Each length check runs before its isEmail call, so an empty trimmed value fails without
    // reaching isEmail.
    if (firstString.length() > 0 && StringUtils.isEmail(firstString) && secondString.length() > 0 && StringUtils.isEmail(secondString)) {
      submitButton.setBackground(context.getResources().getDrawable(R.drawable.rectangle_green_solid));
      submitButton.setEnabled(true);
      submitButton.setTextColor(context.getResources().getColor(R.color.white));

    } else {
      submitButton.setBackground(context.getResources().getDrawable(R.drawable.rectangle_gray_solid));
      submitButton.setEnabled(false);
    }
  }
}
