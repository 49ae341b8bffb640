/*
 * Menu data arrives from UnloginInfoPresenter in loadData, while the welfare text is read from a
 * cache, so the two are filled independently. A shortcut click either opens its target directly or
 * opens the login page and stores the target in pendingUrl. The LoginSuccessEvent subscription set
 * up in initEvents later opens pendingUrl and finishes. Back, close and login success all end in
 * finish, which chooses between success and cancel from the current login state. The login button
 * chooses between the one-key helper and the phone page from a cached flag, and falls back to the
 * phone page when the helper fails.
 */
package com.minofen.user.ui.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.za.tracker.EventTracker;
import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.RouterResultCallback;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BetterVideoView;
import com.minofen.user.R;
import com.minofen.user.api2.UnloginInfoPresenter;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.data.UserUnloginInfo;
import com.minofen.user.event.LoginSuccessEvent;
import com.minofen.user.manager.OneKeyLoginHelper;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;
import com.minofen.user.thirdpartlogin.LoginResultListener;
import com.minofen.user.thirdpartlogin.ThirdPartyLoginEnum;
import com.minofen.user.thirdpartlogin.ThirdPartyLoginHelper2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Entry screen for logged-out users. It offers login buttons, a looping background video and up to
 * four server-supplied menu shortcuts. It reports to pageManager when it closes.
 */
public class UserEntryActivity extends ActivityBase {

  /**
   * initRouter passes this to UrlRouter.route to obtain pageManager.
   */
  public static final String ACTION_URI = "zaapp://zai.user.entry";

  @BindView(R.id.divider) View divider;
  @BindView(R.id.divider1) View divider1;
  @BindView(R.id.divider2) View divider2;
  @BindView(R.id.tv_query_policy) TextView query_policy;
  @BindView(R.id.tv_claim_apply) TextView claim_apply;
  @BindView(R.id.tv_intelligent_kefu) TextView kefu;
  @BindView(R.id.tv_other) TextView other;
  @BindView(R.id.go_to_set_host_page) TextView goToHost;

  @BindView(R.id.btn_login) Button mBtn_login;
  @BindView(R.id.error_image) ImageView mErrorImage;
  @BindView(R.id.iv_close) ImageView mClose;
  @BindView(R.id.tv_register) TextView mRegister;
  @BindView(R.id.tv_newer_welfare) TextView tvNewerWelfare;
  @BindView(R.id.btn_alipay_login) Button mBtnAlipayLogin;
  @BindView(R.id.btn_weixin_login) Button mBtnWeiXinLogin;
  @BindView(R.id.iv_tuijian_video) BetterVideoView mTuiJianVideo;

