/*
 * Runs the unlock screen of the password box. On bind, it sets the title, attaches the digit
 * keypad to the password input and opens the keypad at once. Each completed entry is handed to the
 * layer unchanged, and checking it is left to the layer. The layer can open a fingerprint unlock
 * dialog whose only action is cancel, which reports back through onUnlockCancelled. Back presses
 * close the keypad first.
 */
package com.minofen.policy.passwordbox.viewcontroller;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcViewBase;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.password.KeyBoardBind;
import com.minofen.password.KeyBoardBind.Type;
import com.minofen.policy.R;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView.InputCompletedListener;

public class PwdBoxSignInViewController
    extends MvcViewBase<PwdBoxSignInViewController.Callback2> {

  public static ChangeQuickRedirect changeQuickRedirect;
  @BindView(R.id.error_tag) View errorTag;
  @BindView(R.id.input) PasswordInputView inputView;
  /**
   * Set in setupKeyBoard during bindButterKnife; handleBackPress depends on it being there.
   */
  KeyBoardBind keyBoardBind;
  private int state;

  public PwdBoxSignInViewController(MvcActBase activity, Callback2 layer) {
    super(activity, layer);
    this.state = 1;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_passwordbox_signin;
  }

  @Override
  public void bindButterKnife(View view) {
    if (PatchProxy.proxy(
        new Object[] {view}, this, changeQuickRedirect, false, 13465, new Class[] {View.class},
        void.class)
        .isSupported) {
      return;
    }
    super.bindButterKnife(view);
    this.activity.showTitle("密码保险箱");
    // The keypad is shown as soon as the screen is bound, so the user can type without tapping the
    // field first.
    setupKeyBoard();
  }

  private void setupKeyBoard() {
    if (PatchProxy.proxy(
        new Object[0], this, changeQuickRedirect, false, 13466, new Class[0], void.class)
        .isSupported) {
      return;
    }
    this.keyBoardBind = new KeyBoardBind(this.activity);
    this.keyBoardBind.bindEditTextWithType(this.inputView, Type.DIGIT);
    // Shown right after binding, using the same DIGIT type as the binding.
    this.keyBoardBind.showKeyboard(this.inputView, Type.DIGIT);
    this.inputView.setOnInputCompleted(
        new InputCompletedListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onInputChanged(String s) {}

          @Override
          public void onInputCompleted(String s) {
            if (PatchProxy.proxy(
                new Object[] {s}, this, changeQuickRedirect, false, 13470, new Class[] {String.class},
                void.class)
                .isSupported) {
              return;
            }
            // Called on every completed entry, right or wrong. The input is not cleared here, so
            // clearing or retrying is up to the layer.
            PwdBoxSignInViewController.this.layer.onPasswordEntered(s);
          }
        });
  }

  /**
   * Builds a new ConfirmDialog on every call. Two calls without a cancel in between open two
   * separate dialogs.
   */
  public void showUnlockDialog() {
    if (PatchProxy.proxy(
        new Object[0], this, changeQuickRedirect, false, 13467, new Class[0], void.class)
        .isSupported) {
      return;
    }
    // A local variable, not a field: only the cancel listener below holds it, so no other method
    // can close this dialog.
    ConfirmDialog dialog = new ConfirmDialog();
    dialog.show(
        this.activity,
        new ConfirmDialog.ConfirmDialogListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void bindTitle(TextView title) {
            if (PatchProxy.proxy(
                new Object[] {title}, this, changeQuickRedirect, false, 13471,
                new Class[] {TextView.class}, void.class)
                .isSupported) {
              return;
            }
            title.setText("密码保险箱的触控ID");
          }

          @Override
          public void bindContent(TextView content) {
            if (PatchProxy.proxy(
                new Object[] {content}, this, changeQuickRedirect, false, 13472,
                new Class[] {TextView.class}, void.class)
                .isSupported) {
              return;
            }
            content.setText("解锁密码保险箱");
            content.setGravity(Gravity.CENTER);
          }

          @Override
          public void bindConfirm(TextView confirm) {
            if (PatchProxy.proxy(
                new Object[] {confirm}, this, changeQuickRedirect, false, 13473,
                new Class[] {TextView.class}, void.class)
                .isSupported) {
              return;
            }
            // With no confirm button, only cancel closes this dialog.
            confirm.setVisibility(View.GONE);
          }

          @Override
          public void bindCancel(TextView cancel) {
            if (PatchProxy.proxy(
                new Object[] {cancel}, this, changeQuickRedirect, false, 13474,
                new Class[] {TextView.class}, void.class)
                .isSupported) {
              return;
            }
            cancel.setText("取消");
            cancel.setOnClickListener(
                new OnClickListener() {
                  public static ChangeQuickRedirect changeQuickRedirect;

                  @Override
                  public void onClick(View v) {
                    if (PatchProxy.proxy(
                        new Object[] {v}, this, changeQuickRedirect, false, 13475, new Class[] {View.class},
                        void.class)
                        .isSupported) {
                      return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Dismissed before the layer hears of the cancel, so it can fall back to
                    // password entry with the dialog already gone.
                    dialog.dismiss();
                    PwdBoxSignInViewController.this.layer.onUnlockCancelled();
                    NBSActionInstrumentation.onClickEventExit();
                  }
                });
          }

          @Override
          public void bindHorizontalDivider(View horizontalDivider) {}
        });
  }

  public void waitBeforeUnlock() {
    if (PatchProxy.proxy(
        new Object[0], this, changeQuickRedirect, false, 13468, new Class[0], void.class)
        .isSupported) {
      return;
    }
    new Handler()
        .postDelayed(
            new Runnable() {
              public static ChangeQuickRedirect changeQuickRedirect;

              @Override
              public void run() {}
            },
            500L);
  }

  /**
   * Returns true only when the keypad was open and has now been hidden. false lets the caller go
   * on with the normal back handling.
   */
  public boolean handleBackPress() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(
            new Object[0],
            this,
            changeQuickRedirect,
            false,
            13469,
            new Class[0],
            boolean.class);
    if (proxyResult.isSupported) {
      return ((Boolean) proxyResult.result).booleanValue();
    }
    if (this.keyBoardBind.isKeyboardShowing()) {
      this.keyBoardBind.hideKeyboard();
      return true;
    }
    return false;
  }

  public interface Callback2 {
    /**
     * Receives the full entry from the input's completion event; length and validity are checked
     * by the layer.
     */
    void onPasswordEntered(String password);

    /**
     * Sent only from the unlock dialog's cancel button, after the dialog has been dismissed.
     */
    void onUnlockCancelled();
  }
}
