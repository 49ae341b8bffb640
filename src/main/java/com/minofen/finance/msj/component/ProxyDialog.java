/*
 * Shows a centered agreement dialog. The next button follows the checkbox state, and the close
 * icon dismisses the dialog. showProxyDialog inflates the layout on the first call, and the
 * bindContent hook binds the views and wires the listeners. After that the optional styler can
 * restyle the tips text, next button and content text. The window is transparent and not
 * cancelable.
 */
package com.minofen.finance.msj.component;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minofen.base.views.dialog.DialogBase;
import com.minofen.finance.R;

public class ProxyDialog extends DialogBase {

  @BindView(R.id.cb_agree_proxy) CheckBox cbAgreeProxy;
  @BindView(R.id.goto_tips) TextView gotoTips;
  @BindView(R.id.btn_next) Button btnNext;
  @BindView(R.id.confirm_dialog_content) TextView confirmDialogContent;
  @BindView(R.id.iv_close) ImageView ivClose;
  private ProxyViewStyler listener;

  /**
   * The styler runs before the listeners are attached. btnNext changes only when the box is
   * toggled, so its first enabled state comes from the layout or the styler.
   */
  private void setupListeners() {
    if (listener != null) {
      listener.styleTipsView(gotoTips);
      listener.styleNextButton(btnNext);
      listener.styleContentView(confirmDialogContent);
    }
    cbAgreeProxy.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            btnNext.setEnabled(isChecked);
          }
        });
    ivClose.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dismiss();
          }
        });
  }

  /**
   * Only the first call inflates the layout and stores the styler. Later calls reuse the existing
   * dialog and ignore the styler passed in.
   */
  public void showProxyDialog(Context context, ProxyViewStyler listener) {
    if (dialog == null) {
      View contentPanel = LayoutInflater.from(context).inflate(R.layout.layout_proxy_agree, null);
      this.listener = listener;
      super.show(context, contentPanel);
    }
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    // With setCancelable(false), the back key does not close the dialog, so the close icon is the
    // only way to dismiss it in this class.
    dialog.setCancelable(false);
    dialog.show();
  }

  @Override
  public void onDialogShown() {}

  @Override
  public void bindContent(View rootView) {
    ButterKnife.bind(this, rootView);
    setWindowStyle(false, Gravity.CENTER, false);
    setupListeners();
  }

  /**
   * Lets the caller set text and appearance on three views without reaching into the dialog's
   * layout.
   */
  public interface ProxyViewStyler {

    void styleNextButton(Button btnNext);

    void styleTipsView(TextView gotoTips);

    void styleContentView(TextView content);
  }
}
