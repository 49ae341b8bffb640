/*
 * Binds TopNewsFragment's header icons, tab bar, pager, progress image and its empty, network
 * error and reload views from source into its fields, and nulls them all in unbind. Each lookup
 * fails if its id is missing from source, and unbind throws on a second call because target is
 * already null.
 */
package com.minofen.insurance.homepage.zixun;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class TopNewsFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TopNewsFragment target;

    @UiThread
    public TopNewsFragment_ViewBinding(TopNewsFragment target, View source) {
        this.target = target;

        // messageDraweeView is cast to ImageView here while giftDraweeView is cast to
        // SimpleDraweeView, so the fragment's fields must accept these classes.
        target.messageDraweeView = Utils.findRequiredViewAsType(source, R.id.hl_tab_message_item, "field 'messageDraweeView'", ImageView.class);
        target.giftDraweeView = Utils.findRequiredViewAsType(source, R.id.hl_tab_gift_item, "field 'giftDraweeView'", SimpleDraweeView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // The pager id here is zx_viewPager, not the viewPager id used by MyTopNewsActivity's
        // binding.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.zx_viewPager, "field 'mViewPager'", ViewPager.class);
        target.mBackgroundProgressIV = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mBackgroundProgressIV'", ImageView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.nodataView, "field 'mEmptyView'");
        target.mNetErrowView = Utils.findRequiredView(source, R.id.newWorkErrorView, "field 'mNetErrowView'");
        target.mReloadView = Utils.findRequiredView(source, R.id.tv_reload, "field 'mReloadView'");
    }

    @Override
    public void unbind() {
        TopNewsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.messageDraweeView = null;
        target.giftDraweeView = null;
        target.tabLayout = null;
        target.mViewPager = null;
        target.mBackgroundProgressIV = null;
        target.mEmptyView = null;
        target.mNetErrowView = null;
        target.mReloadView = null;
    }
}
