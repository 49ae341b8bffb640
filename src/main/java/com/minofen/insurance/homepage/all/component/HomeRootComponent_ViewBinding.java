/*
 * Connects a HomeRootComponent to its inflated layout. The constructor looks up each of the
 * fourteen child components by id, checks its type and stores it in the matching field, and unbind
 * sets those fields back to null.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HomeRootComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HomeRootComponent target;

    @UiThread
    public HomeRootComponent_ViewBinding(HomeRootComponent homeRootComponent, View view) {
        // The target is kept so unbind can find the fields to clear; ButterKnife.bind in
        // HomeRootComponent.initView reaches this constructor with the component as both the
        // target and the root view.
        this.target = homeRootComponent;
        // findRequiredViewAsType throws IllegalStateException when an id is missing or its view is
        // not of the given class. The layout must therefore hold all fourteen children with these
        // exact types, or the component's construction stops here.
        homeRootComponent.promotionBannerComponent = Utils.findRequiredViewAsType(view, R.id.promotion_banner, "field 'promotionBannerComponent'", HomePromotionBannerComponent.class);
        homeRootComponent.familyComponent = Utils.findRequiredViewAsType(view, R.id.family, "field 'familyComponent'", HomeFamilyComponent.class);
        homeRootComponent.keyProductComponent = Utils.findRequiredViewAsType(view, R.id.key_product, "field 'keyProductComponent'", HomeKeyProductComponent.class);
        homeRootComponent.hotEventComponent = Utils.findRequiredViewAsType(view, R.id.hot_event, "field 'hotEventComponent'", HomeHotEventComponent.class);
        homeRootComponent.normalBannerComponent = Utils.findRequiredViewAsType(view, R.id.normal_banner, "field 'normalBannerComponent'", HomeNormalBannerComponent.class);
        homeRootComponent.keyServiceComponent = Utils.findRequiredViewAsType(view, R.id.key_service, "field 'keyServiceComponent'", HomeKeyServiceComponent.class);
        homeRootComponent.sincerityComponent = Utils.findRequiredViewAsType(view, R.id.sincerity, "field 'sincerityComponent'", HomeSincerityComponent.class);
        homeRootComponent.recommendComponent = Utils.findRequiredViewAsType(view, R.id.recommend, "field 'recommendComponent'", HomeRelationComponent.class);
        homeRootComponent.preferenceComponent = Utils.findRequiredViewAsType(view, R.id.preference, "field 'preferenceComponent'", HomePreferenceComponent.class);
        homeRootComponent.articleComponent = Utils.findRequiredViewAsType(view, R.id.article, "field 'articleComponent'", HomeArticleComponent.class);
        homeRootComponent.newsComponent = Utils.findRequiredViewAsType(view, R.id.news, "field 'newsComponent'", HomeNewsComponent.class);
        homeRootComponent.educationComponent = Utils.findRequiredViewAsType(view, R.id.education, "field 'educationComponent'", HomeEducationComponent.class);
        homeRootComponent.companyComponent = Utils.findRequiredViewAsType(view, R.id.company, "field 'companyComponent'", HomeCompanyComponent.class);
        homeRootComponent.tailComponent = Utils.findRequiredViewAsType(view, R.id.tail, "field 'tailComponent'", HomeTailComponent.class);
    }

    @Override
    public void unbind() {
        HomeRootComponent target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Once these fields are null, HomeRootComponent's lifecycle callbacks skip the promotion
        // banner through their null checks, but its other methods use the children without checks
        // and need them bound.
        target.promotionBannerComponent = null;
        target.familyComponent = null;
        target.keyProductComponent = null;
        target.hotEventComponent = null;
        target.normalBannerComponent = null;
        target.keyServiceComponent = null;
        target.sincerityComponent = null;
        target.recommendComponent = null;
        target.preferenceComponent = null;
        target.articleComponent = null;
        target.newsComponent = null;
        target.educationComponent = null;
        target.companyComponent = null;
        target.tailComponent = null;
    }
}
