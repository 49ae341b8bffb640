/*
 * Connects the activity's @BindView fields to views found under a layout root, and clears them
 * again on unbind. The constructor looks up thirteen ids and casts each one to its declared type,
 * and unbind nulls the same thirteen fields. A second unbind throws, because the first one clears
 * the stored target.
 */
package com.minofen.policy.tuiyun.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;
import com.minofen.policy.material.ui.PhotoGridLayout;

public class TuiyunApplyActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Non-null from construction until the first unbind. unbind checks it to detect a repeated call.
   */
  private TuiyunApplyActivity target;

  @UiThread
  public TuiyunApplyActivity_ViewBinding(TuiyunApplyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from source or holds a view of another
    // type. The quoted string names the field in that failure message.
    target.mGrid1 = Utils.findRequiredViewAsType(source, R.id.grid1, "field 'mGrid1'",
            PhotoGridLayout.class);
    target.mGrid2 = Utils.findRequiredViewAsType(source, R.id.grid2, "field 'mGrid2'",
            PhotoGridLayout.class);
    target.mBtnToSelectExpress = Utils.findRequiredViewAsType(source, R.id.go_to_express_list,
            "field 'mBtnToSelectExpress'", RelativeLayout.class);
    target.mTextSelectedExpress = Utils.findRequiredViewAsType(source, R.id.express_name,
            "field 'mTextSelectedExpress'", TextView.class);
    target.mBtnToAddMorePhotos = Utils.findRequiredViewAsType(source, R.id.add_more_photos,
            "field 'mBtnToAddMorePhotos'", RelativeLayout.class);
    target.mBtnToQrCode = Utils.findRequiredViewAsType(source, R.id.scan_code, "field 'mBtnToQrCode'",
            ImageView.class);
    target.mTextExpressOrder = Utils.findRequiredViewAsType(source, R.id.express_order,
            "field 'mTextExpressOrder'", TextView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'",
            TextView.class);
    target.mGoToExample = Utils.findRequiredViewAsType(source, R.id.example, "field 'mGoToExample'",
            TextView.class);
    target.mTaobaoOrder = Utils.findRequiredViewAsType(source, R.id.taobao_order, "field 'mTaobaoOrder'",
            TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhone'",
            TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'",
            TextView.class);
  }

  @Override
  public void unbind() {
    TuiyunApplyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated call hits the exception above.
    this.target = null;

    // After this, the activity's view fields are null, so its click and form code must not run
    // past unbind.
    target.mGrid1 = null;
    target.mGrid2 = null;
    target.mBtnToSelectExpress = null;
    target.mTextSelectedExpress = null;
    target.mBtnToAddMorePhotos = null;
    target.mBtnToQrCode = null;
    target.mTextExpressOrder = null;
    target.mSubmit = null;
    target.mGoToExample = null;
    target.mTaobaoOrder = null;
    target.mName = null;
    target.mPhone = null;
    target.mEmail = null;
  }
}
