/*
 * Shows an intro page for a credit and scan-to-pay flow and routes the user onward based on server
 * state. initView lays out the page. initData fires up to four presenter requests: two CMS lookups
 * that style the entry button and banners, a config fetch, and, only when logged in, a
 * credit-state fetch. The config and credit-state callbacks each set a loaded flag, and whichever
 * arrives second calls routeByCreditState, once per load, guarded by navigationDone and exiting.
 * The next button, once the agreement box is checked, reloads data, opens phone binding, or
 * fetches a simpler credit state that handleCreditPassed turns into a route. Results go to a
 * listener taken from Router under ACTION_URI: onCancel on back, onSuccess in onNewIntent.
 */
package com.minofen.finance.qmh.ui.credit;

import com.minofen.base.manager.ActionCallback;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.finance.R;
import com.minofen.finance.qmh.data.CreditProxyDto;
import com.minofen.finance.qmh.data.MshCreditStateSimpeDto;
import com.minofen.finance.qmh.data.QmhCreditStateResponse;
import com.minofen.finance.qmh.request.CreditStateApi;
import com.minofen.user.UserConstants;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;

/**
 * <p>全民花流程入口
 */
public class QuanMinHuaIntroActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Listener taken from Router for ACTION_URI in initIntent and possibly null. When set,
     * onBackPressed reports onCancel and onNewIntent hands the state to onSuccess instead of
     * navigating itself.
     */
    private ActionCallback managerHolder;
  /**
   * 介绍页路由地址
   */
  public static final String ACTION_URI = "zaapp://zai.minofen.smf.intro";

  /**
   * 顶部bar
   */
  private View titleBar;

  /**
   * 上面主要的滚动部分
   */
  private ViewGroup scrollContainer;

  /**
   * 顶部Banner
   */
  private BaseDraweeView homeBanner;

  /**
   * 底部线下消费Banner
   */
  private BaseDraweeView offlineBanner;

  /**
   * 立即开启按钮
   */
  private Button nextButton;

  /**
   * 同意扫码付协议的CheckBox
   */
  private CheckBox agreeCheckBox;
  /**
   * Underlined link; its text comes from creditProxy.homeAgreementName and a click opens
   * creditProxy.homeAgreementLink.
   */
  private TextView gotoTips;

  /**
   * 动态配置信息
   */
  private CreditProxyDto creditProxy;

  /**
   * Filled only by the logged-in request in initData, so it stays null for logged-out users;
   * onClick treats null as not loaded yet and reruns initData.
   */
  private QmhCreditStateResponse creditStateResponse;

  /**
   * 标志位， 已根据授信状态跳转
   */
  private boolean navigationDone;

  /**
   * Recreated on every showNotice call; kept in a field so the confirm click can dismiss the
   * current instance.
   */
  private ConfirmDialog noticeDialog;

  /**
   * 加载失败时的提示布局
   */
  private View errorView;

  /**
   * Result of getMshCreditState (task 4), read by handleCreditPassed.
   */
  private MshCreditStateSimpeDto simpleCreditState;

  /**
   * 提示先申请的dialog
   */
  private ConfirmDialog activateDialog;

  /**
   * Both flags must be true before routeByCreditState runs; initData resets them so a retry waits
   * for fresh responses.
   */
  private boolean creditStateLoaded = false;
  private boolean proxyLoaded       = false;

  /**
   * Set by back press and by a finishing intent; once true, the credit-state callback returns
   * early and the config callback skips routing, so late responses cannot navigate away from a
   * closing page.
   */
  private boolean exiting = false;

  /**
   * Keeps the notice dialog to at most one showing per instance, whether raised by initView for
   * logged-out users or by routeByCreditState.
   */
  public boolean firstNotice = true;

  private String noticeContent = "1.该业务由合作金融机构为您提供服务\n2.示例公司仅为本业务提供个人信用保险服务\n3.您申请该业务即表示您同意将个人信息提交给合作金融机构并用于信用审核\n";


  /**
   * Used on the logged-out path when config arrives; hides an error view left from an earlier
   * failed load before revealing the content.
   */
  private void showIntroContent() {
    if (errorView != null) {
      errorView.setVisibility(View.GONE);
    }

    scrollContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Does nothing unless both config and credit state are present. Status values pick one of three
   * branches: creditStatus "1" or qmhCreditStatus "2" opens the deal page with state PROCESSING;
   * creditStatus "3", qmhCreditStatus "3" and tradePasswordStatus "2" together open the quota
   * home; anything else reveals the intro. Example: "3", "3", "1" misses both tests and shows the
   * page plus the one-time notice.
   */
  private void routeByCreditState() {
    if (errorView != null) {
      errorView.setVisibility(View.GONE);
    }
    if (creditProxy != null && creditStateResponse != null) {
      // The label is overwritten only when config supplies a non-empty name, otherwise the layout
      // text stays.
      if (!TextUtils.isEmpty(creditProxy.homeAgreementName)) {
        gotoTips.setText(creditProxy.homeAgreementName);
      }
      if ("1".equals(creditStateResponse.scanCodeCreditStatus.creditStatus)
          || "2".equals(creditStateResponse.scanCodeCreditStatus.qmhCreditStatus)) {
        Bundle bundle = new Bundle();
        bundle.putString("state", "PROCESSING");
        new Router().navigate(this, "zaapp://zai.smf.credit.deal", bundle);
      } else if ("3".equals(creditStateResponse.scanCodeCreditStatus.creditStatus)
          && "3".equals(creditStateResponse.scanCodeCreditStatus.qmhCreditStatus)
          && "2".equals(creditStateResponse.scanCodeCreditStatus.tradePasswordStatus)) {
        new Router().navigate(this, "zaapp://msh.xianxia.quato.home");
      } else {
        titleBar.setBackground(null);
        scrollContainer.setVisibility(View.VISIBLE);
        offlineBanner.setVisibility(View.VISIBLE);
        if (firstNotice) {
          showNotice("温馨提示", noticeContent);
          firstNotice = false;
        }
      }
    }
  }

  /**
   * Requests the simpler credit state under task id 4. Success stores it and hands off to
   * handleCreditPassed; failure only hides progress and toasts, without the error view.
   */
  private void requestCreditState() {
    showProgress();
    ((CreditStateApi) presenter).getMshCreditState(4, new DataCallback() {
      @Override
      public void onDataBack(int taskId, Object data) {
        hideProgress();
        simpleCreditState = (MshCreditStateSimpeDto) data;
        handleCreditPassed();
      }

      @Override
      public void onNoData(int taskId, ResponseBase response) {
        hideProgress();
        ToastUtil.showToastIfNotEmpty(response.returnMsg);
      }
    });
  }

  /**
   * Returns without action when simpleCreditState is null; any creditPassed other than "4" shows
   * the apply-first dialog. It reads creditStateResponse, which onClick has already checked is
   * non-null. If creditStatus is not "3", cardBinded "true" (any case) opens bank selection, else
   * bank binding. If creditStatus is "3", a tradePasswordStatus other than "2" opens password
   * activation; otherwise a qmhCreditStatus other than "3" opens phone verification, and "3" leads
   * nowhere.
   */
  private void handleCreditPassed() {
    if (simpleCreditState != null) {
      if ("4".equals(simpleCreditState.creditPassed)) {
        if (creditStateResponse.scanCodeCreditStatus != null) {
          if (!"3".equals(creditStateResponse.scanCodeCreditStatus.creditStatus)) {
            if (creditStateResponse.scanCodeCreditStatus.cardBinded.equalsIgnoreCase("true")) {
              new Router().navigate(this, "zaapp://zai.qmh.bank.select", null, new JumpCallback() {
                @Override
                public void onSuccess(Object object) {
                  super.onSuccess(object);
                }
              });
            } else {
              new Router().navigate(this, "zaapp://zai.qmh.bank.bind", null, new JumpCallback() {
                @Override
                public void onSuccess(Object object) {
                  super.onSuccess(object);
                }
              });
            }
          } else {
            if (!"2".equals(creditStateResponse.scanCodeCreditStatus.tradePasswordStatus)) {
              Bundle extras = new Bundle();
              // With no credit result the bundle is still passed, just without amount or phone.
              if (creditStateResponse.scanCodeCreditResult != null) {
                extras.putString("creditAmount", creditStateResponse.scanCodeCreditResult.sceneAmount);
                extras.putString("preStayPhone", creditStateResponse.scanCodeCreditResult.preStayPhone);
              }
              new Router().navigate(this, "zaapp://zai.qmh.activate.pwd", extras);
            } else if (!"3".equals(creditStateResponse.scanCodeCreditStatus.qmhCreditStatus)) {
              Bundle extras = new Bundle();
              if (creditStateResponse.scanCodeCreditResult != null) {
                extras.putString("creditAmount", creditStateResponse.scanCodeCreditResult.sceneAmount);
                extras.putString("preStayPhone", creditStateResponse.scanCodeCreditResult.preStayPhone);
              }
              new Router().navigate(this, "zaapp://zai.qmh.verify.phone", extras);
            }
          }
        }
      } else {
        showActivateDialog();
      }
    }
  }

  /**
   * One dialog instance is reused across calls. Confirm opens the entrance route, finishes this
   * activity and dismisses; cancel only dismisses.
   */
  private void showActivateDialog() {
    if (activateDialog == null) {
      activateDialog = new ConfirmDialog();
    }

    activateDialog.show(QuanMinHuaIntroActivity.this, new ConfirmDialog.ConfirmDialogListener() {
      @Override
      public void bindHorizontalDivider(View view) {
      }

      @Override
      public void bindTitle(TextView tv) {
        tv.setText("提示");
      }

      @Override
      public void bindContent(TextView tv) {
        tv.setText("开通马上花扫码付需先申请马上花");
        tv.setGravity(Gravity.CENTER);
      }

      @Override
      public void bindConfirm(TextView tv) {
        tv.setText("去申请");
        tv.setTextColor(getResources().getColor(R.color.text_blue));
        tv.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            new Router().navigate(QuanMinHuaIntroActivity.this, "zaapp://zai.justpay.entrance");
            finish();
            activateDialog.dismiss();
          }
        });
      }

      @Override
      public void bindCancel(TextView tv) {
        tv.setText("再看看");
        tv.setTextColor(getResources().getColor(R.color.text_gray));
        tv.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            activateDialog.dismiss();
          }
        });
      }
    });
  }

  /**
   * Builds a fresh dialog each call; the content is left-aligned because the notice text spans
   * several numbered lines.
   */
  private void showNotice(final String title, final String content) {
    noticeDialog = new ConfirmDialog();
    noticeDialog.show(QuanMinHuaIntroActivity.this, new ConfirmDialog.ConfirmDialogListener() {
      @Override
      public void bindHorizontalDivider(View view) {

      }

      @Override
      public void bindTitle(TextView tv) {
        tv.setText(title);
        tv.setTextSize(15);
      }

      @Override
      public void bindContent(TextView tv) {
        tv.setText(content);
        tv.setTextSize(13);
        tv.setGravity(Gravity.LEFT);
      }

      @Override
      public void bindConfirm(TextView tv) {
        tv.setText("我知道了");
        tv.setTextColor(getResources().getColor(R.color.text_green));
        tv.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            noticeDialog.dismiss();
          }
        });
      }

      @Override
      public void bindCancel(TextView tv) {
        tv.setText("");
      }
    });
  }

  /**
   * The offline banner is hidden first, so it shows only when an item carries the bottom marker;
   * an item with the top marker fills the home banner. The loop does not stop, so a later item
   * with the same marker replaces an earlier image. Logged-out users also get a cleared title bar
   * background.
   */
  private void applyBanners(ArrayList<CMSItem> cmsItems) {
    if (!UserManager.getInstance().isLoggedIn()) {
      titleBar.setBackground(null);
    }

    offlineBanner.setVisibility(View.GONE);

    if (cmsItems != null && cmsItems.size() > 0) {
      for (CMSItem item : cmsItems) {
        String extInfo = item.getExtroInfo();
        if ("xianxiatop".equals(extInfo)) {
          FrescoUtils.setImage(homeBanner, item.getImgUrl());
        } else if ("xianxiabuttom".equals(extInfo)) {
          offlineBanner.setVisibility(View.VISIBLE);
          FrescoUtils.setImage(offlineBanner, item.getImgUrl());
        }
      }
    }
  }

  /**
   * The first item whose extInfo is "saomafu-on" or "saomafu-off" decides the button and ends the
   * loop. A non-empty list with neither marker leaves the button as initView set it: disabled when
   * logged in, enabled when logged out. A null or empty list gives the disabled style.
   */
  private void applyEntryButton(ArrayList<CMSItem> cmsItems) {
    if (cmsItems != null && cmsItems.size() != 0) {
      for (CMSItem item : cmsItems) {
        String extInfo = item.getExtroInfo();
        if ("saomafu-on".equals(extInfo)) {
          nextButton.setEnabled(true);
          nextButton.setText("立即开启");
          nextButton.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
          return;
        }

        if ("saomafu-off".equals(extInfo)) {
          nextButton.setEnabled(false);
          nextButton.setText("即将开放,敬请期待");
          nextButton.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
          return;
        }
      }
    } else {
      nextButton.setEnabled(false);
      nextButton.setText("即将开放,敬请期待");
      nextButton.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_qmh_intro;
  }

  /**
   * The presenter must be a CreditStateApi, since every request casts presenter to it.
   */
  @Override
  protected BasePresenter createPresenter() {
    return initActivity();
  }

  @Override
  protected void initIntent() {
    super.initIntent();
    managerHolder = Router.popListener(ACTION_URI);
  }

  /**
   * The next button starts disabled. Logged-in users get INVISIBLE content, which keeps its layout
   * space until routing reveals it; logged-out users see the content at once, with the button
   * enabled and the notice shown.
   */
  @Override
  protected void initView() {
    titleBar = findViewById(R.id.rl_qmh_title);

    findViewById(R.id.iv_go_back).setOnClickListener(this);
    ((TextView) findViewById(R.id.tv_title)).setText("马上花扫码付");

    scrollContainer = (ViewGroup) findViewById(R.id.sc_qmh_intro);
    scrollContainer.setVisibility(View.GONE);

    homeBanner = (BaseDraweeView) findViewById(R.id.qmh_home_banner);

    offlineBanner = (BaseDraweeView) findViewById(R.id.offline_consume_banner);

    nextButton = (Button) findViewById(R.id.btn_next);
    agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree_proxy);

    gotoTips = (TextView) findViewById(R.id.goto_tips);
    gotoTips.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    nextButton.setEnabled(false);
    nextButton.setOnClickListener(this);
    gotoTips.setOnClickListener(this);

    // 未登录时显示整个主要内容
    if (UserManager.getInstance().isLoggedIn()) {
      scrollContainer.setVisibility(View.INVISIBLE);
    } else {
      nextButton.setEnabled(true);
      scrollContainer.setVisibility(View.VISIBLE);
      if (firstNotice) {
        showNotice("温馨提示", noticeContent);
        firstNotice = false;
      }
    }
    // lazyLoad is inherited from BaseActivity.
    lazyLoad = true;
  }

  /**
   * Resets navigationDone and proxyLoaded so a retry can route again. One showProgress covers all
   * requests: the credit-state callbacks hide it when logged in, the config callbacks when logged
   * out. Task ids 0 to 3 tell the calls apart.
   */
  @Override
  protected void initData() {
    navigationDone = false;
    proxyLoaded = false;
    showProgress();
    ((CreditStateApi) presenter).requestCmsByCode(0, "finswitch", new DataCallback() {
      @Override
      public void onDataBack(final int taskId, final Object data) {
        applyEntryButton((ArrayList<CMSItem>) data);
      }

      @Override
      public void onNoData(final int taskId, ResponseBase response) {
        ToastUtil.showToastIfNotEmpty(response.returnMsg);
      }
    });

    ((CreditStateApi) presenter).requestCmsByCode(1, "bannerguanli", new DataCallback() {
      @Override
      public void onDataBack(final int taskId, final Object data) {
        applyBanners((ArrayList<CMSItem>) data);
      }

      @Override
      public void onNoData(final int taskId, ResponseBase response) {
        ToastUtil.showToastIfNotEmpty(response.returnMsg);
      }
    });

    ((CreditStateApi) presenter).getCreditProxy(2, new DataCallback() {
      @Override
      public void onDataBack(int taskId, Object data) {
        if (!UserManager.getInstance().isLoggedIn()) {
          hideProgress();
          showIntroContent();
        }

        // The flag is set before the check below, so a config reply arriving after the credit
        // state triggers routing. Example: credit state first leaves proxyLoaded false and does
        // not route; this reply then finds both flags true and routes.
        proxyLoaded = true;
        creditProxy = (CreditProxyDto) data;
        PrefsUtil.putString("qmh_credit_proxy", GsonUtils.toJson(creditProxy));

        // The login test keeps logged-out users from being routed; exiting blocks routing after
        // back press or a finishing intent.
        if (UserManager.getInstance().isLoggedIn() && proxyLoaded && creditStateLoaded && !navigationDone
            && !exiting) {
          navigationDone = true;
          routeByCreditState();
        }
      }

      @Override
      public void onNoData(int taskId, ResponseBase response) {
        proxyLoaded = false;
        ToastUtil.showToastIfNotEmpty(response.returnMsg);
        if (!UserManager.getInstance().isLoggedIn()) {
          hideProgress();
        }
        // The error view appears on config failure whether or not the user is logged in.
        showNetworkErrorWithRetry();
      }
    });

    // 只有登录才做如下的请求校验
    if (UserManager.getInstance().isLoggedIn()) {
      creditStateLoaded = false;
      ((CreditStateApi) presenter).getCreditStateResponse(3, new DataCallback() {
        @Override
        public void onDataBack(int taskId, Object data) {
          hideProgress();
          // Checked before the flags are touched, so a reply after exit leaves state unchanged and
          // does not route.
          if (exiting) {
            return;
          }

          creditStateLoaded = true;
          creditStateResponse = (QmhCreditStateResponse) data;
          // No exiting test is needed here, since the early return above already covers it.
          if (proxyLoaded && creditStateLoaded && !navigationDone) {
            navigationDone = true;
            routeByCreditState();
          }
        }

        @Override
        public void onNoData(int taskId, ResponseBase response) {
          hideProgress();
          creditStateLoaded = false;
          ToastUtil.showToastIfNotEmpty(response.returnMsg);
          showNetworkErrorWithRetry();
        }
      });
    }

  }

  /**
   * Sets exiting before finish so callbacks still in flight cannot start navigation.
   */
  @Override
  public void onBackPressed() {
    if (managerHolder != null) {
      managerHolder.onCancel();
    }
    exiting = true;
    finish();
  }

  /**
   * The next button needs the agreement box checked. Logged in, a missing credit state reloads
   * data, userPhoneNoExists "true" (any case) opens phone binding, and otherwise the simpler state
   * is fetched. Logged out, it opens OTP login.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btn_next) {
      if (agreeCheckBox.isChecked()) {
        if (UserManager.getInstance().isLoggedIn()) {
          if (creditStateResponse == null) {
            initData();
          } else if ("true".equalsIgnoreCase(creditStateResponse.userPhoneNoExists)) {
            new Router().navigate(QuanMinHuaIntroActivity.this, "zaapp://zai.bind.phone");
          } else {
            requestCreditState();
          }
        } else {
          new Router().navigate(QuanMinHuaIntroActivity.this, "zaapp://zai.otplogin", null, new JumpCallback() {
            @Override
            public void onCancel() {
              super.onCancel();
            }
          });
        }
      } else {
        ToastUtil.showToastIfNotEmpty("请先阅读并同意协议");
      }
    } else if (id == R.id.goto_tips) {
      // Without loaded config the link click does nothing.
      if (creditProxy != null) {
        String href = creditProxy.homeAgreementLink;
        new Router().navigate(QuanMinHuaIntroActivity.this, href);
      }
    } else if (id == R.id.iv_go_back) {
      onBackPressed();
    }
  }

  /**
   * Acts only when the isFinish extra is true. Without a listener, state "1" opens the quota home,
   * "2" the deal page without extras, and "3" the deal page with PROCESSING. Any other state
   * navigates nowhere but still finishes. With a listener the raw state goes to onSuccess.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent != null && intent.getBooleanExtra("isFinish", false)) {
      exiting = true;
      String state = intent.getStringExtra(UserConstants.EXTRA_STATE);
      if (managerHolder == null) {
        if ("1".equals(state)) {
          new Router().navigate(QuanMinHuaIntroActivity.this, "zaapp://msh.xianxia.quato.home");
        } else if ("2".equals(state)) {
          new Router().navigate(QuanMinHuaIntroActivity.this, "zaapp://zai.smf.credit.deal");
        } else if ("3".equals(state)) {
          Bundle bundle = new Bundle();
          bundle.putString("state", "PROCESSING");
          new Router().navigate(QuanMinHuaIntroActivity.this, "zaapp://zai.smf.credit.deal", bundle);
        }
      } else {
        managerHolder.onSuccess(state);
      }
      finish();
    }
  }

  /**
   * Supplies the presenter returned by createPresenter.
   */
  protected CreditStateApi initActivity() {
    return new CreditStateApi();
  }

  /**
   * 加载失败时显示的布局：隐藏scrollContainer，并把错误布局加到它的父布局中
   */
  void showNetworkErrorWithRetry() {

    // The first call inflates the error view and attaches it to scrollContainer's parent; later
    // calls only make the cached view visible. Retry reruns initData, and routeByCreditState or
    // showIntroContent hide the view again.
    if (errorView != null) {
      errorView.setVisibility(View.VISIBLE);
    } else {
      // Inflated without a parent because it is attached by hand to scrollContainer's parent
      // below.
      errorView = LayoutInflater.from(this).inflate(R.layout.include_network_error, null);
      TextView tvErrorDes = (TextView) errorView.findViewById(R.id.tv_error_des);
      tvErrorDes.setText("加载失败");
      errorView.findViewById(R.id.tv_reload).setVisibility(View.GONE);
      errorView.findViewById(R.id.btn_retry).setVisibility(View.VISIBLE);
      errorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          initData();
        }
      });
      errorView.findViewById(R.id.rl_action_bar).setVisibility(View.VISIBLE);
      TextView tvTitle = (TextView) errorView.findViewById(R.id.title);
      tvTitle.setText("马上花扫码付");
      errorView.findViewById(R.id.iv_go_back).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onBackPressed();
        }
      });

      if (scrollContainer != null) {
        scrollContainer.setVisibility(View.GONE);
        if (scrollContainer.getParent() != null) {
          ((ViewGroup) scrollContainer.getParent()).addView(errorView);
        }
      }
    }
  }
}
