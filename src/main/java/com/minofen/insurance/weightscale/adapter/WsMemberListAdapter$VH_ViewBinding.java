/*
 * Wires the row views of WsMemberListAdapter.VH. The constructor looks up each view by id inside
 * the inflated row and assigns it to the holder's fields, and unbind() clears those fields again.
 * Every lookup is required, so a row layout that lacks any of the eight ids fails as soon as the
 * binding is built.
 */
package com.minofen.insurance.weightscale.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class WsMemberListAdapter$VH_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Kept only so unbind() can reach the holder; unbind() sets it to null.
   */
  private WsMemberListAdapter.VH target;

  @UiThread
  public WsMemberListAdapter$VH_ViewBinding(WsMemberListAdapter.VH target, View source) {
    this.target = target;

    // headImg is cast to BaseDraweeView and the texts to TextView; layout_current_member stays a
    // plain View because only its visibility is changed.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", BaseDraweeView.class);
    target.layout_current_member = Utils.findRequiredView(source, R.id.layout_current_member, "field 'layout_current_member'");
    target.btn_invite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'btn_invite'", Button.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.relation = Utils.findRequiredViewAsType(source, R.id.relation, "field 'relation'", TextView.class);
    target.age_gender = Utils.findRequiredViewAsType(source, R.id.age_gender, "field 'age_gender'", TextView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
  }

  @Override
  public void unbind() {
    WsMemberListAdapter.VH target = this.target;
    // A second unbind() finds target already null and returns, so repeated calls have no effect.
    if (target == null) {
      return;
    }
    this.target = null;

    target.headImg = null;
    target.layout_current_member = null;
    target.btn_invite = null;
    target.name = null;
    target.relation = null;
    target.age_gender = null;
    target.height = null;
    target.weight = null;
  }

}
