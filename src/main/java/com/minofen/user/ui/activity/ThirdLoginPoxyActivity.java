/*
 * Serves as a near-empty go-between page that hands a third-party login payload to LoginManager's
 * registration flow and reports the outcome. parseIntent fetches the waiting listener and payload,
 * and finish tells that listener success if a user is logged in, cancel otherwise. The page
 * finishes from either registration callback or on its second resume.
 */
package com.minofen.user.ui.activity;

import com.minofen.base.manager.ActionCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.user.R;
import com.minofen.user.data.ThirdLoginOrRegisterNeedInfo;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

public class ThirdLoginPoxyActivity extends ActivityBase {
  static public final String ACTION_URI = "zaapp://zai.thirdlogin.poxy";
  ThirdLoginOrRegisterNeedInfo loginInfo;
  boolean isFirstResume = true;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_thirdlogin_poxy;
  }

  @Override
  protected PresenterBase createPresenter() {
    return null;
  }

  @Override
  protected void parseIntent() {
    super.parseIntent();
    // Looks up the listener under the same string as ACTION_URI; if it is null, finish reports
    // nothing.
    pageManager = Router.popListener("zaapp://zai.thirdlogin.poxy");
    if (getIntent().getExtras() != null) {
      // Without extras, loginInfo stays null and is passed to startThirdRegister as is.
      loginInfo = (ThirdLoginOrRegisterNeedInfo) getIntent().getExtras().getParcelable("THIRD_LOGIN_INFO");
    }
  }

  @Override
  public void finish() {
    if (pageManager != null) {
      // The outcome follows login state at finish time, not which callback fired.
      if (UserManager.getInstance().isLoggedIn()) {
        pageManager.onSuccess(1);
      } else {
        pageManager.onCancel();
      }
    }

    super.finish();
  }

  @Override
  protected void initData() {
    LoginManager.getInstance().startThirdRegister(this, loginInfo, new ActionCallback() {
      @Override
      public void onCancel() {
        super.onCancel();
        ThirdLoginPoxyActivity.this.finish();
      }

      @Override
      public void onSuccess(Object data) {
        super.onSuccess(data);
        ThirdLoginPoxyActivity.this.finish();
      }
    });
  }

  @Override
  protected void loadData() {

  }

  @Override
  public void onResume() {
    super.onResume();
    // The first resume follows creation, and any later one closes the page.
    if (!isFirstResume) {
      finish();
    }
    isFirstResume = false;
  }
}