  /**
   * The subscription to LoginSuccessEvent, disposed in onDestroy.
   */
  Disposable subscription;
  UserUnloginInfo.PageInfo pageInfo;
  /**
   * Set only when a shortcut whose isNeedLogin is "1" is clicked, and opened on the next
   * LoginSuccessEvent.
   */
  String pendingUrl;
  /**
   * Indices 0 to 3 map to the policy, claim, service and other shortcuts, both for labels in
   * updateMenuItems and for clicks in onClick.
   */
  ArrayList<UserUnloginInfo.GeneralMenuList> menuList;

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wraps the base context so the audio service comes from the application context. The
    // AudioManager that the video view obtains is then tied to the application instead of this
    // activity, and every other service resolves as usual.
    super.attachBaseContext(
        new ContextWrapper(newBase) {
          @Override
          public Object getSystemService(String name) {
            if (Context.AUDIO_SERVICE.equals(name)) {
              return getApplicationContext().getSystemService(name);
            }
            return super.getSystemService(name);
          }
        });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_user_entry;
  }

  @Override
  protected BasePresenter createPresenter() {
    return createUnloginPresenter();
  }

  @Override
  protected void initRouter() {
    super.initRouter();
    this.pageManager = UrlRouter.route(ACTION_URI);
  }

  @Override
  public void finish() {
    if (pageManager != null) {
      // Login state is read when finish runs, so closing after any successful login reports
      // success, and closing without logging in reports cancel.
      if (UserManager.getInstance().isLogin()) {
        pageManager.onSuccess(null);
      } else {
        pageManager.onCancel();
      }
    }
    super.finish();
    // Applied after super.finish so this screen slides down as it leaves, with no enter animation
    // for the screen beneath.
    overridePendingTransition(0, R.anim.slide_out_to_bottom);
  }

  @Override
  protected void initEvents() {
    setupVideo();
    updateHostVisibility();
    subscription =
        RxBus.getInstance()
            .observe(LoginSuccessEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Consumer<LoginSuccessEvent>() {
                  @Override
                  public void accept(LoginSuccessEvent event) throws Exception {
                    // Opens the shortcut target remembered before login, then closes; with no
                    // pending target it only closes.
                    if (!TextUtils.isEmpty(pendingUrl)) {
                      new UrlRouter().open(UserEntryActivity.this, pendingUrl);
                    }
                    finish();
                  }
                });
  }

  protected UnloginInfoPresenter createUnloginPresenter() {
    return new UnloginInfoPresenter();
  }

  @Override
  protected void loadData() {
    ((UnloginInfoPresenter) presenter)
        .fetchUnloginInfo(
            new DataCallback() {
              @Override
              public void onDataBack(int reqNo, Object data) {
                hideLoading();
                // The fields from info replace any earlier menu, and updateMenuItems redraws the
                // labels from scratch.
                UserUnloginInfo info = (UserUnloginInfo) data;
                pageInfo = info.pageInfo;
                menuList = info.generalMenuList;
                updateMenuItems();
              }

              @Override
              public void onNoData(int reqNo, ResponseBase response) {
                hideLoading();
              }
            });
    // Runs at once, not in the callback, because the welfare text is read from a cache and not
    // from this request.
    updateWelfareBanner();
  }

  @Override
  public void onBackPressed() {
    // Sends back straight to finish, which reports to pageManager and plays the exit animation.
    finish();
  }

  @OnClick({
    R.id.iv_close,
    R.id.tv_register,
    R.id.btn_login,
    R.id.btn_alipay_login,
    R.id.btn_weixin_login,
    R.id.tv_query_policy,
    R.id.tv_claim_apply,
    R.id.tv_intelligent_kefu,
    R.id.tv_other,
    R.id.go_to_set_host_page
  })
  void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_close) {
      onBackPressed();
    } else if (id == R.id.tv_register) {
      openRegister();
      EventTracker.getInstance().track("eventid:A_Login_Register");
    } else if (id == R.id.btn_login) {
      startLogin();
      return;
    } else if (id == R.id.btn_alipay_login) {
      loginWithThirdParty(ThirdPartyLoginEnum.ALI);
      EventTracker.getInstance().track("eventid:A_Login_Alipay");
    } else if (id == R.id.btn_weixin_login) {
      loginWithThirdParty(ThirdPartyLoginEnum.WX);
      EventTracker.getInstance().track("eventid:A_Login_Wechat");
    } else if (id == R.id.tv_query_policy) {
      // A shortcut needs its list entry to exist. bizOrigin is cached first; then isNeedLogin "1"
      // opens login and stores gotoUrl, "0" opens gotoUrl, and any other value opens nothing. The
      // tracking event fires even when the entry is missing.
      if (menuList != null
          && menuList.size() > 0
          && menuList.get(0) != null) {
        if (!TextUtils.isEmpty(menuList.get(0).bizOrigin)) {
          CacheUtils.putString("intent_key_biz_origin", menuList.get(0).bizOrigin);
        }
        if ("1".equals(menuList.get(0).isNeedLogin)) {
          new UrlRouter().open(this, "zaapp://zai.login");
          pendingUrl = menuList.get(0).gotoUrl;
        } else if ("0".equals(menuList.get(0).isNeedLogin)) {
          new UrlRouter().open(this, menuList.get(0).gotoUrl);
        }
      }
      EventTracker.getInstance().track("eventid:A_Login_Policy");
    } else if (id == R.id.tv_claim_apply) {
      // Same flow as the first shortcut, using entry 1; for example, with a list of size 1 this
      // tap only tracks the event.
      if (menuList != null && menuList.size() > 1 && menuList.get(1) != null) {
        if (!TextUtils.isEmpty(menuList.get(1).bizOrigin)) {
          CacheUtils.putString("intent_key_biz_origin", menuList.get(1).bizOrigin);
        }
        if ("1".equals(menuList.get(1).isNeedLogin)) {
          new UrlRouter().open(this, "zaapp://zai.login");
          pendingUrl = menuList.get(1).gotoUrl;
        } else if ("0".equals(menuList.get(1).isNeedLogin)) {
          new UrlRouter().open(this, menuList.get(1).gotoUrl);
        }
      }
      EventTracker.getInstance().track("eventid:A_Login_Claim");
    } else if (id == R.id.tv_intelligent_kefu) {
      // Same flow with entry 2.
      if (menuList != null && menuList.size() > 2 && menuList.get(2) != null) {
        if (!TextUtils.isEmpty(menuList.get(2).bizOrigin)) {
          CacheUtils.putString("intent_key_biz_origin", menuList.get(2).bizOrigin);
        }
        if ("1".equals(menuList.get(2).isNeedLogin)) {
          new UrlRouter().open(this, "zaapp://zai.login");
          pendingUrl = menuList.get(2).gotoUrl;
        } else if ("0".equals(menuList.get(2).isNeedLogin)) {
          new UrlRouter().open(this, menuList.get(2).gotoUrl);
        }
      }
      EventTracker.getInstance().track("eventid:A_Login_CS");
    } else if (id == R.id.tv_other) {
      // Same flow with entry 3, the last one this screen shows.
      if (menuList != null && menuList.size() > 3 && menuList.get(3) != null) {
        if (!TextUtils.isEmpty(menuList.get(3).bizOrigin)) {
          CacheUtils.putString("intent_key_biz_origin", menuList.get(3).bizOrigin);
        }
        if ("1".equals(menuList.get(3).isNeedLogin)) {
          new UrlRouter().open(this, "zaapp://zai.login");
          pendingUrl = menuList.get(3).gotoUrl;
        } else if ("0".equals(menuList.get(3).isNeedLogin)) {
          new UrlRouter().open(this, menuList.get(3).gotoUrl);
        }
      }
      EventTracker.getInstance().track("eventid:A_Login_About");
    } else if (R.id.go_to_set_host_page == id) {
      Bundle bundle = new Bundle();
      bundle.putString("TITLE", "服务器地址");
      // Prefills the editor with the stored host, or an empty string if none is saved.
      bundle.putString("original_text", PreferenceCache.instance.getString("tes_http_hosturl", ""));
      bundle.putString("key_type", "HistoryRecodeServiceAddress");
      new UrlRouter()
          .navigate(
              this,
              "zaapp://zai.text.edit",
              bundle,
              -1,
              new RouterResultCallback() {
                @Override
                public void onSuccess(Object result) {
                  super.onSuccess(result);
                  Bundle data = (Bundle) result;
                  String text = data.getString("result_value");
                  // Blank input becomes an empty string, so the stored host changes only for
                  // non-blank text, which is saved trimmed.
                  text = StringUtils.isBlank(text) ? "" : text.trim();
                  if (!TextUtils.isEmpty(text)) {
                    PreferenceCache.instance.putString("tes_http_hosturl", text);
                    // Ends the process 2000 ms after the new host is saved.
                    new Handler()
                        .postDelayed(
                            new Runnable() {
                              public void run() {
                                System.exit(1);
                              }
                            },
                            2000);
                  }
                }
              });
    }
  }

  private void openRegister() {
    // Opens the register route with no extras.
    new UrlRouter().open(this, "zaapp://zai.register", null, -1);
  }

  private void loginWithThirdParty(ThirdPartyLoginEnum loginEnum) {
    // The loading indicator stays on until the helper calls back with either failure or success.
    showLoading();
    ThirdPartyLoginHelper2.login(
        this,
        loginEnum,
        new LoginResultListener() {
          @Override
          public void onFailure(ResponseBase responseBase) {
            if (responseBase != null && responseBase.returnMsg != null) {
              // The message is shown only when the response carries one, and loading is hidden in
              // both cases.
              ToastUtils.showToastWithFallback("" + responseBase.returnMsg);
            }
            hideLoading();
          }

          @Override
          public void onSuccess(Object result) {
            hideLoading();
            // LoginManager handles the result; this screen closes when a LoginSuccessEvent reaches
            // the subscription from initEvents.
            LoginManager.getInstance().handleLoginResult(UserEntryActivity.this, result);
          }
        });
  }

  private void updateHostVisibility() {
    // The host editor entry appears only in debug mode.
    goToHost.setVisibility(AppEnv.debugMode ? View.VISIBLE : View.GONE);
  }

  private void setupVideo() {
    // Builds an android.resource URI that points to the bundled raw video of this package.
    Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.common);
    mTuiJianVideo.setVideoURI(uri);
    mTuiJianVideo.start();
    mTuiJianVideo.setOnPreparedListener(
        new MediaPlayer.OnPreparedListener() {
          @Override
          public void onPrepared(MediaPlayer mediaPlayer) {
            // Looping is turned on once the player is prepared, so the background video restarts
            // whenever it ends.
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
          }
        });
    mTuiJianVideo.setOnErrorListener(
        new MediaPlayer.OnErrorListener() {
          @Override
          public boolean onError(MediaPlayer mediaPlayer, int videoEvent, int arg2) {
            // On a playback error the video is swapped for a static image. Returning true marks
            // the error as handled, so VideoView shows no error dialog of its own.
            mTuiJianVideo.setVisibility(View.GONE);
            mErrorImage.setVisibility(View.VISIBLE);
            return true;
          }
        });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mTuiJianVideo = null;
    // Disposing keeps the LoginSuccessEvent callback from calling finish or opening a URL after
    // the screen is destroyed.
    if (subscription != null && !subscription.isDisposed()) {
      subscription.dispose();
    }
  }

  private void updateWelfareBanner() {
    // The welfare text is the name of the first material in the cached CMSProgram. A missing
    // program, an empty list, a null item or an empty name all fall through and hide the text.
    CMSProgram program = CacheUtils.getObject("KEY_NEW_USER_WELFARE", CMSProgram.class);

    if (program != null) {

      if (program.getMaterialVOList() != null && program.getMaterialVOList().size() >= 1) {

        CMSItem item = (CMSItem) program.getMaterialVOList().get(0);

        if (item != null && !TextUtils.isEmpty(item.getName())) {
          String name = item.getName();
          tvNewerWelfare.setText(name);
          tvNewerWelfare.setVisibility(View.VISIBLE);
          return;
        }
      }
    }

    tvNewerWelfare.setVisibility(View.GONE);
  }

  /**
   * A null list leaves the current labels as they are; otherwise every label and divider is hidden
   * and cleared, then shown again according to the list size.
   */
  private void updateMenuItems() {
    if (menuList == null) {
      return;
    }

    int menuSize = menuList.size();
    divider.setVisibility(View.GONE);
    divider1.setVisibility(View.GONE);
    divider2.setVisibility(View.GONE);
    query_policy.setVisibility(View.GONE);
    claim_apply.setVisibility(View.GONE);
    kefu.setVisibility(View.GONE);
    other.setVisibility(View.GONE);
    query_policy.setText("");
    claim_apply.setText("");
    kefu.setText("");
    other.setText("");

    // Item 0 is shown only if it is non-null, but items 1 to 3 become visible whenever the list is
    // long enough, with empty text when the entry is null. For example, a list of size 3 shows the
    // first three labels with divider and divider1, while divider2 and other stay hidden.
    if (menuSize > 0 && menuList.get(0) != null) {
      query_policy.setVisibility(View.VISIBLE);
      query_policy.setText(menuList.get(0).menuName);
    }

    if (menuSize > 1) {
      divider.setVisibility(View.VISIBLE);
      claim_apply.setVisibility(View.VISIBLE);
      if (menuList.get(1) != null) {
        claim_apply.setText(menuList.get(1).menuName);
      }
    }
    if (menuSize > 2) {
      divider1.setVisibility(View.VISIBLE);
      kefu.setVisibility(View.VISIBLE);
      if (menuList.get(2) != null) {
        kefu.setText(menuList.get(2).menuName);
      }
    }
    if (menuSize > 3) {
      divider2.setVisibility(View.VISIBLE);
      other.setVisibility(View.VISIBLE);

      if (menuList.get(3) != null) {
        other.setText(menuList.get(3).menuName);
      }
    }
  }

  private void startLogin() {
    // The cached flag picks the login path: true tries the one-key helper, and false opens the
    // phone page directly.
    boolean hasLoginChange = PreferenceCache.instance.getBoolean("jiguang_cms_login", false);
    if (hasLoginChange) {
      EventTracker.getInstance().track("eventid:A_Login_FastLogin");
      loginWithJiguang();
    } else {
      loginWithPhone();
    }
  }

  private void loginWithJiguang() {
    showLoading();
    // A cancel only hides loading, while onFastLoginFailed and onLoginError both fall back to the
    // phone page.
    OneKeyLoginHelper.startFastLogin(
        this,
        3000,
        new OneKeyLoginHelper.FastLoginCallback() {
          @Override
          public void onFastLoginCancel() {
            hideLoading();
          }

          @Override
          public void onLoginSuccess(UserLoginState userLoginState) {
            OneKeyLoginHelper.dismissAuthPage();
            hideLoading();
            // Records that this login went through the one-key path.
            PreferenceCache.instance.putBoolean("jiguang_login", Boolean.valueOf(true));
            LoginManager.getInstance().handleLoginResult(UserEntryActivity.this, userLoginState);
          }

          @Override
          public void onFastLoginFailed(String code) {
            hideLoading();
            loginWithPhone();
          }

          @Override
          public void onLoginError(String code) {
            hideLoading();
            // Dismissal is guarded so that an exception here still leads to the phone page.
            try {
              OneKeyLoginHelper.dismissAuthPage();
            } catch (Exception e) {
              LogUtils.error(e.toString());
            }
            loginWithPhone();
          }
        },
        null,
        null,
        null);
  }

  private void loginWithPhone() {

    // This tracking fires every time phone login starts, including fallbacks from the one-key
    // path.
    EventTracker.getInstance().track("eventid:A_Login_Phone");
    new UrlRouter().open(this, "zaapp://zai.otplogin");
  }
}
