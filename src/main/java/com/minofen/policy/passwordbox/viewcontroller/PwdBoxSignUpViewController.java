/*
 * Drives a two-entry password setup screen: the user types a digit password, then types it again,
 * and only a matching second entry enables the title-bar finish button, which passes the confirmed
 * password to the listener. bindButterKnife builds the title button, then the keyboard-backed
 * input, then the touch-ID switch and its dialog, and later calls depend on those objects
 * existing. The step field, shared by the input callback and setStep, moves between first entry,
 * confirmation and a mismatch retry state. Switch touches and dialog cancels are reported to the
 * listener rather than decided here.
 */
package com.minofen.policy.passwordbox.viewcontroller;

import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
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
import com.minofen.policy.R;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;

public class PwdBoxSignUpViewController extends MvcViewBase<PwdBoxSignUpViewController.Listener> {
  /**
   * Static hook checked by the PatchProxy.proxy call at the start of most methods; when the proxy
   * reports the call as supported, the method returns, or returns the proxy's result, without
   * running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @BindView(R.id.tv)
  TextView tv;

  @BindView(R.id.input)
  PasswordInputView inputView;

  @BindView(R.id.error_tag)
  TextView errorTag;

  @BindView(R.id.touch_container)
  ViewGroup touchContainer;

  @BindView(R.id.switch_button)
  Switch switchBtn;

  /**
   * Entry state: 1 for the first password, 2 for the confirmation, 3 after a mismatch; it starts
   * at 1 and only setStep changes it.
   */
  private int step = 1;
  /**
   * Holds the first entry, which is compared with the next completed entry in step 2; it is set to
   * an empty string on a mismatch.
   */
  private String firstPassword;
  /**
   * Set only when a confirmation matches; the finish button sends it and stays disabled until
   * then.
   */
  private String confirmedPassword;
  /**
   * Read when the first entry completes to decide whether the touch container is shown, so
   * setTouchIdEnabled must be called before that point to have any effect.
   */
  private boolean touchIdEnabled;
  KeyBoardBind keyBoard;
  private ConfirmDialog confirmDialog;
  private TextView confirmButton;

  public PwdBoxSignUpViewController(MvcActBase activity,
    PwdBoxSignUpViewController.Listener layer) {
    super(activity, layer);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_passwordbox_signup;
  }

  @Override
  public void bindButterKnife(View view) {
    if (PatchProxy.proxy(new Object[] {
      view
    }, this, changeQuickRedirect, false, 13477, new Class[] {
      View.class
    }, Void.TYPE).isSupported) {
      return;
    }
    // The superclass binding must run first so the bound fields are filled before the setup
    // helpers use them; setupToolbar comes before setupInput because the input callbacks call
    // disableConfirmButton, which needs confirmButton.
    super.bindButterKnife(view);
    setupToolbar();
    setupInput();
    setupSwitch();
  }

  /**
   * Empty, so nothing is released when the view is detached.
   */
  public void onViewDetached() {

  }

