/*
 * Binds the view fields of ProductClaimProcedureComponent by id from a source view and clears them
 * again on unbind. The constructor looks up every id with ButterKnife's findRequired helpers,
 * which throw if an id is missing or, in the typed form, if the view has another type. As a
 * result, the inflated layout must contain all nine views. unbind clears the stored target before
 * nulling the fields, so a second call throws IllegalStateException.
 */
package com.minofen.policy.product.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ProductClaimProcedureComponent_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private ProductClaimProcedureComponent target;

  @UiThread
  public ProductClaimProcedureComponent_ViewBinding(ProductClaimProcedureComponent target,
      View source) {
    this.target = target;

    target.componentTitle = Utils.findRequiredViewAsType(source, R.id.component_title, "field 'componentTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentLayout'", LinearLayout.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.procedure_descrption, "field 'descText'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.claimContainer = Utils.findRequiredViewAsType(source, R.id.claim_container, "field 'claimContainer'", LinearLayout.class);
    target.pageContainer = Utils.findRequiredViewAsType(source, R.id.page_container, "field 'pageContainer'", LinearLayout.class);
    target.claimDetail = Utils.findRequiredViewAsType(source, R.id.claim_detail, "field 'claimDetail'", TextView.class);
    // divider is declared as a plain View, so it uses the untyped lookup, which does no type
    // check.
    target.divider = Utils.findRequiredView(source, R.id.divider_line, "field 'divider'");
    target.webFragment = Utils.findRequiredViewAsType(source, R.id.web_fragment, "field 'webFragment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductClaimProcedureComponent target = this.target;
    // Guards against a double unbind, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.componentTitle = null;
    target.contentLayout = null;
    target.descText = null;
    target.tabLayout = null;
    target.claimContainer = null;
    target.pageContainer = null;
    target.claimDetail = null;
    target.divider = null;
    target.webFragment = null;
  }
}
