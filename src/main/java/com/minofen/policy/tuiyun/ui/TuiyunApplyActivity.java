/*
 * Runs a claim application form. parseIntent reads a claim id and report number, initData queries
 * policy data through the TuiyunClaimService presenter, and showPolicyInfo prefills the order,
 * courier and contact fields. onClick routes taps to sub-screens for the courier list, extra
 * photos, code scanning and an example page, and their results are written back into views or into
 * policyInfo and the photo-list fields. Submitting runs checkInput, which copies each form value
 * into policyInfo and stops at the first empty or invalid one. submitClaim then flattens
 * policyInfo into a map and opens the result screen on return code 0. Most methods begin with a
 * PatchProxy hook that replaces the whole body when it reports isSupported.
 */
package com.minofen.policy.tuiyun.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.LeaveConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.material.ui.PhotoGridLayout;
import com.minofen.policy.tuiyun.claim.TuiyunClaimService;
import com.minofen.policy.tuiyun.data.InsuredInfo;
import com.minofen.policy.tuiyun.data.LossPicList;
import com.minofen.policy.tuiyun.data.TaobaoInfo;
import com.minofen.policy.tuiyun.data.TuiyunClaimResult;
import com.minofen.policy.tuiyun.data.TuiyunPolicyInfo;

import java.util.ArrayList;
import java.util.HashMap;

@NBSInstrumented
public class TuiyunApplyActivity extends ActivityBase implements View.OnClickListener {
  /**
   * PatchProxy reads this static field. Each proxied method passes it together with its own
   * numeric method id, and each anonymous callback declares its own copy for its methods.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final String ACTION_URI = "zaapp://zai.tuiyun.apply";
  /**
   * Stays null until onDataBack assigns it, and checkInput, onMorePhotosResult and submitClaim all
   * read or fill it. While it is null, checkInput returns false, so nothing can be submitted.
   */
  private TuiyunPolicyInfo policyInfo;

  /**
   * Read from the launching intent in parseIntent and passed unchanged to queryPolicyInfo.
   * getStringExtra yields null when the extra is absent.
   */
  private String claimId;
  private String reportNo;

  /**
   * mGrid1 supplies returnPics and mGrid2 supplies transactionPics. checkInput requires at least
   * one selected path in each grid.
   */
  @BindView(R.id.grid1)
  PhotoGridLayout mGrid1;
  @BindView(R.id.grid2)
  PhotoGridLayout mGrid2;
  @BindView(R.id.go_to_express_list)
  RelativeLayout mBtnToSelectExpress;
  @BindView(R.id.express_name)
  TextView mTextSelectedExpress;
  @BindView(R.id.add_more_photos)
  RelativeLayout mBtnToAddMorePhotos;
  @BindView(R.id.scan_code)
  ImageView mBtnToQrCode;
  @BindView(R.id.express_order)
  TextView mTextExpressOrder;
  @BindView(R.id.submit)
  TextView mSubmit;
  @BindView(R.id.example)
  TextView mGoToExample;
  @BindView(R.id.taobao_order)
  TextView mTaobaoOrder;
  @BindView(R.id.name)
  TextView mName;
  @BindView(R.id.phone_number)
  TextView mPhone;
  @BindView(R.id.email)
  TextView mEmail;

  @Override
  public BasePresenter createPresenter() {
    // requestPolicyInfo and submitClaim cast presenter to TuiyunClaimService, so this must keep
    // returning that type or those casts fail.
    return initialize();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_tuiyun_apply;
  }

