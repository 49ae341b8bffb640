/*
 * Shows the user's list of claimable policies. parseIntent stores the car licence and order number
 * from the launching intent, and initViews reads carLicence to fill the plate header, so
 * parseIntent must have run first. initData starts one claim request, and its callback either
 * fills the RecyclerView through TigerListAdapter or falls back to the empty view. Taps on the
 * plate row, on the procedure links and on the title action route to other screens through
 * AppRouter URIs. Most methods first offer the call to PatchProxy under their own numeric index
 * and return early when it reports the call as supported.
 */
package com.minofen.policy.tiger.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.TuhuApplyClaim;
import com.minofen.policy.tiger.adapter.TigerListAdapter;
import com.minofen.policy.tiger.request.ApplyClaimRequest;

import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class MyTigerListActivity extends ActivityBase {

  /**
   * Static patch hook passed to every PatchProxy.proxy call in this class; each anonymous listener
   * declares its own hook of the same name for its own calls.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @BindView(R.id.tv_car_plate)
  TextView tvCarPlate;

  @BindView(R.id.tv_car_number)
  TextView tvCarNumber;

  @BindView(R.id.rl_car_number)
  RelativeLayout rlCarNumber;

  @BindView(R.id.my_policy_list)
  RecyclerView myPolicyList;

  @BindView(R.id.claim_procedure)
  TextView claimProcedure;

  @BindView(R.id.go_to_see_procedure)
  TextView goToSeeProcedure;

  @BindView(R.id.nodataView)
  View nodataView;

  /**
   * Null when the intent has no "carLicence" extra; whether it is blank decides both the header
   * text and where the plate row routes.
   */
  private String carLicence;

  /**
   * Read only so it can be forwarded to the car number detail screen in openCarNumber.
   */
  private String orderNo;

  /**
   * Created on the first non-empty response; later responses reuse this instance instead of
   * building a new one.
   */
  TigerListAdapter adapter;

  public static final String ACTION_URI = "zaapp://zai.tiger.claim";

  @Override
  public BasePresenter createPresenter() {
    // loadTigerPolicies casts the presenter to ApplyClaimRequest, so this must keep returning that
    // type.
    return initialize();
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_my_tiger_list;
  }

  /**
   * Without an active patch, each call builds a fresh ApplyClaimRequest; with one, the proxy's
   * result is cast and returned instead.
   */
  public ApplyClaimRequest initialize() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14217, new Class[0], ApplyClaimRequest.class);
    if (result.isSupported) {
      return (ApplyClaimRequest) result.result;
    }
    return new ApplyClaimRequest();
  }

  @Override
  public void parseIntent() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14218, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    super.parseIntent();
    // getStringExtra yields null for a missing key, so both fields may be null here.
    carLicence = intent.getStringExtra("carLicence");
    orderNo = intent.getStringExtra("orderNo");
  }

  @Override
  public void initViews() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14219, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    showTitle("我的途虎轮胎险");
    // Adds a title-bar action that opens the claim query screen; the click is bracketed by
    // instrumentation enter/exit calls.
    addTitleText("申请理赔", new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14232, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        new AppRouter().navigate(MyTigerListActivity.this, "zaapp://zai.tiger.claim.query");
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    // A known plate shows a label plus the plate; otherwise a bind prompt replaces them, with
    // sizes shrunk to 13 and 11 (sp, the default unit of setTextSize) to fit the longer text.
    if (!StringUtils.isBlank((CharSequence) carLicence)) {
      tvCarPlate.setText("我的车牌");
      tvCarNumber.setText(carLicence);
    } else {
      tvCarPlate.setText("绑定车牌");
      tvCarNumber.setText("绑定后可方便查看所有可理赔凭证");
      tvCarPlate.setTextSize(13);
      tvCarNumber.setTextSize(11);
    }

    // Defaults to a vertical list.
    myPolicyList.setLayoutManager(new LinearLayoutManager(this));

  }

  @Override
  public void initData() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14220, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    this.loadTigerPolicies();
  }

  private void loadTigerPolicies() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14221, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // The loading indicator is shown before the request, and both callbacks below call
    // hideLoading, so it clears on either outcome.
    this.showLoading();
    ((ApplyClaimRequest) presenter).requestApplyClaim("", new DataCallback() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onDataBack(int code, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), data}, this, changeQuickRedirect, false, 14233, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
          return;
        }
        hideLoading();

        // Assumes the presenter delivers a TuhuApplyClaim; any other non-null type would throw
        // ClassCastException here.
        TuhuApplyClaim claim = (TuhuApplyClaim) data;
        // A null response, a null array or an array of length 0 all end in the empty state, with
        // no adapter touched.
        if (claim == null || claim.permitPolicyList == null || claim.permitPolicyList.length == 0) {
          showNoDataView();
          return;
        }

        // Arrays.asList wraps the array as a fixed-size list backed by it rather than copying the
        // elements.
        List policyList = Arrays.asList(claim.permitPolicyList);

        // The first response creates the adapter and attaches it; a later response only notifies
        // the adapter that is already attached.
        if (myPolicyList.getAdapter() == null) {
          adapter = new TigerListAdapter(MyTigerListActivity.this, policyList);
          myPolicyList.setAdapter(adapter);
        } else {
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNoData(int code, ResponseBase response) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), response}, this, changeQuickRedirect, false, 14234, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
          return;
        }
        hideLoading();
        showNoDataView();
      }
    });
  }

  private void showNoDataView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14222, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Covers the bound view from the layout: it is simply made visible.
    if (nodataView != null) {
      nodataView.setVisibility(View.VISIBLE);
    }

    if (nodataView == null) {
      // Reached only when no view was bound; inflates the empty layout with a null parent and
      // wires its procedure link to openProcedure.
      nodataView = LayoutInflater.from(this).inflate(R.layout.include_empty_carnumber_cert, null);
      nodataView.findViewById(R.id.go_to_see_procedure).setOnClickListener(new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
          if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14235, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
          }
          NBSActionInstrumentation.onClickEventEnter(view, this);
          openProcedure();
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    }
  }

  /**
   * Bound to three ids; both procedure ids lead to the same screen, and any other id does nothing.
   */
  @OnClick({R.id.rl_car_number, R.id.claim_procedure, R.id.go_to_see_procedure})
  public void onViewClicked(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14223, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    int id = view.getId();
    if (id == R.id.rl_car_number) {
      openCarNumber();
    } else if (id == R.id.claim_procedure || id == R.id.go_to_see_procedure) {
      openProcedure();
    }
  }

  private void openCarNumber() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14224, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // With a plate, the detail screen gets carLicence and orderNo in a bundle; without one, the
    // bind screen opens with no extras.
    if (!StringUtils.isBlank((CharSequence) carLicence)) {
      Bundle bundle = new Bundle();
      bundle.putString("carLicence", carLicence);
      bundle.putString("orderNo", orderNo);
      AppRouter appRouter = new AppRouter();
      appRouter.navigate(this, "zaapp://zai.car.number.detail", bundle);
    } else {
      AppRouter appRouter = new AppRouter();
      appRouter.navigate(this, "zaapp://zai.bind.car.number");
    }
  }

  private void openProcedure() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14225, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    //隐藏底部按钮
    Bundle bundle = new Bundle();
    bundle.putString("KEY_SHOW_BOTTOM_BUTTON", "hide");
    AppRouter appRouter = new AppRouter();
    appRouter.navigate(this, "zaapp://zai.tiger.procedure", bundle);
  }

  @Override
  public void onRestart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14226, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // The begin and end calls bracket super.onRestart so that the agent times only the base
    // class's work.
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A patched result is unboxed from the proxy; otherwise the key press is reported and the base
    // class decides whether the event is consumed.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 14227, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onStart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14228, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // The state monitor is told about the start before super.onStart, and about the stop before
    // super.onStop below.
    NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14229, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
  }

  @Override
  public void onResume() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14230, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14231, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    // Tracing starts before super.onCreate, so the base class's creation work falls inside the
    // traced span.
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
  }
}
