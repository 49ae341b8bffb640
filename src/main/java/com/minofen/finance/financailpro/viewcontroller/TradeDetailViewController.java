/*
 * Controller for the trade detail screen: it returns the screen's layout id and uses an empty host
 * type as its listener.
 */
package com.minofen.finance.financailpro.viewcontroller;

import android.view.View;

import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ViewController;
import com.minofen.finance.R;

public class TradeDetailViewController extends ViewController<TradeDetailViewController.DetailHost> {
  public TradeDetailViewController(ControllerActivity fragment, DetailHost listener) {
    super(fragment, listener);
  }

  /**
   * Layout resource the base ViewController is given for this screen.
   */
  @Override public int getLayoutId() {
    return R.layout.activity_finan_tradedetail;
  }

  @Override public void bindView(View view) {
    super.bindView(view);
  }

  public static abstract class DetailHost {
  }
}
