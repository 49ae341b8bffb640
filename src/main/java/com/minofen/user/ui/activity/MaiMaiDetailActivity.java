/*
 * Shows a user's MaiMai binding as either a bound profile or an unbound panel, each with one
 * shared button. The detail arrives through the intent extras in parseIntent or, when absent, from
 * MaiMaiDetailPresenter via loadDetail. The shared detail field decides in onResume which panel
 * shows. The button opens the mmUrl link taken from detail.attributes, and clicking it clears
 * detail so the next onResume queries again and redraws. Every method first asks PatchProxy, and
 * when the call is reported as supported, the patched result replaces the method body.
 */
package com.minofen.user.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.R;
import com.minofen.user.data.MaiMaiDetail;
import com.minofen.user.request.MaiMaiDetailPresenter;

@NBSInstrumented
public class MaiMaiDetailActivity extends ActivityBase {
  /**
   * Static, so one value serves every PatchProxy.proxy call made from this class and every
   * instance of it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final String ACTION_URI = "zaapp://zai.maimai.detail";

  @BindView(R.id.name) TextView name;
  @BindView(R.id.company) TextView company;
  @BindView(R.id.hangye) TextView hangye;
  @BindView(R.id.zhiwei) TextView zhiwei;
  @BindView(R.id.city) TextView city;
  @BindView(R.id.button) Button button;
  @BindView(R.id.not_binded_layout) View notBinded;
  @BindView(R.id.have_binded_maimai) View haveBinded;
  /**
   * Null means nothing is known yet and makes onResume start a query; a non-null obj means the
   * bound layout is shown, and a null obj means the bind prompt is shown.
   */
  MaiMaiDetail detail;
  /**
   * Only ever assigned from detail.attributes, so it keeps its previous value when attributes is
   * null; an empty or null value turns the button click into a no-op.
   */
  String mmUrl;

  @Override
  public BasePresenter createPresenter() {
    return initialize();
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_maimai_detail;
  }

