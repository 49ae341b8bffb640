/*
 * Fills the logged-in driving-score card from a GoodDriverResult and routes its taps. A caller
 * hands a result to setResult, which stores it and redraws the card through bindData. The click
 * handler reads that same stored result to find the pages to open. The score and the two totals
 * share one font loaded from the app's assets, the badge image depends on the average score, and
 * the fleet row always shows fixed labels.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.car.presenter.CarHomepagePresenter;
import com.minofen.insurance.homepage.car.data.GoodDriverResult;
import com.minofen.insurance.homepage.health.adapter.BaseDataAdapter;
import com.minofen.user.pay.DrawableUtils;

public class CarGdLoginDataAdapter extends BaseDataAdapter<String, CarHomepagePresenter> {
    /**
     * Loaded from the assets folder when each adapter is created, and shared by the score, total
     * and fuel text views.
     */
    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");

    @BindView(R.id.layout_gd_click)
    View layout_gd_click;

    @BindView(R.id.tv_score)
    TextView tv_score;

    @BindView(R.id.img_drive_level)
    ImageView img_drive_level;

    @BindView(R.id.img_bg)
    BaseDraweeView img_bg;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.tv_total_miles)
    TextView tv_total_miles;

    @BindView(R.id.tv_fuel)
    TextView tv_fuel;

    @BindView(R.id.tv_fleet_status)
    TextView tv_fleet_status;

    @BindView(R.id.tv_member_num)
    TextView tv_member_num;

    @BindView(R.id.tv_rank)
    TextView tv_rank;

    @BindView(R.id.img_money)
    ImageView img_money;

    @BindView(R.id.tv_fleet_name)
    TextView tv_fleet_name;

    @BindView(R.id.layout_btn_history_miles)
    View layout_btn_history_miles;

    @BindView(R.id.layout_btn_exchange_fuel)
    View layout_btn_exchange_fuel;

    @BindView(R.id.layout_btn_fleet_related)
    View layout_btn_fleet_related;

    /**
     * Last result passed to setResult. It is null until then, which is why the click handler
     * checks it before opening any result URL.
     */
    GoodDriverResult result;

    public CarGdLoginDataAdapter(Context context, View items, CarHomepagePresenter presenter) {
        super(context, items, presenter);
    }

    @Override
    protected void initViews() {}

    @Override
    public void onNoData(int requestId, ResponseBase baseModel) {

    }

    /**
     * The result must be non-null, since bindData reads its fields without checks. Each call
     * replaces the stored result and redraws every field.
     */
    public void setResult(GoodDriverResult result) {
        this.result = result;
        bindData();
    }

    @Override
    protected void bindData() {
        // Appending an empty string turns the numeric score into its decimal text, so 87 becomes
        // "87".
        tv_score.setText(result.avgScore + "");
        tv_score.setTypeface(typeface);
        tv_tips.setText(result.tips);

        tv_total_miles.setTypeface(typeface);
        // A blank total shows as "0" instead of an empty field, and the fuel count below follows
        // the same rule.
        tv_total_miles.setText(StringUtils.isBlank(result.sumDuration) ? "0" : result.sumDuration);

        tv_fuel.setTypeface(typeface);
        tv_fuel.setText(StringUtils.isBlank(result.awardNum) ? "0" : result.awardNum);

        ImageLoader.display((SimpleDraweeView) img_bg, (Object) result.image);

        // Driver level badge by average score: 0-59, 60-89, everything else
        if (result.avgScore >= 0 && result.avgScore <= 59) {
            // Example: a score of 42 lands here, 75 takes the next branch and 95 the last.
            img_drive_level.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.driver_level_new));
        } else if (result.avgScore >= 60 && result.avgScore <= 89) {
            img_drive_level.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.driver_level_old));
        } else {
            img_drive_level.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.driver_level_god));
        }

        // These labels are fixed and set on every bind whatever the result holds: the member text
        // is shown and the rank is hidden.
        tv_fleet_status.setText("邀请好友");
        tv_fleet_name.setText("去邀请");
        tv_member_num.setText("最高3L油");
        tv_member_num.setVisibility(View.VISIBLE);
        tv_rank.setVisibility(View.GONE);
    }

    @Override
    protected void bindListeners() {
        // All four areas share this adapter as their listener, and onClick tells them apart by
        // view id.
        layout_gd_click.setOnClickListener(this);
        layout_btn_history_miles.setOnClickListener(this);
        layout_btn_exchange_fuel.setOnClickListener(this);
        layout_btn_fleet_related.setOnClickListener(this);
    }

    @Override
    public void onDataBack(int requestId, Object result) {

    }

    @Override
    public void onClick(View v) {
        // Every button except the fleet one tracks its event before the null check. A tap before
        // setResult is therefore still counted but opens nothing.
        switch (v.getId()) {
            case R.id.layout_btn_history_miles:
                EventTracker.getInstance().trackEvent("Car_Driver_XingCheng");
                if (result == null) return;
                new UrlRouter().open(context, result.historyjourneyUrl);
                break;

            case R.id.layout_btn_exchange_fuel:
                EventTracker.getInstance().trackEvent("Car_Driver_DuiHuan");
                if (result == null) return;
                new UrlRouter().open(context, result.exchangeUrl);
                break;

            case R.id.layout_btn_fleet_related:
                // This button opens a fixed address whether or not a result is loaded. The result
                // only decides which of two events is recorded: the first when fleetStatus equals
                // "00", the second otherwise, including when no result is loaded.
                String url = "https://app.example/m/auto-ecology/oilIndex";
                new UrlRouter().open(context, url);
                if (result != null && "00".equals(result.fleetStatus)) {
                    EventTracker.getInstance().trackEvent("Car_Driver_JRCD");
                } else {
                    EventTracker.getInstance().trackEvent("Car_Driver_ZDXQ");
                }

                break;
            case R.id.layout_gd_click:
                EventTracker.getInstance().trackEvent("Car_Driver_Main");
                if (result == null) return;
                new UrlRouter().open(context, result.drivingsummaryUrl);
                break;
        }
    }
}
