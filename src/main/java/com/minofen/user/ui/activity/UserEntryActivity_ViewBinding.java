/*
 * Binds the views of a user entry layout to the fields of `UserEntryActivity` and sends their
 * clicks to the activity's `onClick`. The constructor finds each view by id inside `source` and
 * casts it to the field's type. For clickable views it also keeps a private reference and attaches
 * a debouncing listener. `unbind` reverses this by clearing every activity field and detaching
 * every listener. It must run after the constructor, and any call after the first does nothing
 * because `target` is then null.
 */
package com.minofen.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.base.views.BetterVideoView;
import com.minofen.user.R;

public class UserEntryActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; `unbind` sets this to null and uses that to detect a
   * repeated call.
   */
  private UserEntryActivity target;
  /**
   * Each clickable view is kept here only so `unbind` can remove its listener later; views without
   * listeners get no such field.
   */
  private View viewClose;
  private View viewRegister;
  private View viewLogin;
  private View viewWeiXinLogin;
  private View viewAlipayLogin;
  private View viewQueryPolicy;
  private View viewClaimApply;
  private View viewKefu;
  private View viewOther;
  private View viewGoToHost;

  @UiThread
  public UserEntryActivity_ViewBinding(UserEntryActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mClose' and method 'onClick'");
    // `castView` checks that the found view is an `ImageView` before it is assigned to the field.
    target.mClose = Utils.castView(view, R.id.iv_close, "field 'mClose'", ImageView.class);
    viewClose = view;
    // The debouncing listener ignores rapid repeat taps; every clickable view goes to the same
    // `onClick`, which has to tell views apart by the `View` it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mRegister' and method 'onClick'");
    target.mRegister = Utils.castView(view, R.id.tv_register, "field 'mRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtn_login' and method 'onClick'");
    target.mBtn_login = Utils.castView(view, R.id.btn_login, "field 'mBtn_login'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin_login, "field 'mBtnWeiXinLogin' and method 'onClick'");
    target.mBtnWeiXinLogin = Utils.castView(view, R.id.btn_weixin_login, "field 'mBtnWeiXinLogin'", Button.class);
    viewWeiXinLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alipay_login, "field 'mBtnAlipayLogin' and method 'onClick'");
    target.mBtnAlipayLogin = Utils.castView(view, R.id.btn_alipay_login, "field 'mBtnAlipayLogin'", Button.class);
    viewAlipayLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query_policy, "field 'query_policy' and method 'onClick'");
    target.query_policy = Utils.castView(view, R.id.tv_query_policy, "field 'query_policy'", TextView.class);
    viewQueryPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_claim_apply, "field 'claim_apply' and method 'onClick'");
    target.claim_apply = Utils.castView(view, R.id.tv_claim_apply, "field 'claim_apply'", TextView.class);
    viewClaimApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intelligent_kefu, "field 'kefu' and method 'onClick'");
    target.kefu = Utils.castView(view, R.id.tv_intelligent_kefu, "field 'kefu'", TextView.class);
    viewKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'other' and method 'onClick'");
    target.other = Utils.castView(view, R.id.tv_other, "field 'other'", TextView.class);
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three dividers are bound as plain `View`s with no cast and no click handling.
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // `findRequiredViewAsType` does the lookup and the cast in one call; it is used for views that
    // need no listener and therefore no private reference.
    target.mTuiJianVideo = Utils.findRequiredViewAsType(source, R.id.iv_tuijian_video, "field 'mTuiJianVideo'", BetterVideoView.class);
    target.mErrorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'mErrorImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.go_to_set_host_page, "field 'goToHost' and method 'onClick'");
    target.goToHost = Utils.castView(view, R.id.go_to_set_host_page, "field 'goToHost'", TextView.class);
    viewGoToHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNewerWelfare = Utils.findRequiredViewAsType(source, R.id.tv_newer_welfare, "field 'tvNewerWelfare'", TextView.class);
  }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the remaining steps can
        // still reach the activity.
        UserEntryActivity target = this.target;
        if (target == null) {
            return;
        }
        // Clearing the field first makes any later call to `unbind` return at the guard above.
        this.target = null;
        target.mClose = null;
        target.mRegister = null;
        target.mBtn_login = null;
        target.mBtnWeiXinLogin = null;
        target.mBtnAlipayLogin = null;
        target.query_policy = null;
        target.claim_apply = null;
        target.kefu = null;
        target.other = null;
        target.divider1 = null;
        target.divider2 = null;
        target.divider = null;
        target.mTuiJianVideo = null;
        target.mErrorImage = null;
        target.goToHost = null;
        target.tvNewerWelfare = null;
        // Removing the listener drops the anonymous class, and with it this binding's reference to
        // the activity, from the view.
        if (viewClose != null) {
            viewClose.setOnClickListener(null);
            viewClose = null;
        }
        if (viewRegister != null) {
            viewRegister.setOnClickListener(null);
            viewRegister = null;
        }
        if (viewLogin != null) {
            viewLogin.setOnClickListener(null);
            viewLogin = null;
        }
        if (viewWeiXinLogin != null) {
            viewWeiXinLogin.setOnClickListener(null);
            viewWeiXinLogin = null;
        }
        if (viewAlipayLogin != null) {
            viewAlipayLogin.setOnClickListener(null);
            viewAlipayLogin = null;
        }
        if (viewQueryPolicy != null) {
            viewQueryPolicy.setOnClickListener(null);
            viewQueryPolicy = null;
        }
        if (viewClaimApply != null) {
            viewClaimApply.setOnClickListener(null);
            viewClaimApply = null;
        }
        if (viewKefu != null) {
            viewKefu.setOnClickListener(null);
            viewKefu = null;
        }
        if (viewOther != null) {
            viewOther.setOnClickListener(null);
            viewOther = null;
        }
        if (viewGoToHost != null) {
            viewGoToHost.setOnClickListener(null);
            viewGoToHost = null;
        }
    }
}