  private void setupToolbar() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13478, new Class[0],
      Void.TYPE).isSupported) {
      return;
    }
    activity.showTitle("开启保险箱");
    confirmButton =
      activity.addTitleText("完成", new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (PatchProxy.proxy(new Object[] {
            v
          }, this, changeQuickRedirect, false, 13487, new Class[] {
            View.class
          }, Void.TYPE).isSupported) {
            return;
          }
          NBSActionInstrumentation.onClickEventEnter(v, this);
          // The button is enabled only after a matching confirmation sets confirmedPassword, and
          // any later input change disables it again.
          layer.onPasswordEntered(confirmedPassword);
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    // The button starts disabled, so nothing can be submitted before a confirmation matches.
    disableConfirmButton();
  }

  private void disableConfirmButton() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13479, new Class[0],
      Void.TYPE).isSupported) {
      return;
    }
    // The disabled look is grey text at half alpha; enableConfirmButton restores the accent colour
    // and full alpha.
    confirmButton.setEnabled(false);
    confirmButton.setTextColor(Color.parseColor("#666666"));
    confirmButton.setAlpha(0.5f);
  }

  private void enableConfirmButton() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13480, new Class[0],
      Void.TYPE).isSupported) {
      return;
    }
    confirmButton.setEnabled(true);
    confirmButton.setTextColor(Color.parseColor("#12c287"));
    confirmButton.setAlpha(1f);
  }

  private void setupSwitch() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13481, new Class[0],
      Void.TYPE).isSupported) {
      return;
    }
    // Created once here; showConfirmDialog uses it, so that method must not be called before
    // binding.
    confirmDialog = new ConfirmDialog();
    switchBtn.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {
          v, event
        }, this, changeQuickRedirect, false, 13488, new Class[] {
          View.class, MotionEvent.class
        }, boolean.class);
        if (proxyResult.isSupported) {
          return (boolean) proxyResult.result;
        }
        // confirm or cancel before change the switch state
        if (event.getAction() == MotionEvent.ACTION_UP) {
          // The state is read before anything changes: an unchecked switch only reports a request
          // to turn on and is left unchecked for the listener to set, for example through
          // setSwitchChecked, while a checked switch is reported off and turned off here.
          if (!switchBtn.isChecked()) {
            layer.onTouchIdToggled(true);
          } else {
            layer.onTouchIdToggled(false);
            // must execute this manually, because we handle the onTouch event
            // so onClick event will not be triggered.
            switchBtn.toggle();
          }
          return true;
        }
        // Non-up events are consumed as well, so the switch never receives a full touch stream and
        // never toggles by itself.
        return true;
      }
    });
  }

  /**
   * Lets the listener check the switch once it has decided on a touch-ID request, since touching
   * an unchecked switch does not change it.
   */
  public void setSwitchChecked(boolean checked) {
    if (PatchProxy.proxy(new Object[] {
      new Byte(checked ? (byte) 1 : (byte) 0)
    }, this, changeQuickRedirect, false, 13482, new Class[] {
      boolean.class
    }, Void.TYPE).isSupported) {
      return;
    }
    switchBtn.setChecked(checked);
  }

  private void setupInput() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13483, new Class[0],
      Void.TYPE).isSupported) {
      return;
    }
    // Kept in a field so closeKeyboard can later query and hide the same keyboard.
    keyBoard = new KeyBoardBind(activity);
    // bind inputView to the digit keyboard
    keyBoard.bindEditTextWithType(inputView, KeyBoardBind.Type.DIGIT);
    // show keyboard
    keyBoard.showKeyboard(inputView, KeyBoardBind.Type.DIGIT);
    inputView.setOnInputCompleted(new PasswordInputView.InputCompletedListener() {
      @Override public void onInputCompleted(String passwordText) {
        if (PatchProxy.proxy(new Object[] {
          passwordText
        }, this, changeQuickRedirect, false, 13489, new Class[] {
          String.class
        }, Void.TYPE).isSupported) {
          return;
        }
        // Example: entering 123456 stores it and moves to step 2; entering 123456 again enables
        // the finish button and sets confirmedPassword; entering 654321 instead moves to step 3,
        // shows the error tag and clears firstPassword, and the next entry becomes the new first
        // password back in step 2.
        switch (step) {
          case 1:
            firstPassword = passwordText;
            setStep(2);
            if (touchIdEnabled) {
              // The container is only ever shown here, never hidden; with touch ID off it stays as
              // the layout left it.
              touchContainer.setVisibility(View.VISIBLE);
            }
            break;
          case 2:
            // A match leaves step at 2, so a later completed entry is compared with the same first
            // password again.
            if (passwordText.equals(firstPassword)) {
              enableConfirmButton();
              confirmedPassword = passwordText;
            } else {
              setStep(3);
              firstPassword = "";
            }
            break;
          case 3:
            firstPassword = passwordText;
            setStep(2);
            break;
          default:
            break;
        }
      }

      @Override public void onInputChanged(String passwordText) {
        if (PatchProxy.proxy(new Object[] {
          passwordText
        }, this, changeQuickRedirect, false, 13490, new Class[] {
          String.class
        }, Void.TYPE).isSupported) {
          return;
        }
        // Any edit after a match disables the button until an entry completes and matches again.
        disableConfirmButton();
      }
    });
  }

  /**
   * false dismisses the dialog; true shows it with a fixed title, a centred message, the confirm
   * button hidden and a cancel button.
   */
  public void showConfirmDialog(boolean show) {
    if (PatchProxy.proxy(new Object[] {
      new Byte(show ? (byte) 1 : (byte) 0)
    }, this, changeQuickRedirect, false, 13484, new Class[] {
      boolean.class
    }, Void.TYPE).isSupported) {
      return;
    }
    if (!show) {
      confirmDialog.dismiss();
    } else {
      confirmDialog.show(activity, new ConfirmDialog.ConfirmDialogListener() {
        @Override public void bindTitle(TextView tv) {
          if (PatchProxy.proxy(new Object[] {
            tv
          }, this, changeQuickRedirect, false, 13491, new Class[] {
            TextView.class
          }, Void.TYPE).isSupported) {
            return;
          }
          tv.setText("开启密码保险箱触控ID");
        }

        @Override public void bindContent(TextView tv) {
          if (PatchProxy.proxy(new Object[] {
            tv
          }, this, changeQuickRedirect, false, 13492, new Class[] {
            TextView.class
          }, Void.TYPE).isSupported) {
            return;
          }
          tv.setText("请使用指纹解锁");
          tv.setGravity(Gravity.CENTER);
        }

        @Override public void bindConfirm(TextView tv) {
          if (PatchProxy.proxy(new Object[] {
            tv
          }, this, changeQuickRedirect, false, 13493, new Class[] {
            TextView.class
          }, Void.TYPE).isSupported) {
            return;
          }
          // Hidden so that cancel is the only button in the dialog.
          tv.setVisibility(View.GONE);
        }

        @Override public void bindCancel(TextView tv) {
          if (PatchProxy.proxy(new Object[] {
            tv
          }, this, changeQuickRedirect, false, 13494, new Class[] {
            TextView.class
          }, Void.TYPE).isSupported) {
            return;
          }
          tv.setText("取消");
          tv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              if (PatchProxy.proxy(new Object[] {
                v
              }, this, changeQuickRedirect, false, 13495, new Class[] {
                View.class
              }, Void.TYPE).isSupported) {
                return;
              }
              NBSActionInstrumentation.onClickEventEnter(v, this);
              // The dialog is dismissed before the listener's onCancel runs.
              confirmDialog.dismiss();
              layer.onCancel();
              NBSActionInstrumentation.onClickEventExit();
            }
          });
        }

        // No styling is applied to the divider.
        @Override public void bindHorizontalDivider(View dividerHorizontal) {

        }
      });
    }
  }

  /**
   * Each step change clears the input so the next entry starts empty, and the error tag is shown
   * only for step 3 and hidden for steps 1 and 2.
   */
  private void setStep(int step) {
    if (PatchProxy.proxy(new Object[] {
      step
    }, this, changeQuickRedirect, false, 13485, new Class[] {
      int.class
    }, Void.TYPE).isSupported) {
      return;
    }
    this.step = step;
    inputView.setText("");
    if (step == 3) {
      errorTag.setVisibility(View.VISIBLE);
    } else {
      errorTag.setVisibility(View.GONE);
    }
  }

  /**
   * Unlike most methods here, this setter is not routed through the patch proxy.
   */
  public void setTouchIdEnabled(boolean touchIdEnabled) {
    this.touchIdEnabled = touchIdEnabled;
  }

  /**
   * Returns true only when the keyboard was showing and has now been hidden, and false when there
   * was nothing to close; setupInput must have run first so keyBoard exists.
   */
  public boolean closeKeyboard() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
      13486, new Class[0], boolean.class);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    if (keyBoard.isKeyboardShowing()) {
      keyBoard.hideKeyboard();
      return true;
    }
    return false;
  }

  /**
   * Callbacks for the finish click, switch touches and dialog cancel, called through the layer
   * object that the constructor passes to the superclass.
   */
  public interface Listener {
    void onPasswordEntered(String finalPassword);

    void onTouchIdToggled(boolean isOn);

    void onCancel();
  }
}
