/*
 * Binds RunHomeActivity's view fields to views found under a root view, and clears them again on
 * unbind. The constructor looks up each resource id and writes the result straight into the
 * activity's fields. unbind nulls the same fields and drops the stored target. Binding and
 * unbinding pair one to one: a second unbind throws rather than doing nothing.
 */
package com.minofen.insurance.running.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;
import com.minofen.insurance.running.view.CountDownView;
import com.minofen.insurance.running.view.MarqueeView;
import com.minofen.insurance.running.view.pagecontainer.Page;
import com.minofen.insurance.running.view.pagecontainer.PageContainer;

/**
 * Direct assignment from this class requires every bound RunHomeActivity field to be non-private,
 * with both classes kept in the same package.
 */
public class RunHomeActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound activity; set to null by unbind, which is how a repeated unbind is detected.
     */
    private RunHomeActivity target;

    /**
     * A missing id makes findRequiredView throw IllegalStateException, with the description string
     * naming the field. Fields assigned before that failure keep their values.
     */
    @UiThread
    public RunHomeActivity_ViewBinding(RunHomeActivity target, View view) {
        this.target = target;
        // findRequiredView returns a plain View with no cast, so these fields only need to be
        // typed as View or a supertype.
        target.mStartRunningBtn = Utils.findRequiredView(view, R.id.start_running, "field \'mStartRunningBtn\'");
        target.mTopBackBtn = Utils.findRequiredView(view, R.id.top_back_btn, "field \'mTopBackBtn\'");
        target.mTopShareBtn = Utils.findRequiredView(view, R.id.top_share_btn, "field \'mTopShareBtn\'");
        target.mShieldLayout = Utils.findRequiredView(view, R.id.shield_layout, "field \'mShieldLayout\'");
        target.mShieldIconView = Utils.findRequiredView(view, R.id.shield_icon, "field \'mShieldIconView\'");
        // findRequiredViewAsType casts to the given class and throws IllegalStateException on a
        // mismatch, so bg_shield_light must inflate to a LottieAnimationView.
        target.mShieldLightLV = Utils.findRequiredViewAsType(view, R.id.bg_shield_light, "field \'mShieldLightLV\'", LottieAnimationView.class);
        target.mShiedFrameAnimIV = Utils.findRequiredViewAsType(view, R.id.shield_around, "field \'mShiedFrameAnimIV\'", ImageView.class);
        target.mShiedScaleLottieLV = Utils.findRequiredViewAsType(view, R.id.shield_scale_lottie, "field \'mShiedScaleLottieLV\'", LottieAnimationView.class);
        // The check_status group mixes plain View lookups with a TextView-typed one for
        // check_result_level; only the typed one fails on a wrong class.
        target.mFRiskCheckTipLayout = Utils.findRequiredView(view, R.id.check_status_layout, "field \'mFRiskCheckTipLayout\'");
        target.mFRiskCheckingTV = Utils.findRequiredView(view, R.id.checking_tips, "field \'mFRiskCheckingTV\'");
        target.mFRiskCheckTagTV = Utils.findRequiredView(view, R.id.check_result_tag, "field \'mFRiskCheckTagTV\'");
        target.mFRiskCheckLevelTV = Utils.findRequiredViewAsType(view, R.id.check_result_level, "field \'mFRiskCheckLevelTV\'", TextView.class);
        // Ids here come in dot/value pairs for location, temperature, weather, AQI and contact,
        // each pair typed as TextView.
        target.mFLocationDotTV = Utils.findRequiredViewAsType(view, R.id.location_dot, "field \'mFLocationDotTV\'", TextView.class);
        target.mFLocationCityTV = Utils.findRequiredViewAsType(view, R.id.location_city, "field \'mFLocationCityTV\'", TextView.class);
        target.mFTemperatureDotTV = Utils.findRequiredViewAsType(view, R.id.temperature_dot, "field \'mFTemperatureDotTV\'", TextView.class);
        target.mFTemperatureTV = Utils.findRequiredViewAsType(view, R.id.temperature_tv, "field \'mFTemperatureTV\'", TextView.class);
        target.mFWeatherDotTV = Utils.findRequiredViewAsType(view, R.id.weather_dot, "field \'mFWeatherDotTV\'", TextView.class);
        target.mFWeatherTV = Utils.findRequiredViewAsType(view, R.id.weather_tv, "field \'mFWeatherTV\'", TextView.class);
        target.mFAQIDotTV = Utils.findRequiredViewAsType(view, R.id.aqi_dot, "field \'mFAQIDotTV\'", TextView.class);
        target.mFAQITV = Utils.findRequiredViewAsType(view, R.id.aqi_tv, "field \'mFAQITV\'", TextView.class);
        target.mFContactDotTV = Utils.findRequiredViewAsType(view, R.id.contact_dot, "field \'mFContactDotTV\'", TextView.class);
        target.mFContactTV = Utils.findRequiredViewAsType(view, R.id.contact_tv, "field \'mFContactTV\'", TextView.class);
        // A separate weather_temperature, weather_air and location_tv trio binds to distinct
        // fields from the dot/value pairs above.
        target.mWeatherTempTV = Utils.findRequiredViewAsType(view, R.id.weather_temperature, "field \'mWeatherTempTV\'", TextView.class);
        target.mWeatherAirTV = Utils.findRequiredViewAsType(view, R.id.weather_air, "field \'mWeatherAirTV\'", TextView.class);
        target.mLocationCityTV = Utils.findRequiredViewAsType(view, R.id.location_tv, "field \'mLocationCityTV\'", TextView.class);
        // Typed as MarqueeView rather than TextView; changing the field type in the activity also
        // means changing this class argument.
        target.mRunTipsTV = Utils.findRequiredViewAsType(view, R.id.run_tips_tv, "field \'mRunTipsTV\'", MarqueeView.class);
        // Three km views bind to distinct fields; km_tv here is the same id name that the
        // lock-screen binding also uses, within a different layout.
        target.mAllKmTV = Utils.findRequiredViewAsType(view, R.id.km_tv, "field \'mAllKmTV\'", TextView.class);
        target.mAllKmKTV = Utils.findRequiredViewAsType(view, R.id.km_int, "field \'mAllKmKTV\'", TextView.class);
        target.mAllKmFloatTV = Utils.findRequiredViewAsType(view, R.id.km_float, "field \'mAllKmFloatTV\'", TextView.class);
        target.mSetEmergencyBtn = Utils.findRequiredViewAsType(view, R.id.set_emergency_contact_btn, "field \'mSetEmergencyBtn\'", TextView.class);
        // Reward layouts are plain Views, while their titles, descriptions and buttons are typed
        // as TextView.
        target.mRewardRemindLayout = Utils.findRequiredView(view, R.id.first_reward_remind_layout, "field \'mRewardRemindLayout\'");
        target.mRewardTipTitleTV = Utils.findRequiredViewAsType(view, R.id.reward_tip_title, "field \'mRewardTipTitleTV\'", TextView.class);
        target.mRewardTipDescTV = Utils.findRequiredViewAsType(view, R.id.reward_tip_desc, "field \'mRewardTipDescTV\'", TextView.class);
        target.mRewardGetBtn = Utils.findRequiredViewAsType(view, R.id.get_reward_btn, "field \'mRewardGetBtn\'", TextView.class);
        target.mRewardWithDrawLayout = Utils.findRequiredView(view, R.id.reward_normalcy_layout, "field \'mRewardWithDrawLayout\'");
        target.mWithDrawTitleTV = Utils.findRequiredViewAsType(view, R.id.withdraw_title_tv, "field \'mWithDrawTitleTV\'", TextView.class);
        target.mRewardCashTV = Utils.findRequiredViewAsType(view, R.id.reward_money_tv, "field \'mRewardCashTV\'", TextView.class);
        target.mWithDrawBtn = Utils.findRequiredViewAsType(view, R.id.withdraw_btn, "field \'mWithDrawBtn\'", TextView.class);
        target.mRewardAllTV = Utils.findRequiredViewAsType(view, R.id.reward_all_tv, "field \'mRewardAllTV\'", TextView.class);
        target.mRewardGetTimesTV = Utils.findRequiredViewAsType(view, R.id.reward_get_times, "field \'mRewardGetTimesTV\'", TextView.class);
        target.mActiveRuleView = Utils.findRequiredView(view, R.id.run_en_rule, "field \'mActiveRuleView\'");
        // CountDownView is a custom class, so the layout element for count_down_view must be that
        // class or a subclass.
        target.mCountDownView = Utils.findRequiredViewAsType(view, R.id.count_down_view, "field \'mCountDownView\'", CountDownView.class);
        target.mWeatherLocationLayout = Utils.findRequiredView(view, R.id.weather_location_layout, "field \'mWeatherLocationLayout\'");
        // PageContainer and Page are custom types as well; a layout using a different class for
        // container or pageOne fails here at bind time.
        target.mPageContainer = Utils.findRequiredViewAsType(view, R.id.container, "field \'mPageContainer\'", PageContainer.class);
        target.mPageOne = Utils.findRequiredViewAsType(view, R.id.pageOne, "field \'mPageOne\'", Page.class);
        target.mFCoverBg = Utils.findRequiredView(view, R.id.page_one_cover, "field \'mFCoverBg\'");
        target.mFContentCard = Utils.findRequiredView(view, R.id.pre_screen_card, "field \'mFContentCard\'");
        // The last four plain and typed lookups keep the activity's own snake_case field names as
        // the description strings.
        target.layout_cover = Utils.findRequiredView(view, R.id.layout_cover, "field \'layout_cover\'");
        target.tv_start_run = Utils.findRequiredView(view, R.id.tv_start_run, "field \'tv_start_run\'");
        target.img_start_run_tips = Utils.findRequiredView(view, R.id.img_start_run_tips, "field \'img_start_run_tips\'");
        // Typed as AppCompatTextView, so the inflated view for physical_tv must be that class or a
        // subclass.
        target.physicalTextView = Utils.findRequiredViewAsType(view, R.id.physical_tv, "field \'physicalTextView\'", AppCompatTextView.class);
        target.kmtipsTextView = Utils.findRequiredViewAsType(view, R.id.km_tips, "field \'kmtipsTextView\'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the view fields are released.
        RunHomeActivity boundTarget = this.target;
        // A second call finds target already null and throws instead of silently passing.
        if (boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so this binding holds no reference to the activity once unbind returns.
        this.target = null;
        // Each field assigned in the constructor is nulled here. A new binding added there needs a
        // matching null here, or that view stays referenced after unbind.
        boundTarget.mStartRunningBtn = null;
        boundTarget.mTopBackBtn = null;
        boundTarget.mTopShareBtn = null;
        boundTarget.mShieldLayout = null;
        boundTarget.mShieldIconView = null;
        boundTarget.mShieldLightLV = null;
        boundTarget.mShiedFrameAnimIV = null;
        boundTarget.mShiedScaleLottieLV = null;
        boundTarget.mFRiskCheckTipLayout = null;
        boundTarget.mFRiskCheckingTV = null;
        boundTarget.mFRiskCheckTagTV = null;
        boundTarget.mFRiskCheckLevelTV = null;
        boundTarget.mFLocationDotTV = null;
        boundTarget.mFLocationCityTV = null;
        boundTarget.mFTemperatureDotTV = null;
        boundTarget.mFTemperatureTV = null;
        boundTarget.mFWeatherDotTV = null;
        boundTarget.mFWeatherTV = null;
        boundTarget.mFAQIDotTV = null;
        boundTarget.mFAQITV = null;
        boundTarget.mFContactDotTV = null;
        boundTarget.mFContactTV = null;
        boundTarget.mWeatherTempTV = null;
        boundTarget.mWeatherAirTV = null;
        boundTarget.mLocationCityTV = null;
        boundTarget.mRunTipsTV = null;
        boundTarget.mAllKmTV = null;
        boundTarget.mAllKmKTV = null;
        boundTarget.mAllKmFloatTV = null;
        boundTarget.mSetEmergencyBtn = null;
        boundTarget.mRewardRemindLayout = null;
        boundTarget.mRewardTipTitleTV = null;
        boundTarget.mRewardTipDescTV = null;
        boundTarget.mRewardGetBtn = null;
        boundTarget.mRewardWithDrawLayout = null;
        boundTarget.mWithDrawTitleTV = null;
        boundTarget.mRewardCashTV = null;
        boundTarget.mWithDrawBtn = null;
        boundTarget.mRewardAllTV = null;
        boundTarget.mRewardGetTimesTV = null;
        boundTarget.mActiveRuleView = null;
        boundTarget.mCountDownView = null;
        boundTarget.mWeatherLocationLayout = null;
        boundTarget.mPageContainer = null;
        boundTarget.mPageOne = null;
        boundTarget.mFCoverBg = null;
        boundTarget.mFContentCard = null;
        boundTarget.layout_cover = null;
        boundTarget.tv_start_run = null;
        boundTarget.img_start_run_tips = null;
        boundTarget.physicalTextView = null;
        boundTarget.kmtipsTextView = null;
    }
}
