/*
 * Looks up each view that MineFragment needs inside the given root view, stores it in the
 * fragment's fields, and wires five clickable views to the fragment's single onClick handler
 * through debouncing listeners. The constructor must run before the fragment touches any of those
 * fields. unbind may run only once after that: it nulls every field the constructor set and
 * removes the five listeners. A missing id, or a view of the wrong type, makes the constructor
 * throw, and the message names the quoted field.
 */
package com.minofen.insurance.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.widget.ZAMineScrollViewWithToggleImage;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private MineFragment target;

  /**
   * This field and the next four hold the clickable views, so unbind can still clear their
   * listeners after the fragment's own fields have been nulled.
   */
  private View customerLayoutView;

  private View msgImgView;

  private View userBarView;

  private View xiamaEntryView;

  private View settingLayoutView;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mine_appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.myPullDownRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_wrapper, "field 'myPullDownRefreshLayout'", MyPullDownRefreshLayout.class);
    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBarLayout'", Toolbar.class);
    target.mMenuGrideview = Utils.findRequiredViewAsType(source, R.id.mine_grideview, "field 'mMenuGrideview'", GridView.class);
    target.mineCardLayout = Utils.findRequiredViewAsType(source, R.id.mine_card_layout, "field 'mineCardLayout'", LinearLayout.class);
    target.mCustomerServiceIcon = Utils.findRequiredViewAsType(source, R.id.customerService_icon, "field 'mCustomerServiceIcon'", SimpleDraweeView.class);
    target.mineScrollViewWithToggleImage = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mineScrollViewWithToggleImage'", ZAMineScrollViewWithToggleImage.class);
    // view is reused for each clickable element. Each one is stored both in the fragment field and
    // in a binding field before its listener is attached.
    View view;
    view = Utils.findRequiredView(source, R.id.customer_service_layout, "field 'mCustomerLayout' and method 'onClick'");
    target.mCustomerLayout = view;
    customerLayoutView = view;
    // The wrapper passes the clicked view on to the fragment's shared onClick, which must tell the
    // five sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.settingImg = Utils.findRequiredViewAsType(source, R.id.setting_img, "field 'settingImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.msg_img, "field 'msgImg' and method 'onClick'");
    // castView type-checks the view that was already found. The fragment field gets the ImageView
    // reference, while msgImgView keeps the plain View for unbind.
    target.msgImg = Utils.castView(view, R.id.msg_img, "field 'msgImg'", ImageView.class);
    msgImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are stored as plain View, with no type check.
    target.userInfoLayout = Utils.findRequiredView(source, R.id.user_layout, "field 'userInfoLayout'");
    target.toobarLine = Utils.findRequiredView(source, R.id.toobar_line, "field 'toobarLine'");
    target.nickNameTxt = Utils.findRequiredViewAsType(source, R.id.nick_name_txt, "field 'nickNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_circleImage, "field 'userBarDraweeView' and method 'onClick'");
    target.userBarDraweeView = Utils.castView(view, R.id.user_circleImage, "field 'userBarDraweeView'", SimpleDraweeView.class);
    userBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaoma_entry_layout, "field 'xiamaEntry' and method 'onClick'");
    target.xiamaEntry = view;
    xiamaEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mXiaoMaTextTop = Utils.findRequiredViewAsType(source, R.id.xiaoma_txt_top, "field 'mXiaoMaTextTop'", TextView.class);
    target.mXiaoMaTextDown = Utils.findRequiredViewAsType(source, R.id.xiaoma_txt_down, "field 'mXiaoMaTextDown'", TextView.class);
    target.xiaoMaImg = Utils.findRequiredViewAsType(source, R.id.xiaoma_img, "field 'xiaoMaImg'", SimpleDraweeView.class);
    target.xunzhnagContainer = Utils.findRequiredView(source, R.id.container_xunzhang, "field 'xunzhnagContainer'");
    target.xunzhang = Utils.findRequiredViewAsType(source, R.id.xunzhang, "field 'xunzhang'", TextView.class);
    target.setRedPoint = Utils.findRequiredViewAsType(source, R.id.set_red_point, "field 'setRedPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout' and method 'onClick'");
    target.settingLayout = Utils.castView(view, R.id.setting_layout, "field 'settingLayout'", FrameLayout.class);
    settingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msgRedPoint = Utils.findRequiredViewAsType(source, R.id.msg_red_point, "field 'msgRedPoint'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local so this.target can be cleared before the fields are nulled. A
    // second call then finds null and throws IllegalStateException.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.myPullDownRefreshLayout = null;
    target.mToolBarLayout = null;
    target.mMenuGrideview = null;
    target.mineCardLayout = null;
    target.mCustomerServiceIcon = null;
    target.mineScrollViewWithToggleImage = null;
    target.mCustomerLayout = null;
    target.settingImg = null;
    target.msgImg = null;
    target.userInfoLayout = null;
    target.toobarLine = null;
    target.nickNameTxt = null;
    target.userBarDraweeView = null;
    target.xiamaEntry = null;
    target.mXiaoMaTextTop = null;
    target.mXiaoMaTextDown = null;
    target.xiaoMaImg = null;
    target.xunzhnagContainer = null;
    target.xunzhang = null;
    target.setRedPoint = null;
    target.settingLayout = null;
    target.msgRedPoint = null;

    // The anonymous listeners capture the fragment through target. Detaching them here stops the
    // views from keeping the fragment reachable after unbind.
    customerLayoutView.setOnClickListener(null);
    customerLayoutView = null;
    msgImgView.setOnClickListener(null);
    msgImgView = null;
    userBarView.setOnClickListener(null);
    userBarView = null;
    xiamaEntryView.setOnClickListener(null);
    xiamaEntryView = null;
    settingLayoutView.setOnClickListener(null);
    settingLayoutView = null;
  }
}
