/*
 * Fills the view fields of ProductDetailActivity from its content layout and clears them on
 * unbind. The constructor resolves each id with the ButterKnife required-view helpers, so a
 * missing view, or one of an unexpected class, stops binding with an error that names the field.
 * The fields cover the price and pay bar, the product section components, a normal and a sticky
 * tab bar, three title bars with back and share buttons, two status bar views and the floating
 * controls. unbind releases all of them and throws if it was already called.
 */
package com.minofen.policy.product.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;
import com.minofen.policy.product.component.ProductClaimProcedureComponent;
import com.minofen.policy.product.component.ProductFeatureComponent;
import com.minofen.policy.product.component.ProductGuarenteeComponent;
import com.minofen.policy.product.component.ProductHeaderComponent;
import com.minofen.policy.product.component.ProductMediaComponent;
import com.minofen.policy.product.component.ProductQuestionListComponent;
import com.minofen.policy.product.component.ProductTinyVideoComponent;

/**
 * Holds the activity only between construction and unbind, so the views it references can be
 * released afterwards.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductDetailActivity target;

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
        this.target = target;

        // mServiceLayout is taken as a plain View, while the price text and pay button are cast to
        // their widget types.
        target.mServiceLayout = Utils.findRequiredView(source, R.id.service_layout, "field 'mServiceLayout'");
        target.mPriceText = (TextView) Utils.findRequiredViewAsType(source, R.id.price_text, "field 'mPriceText'", TextView.class);
        target.mPayButton = (Button) Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayButton'", Button.class);
        // The product sections are custom view classes, so findRequiredViewAsType also checks that
        // the layout declares each one with the matching class.
        target.mProductMediaComponent = (ProductMediaComponent) Utils.findRequiredViewAsType(source, R.id.product_media, "field 'mProductMediaComponent'", ProductMediaComponent.class);
        target.mProductHeaderComponent = (ProductHeaderComponent) Utils.findRequiredViewAsType(source, R.id.product_header, "field 'mProductHeaderComponent'", ProductHeaderComponent.class);
        target.mProductGuarenteeComponent = (ProductGuarenteeComponent) Utils.findRequiredViewAsType(source, R.id.product_guarentee, "field 'mProductGuarenteeComponent'", ProductGuarenteeComponent.class);
        target.mProductFeatureComponent = (ProductFeatureComponent) Utils.findRequiredViewAsType(source, R.id.product_feature, "field 'mProductFeatureComponent'", ProductFeatureComponent.class);
        target.mProductClaimProcedureComponent = (ProductClaimProcedureComponent) Utils.findRequiredViewAsType(source, R.id.product_claim_procedure, "field 'mProductClaimProcedureComponent'", ProductClaimProcedureComponent.class);
        target.mProductQuestionComponent = (ProductQuestionListComponent) Utils.findRequiredViewAsType(source, R.id.product_question, "field 'mProductQuestionComponent'", ProductQuestionListComponent.class);
        // The tabs exist twice, once in tab_container and once in stick_tab_container, and each
        // copy is bound to its own pair of fields.
        target.mTabContainer = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'mTabContainer'", LinearLayout.class);
        target.mTabLayout = (TabLayout) Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mStickTabContainer = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.stick_tab_container, "field 'mStickTabContainer'", LinearLayout.class);
        target.mStickTabLayout = (TabLayout) Utils.findRequiredViewAsType(source, R.id.stick_tab_layout, "field 'mStickTabLayout'", TabLayout.class);
        // The scroll view and the small video window are bound like the components, with
        // class-checked lookups.
        target.mScrollView = (NestedScrollView) Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mTinyVideoWindow = (ProductTinyVideoComponent) Utils.findRequiredViewAsType(source, R.id.tiny_video_window, "field 'mTinyVideoWindow'", ProductTinyVideoComponent.class);

        // Three title bar variants, immersive, normal and sticky, are bound as plain Views; each
        // has its own back and share image below.
        target.immersiveTitleLayout = Utils.findRequiredView(source, R.id.immersive_title_layout, "field 'immersiveTitleLayout'");
        target.normalTitleLayout = Utils.findRequiredView(source, R.id.normal_title_layout, "field 'normalTitleLayout'");
        target.stickTitleLayout = Utils.findRequiredView(source, R.id.stick_title_layout, "field 'stickTitleLayout'");

        target.immersiveBackImage = (ImageView) Utils.findRequiredViewAsType(source, R.id.immersive_back_button, "field 'immersiveBackImage'", ImageView.class);
        target.stickBackImage = (ImageView) Utils.findRequiredViewAsType(source, R.id.stick_back_button, "field 'stickBackImage'", ImageView.class);
        target.normalBackImage = (ImageView) Utils.findRequiredViewAsType(source, R.id.normal_back_button, "field 'normalBackImage'", ImageView.class);

        target.immersiveShareImage = (ImageView) Utils.findRequiredViewAsType(source, R.id.immersive_share_button, "field 'immersiveShareImage'", ImageView.class);
        target.stickShareImage = (ImageView) Utils.findRequiredViewAsType(source, R.id.stick_share_button, "field 'stickShareImage'", ImageView.class);
        target.normalShareImage = (ImageView) Utils.findRequiredViewAsType(source, R.id.normal_share_button, "field 'normalShareImage'", ImageView.class);

        // Status bar views exist only for the immersive and normal title variants, not the sticky
        // one.
        target.imersiveStatusBar = Utils.findRequiredView(source, R.id.immersive_status_bar, "field 'imersiveStatusBar'");
        target.normalStatusBar = Utils.findRequiredView(source, R.id.normal_status_bar, "field 'normalStatusBar'");

        // Only the sticky and normal title bars get a title TextView.
        target.stickTitleText = (TextView) Utils.findRequiredViewAsType(source, R.id.stick_title_text, "field 'stickTitleText'", TextView.class);
        target.normalTitleText = (TextView) Utils.findRequiredViewAsType(source, R.id.normal_title_text, "field 'normalTitleText'", TextView.class);

        target.floatLayout = Utils.findRequiredView(source, R.id.float_layout, "field 'floatLayout'");
        target.backTopImage = (ImageView) Utils.findRequiredViewAsType(source, R.id.back_top_icon, "field 'backTopImage'", ImageView.class);
        // reloadView is bound to the no_network_view id, so the field name and the layout id
        // differ.
        target.reloadView = Utils.findRequiredView(source, R.id.no_network_view, "field 'reloadView'");
    }

    @Override
    public void unbind() {
        ProductDetailActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are nulled; the local copy keeps the activity
        // reachable for the rest of this method.
        this.target = null;
        target.mServiceLayout = null;
        target.mPriceText = null;
        target.mPayButton = null;
        target.mProductMediaComponent = null;
        target.mProductHeaderComponent = null;
        target.mProductGuarenteeComponent = null;
        target.mProductFeatureComponent = null;
        target.mProductClaimProcedureComponent = null;
        target.mProductQuestionComponent = null;
        target.mTabContainer = null;
        target.mTabLayout = null;
        target.mStickTabContainer = null;
        target.mStickTabLayout = null;
        target.mScrollView = null;
        target.mTinyVideoWindow = null;
        target.immersiveTitleLayout = null;
        target.normalTitleLayout = null;
        target.stickTitleLayout = null;
        target.immersiveBackImage = null;
        target.stickBackImage = null;
        target.normalBackImage = null;
        target.immersiveShareImage = null;
        target.stickShareImage = null;
        target.normalShareImage = null;
        target.imersiveStatusBar = null;
        target.normalStatusBar = null;
        target.stickTitleText = null;
        target.normalTitleText = null;
        target.floatLayout = null;
        target.backTopImage = null;
        target.reloadView = null;
    }
}