  /**
   * Returns the patched presenter when PatchProxy supports the call, otherwise a new
   * MaiMaiDetailPresenter each time it is called.
   */
  public MaiMaiDetailPresenter initialize() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19284,
        new Class[0], MaiMaiDetailPresenter.class);
    if (result.isSupported) {
      return (MaiMaiDetailPresenter) result.result;
    } else {
      return new MaiMaiDetailPresenter();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 19295,
        new Class[] { Bundle.class }, Void.TYPE).isSupported) {
      return;
    }
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override public void parseIntent() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19285, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    super.parseIntent();
    Bundle b = getIntent().getExtras();
    // Missing extras leave detail null, which onResume turns into a network query instead of a
    // layout.
    if (b != null) {
      // The value stored under MAIMAI_DETAIL_INFO must be a MaiMaiDetail for this cast; a missing
      // key leaves detail null.
      detail = (MaiMaiDetail) b.getParcelable("MAIMAI_DETAIL_INFO");
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { keyCode, event }, this, changeQuickRedirect,
        false, 19292, new Class[] { int.class, KeyEvent.class }, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // The key is recorded before the base class handles it, and the base result is returned
    // unchanged.
    NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override public void onRestart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19291, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    // Begin and end calls bracket super.onRestart so the measured restart includes the base class
    // work.
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override public void onResume() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19286, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    // Tracing begins before super.onResume and ends after the layout choice, so the timing covers
    // both.
    NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
    super.onResume();
    // Three cases are handled here. With no detail, both panels and the button are hidden until
    // loadDetail answers. A detail with obj shows the profile, and a detail without obj shows the
    // bind prompt. For example, after a button click has set detail to null, returning to this
    // screen takes the first branch and reloads.
    if (detail == null) {
      notBinded.setVisibility(View.GONE);
      haveBinded.setVisibility(View.GONE);
      button.setVisibility(View.GONE);
      loadDetail();
    } else if (detail.obj != null) {
      showBoundLayout();
    } else {
      showUnboundLayout();
    }
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override public void onStart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19293, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    // The start is reported to the state monitor before super.onStart runs.
    NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override public void onStop() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19294, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
  }

  private void showBoundLayout() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19287, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    haveBinded.setVisibility(View.VISIBLE);
    notBinded.setVisibility(View.GONE);
    button.setVisibility(View.VISIBLE);
    // Each text is set only when its source is non-null. For example, a null company leaves the
    // company view with whatever text it already had. hangye and zhiwei show profession and
    // position.
    if (detail != null && detail.obj != null) {
      if (detail.obj.realname != null) name.setText(detail.obj.realname);
      if (detail.obj.company != null) company.setText(detail.obj.company);
      if (detail.obj.profession != null) hangye.setText(detail.obj.profession);
      if (detail.obj.position != null) zhiwei.setText(detail.obj.position);
      if (detail.obj.city != null) city.setText(detail.obj.city);
    }

    if (detail != null && detail.attributes != null) {
      mmUrl = detail.attributes.mmUrl;
    }
    // showUnboundLayout sets its own label, so the button text always follows whichever panel was
    // last shown.
    button.setText("重新绑定，同步最新职业信息");
  }

  /**
   * Shows the unbound layout with a bind button. It is also used when the
   * query fails.
   */
  private void showUnboundLayout() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19288, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    haveBinded.setVisibility(View.GONE);
    notBinded.setVisibility(View.VISIBLE);
    button.setVisibility(View.VISIBLE);
    if (detail != null && detail.attributes != null) {
      mmUrl = detail.attributes.mmUrl;
    }
    button.setText("立即绑定");
  }

  private void loadDetail() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19289, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    // hideLoading is called in both callback branches, so the indicator clears on an answer and on
    // a failure alike.
    showLoading();
    MaiMaiDetailPresenter pi = (MaiMaiDetailPresenter) presenter;
    // Request code 0 is handed to the callbacks, which do not check it.
    pi.queryMaiMaiDetail(0, new DataCallback() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void onDataBack(int requestCode, Object data) {
        if (PatchProxy.proxy(new Object[] { requestCode, data }, this, changeQuickRedirect, false, 19296,
            new Class[] { int.class, Object.class }, Void.TYPE).isSupported) {
          return;
        }
        MaiMaiDetailActivity.this.hideLoading();
        // The result is stored even when it is null; detail then stays null, and the next onResume
        // queries again.
        MaiMaiDetailActivity.this.detail = (MaiMaiDetail) data;
        // Same rule as onResume: the bound panel needs a non-null obj, and anything else shows the
        // bind prompt.
        if (MaiMaiDetailActivity.this.detail != null && MaiMaiDetailActivity.this.detail.obj != null) {
          MaiMaiDetailActivity.this.showBoundLayout();
        } else {
          MaiMaiDetailActivity.this.showUnboundLayout();
        }
      }

      @Override public void onNoData(int requestCode, ResponseBase errorResponse) {
        if (PatchProxy.proxy(new Object[] { requestCode, errorResponse }, this, changeQuickRedirect,
            false, 19297, new Class[] { int.class, ResponseBase.class }, Void.TYPE).isSupported) {
          return;
        }
        MaiMaiDetailActivity.this.hideLoading();
        MaiMaiDetailActivity.this.showUnboundLayout();
      }
    });
  }

  @Override public void initViews() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19290, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    showTitle("脉脉绑定");
    button.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void onClick(View v) {
        if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 19298,
            new Class[] { View.class }, Void.TYPE).isSupported) {
          return;
        }
        // Enter and exit bracket the whole handler; the patched early return above skips both.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With an empty mmUrl there is nowhere to navigate, so the click leaves detail and the
        // screen untouched.
        if (!TextUtils.isEmpty(MaiMaiDetailActivity.this.mmUrl)) {
          // Drop the cached detail so it is queried again on resume
          MaiMaiDetailActivity.this.detail = null;
          AppRouter router = new AppRouter();
          router.navigate(MaiMaiDetailActivity.this, MaiMaiDetailActivity.this.mmUrl);
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Empty on purpose of this class's flow: data comes from parseIntent or from loadDetail on
   * resume.
   */
  @Override public void initData() {

  }
}
