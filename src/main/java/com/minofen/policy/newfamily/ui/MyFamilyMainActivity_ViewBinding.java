/*
 * Fills the three @BindView fields of MyFamilyMainActivity from a view tree and later clears them.
 * The constructor looks up each view by id with findRequiredViewAsType, which throws if the view
 * is missing or has another type. unbind sets the fields back to null.
 */
package com.minofen.policy.newfamily.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class MyFamilyMainActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Cleared by unbind, so any later call to unbind returns at once without touching the activity.
   */
  private MyFamilyMainActivity target;

  @UiThread
  public MyFamilyMainActivity_ViewBinding(MyFamilyMainActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.family_member_recycler, "field 'recyclerView'", RecyclerView.class);
    target.inviteBtn = Utils.findRequiredViewAsType(source, R.id.invite_btn, "field 'inviteBtn'", Button.class);
    target.topSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.top_simpleDraweeview, "field 'topSimpleDraweeView'",
        SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    MyFamilyMainActivity target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.recyclerView = null;
    target.inviteBtn = null;
    target.topSimpleDraweeView = null;
  }
}