  public TuiyunClaimService initialize() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14379, new Class[0],
            TuiyunClaimService.class);
    if (result.isSupported) {
      return (TuiyunClaimService) result.result;
    } else {
      return new TuiyunClaimService();
    }
  }

  /**
   * The activity is the only click listener for the five clickable views, and onClick tells them
   * apart by view id. Both photo grids are switched to "upload" mode here.
   */
  @Override public void initViews() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14380,
            new Class[0], Void.TYPE).isSupported) {
      return;
    }
    showTitle("理赔申请信息");

    mBtnToSelectExpress.setOnClickListener(this);
    mBtnToAddMorePhotos.setOnClickListener(this);
    mBtnToQrCode.setOnClickListener(this);
    mSubmit.setOnClickListener(this);
    mGoToExample.setOnClickListener(this);

    mGrid1.setMode("upload");
    mGrid2.setMode("upload");
  }

  @Override public void parseIntent() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14381, new Class[0],
            Void.TYPE).isSupported) {
      return;
    }
    super.parseIntent();
    claimId = intent.getStringExtra("CLAIM_ID");
    reportNo = intent.getStringExtra("REPORT_NO");
  }

  @Override
  public void initData() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14382, new Class[0],
            Void.TYPE).isSupported) {
      return;
    }
    // The loading state is cleared in both callbacks of requestPolicyInfo, so either kind of reply
    // ends it.
    showLoading();
    requestPolicyInfo();
  }

  private void requestPolicyInfo() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14383, new Class[0],
            Void.TYPE).isSupported) {
      return;
    }
    ((TuiyunClaimService) presenter).queryPolicyInfo("0", claimId, reportNo, new DataCallback() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void onDataBack(int responseType, Object bean) {
        if (PatchProxy.proxy(new Object[] { responseType, bean }, this, changeQuickRedirect, false,
                14401, new Class[] { int.class, Object.class },
                Void.TYPE).isSupported) {
          return;
        }
        hideLoading();

        // The bean is cast without a check, so the presenter must deliver a TuiyunPolicyInfo here.
        policyInfo = (TuiyunPolicyInfo) bean;
        showPolicyInfo();
      }

      @Override public void onNoData(int responseType, ResponseBase response) {
        if (PatchProxy.proxy(new Object[] { responseType, response }, this, changeQuickRedirect, false,
                14402, new Class[] { int.class, ResponseBase.class },
                Void.TYPE).isSupported) {
          return;
        }
        hideLoading();
      }
    });
  }

  /**
   * Call only after policyInfo is set. A contact field is filled and disabled only when its value
   * is non-blank, so blank values stay editable. For example, a known phone with a blank email
   * locks the phone field but leaves the email field open.
   */
  private void showPolicyInfo() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14384, new Class[0],
            Void.TYPE).isSupported) {
      return;
    }
    if (policyInfo.taobaoInfo != null) {
      mTaobaoOrder.setText(policyInfo.taobaoInfo.taobaoOrderNo);
      mTextExpressOrder.setText(policyInfo.taobaoInfo.expressNo);
      mTextSelectedExpress.setText(policyInfo.taobaoInfo.expressCompany);
    }

    // With no insuredInfo, the contact fields stay untouched and editable.
    if (policyInfo.insuredInfo == null) {
      return;
    }
    if (!StringUtils.isBlank(policyInfo.insuredInfo.name)) {
      mName.setText(policyInfo.insuredInfo.name);
      mName.setEnabled(false);
    }
    if (!StringUtils.isBlank(policyInfo.insuredInfo.phone)) {
      mPhone.setText(policyInfo.insuredInfo.phone);
      mPhone.setEnabled(false);
    }
    if (!StringUtils.isBlank(policyInfo.insuredInfo.email)) {
      mEmail.setText(policyInfo.insuredInfo.email);
      mEmail.setEnabled(false);
    }
  }

  @Override public void onClick(View view) {
    if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 14385,
            new Class[] { View.class }, Void.TYPE).isSupported) {
      return;
    }
    // The enter and exit calls bracket the dispatch. A click whose id matches none of the five
    // still passes through both.
    NBSActionInstrumentation.onClickEventEnter(view, this);
    int viewId = view.getId();
    if (viewId == R.id.go_to_express_list) {
      // The courier name currently shown is sent as DEFAULT_EXPRESS.
      openExpressList(mTextSelectedExpress.getText().toString().trim());
    } else if (viewId == R.id.add_more_photos) {
      openMorePhotos();
    } else if (viewId == R.id.scan_code) {
      scanExpressCode();
    } else if (viewId == R.id.submit) {
      onSubmitClick();
    } else if (viewId == R.id.example) {
      openExample();
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  /**
   * Hands the local and remote path lists and the remark from the last return back to the
   * extra-photos screen. Each remote list is sent only when its local list is non-null, and the
   * remark only when it is non-empty.
   */
  private void openMorePhotos() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14386, new Class[0],
            Void.TYPE).isSupported) {
      return;
    }
    Bundle bundle = new Bundle();
    if (expressLocalList != null) {
      bundle.putStringArrayList("key_express_local_list", expressLocalList);
      bundle.putStringArrayList("key_express_remote_list", expressRemoteList);
    }
    if (otherLocalList != null) {
      bundle.putStringArrayList("key_other_local_list", otherLocalList);
      bundle.putStringArrayList("key_other_remote_list", otherRemoteList);
    }
    if (!TextUtils.isEmpty(remark)) {
      bundle.putString("key_beizhu_info", remark);
    }
    AppRouter router = new AppRouter();
    router.navigate(this, "zaapp://zai.tuiyun.apply.more", bundle, -1, new JumperListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void onSuccess(Object object) {
        if (PatchProxy.proxy(new Object[] { object }, this, changeQuickRedirect, false, 14403,
                new Class[] { Object.class }, Void.TYPE).isSupported) {
          return;
        }
        super.onSuccess(object);
        onMorePhotosResult((Bundle) object);
      }
    });
  }

  /**
   * Copies the returned Bundle in two places: into policyInfo (the remark and the two remote lists
   * used on submit) and into the activity fields (used to refill the next openMorePhotos). A null
   * Bundle changes nothing. If policyInfo is still null, the method returns before the activity
   * fields are updated, so nothing is kept for the next visit.
   */
  private void onMorePhotosResult(Bundle data) {
    if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 14387,
            new Class[] { Bundle.class }, Void.TYPE).isSupported) {
      return;
    }
    if (data != null) {
      String remark = data.getString("key_beizhu_info");
      if (policyInfo == null) {
        return;
      }
      if (policyInfo.insuredInfo == null) {
        // Created on demand so the remark can be stored even when the query returned no
        // insuredInfo. checkInput later fills the same object.
        policyInfo.insuredInfo = new InsuredInfo();
      }
      policyInfo.insuredInfo.remark = remark;

      if (policyInfo.lossPicList == null) {
        policyInfo.lossPicList = new LossPicList();
      }
      // The remote lists go into policyInfo for submission. The local lists, stored below, are
      // kept only for reopening the photo screen.
      ArrayList<String> returnlist = data.getStringArrayList("key_express_remote_list");
      policyInfo.lossPicList.returnExpressPics = returnlist;

      ArrayList<String> otherlist = data.getStringArrayList("key_other_remote_list");
      policyInfo.lossPicList.othersPics = otherlist;

      expressLocalList = data.getStringArrayList("key_express_local_list");
      expressRemoteList = data.getStringArrayList("key_express_remote_list");

      otherLocalList = data.getStringArrayList("key_other_local_list");
      otherRemoteList = data.getStringArrayList("key_other_remote_list");

      // Assigns the activity field, which the local variable of the same name shadows above.
      this.remark = remark;
    }
  }

  /**
   * Opens a fixed static help page through the router and expects no result back.
   */
  private void openExample() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14388, new Class[0],
            Void.TYPE).isSupported) {
      return;
    }
    AppRouter router = new AppRouter();
    router.navigate(this, "https://static.insurer.example/website/other/html/appSc/html/luggage.html");
  }

  /**
   * A successful scan replaces the courier-number text with the returned string. A cancel leaves
   * the text unchanged.
   */
  private void scanExpressCode() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14389, new Class[0],
            Void.TYPE).isSupported) {
      return;
    }
    AppRouter router = new AppRouter();
    router.navigate(this, "zaapp://zai.richscan", null, new JumperListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void onSuccess(Object object) {
        if (PatchProxy.proxy(new Object[] { object }, this, changeQuickRedirect, false, 14404,
                new Class[] { Object.class }, Void.TYPE).isSupported) {
          return;
        }
        super.onSuccess(object);
        mTextExpressOrder.setText((String) object);
      }

      @Override public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14405,
                new Class[0], Void.TYPE).isSupported) {
          return;
        }
        super.onCancel();
      }
    });
  }

  /**
   * On success, a non-null string replaces the shown courier name. A null result or a cancel keeps
   * the old name.
   */
  private void openExpressList(String oldEpName) {
    if (PatchProxy.proxy(new Object[] { oldEpName }, this, changeQuickRedirect, false, 14390,
            new Class[] { String.class }, Void.TYPE).isSupported) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("DEFAULT_EXPRESS", oldEpName);
    AppRouter router = new AppRouter();
    router.navigate(this, "zaapp://zai.tuiyun.express", bundle, -1, new JumperListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void onSuccess(Object object) {
        if (PatchProxy.proxy(new Object[] { object }, this, changeQuickRedirect, false, 14406,
                new Class[] { Object.class }, Void.TYPE).isSupported) {
          return;
        }
        super.onSuccess(object);
        if (object != null) {
          mTextSelectedExpress.setText((String) object);
        }
      }

      @Override public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14407,
                new Class[0], Void.TYPE).isSupported) {
          return;
        }
        super.onCancel();
      }
    });
  }

  /**
   * submitClaim runs only after checkInput returns true, because building its map depends on the
   * objects checkInput creates and fills.
   */
  void onSubmitClick() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14391, new Class[0],
            Void.TYPE).isSupported) {
      return;
    }
    if (checkInput()) {
      submitClaim();
    }
  }

  /**
   * Precondition: checkInput has just passed, so taobaoInfo, insuredInfo and lossPicList are
   * non-null and hold the current form values. policyId and policyNo are left out of the map when
   * policyInfo.policyInfo is null. An exception while building the map is printed, and the request
   * still goes out with the entries added so far.
   */
  private void submitClaim() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14392, new Class[0],
            Void.TYPE).isSupported) {
      return;
    }
    // Cleared in both submit callbacks.
    showLoading();

    HashMap<String, Object> map = new HashMap<>();
    try {
      map.put("taobaoUserId", "");
      map.put("taobaoAccessToken", "");
      if (policyInfo.policyInfo != null) {
        map.put("policyId", policyInfo.policyInfo.policyId);
        map.put("policyNo", policyInfo.policyInfo.policyNo);
      }

      map.put("taobaoOrderNo", policyInfo.taobaoInfo.taobaoOrderNo);
      map.put("expressCompany", policyInfo.taobaoInfo.expressCompany);
      map.put("expressNo", policyInfo.taobaoInfo.expressNo);

      map.put("reportName", policyInfo.insuredInfo.name);
      map.put("reportPhone", policyInfo.insuredInfo.phone);
      map.put("reportEmail", policyInfo.insuredInfo.email);
      map.put("remark", policyInfo.insuredInfo.remark);

      // transactionPics and returnPics come from the grids through checkInput. returnExpressPics
      // and othersPics come only from onMorePhotosResult.
      map.put("transactionPics", policyInfo.lossPicList.transactionPics);
      map.put("returnPics", policyInfo.lossPicList.returnPics);
      map.put("returnExpressPics", policyInfo.lossPicList.returnExpressPics);
      map.put("othersPics", policyInfo.lossPicList.othersPics);
    } catch (Exception e) {
      e.printStackTrace();
    }

    ((TuiyunClaimService) presenter).submitClaim(map, new DataCallback() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void onDataBack(int responseType, Object bean) {
        if (PatchProxy.proxy(new Object[] { responseType, bean }, this, changeQuickRedirect, false,
                14408, new Class[] { int.class, Object.class },
                Void.TYPE).isSupported) {
          return;
        }
        hideLoading();

        final TuiyunClaimResult response = (TuiyunClaimResult) bean;
        // 0 marks success (returnCode is ResponseBase's int; compared with the text "0" it never
        // matched). On success the result screen gets the report number from this response.
        if (response.returnCode == 0) {
          Bundle bundle = new Bundle();
          bundle.putString("CLAIM_CODE", "tuiyunClaim");
          bundle.putString("REPORT_NO", response.reportNo);
          AppRouter router = new AppRouter();
          // TuiyunApplyActivity.this is needed because a plain this here would be the anonymous
          // callback.
          router.navigate(TuiyunApplyActivity.this, "zaapp://zai.claim.result", bundle);
        } else {
          // A non-zero code shows the returned returnMsg and keeps the user on the form.
          ToastUtils.showToastWithFallback(response.returnMsg);
        }
      }

      @Override public void onNoData(int responseType, final ResponseBase response) {
        if (PatchProxy.proxy(new Object[] { responseType, response }, this, changeQuickRedirect, false,
                14409, new Class[] { int.class, ResponseBase.class },
                Void.TYPE).isSupported) {
          return;
        }
        // Shows the message from the failed response, then ends loading. The form stays open for
        // another attempt.
        ToastUtils.showToastWithFallback(response.returnMsg);
        hideLoading();
      }
    });
  }

  /**
   * Checks fields in screen order and stops at the first problem with a toast, returning false.
   * Each value is trimmed and written into policyInfo before it is checked, so a failed check
   * still leaves earlier fields copied. Example: order "A1", a courier chosen and an empty courier
   * number store taobaoOrderNo and expressCompany, set expressNo to "" and show the courier-number
   * toast. Missing sub-objects are created first, which lets submitClaim read them without null
   * checks.
   */
  boolean checkInput() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14393, new Class[0],
            Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    } else {
      // No policy data loaded means no submission, and no toast is shown.
      if (policyInfo == null) {
        return false;
      }
      if (policyInfo.taobaoInfo == null) {
        policyInfo.taobaoInfo = new TaobaoInfo();
      }
      policyInfo.taobaoInfo.taobaoOrderNo = mTaobaoOrder.getText().toString().trim();
      if (TextUtils.isEmpty(policyInfo.taobaoInfo.taobaoOrderNo)) {
        ToastUtils.showToastWithFallback("请输入淘宝订单号");
        return false;
      }

      policyInfo.taobaoInfo.expressCompany = mTextSelectedExpress.getText().toString().trim();
      if (TextUtils.isEmpty(policyInfo.taobaoInfo.expressCompany)) {
        ToastUtils.showToastWithFallback("请选择退货快递公司");
        return false;
      }

      policyInfo.taobaoInfo.expressNo = mTextExpressOrder.getText().toString().trim();
      if (TextUtils.isEmpty(policyInfo.taobaoInfo.expressNo)) {
        ToastUtils.showToastWithFallback("请输入快递单号");
        return false;
      }

      if (policyInfo.lossPicList == null) {
        policyInfo.lossPicList = new LossPicList();
      }
      // Each check replaces the stored lists with the current grid selection. An empty selection
      // in either grid blocks submission.
      policyInfo.lossPicList.returnPics = mGrid1.getSelectedPaths();
      if (policyInfo.lossPicList.returnPics.size() == 0) {
        ToastUtils.showToastWithFallback("请至少上传一张退货证明");
        return false;
      }
      policyInfo.lossPicList.transactionPics = mGrid2.getSelectedPaths();
      if (policyInfo.lossPicList.transactionPics.size() == 0) {
        ToastUtils.showToastWithFallback("请至少上传一张交易证明");
        return false;
      }

      if (policyInfo.insuredInfo == null) {
        policyInfo.insuredInfo = new InsuredInfo();
      }
      policyInfo.insuredInfo.name = mName.getText().toString().trim();
      if (TextUtils.isEmpty(policyInfo.insuredInfo.name)) {
        ToastUtils.showToastWithFallback("请输入姓名");
        return false;
      }
      policyInfo.insuredInfo.phone = mPhone.getText().toString().trim();
      if (TextUtils.isEmpty(policyInfo.insuredInfo.phone)) {
        ToastUtils.showToastWithFallback("请输入手机号");
        return false;
      }
      policyInfo.insuredInfo.email = mEmail.getText().toString().trim();
      if (TextUtils.isEmpty(policyInfo.insuredInfo.email)) {
        ToastUtils.showToastWithFallback("请输入报案人邮箱");
        return false;
      }
      // The format check runs only after the empty check, so an empty email gets the missing-email
      // message rather than the format one.
      if (!StringUtils.isEmail(policyInfo.insuredInfo.email)) {
        ToastUtils.showToastWithFallback("邮箱输入错误");
        return false;
      }

      return true;
    }
  }

  /**
   * Unless a patch takes over, back shows a leave-confirmation dialog and does not call super, so
   * the screen is not closed here.
   */
  @Override
  public void onBackPressed() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14394,
            new Class[0], Void.TYPE).isSupported) {
      return;
    } else {
      LeaveConfirmDialog.show(TuiyunApplyActivity.this);
    }
  }

  /**
   * State returned by the extra-photos screen. The local lists are handed back on the next
   * openMorePhotos, and the remote lists and the remark also go into policyInfo for submission.
   * All stay null until the first successful return.
   */
  String remark;
  ArrayList<String> expressLocalList;
  ArrayList<String> expressRemoteList;
  ArrayList<String> otherLocalList;
  ArrayList<String> otherRemoteList;

  @Override
  public void onCreate(Bundle bundle) {
    if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14400,
        new Class[]{Bundle.class}, Void.TYPE).isSupported) {
      return;
    } else {
      // Tracing starts before super.onCreate, so everything it does falls inside the window that
      // activityCreateEndIns closes.
      NBSTraceEngine.startTracing(this.getClass().getName());
      super.onCreate(bundle);
      NBSAppInstrumentation.activityCreateEndIns();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), keyEvent}, this, changeQuickRedirect,
        false, 14396, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      // The key press is reported before normal handling, and the base class's return value is
      // passed through.
      NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
      return super.onKeyDown(keyCode, keyEvent);
    }
  }

  @Override
  public void onRestart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14395,
        new Class[0], Void.TYPE).isSupported) {
      return;
    } else {
      // The begin and end calls bracket super, so the restart is measured between them.
      NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
      super.onRestart();
      NBSAppInstrumentation.activityRestartEndIns();
      return;
    }
  }

  @Override
  public void onResume() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14399,
        new Class[0], Void.TYPE).isSupported) {
      return;
    } else {
      NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
      super.onResume();
      NBSAppInstrumentation.activityResumeEndIns();
      return;
    }
  }

  @Override
  public void onStart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14397,
        new Class[0], Void.TYPE).isSupported) {
      return;
    } else {
      // Start and stop are reported to the state monitor by class name. Only start also makes an
      // end call after super.
      NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
      super.onStart();
      NBSAppInstrumentation.activityStartEndIns();
      return;
    }
  }

  @Override
  public void onStop() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14398,
        new Class[0], Void.TYPE).isSupported) {
      return;
    } else {
      NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
      super.onStop();
      return;
    }
  }
}
