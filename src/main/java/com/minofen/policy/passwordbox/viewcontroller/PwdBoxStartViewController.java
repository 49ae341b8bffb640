/*
 * Shows a start screen whose single button reports clicks to a listener; the button is wired up
 * once bindButterKnife has filled the bound view field.
 */
package com.minofen.policy.passwordbox.viewcontroller;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcViewBase;
import com.minofen.policy.R;
import com.minofen.user.ui.widget.SafeClickListener;

public class PwdBoxStartViewController extends MvcViewBase<PwdBoxStartViewController.Listener> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @BindView(R.id.start_btn)
  TextView mStartBtn;

  public PwdBoxStartViewController(MvcActBase activity,
      PwdBoxStartViewController.Listener layer) {
    super(activity, layer);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_passwordbox_start;
  }

  @Override
  public void bindButterKnife(View view) {
    if (PatchProxy.proxy(new Object[] {
        view
    }, this, changeQuickRedirect, false, 13497, new Class[] {
        View.class
    }, Void.TYPE).isSupported) {
      return;
    }
    // The superclass binding fills mStartBtn, so it must run before the listener is attached.
    super.bindButterKnife(view);
    // Clicks arrive through SafeClickListener's handleClick rather than onClick, and the only
    // action is to notify the listener.
    mStartBtn.setOnClickListener(new SafeClickListener() {
      @Override
      public void handleClick(View v) {
        if (PatchProxy.proxy(new Object[] {
            v
        }, this, changeQuickRedirect, false, 13498, new Class[] {
            View.class
        }, Void.TYPE).isSupported) {
          return;
        }
        layer.onStartClick();
      }
    });
  }

  /**
   * Implemented by the layer passed to the constructor, which receives the start button's click.
   */
  public interface Listener {
    void onStartClick();
  }
}
