/*
 * Binds the views of NewMineFragment's layout to its fields with ButterKnife helpers and routes
 * clicks on nine of those views to the fragment's single onClick(View) handler. The constructor
 * finds each view under the given source root and assigns it to the fragment's field. For
 * clickable views it also keeps a private reference so that unbind can detach the listener. unbind
 * reverses both steps: it nulls every bound field on the fragment, then clears the listeners on
 * the stored views. The constructor needs the inflated layout as source, and unbind must run
 * before those views are discarded.
 */
package com.minofen.insurance.mine;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;

public class NewMineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; kept so that unbind can null the same fields later.
     */
    private NewMineFragment target;

    /**
     * Views that carry a click listener are stored separately. Four of them (the setting layout,
     * the real-name close button, the reward-tips close button and the jifen container) sit in no
     * fragment field, so these references are the only way unbind can reach them.
     */
    private View viewMsgImg;
    private View viewUserCircleImage;
    private View viewXiaomaEntry;
    private View viewRewardLayout;
    private View viewFamilyLayout;
    private View viewSettingLayout;
    private View viewRealnameClose;
    private View viewCloseRewardTips;
    private View viewContainerJifen;

    /**
     * A required view missing from source makes the ButterKnife lookup throw IllegalStateException
     * naming the quoted field. A layout change that removes or renames one of these ids therefore
     * fails at bind time instead of leaving a null field.
     */
    public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, so one lookup serves the field, the
        // listener and the stored reference.
        View view;
        // findRequiredViewAsType also casts the view and throws if the view at that id is not of
        // the given class.
        target.mAppBarLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mine_appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.myPullDownRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_layout_wrapper, "field 'myPullDownRefreshLayout'", MyPullDownRefreshLayout.class);
        target.mToolBarLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBarLayout'", Toolbar.class);
        target.settingImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.setting_img, "field 'settingImg'", ImageView.class);
        // For clickable fields, lookup and cast are split: the raw view is needed to attach the
        // listener and to store it for unbind, while castView checks the type for the field.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.msg_img, "field 'msgImg' and method 'onClick'");
        target.msgImg = butterknife.internal.Utils.castView(view, R.id.msg_img, "field 'msgImg'", ImageView.class);
        viewMsgImg = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // re-enable has run. Every listener here forwards the clicked view, so the fragment's
        // onClick must branch on the view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain View fields need no cast, so the untyped lookup is enough.
        target.userInfoLayout = butterknife.internal.Utils.findRequiredView(source, R.id.user_layout, "field 'userInfoLayout'");
        target.toobarLine = butterknife.internal.Utils.findRequiredView(source, R.id.toobar_line, "field 'toobarLine'");
        target.nickNameTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nick_name_txt, "field 'nickNameTxt'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.user_circleImage, "field 'userBarDraweeView' and method 'onClick'");
        target.userBarDraweeView = butterknife.internal.Utils.castView(view, R.id.user_circleImage, "field 'userBarDraweeView'", SimpleDraweeView.class);
        viewUserCircleImage = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field is a plain View, so the found view is assigned directly without castView.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.xiaoma_entry_layout, "field 'xiamaEntry' and method 'onClick'");
        target.xiamaEntry = view;
        viewXiaomaEntry = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mXiaoMaTextTop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.xiaoma_txt_top, "field 'mXiaoMaTextTop'", TextView.class);
        target.mXiaoMaTextDown = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.xiaoma_txt_down, "field 'mXiaoMaTextDown'", TextView.class);
        target.xiaoMaImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.xiaoma_img, "field 'xiaoMaImg'", SimpleDraweeView.class);
        target.setRedPoint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.set_red_point, "field 'setRedPoint'", ImageView.class);
        target.recycle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mine_recycle, "field 'recycle'", VerticalRecyclerView.class);
        target.jifenTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.jifen_txt, "field 'jifenTxt'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.reward_layout, "field 'myRewardLayout' and method 'onClick'");
        target.myRewardLayout = view;
        viewRewardLayout = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.family_layout, "field 'myFamilyLayout' and method 'onClick'");
        target.myFamilyLayout = view;
        viewFamilyLayout = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.realnameTips = butterknife.internal.Utils.findRequiredView(source, R.id.mine_realname_tips_layout, "field 'realnameTips'");
        target.realNameHeadTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.real_name_tips, "field 'realNameHeadTips'", SimpleDraweeView.class);
        target.userLevel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_level_img, "field 'userLevel'", SimpleDraweeView.class);
        target.reward_tips_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reward_tips_layout, "field 'reward_tips_layout'", RelativeLayout.class);
        target.rewardTipIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reward_tips_icon, "field 'rewardTipIcon'", SimpleDraweeView.class);
        target.msgRedPoint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.msg_red_point, "field 'msgRedPoint'", ImageView.class);
        target.realNamePoint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.point, "field 'realNamePoint'", TextView.class);
        // This view and the next three only get a listener; no fragment field holds them.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.setting_layout, "method 'onClick'");
        viewSettingLayout = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.mine_realname_colose, "method 'onClick'");
        viewRealnameClose = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.colose_reward_tips, "method 'onClick'");
        viewCloseRewardTips = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.container_jifen, "method 'onClick'");
        viewContainerJifen = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Fragment fields are nulled first, then each stored view loses its listener. The anonymous
     * listeners capture the fragment, so removing them drops the views' hold on it.
     */
    @Override
    public void unbind() {
        NewMineFragment target = this.target;
        // Every field set in the constructor is nulled here. A field added to the constructor must
        // also be added here, or the fragment keeps pointing at a stale view.
        target.mAppBarLayout = null;
        target.myPullDownRefreshLayout = null;
        target.mToolBarLayout = null;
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
        target.setRedPoint = null;
        target.recycle = null;
        target.jifenTxt = null;
        target.myRewardLayout = null;
        target.myFamilyLayout = null;
        target.realnameTips = null;
        target.realNameHeadTips = null;
        target.userLevel = null;
        target.reward_tips_layout = null;
        target.rewardTipIcon = null;
        target.msgRedPoint = null;
        target.realNamePoint = null;

        // Each listener is removed before the reference is dropped. Nulling the reference alone
        // would leave the listener, and through it the fragment, attached to the view.
        viewMsgImg.setOnClickListener(null);
        viewMsgImg = null;
        viewUserCircleImage.setOnClickListener(null);
        viewUserCircleImage = null;
        viewXiaomaEntry.setOnClickListener(null);
        viewXiaomaEntry = null;
        viewRewardLayout.setOnClickListener(null);
        viewRewardLayout = null;
        viewFamilyLayout.setOnClickListener(null);
        viewFamilyLayout = null;
        viewSettingLayout.setOnClickListener(null);
        viewSettingLayout = null;
        viewRealnameClose.setOnClickListener(null);
        viewRealnameClose = null;
        viewCloseRewardTips.setOnClickListener(null);
        viewCloseRewardTips = null;
        viewContainerJifen.setOnClickListener(null);
        viewContainerJifen = null;
    }
}
