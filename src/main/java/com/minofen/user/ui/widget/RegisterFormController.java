/*
 * Drives a registration form made of a phone field, an SMS code field, a password field, an
 * agreement checkbox, a register button and a send-code button. After construction, the caller
 * must call init. Init attaches this object as the text watcher of all three fields, sets their
 * input types, creates the 60-second countdown and computes the first button states. Every edit,
 * checkbox change or refreshState call ends in updateButtons, which rereads all inputs and the
 * shared countingDown flag. The validate methods repeat the checks with toasts at submit time.
 */
package com.minofen.user.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.user.R;

public class RegisterFormController implements TextWatcher {
  public static ChangeQuickRedirect changeQuickRedirect;

  private EditText phoneField;
  private EditText codeField;
  private EditText passwordField;
  private Button registerButton;
  private Button sendCodeButton;
  /**
   * Replaced on every startCountdown; the old timer is cancelled first, so only one timer runs at
   * a time.
   */
  private CountDownTimer countDownTimer;
  /**
   * Set true by startCountdown and false by the timer's onFinish or by cancelCountdown. While it
   * is true, updateButtons keeps the send-code button disabled even for a valid phone.
   */
  private boolean countingDown;
  /**
   * Only changes the register button's label in init.
   */
  private final boolean registerMode;
  private CheckBox agreeCheckBox;
  private Context context;

  public RegisterFormController(Context context, boolean registerMode, EditText[] editTexts,
                                Button[] buttons, CheckBox agreeCheckBox) {
    this.context = context;
    // The index order is fixed: editTexts 0 is phone, 1 is code and 2 is password; buttons 0 is
    // register and 1 is send code. Shorter arrays throw ArrayIndexOutOfBoundsException here.
    this.phoneField = editTexts[0];
    this.codeField = editTexts[1];
    this.passwordField = editTexts[2];
    this.registerButton = buttons[0];
    this.sendCodeButton = buttons[1];
    this.registerMode = registerMode;
    this.agreeCheckBox = agreeCheckBox;
  }

  /**
   * Call once before use; it returns this so it can be chained after the constructor. A second
   * call adds the watcher to each field again, and updateButtons would then run twice per edit.
   */
  public RegisterFormController init() {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19854, new Class[0], RegisterFormController.class);
    if (result.isSupported) {
      return (RegisterFormController) result.result;
    }
    codeField.addTextChangedListener(this);
    passwordField.addTextChangedListener(this);
    phoneField.addTextChangedListener(this);

    phoneField.setInputType(InputType.TYPE_CLASS_NUMBER);
    codeField.setInputType(InputType.TYPE_CLASS_NUMBER);
    passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

    if (registerMode) {
      registerButton.setText("注册并绑定账号");
    }

