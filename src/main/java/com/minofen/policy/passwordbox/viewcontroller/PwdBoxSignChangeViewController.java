/*
 * Runs the change-password flow on a digit pad: the user enters the current password, then a new
 * one twice. Each completed entry is read according to an integer state. The current password goes
 * to the layer, which must call resetPassword to move on to the new-password step. When both new
 * entries match, the layer receives the old and new password together. state, originalPwd and
 * confirmPwd carry the flow between entries.
 */
package com.minofen.policy.passwordbox.viewcontroller;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcViewBase;
import com.minofen.password.KeyBoardBind;
import com.minofen.password.KeyBoardBind.Type;
import com.minofen.policy.R;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView.InputCompletedListener;

public class PwdBoxSignChangeViewController
    extends MvcViewBase<PwdBoxSignChangeViewController.Callback2> {

  public static ChangeQuickRedirect changeQuickRedirect;
  @BindView(R.id.error_tag) TextView errorTag;
  @BindView(R.id.input) PasswordInputView inputView;
  KeyBoardBind keyBoardBind;
  /**
   * The first new-password entry, held until the repeat is compared against it. It is reset to an
   * empty string on a mismatch or on resetPassword.
   */
  private String confirmPwd;
  /**
   * The current password as typed in state 0, passed back with the new one in onPasswordConfirmed.
   */
  private String originalPwd;
  /**
   * 0 means entering the current password, 1 the first new entry, 2 the repeat, and 3 a new entry
   * after a mismatch. It is set only through setStep.
   */
  private int state;
  @BindView(R.id.tv) TextView tv;

  public PwdBoxSignChangeViewController(MvcActBase activity, Callback2 layer) {
    super(activity, layer);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_passwordbox_signup;
  }

  @Override
  public void bindButterKnife(View view) {
    if (PatchProxy.proxy(
        new Object[] {view}, this, changeQuickRedirect, false, 13458, new Class[] {View.class},
        void.class)
        .isSupported) {
      return;
    }
    super.bindButterKnife(view);
    this.activity.showTitle("开启保险箱");
    // The keypad must be bound before setStep runs, because setStep clears inputView.
    setupKeyBoard();
    setStep(0, "请输入原密码");
  }

  private void setupKeyBoard() {
    if (PatchProxy.proxy(
        new Object[0], this, changeQuickRedirect, false, 13459, new Class[0], void.class)
        .isSupported) {
      return;
    }
    this.keyBoardBind = new KeyBoardBind(this.activity);
    this.keyBoardBind.bindEditTextWithType(this.inputView, Type.DIGIT);
    this.inputView.setOnInputCompleted(
        new InputCompletedListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onInputChanged(String s) {}

          @Override
          public void onInputCompleted(String s) {
            if (PatchProxy.proxy(
                new Object[] {s}, this, changeQuickRedirect, false, 13463, new Class[] {String.class},
                void.class)
                .isSupported) {
              return;
            }
            switch (PwdBoxSignChangeViewController.this.state) {
              // State 0 does not advance by itself. The controller stays in 0 until the layer
              // calls resetPassword, so a rejected password can simply be typed again.
              case 0:
                PwdBoxSignChangeViewController.this.layer.onCurrentPasswordEntered(s);
                PwdBoxSignChangeViewController.this.originalPwd = s;
                return;
              case 1:
                PwdBoxSignChangeViewController.this.confirmPwd = s;
                PwdBoxSignChangeViewController.this.setStep(2, "请再输入一次");
                return;
              case 2:
                // Example: the user types 1234 in state 1 and then 1243 in state 2. The strings
                // differ, so the flow goes to state 3 with the error tag. Typing 5678 moves back
                // to state 2, and a matching 5678 reports original and 5678.
                if (s.equals(PwdBoxSignChangeViewController.this.confirmPwd)) {
                  // On a match, state stays 2 and the input is not cleared; the layer decides what
                  // happens next.
                  PwdBoxSignChangeViewController.this.layer
                      .onPasswordConfirmed(PwdBoxSignChangeViewController.this.originalPwd, s);
                  return;
                } else {
                  PwdBoxSignChangeViewController.this.setStep(3, "请输入新密码");
                  PwdBoxSignChangeViewController.this.confirmPwd = "";
                  return;
                }
              case 3:
                PwdBoxSignChangeViewController.this.confirmPwd = s;
                PwdBoxSignChangeViewController.this.setStep(2, "请再输入一次");
                return;
              default:
                return;
            }
          }
        });
  }

  /**
   * The layer's signal that the current password was accepted. It starts the new-password step
   * from a blank first entry.
   */
  public void resetPassword() {
    if (PatchProxy.proxy(
        new Object[0], this, changeQuickRedirect, false, 13460, new Class[0], void.class)
        .isSupported) {
      return;
    }
    this.confirmPwd = "";
    setStep(1, "请输入新密码");
  }

  /**
   * Every step change clears the input. The error tag is visible only in state 3.
   */
  private void setStep(int newState, String text) {
    if (PatchProxy.proxy(
        new Object[] {Integer.valueOf(newState), text},
        this,
        changeQuickRedirect,
        false,
        13461,
        new Class[] {int.class, String.class},
        void.class)
        .isSupported) {
      return;
    }
    this.state = newState;
    this.inputView.setText("");
    this.tv.setText(text);
    if (newState == 3) {
      this.errorTag.setVisibility(View.VISIBLE);
    } else {
      this.errorTag.setVisibility(View.GONE);
    }
  }

  public boolean handleBackPress() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(
            new Object[0],
            this,
            changeQuickRedirect,
            false,
            13462,
            new Class[0],
            boolean.class);
    if (proxyResult.isSupported) {
      return ((Boolean) proxyResult.result).booleanValue();
    }
    // Returns true when the back press was used up to hide the keypad, so the caller should not
    // close the screen. This needs keyBoardBind, which exists only after bindButterKnife.
    if (this.keyBoardBind.isKeyboardShowing()) {
      this.keyBoardBind.hideKeyboard();
      return true;
    }
    return false;
  }

  public interface Callback2 {
    void onCurrentPasswordEntered(String password);

    /**
     * newPwd has been typed twice and matched exactly, by String.equals.
     */
    void onPasswordConfirmed(String originalPwd, String newPwd);
  }
}
