/*
 * Fills the activity's view fields from a source view and wires three clickable views to its
 * onViewClicked, keeping each one so its listener can be detached later. The constructor uses
 * ButterKnife's required lookups, so a missing id or a view of the wrong type fails at binding
 * time with the given description instead of later. unbind clears the fields and listeners and may
 * run only once; a second call throws IllegalStateException.
 */
package com.minofen.policy.tiger.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;

public class MyTigerListActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private MyTigerListActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View carNumberView;

  private View claimProcedureView;

  private View goToSeeView;

  @UiThread
  public MyTigerListActivity_ViewBinding(MyTigerListActivity target, View source) {
    this.target = target;

    View view;
    target.tvCarPlate = Utils.findRequiredViewAsType(source, R.id.tv_car_plate, "field 'tvCarPlate'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    // One lookup serves both the field and the listener; the description string names both so that
    // a failure message points at each use.
    view = Utils.findRequiredView(source, R.id.rl_car_number, "field 'rlCarNumber' and method 'onViewClicked'");
    target.rlCarNumber = Utils.castView(view, R.id.rl_car_number, "field 'rlCarNumber'", RelativeLayout.class);
    carNumberView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding a click to onViewClicked
    // with the tapped view, whose id picks the action.
    carNumberView.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {

        // The patch check runs before the instrumentation bracket, so a patched click is never
        // reported.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14237, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.myPolicyList = Utils.findRequiredViewAsType(source, R.id.my_policy_list, "field 'myPolicyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.claim_procedure, "field 'claimProcedure' and method 'onViewClicked'");
    target.claimProcedure = Utils.castView(view, R.id.claim_procedure, "field 'claimProcedure'", TextView.class);
    claimProcedureView = view;
    claimProcedureView.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {

        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14238, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_see_procedure, "field 'goToSeeProcedure' and method 'onViewClicked'");
    target.goToSeeProcedure = Utils.castView(view, R.id.go_to_see_procedure, "field 'goToSeeProcedure'", TextView.class);
    goToSeeView = view;
    goToSeeView.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {

        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14239, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Bound as a plain View, with no type check, but still required to exist in the layout.
    target.nodataView = Utils.findRequiredView(source, R.id.nodataView, "field 'nodataView'");
  }

    @Override
    public void unbind() {
        // The local copy lets the field be cleared first while the old activity's fields are still
        // reachable.
        MyTigerListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvCarPlate = null;
        target.tvCarNumber = null;
        target.rlCarNumber = null;
        target.myPolicyList = null;
        target.claimProcedure = null;
        target.goToSeeProcedure = null;
        target.nodataView = null;
        // Detaching each listener drops the views' references to this binding and, through it, to
        // the activity.
        this.carNumberView.setOnClickListener(null);
        this.carNumberView = null;
        this.claimProcedureView.setOnClickListener(null);
        this.claimProcedureView = null;
        this.goToSeeView.setOnClickListener(null);
        this.goToSeeView = null;
    }
}