    // Unlike CheckboxInputValidator, this class needs a non-null agreeCheckBox both here and in
    // updateButtons.
    agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19866, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
          return;
        }
        updateButtons();
      }
    });

    // After init, countDownTimer is non-null, so cancelCountdown always gets past its null check.
    createCountDownTimer();
    updateButtons();

    return this;
  }

  private void createCountDownTimer() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19855, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // The timer runs 60000 ms with a 1000 ms tick. onTick gets the remaining time, and integer
    // division drops the fraction, so 45300 ms remaining shows "45S".
    countDownTimer = new CountDownTimer(60000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        if (PatchProxy.proxy(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 19867, new Class[]{long.class}, Void.TYPE).isSupported) {
          return;
        }
        sendCodeButton.setText((millisUntilFinished / 1000) + "S");
      }

      @Override
      public void onFinish() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19868, new Class[0], Void.TYPE).isSupported) {
          return;
        }
        // Clears the flag, then restores the original label and re-enables the button directly,
        // without going through updateButtons.
        countingDown = false;
        sendCodeButton.setText("获取验证码");
        sendCodeButton.setEnabled(true);
      }
    };
  }

  /**
   * Only afterTextChanged is used; this callback and onTextChanged are left empty.
   */
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 19856, new Class[]{Editable.class}, Void.TYPE).isSupported) {
      return;
    }
    updateButtons();
  }

  /**
   * Lets the caller recompute both buttons after changing state outside the watchers.
   */
  public void refreshState() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19857, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    updateButtons();
  }

  /**
   * Checks length only, 4 to 6 characters inclusive: "123" and "1234567" fail, while "12345"
   * passes. Null is rejected first.
   */
  private boolean isValidCode(String code) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 19858, new Class[]{String.class}, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    if (code == null) {
      return false;
    }
    if (code.length() > 6 || code.length() < 4) {
      return false;
    }
    return true;
  }

  private void updateButtons() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19859, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    String phone = phoneField.getEditableText().toString().trim();
    String code = codeField.getEditableText().toString().trim();
    String password = passwordField.getEditableText().toString().trim();

    // All four conditions must hold. Here the password only needs at least 6 trimmed characters,
    // with no upper limit.
    if ((PhoneUtils.isValidPhone(phone)) && isValidCode(code)
        && (password.length() >= 6) && agreeCheckBox.isChecked()
        ) {
      registerButton.setBackground(AppEnv.context.getResources().getDrawable(R.drawable.btn_able));
      registerButton.setEnabled(true);

    } else {
      registerButton.setEnabled(false);
      registerButton.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
    }

    // The send-code button depends on the phone number and on whether a countdown is running.
    if ((PhoneUtils.isValidPhone(phone)) && !countingDown) {
      sendCodeButton.setEnabled(true);
      sendCodeButton.setTextColor(context.getResources().getColor(R.color.brand_green));
    } else {
      sendCodeButton.setEnabled(false);
      sendCodeButton.setTextColor(context.getResources().getColor(R.color.login_register_nav_font_color));
    }
  }

  /**
   * Uses the same phone test as updateButtons, on trimmed text. On failure it shows the
   * wrong-format toast and returns false.
   */
  public boolean validatePhone(ActivityBase activityBase) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{activityBase}, this, changeQuickRedirect, false, 19860, new Class[]{ActivityBase.class}, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    if (!PhoneUtils.isValidPhone(phoneField.getEditableText().toString().trim())) {
      ToastUtils.showToastWithFallback("请输入正确格式的手机号码");
      return false;
    }
    return true;
  }

  /**
   * Checks run in a fixed order: password length, then code length, then phone through
   * validatePhone. It stops at the first failure, so at most one toast is shown.
   */
  public boolean validateRegister(ActivityBase activityBase) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{activityBase}, this, changeQuickRedirect, false, 19861, new Class[]{ActivityBase.class}, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    if ((passwordField.getEditableText().toString().trim().length() < 6)) {
      ToastUtils.showToastWithFallback("请输入6-20位数字+字母密码");
      return false;
    }
    if (!isValidCode(codeField.getEditableText().toString().trim())) {
      ToastUtils.showToastWithFallback("请输入4-6位数字验证码");
      return false;
    }
    return validatePhone(activityBase);
  }

  /**
   * Does nothing if no timer exists. Otherwise it stops the timer, clears countingDown, restores
   * the label and enabled state, and empties the phone field. Emptying the field fires the
   * watcher, so updateButtons then runs on the empty number.
   */
  public void cancelCountdown() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19862, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    if (countDownTimer == null) {
      return;
    }
    countDownTimer.cancel();
    countingDown = false;
    sendCodeButton.setText("获取验证码");
    sendCodeButton.setEnabled(true);
    phoneField.setText("");
  }

  /**
   * Cancels any running timer and builds a fresh one, so a restart always counts the full 60
   * seconds. countingDown is set before the timer starts.
   */
  public void startCountdown() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19863, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    createCountDownTimer();
    countingDown = true;
    countDownTimer.start();
    ToastUtils.showToastWithFallback("短信验证码已发送");
  }

  public void togglePasswordVisibility(ImageView passwordConcealTv) {
    if (PatchProxy.proxy(new Object[]{passwordConcealTv}, this, changeQuickRedirect, false, 19864, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
      return;
    }
    // The icon's activated state serves as the visibility flag, where activated means visible. It
    // is flipped first and then read back to pick the input variation.
    passwordConcealTv.setActivated(!passwordConcealTv.isActivated());
    passwordField.setInputType((passwordConcealTv.isActivated() ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD) | InputType.TYPE_CLASS_TEXT);
  }

  /**
   * Returns quietly on a null response. Any returnCode other than 411 shows the server's returnMsg
   * as a toast; only 411 opens the confirm dialog.
   */
  public void handleRegisterResponse(ResponseBase responseBase, Context context, DataCallback callback) {
    if (PatchProxy.proxy(new Object[]{responseBase, context, callback}, this, changeQuickRedirect, false, 19865, new Class[]{ResponseBase.class, Context.class, DataCallback.class}, Void.TYPE).isSupported) {
      return;
    }
    if (responseBase == null) {
      return;
    }
    if (responseBase != null && responseBase.returnCode != 411) {//411 表示用户名已经存在
      ToastUtils.showToastWithFallback(responseBase.returnMsg);
      return;
    }
    final ConfirmDialog dialog = new ConfirmDialog();
    // Confirm calls callback.onNoData and cancel calls callback.onDataBack, both with 0 and null.
    // The caller tells the two choices apart only by which method fires. Both buttons also dismiss
    // the dialog.
    dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
      @Override
      public void bindTitle(TextView tv) {
        if (PatchProxy.proxy(new Object[]{tv}, this, changeQuickRedirect, false, 19869, new Class[]{TextView.class}, Void.TYPE).isSupported) {
          return;
        }
        tv.setText(R.string.register_user_already_exist);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      }

      @Override
      public void bindContent(TextView ctv) {
      }

      @Override
      public void bindConfirm(TextView otv) {
        if (PatchProxy.proxy(new Object[]{otv}, this, changeQuickRedirect, false, 19870, new Class[]{TextView.class}, Void.TYPE).isSupported) {
          return;
        }
        otv.setText("立即登录");
        otv.setTextColor(Color.parseColor("#309EEB"));
        otv.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19872, new Class[]{View.class}, Void.TYPE).isSupported) {
              return;
            }
            NBSActionInstrumentation.onClickEventEnter(view, this);
            callback.onNoData(0, null);
            dialog.dismiss();
            NBSActionInstrumentation.onClickEventExit();
          }
        });
      }

      @Override
      public void bindHorizontalDivider(View hdv) {
      }

      @Override
      public void bindCancel(TextView ctv) {
        if (PatchProxy.proxy(new Object[]{ctv}, this, changeQuickRedirect, false, 19871, new Class[]{TextView.class}, Void.TYPE).isSupported) {
          return;
        }
        ctv.setText("重新输入");
        ctv.setTextColor(Color.parseColor("#309EEB"));
        ctv.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19873, new Class[]{View.class}, Void.TYPE).isSupported) {
              return;
            }
            NBSActionInstrumentation.onClickEventEnter(view, this);
            callback.onDataBack(0, null);
            dialog.dismiss();
            NBSActionInstrumentation.onClickEventExit();
          }
        });

      }

    });
  }
}
