/*
 * Shows a family health card in one of three states: a login prompt, an add-family entry, or a
 * swipeable pager of per-member health cards. initView inflates the layout, wires the three
 * sub-layouts and shows either the login prompt or the card cached for the current account.
 * fetchData then sends three independent requests (guarantee status, bracelet upper/lower line,
 * health data), and their callbacks update shared fields and visibility in whatever order they
 * arrive. bindStatus records the state shown and gates how the upper/lower line result is applied.
 * The layouts and pagerAdapter are assigned only in initView, so it has to run before fetchData or
 * setBindStatus.
 */
package com.minofen.insurance.homepage.property.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.property.data.FamilyBraceletUpperLowerLineInfo;
import com.minofen.insurance.homepage.property.data.FamilyHealthInfo;
import com.minofen.insurance.homepage.property.data.FamilyHealthResultInfo;
import com.minofen.insurance.homepage.property.data.FamilyHouseGuaranteeStatusInfo;
import com.minofen.insurance.homepage.property.ui.FamilyPropertyFragment;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;

public class FamilyHealthComponent extends PropertyBaseComponent<FamilyHealthInfo> {

    /**
     * Reads healthResultList for its page count and content; each notifyDataSetChanged rebuilds
     * every page, because getItemPosition returns POSITION_NONE.
     */
    HealthPagerAdapter     pagerAdapter;

    View                   unloginLayout;
    View                   addFamilyLayout;
    View                   haveFamilyLayout;
    /**
     * Shown state: -1 not logged in, 0 no bracelet data, 1 health cards visible. It is 0 until
     * setBindStatus first runs.
     */
    int                    bindStatus = 0;
    /**
     * Target of the add-family tap. It is taken from the latest health result and stays null until
     * a result with a non-null result part arrives.
     */
    String jumpUrl;
    /**
     * Per-member card data, replaced only when a health result has a non-empty list.
     */
    ArrayList<FamilyHealthResultInfo> healthResultList;
    /**
     * Read by every card at bind time. The callback that fills it notifies the adapter so the
     * cards rebuild with the right guarantee tip.
     */
    FamilyHouseGuaranteeStatusInfo guaranteeStatusInfo;
    /**
     * Kept so bindHealthInfo can reapply it when health data arrives empty after this result.
     */
    FamilyBraceletUpperLowerLineInfo upperLowerLineInfo;

    /**
     * Comes from the per-account cache in initView or from the network in fetchData. A null
     * network result also resets it to null.
     */
    FamilyHealthInfo healthInfo;

    FamilyPropertyFragment.Callback2 afterLoginCallBack;

    //家庭健康卡
    static String familyHealthInfoKey = "KEY_FAMILY_HEALTH_INFO";

    public FamilyHealthComponent(Context context) {
        super(context);
    }

    public FamilyHealthComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FamilyHealthComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(FamilyHealthInfo data) {
        super.setData(data);
    }

    @Override
    public void initView() {
        // With this component passed as root, the layout is attached to it and rootView is this
        // component itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.family_property_comonent_layout, this);

        // These three calls must come before any setBindStatus call, because setBindStatus
        // dereferences all three layouts.
        initAddFamilyView(rootView);
        initHaveFamilyView(rootView);
        initLoginView(rootView);

        if (!UserManager.getInstance().isLogin()) {
            setBindStatus(-1);
        }else{
            //已登陆
            healthInfo = SpHelper.getObject(familyHealthInfoKey + UserManager.getInstance().getAccountId(), FamilyHealthInfo.class);
            // Shows the card cached under this account id at once, before any request returns.
            if (healthInfo != null) {
                bindHealthInfo(healthInfo);
            }else{
                // Without a cache, the pager and the login prompt are hidden. addFamilyLayout is
                // already GONE from initAddFamilyView.
                setBindStatus(0);
            }
        }
    }

    @Override
    public void fetchData() {
        super.fetchData();
        // Each fetch re-checks login, so logging out and fetching again brings back the login
        // prompt and sends no requests.
        if(!UserManager.getInstance().isLogin()){
            setBindStatus(-1);
            return;
        }
        // Status 0 is forced when there is neither cached nor fetched data, or when the login
        // prompt is still up. Otherwise the cached card stays up until the network answers.
        if (healthInfo == null || bindStatus == -1) {
            setBindStatus(0);
        }


        // The three requests are not chained. onNoData is empty in each, so a failed request
        // leaves the previous fields and views as they were.
        helper.getPolicyGuaranteeStatus(0, new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object result) {
                guaranteeStatusInfo = (FamilyHouseGuaranteeStatusInfo) result;
                // Rebuilds the pages so bindData reads the new guaranteeStatusInfo.
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNoData(int requestId, ResponseBase errorInfo) {

            }
        });

        helper.getBraceletUpperLowerLine(0, new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object result) {
                FamilyBraceletUpperLowerLineInfo info = (FamilyBraceletUpperLowerLineInfo) result;
                upperLowerLineInfo = info;
                // Changes the add-family entry only while bindStatus is 0. If the cards are
                // already shown, it is stored for later.
                setBindStatusByUpperLowerLineInfo(info);
            }

            @Override
            public void onNoData(int requestId, ResponseBase errorInfo) {

            }
        });

        helper.getFamilyHealth(0, new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object result) {
                healthInfo = (FamilyHealthInfo) result;
                // The null result has already been written to healthInfo, so the next fetchData
                // resets the view to status 0.
                if (healthInfo == null) {
                    return;
                }
                bindHealthInfo(healthInfo);

                // The cache is written only after a non-null result has been bound, and it is
                // keyed by account so users do not share cards.
                SpHelper.putObject(familyHealthInfoKey + UserManager.getInstance().getAccountId(), healthInfo);
            }

            @Override
            public void onNoData(int requestId, ResponseBase errorInfo) {

            }
        });
    }

    private void bindHealthInfo(FamilyHealthInfo data) {
        // jumpUrl is updated even when the list turns out empty, so the add-family tap still gets
        // the newest target.
        if(data != null && data.result != null) {
            jumpUrl = data.result.jumpUrl;
        }
        if (data == null || data.result == null || data.result.braceleDataList == null
                || data.result.braceleDataList.size() == 0) {
            // setBindStatus(0) leaves addFamilyLayout alone. If the previous state was 1, that
            // layout was hidden, so the stored line info is reapplied now that bindStatus is 0.
            setBindStatus(0);
            if (upperLowerLineInfo != null) {
                setBindStatusByUpperLowerLineInfo(upperLowerLineInfo);
            }
            return;
        }

        healthResultList = data.result.braceleDataList;
        // The list is replaced and the pages rebuilt before setBindStatus(1), because that call
        // decides indicator visibility from the new list size.
        pagerAdapter.notifyDataSetChanged();

        setBindStatus(1);
    }

    private void initLoginView(View rootView) {
        unloginLayout = rootView.findViewById(R.id.family_unlogin);
        unloginLayout.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a successful login, fetchData runs again. Because bindStatus is still -1
                // at that point, it drops to status 0 and reloads everything.
                new AppRouter().navigate(context, "zaapp://zai.otplogin", null, new JumperListener(){
                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        fetchData();
                    }
                });

            }
        });
    }

    private void initAddFamilyView(View rootView) {
        addFamilyLayout = rootView.findViewById(R.id.add_family_layout);
        addFamilyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // jumpUrl is null if no health result with a result part has arrived yet.
                new AppRouter().navigate(context, jumpUrl);
            }
        });

        // Starts hidden. Only setBindStatusByUpperLowerLineInfo makes it visible.
        addFamilyLayout.setVisibility(View.GONE);
    }

    private void initHaveFamilyView(View rootView) {
        haveFamilyLayout = rootView.findViewById(R.id.have_family_info);
        InfiniteViewPager viewPager = (InfiniteViewPager) haveFamilyLayout.findViewById(R.id.health_viewpager);
        FamilyPropertyPageindicator indicator = (FamilyPropertyPageindicator) haveFamilyLayout
                .findViewById(R.id.health_indicator);

        pagerAdapter = new HealthPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        indicator.setColors("#8070FD", "#E6E6E6");
        indicator.setViewPager(viewPager);

    }

    /**
     * A trend of 1 gives the up arrow, 2 the down arrow, and any other value, including 0, the
     * flat arrow.
     */
    private Drawable getTrendArrow(int trend){
        if(trend == 1) {
            return context.getResources().getDrawable(R.drawable.family_health_up_arrow);
        }else if(trend == 2) {
            return context.getResources().getDrawable(R.drawable.family_health_down_arrow);
        }
        return context.getResources().getDrawable(R.drawable.family_health_flat_arrow);
    }

    public void setAfterLoginCallBack(FamilyPropertyFragment.Callback2 afterLoginCallBack) {
        this.afterLoginCallBack = afterLoginCallBack;
    }

    private void setBindStatusByUpperLowerLineInfo(FamilyBraceletUpperLowerLineInfo info) {

        //已经绑定时不处理
        if(bindStatus == 1) {
            return;
        }
        //进行关系的判断
        if(bindStatus == 0) {
            if(info != null && info.result == true) {
                addFamilyLayout.setVisibility(View.VISIBLE);
            }else{
                addFamilyLayout.setVisibility(View.GONE);
            }
        }
    }
    // status -1 未登陆 0未绑定手环 1 有信息
    private void setBindStatus(int status) {
        // Status 0 does not touch addFamilyLayout, so whatever the line info decided stays in
        // place.
        if(status == 0) {
            unloginLayout.setVisibility(GONE);;
            haveFamilyLayout.setVisibility(GONE);;
        }else if(status == 1){
            unloginLayout.setVisibility(GONE);
            addFamilyLayout.setVisibility(GONE);
            haveFamilyLayout.setVisibility(VISIBLE);
            FamilyPropertyPageindicator indicator = (FamilyPropertyPageindicator) haveFamilyLayout
                    .findViewById(R.id.health_indicator);
            // The indicator shows only with two or more cards. For example, one member hides it,
            // while three show it.
            if(healthResultList!= null  && healthResultList.size() > 1) {
                indicator.setVisibility(View.VISIBLE);
            }else{
                indicator.setVisibility(View.GONE);
            }
        }else if(status == -1) {
            unloginLayout.setVisibility(VISIBLE);
            addFamilyLayout.setVisibility(GONE);
            haveFamilyLayout.setVisibility(GONE);
        }
        // Any status other than -1, 0 or 1 changes no views but is still stored.
        bindStatus = status;
    }

    class HealthPagerAdapter extends InfinitePagerAdapter {
        @Override
        public View getView(int position, View convertView, ViewGroup container) {

            // A fresh view is inflated for every call; convertView is not reused.
            View view = LayoutInflater.from(context).inflate(R.layout.family_channel_health_have_value__item_layout,
                    container, false);
            HealthCardViewHolder holder = new HealthCardViewHolder(view);
            // A missing or null entry yields the unfilled layout with only its static labels.
            if (position >= healthResultList.size() || healthResultList.get(position) == null) {
                return view;
            }

            holder.bindData(healthResultList.get(position));
            return view;

        }

        @Override
        public int getRealCount() {
            // A null list, as before any health data arrives, means zero pages.
            if (healthResultList == null) {
                return 0;
            }
            return healthResultList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // 返回 POSITION_NONE，调用 notifyDataSetChanged 时页面会重新创建
            return POSITION_NONE;
        }
    }

    class HealthCardViewHolder {
        View itemView;
        SimpleDraweeView avatarImage;
        TextView titleText;
        TextView guaranteeTips;
        TextView unGuaranteeTips;

        ItemViewHolder stepItem;
        ItemViewHolder heartRateItem;
        ItemViewHolder bloodPressureItem;
        ItemViewHolder sleepItem;
        ItemViewHolder deepSleepItem;
        ItemViewHolder lightSleepItem;

        HealthCardViewHolder(View itemView) {
            this.itemView = itemView;
            avatarImage = (SimpleDraweeView) itemView.findViewById(R.id.user_circleImage);
            unGuaranteeTips = (TextView) itemView.findViewById(R.id.un_guranantee_tips);
            guaranteeTips = (TextView) itemView.findViewById(R.id.guranantee_tips);
            titleText = (TextView) itemView.findViewById(R.id.title);
            titleText = (TextView) itemView.findViewById(R.id.title);
            stepItem = new ItemViewHolder(itemView.findViewById(R.id.step));

            heartRateItem = new ItemViewHolder(itemView.findViewById(R.id.heart_rate));
            bloodPressureItem = new ItemViewHolder(itemView.findViewById(R.id.blood_pressure));

            sleepItem = new ItemViewHolder(itemView.findViewById(R.id.sleep));
            deepSleepItem = new ItemViewHolder(itemView.findViewById(R.id.deep_sleep));
            lightSleepItem = new ItemViewHolder(itemView.findViewById(R.id.light_pressure));

            // The labels and units are fixed, so they are set once per inflated page; bindData
            // then fills in only values, statuses and arrows.
            setStaticLabels();
        }

        private void setStaticLabels(){
            stepItem.titleName.setText("今日步数");
            stepItem.statusText.setVisibility(GONE);
            stepItem. upDownTips.setVisibility(GONE);

            heartRateItem.titleName.setText("实时心率");
            heartRateItem.unitText.setText("(次/分)");
            heartRateItem.statusText.setVisibility(VISIBLE);
            heartRateItem. upDownTips.setVisibility(GONE);

            bloodPressureItem.titleName.setText("血压");
            bloodPressureItem.unitText.setText("(mmHg)");
            bloodPressureItem.statusText.setVisibility(VISIBLE);
            bloodPressureItem. upDownTips.setVisibility(GONE);


            sleepItem.titleName.setText("昨日睡眠");
            sleepItem.unitText.setText("(小时)");

            //总睡眠不显示状态
            sleepItem.statusText.setVisibility(GONE);
            sleepItem. upDownTips.setVisibility(GONE);

           deepSleepItem.titleName.setText("深睡眠");
           deepSleepItem.unitText.setText("(小时)");
            deepSleepItem.statusText.setVisibility(GONE);
            deepSleepItem. upDownTips.setVisibility(VISIBLE);

            lightSleepItem.titleName.setText("浅睡眠");
            lightSleepItem.unitText.setText("(小时)");
            lightSleepItem.statusText.setVisibility(GONE);
            lightSleepItem. upDownTips.setVisibility(VISIBLE);
        }

        void bindData(final FamilyHealthResultInfo data) {

            if (data == null) {
                return;
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AppRouter().navigate(context, data.jumpUrl);
                    trackEvent("JiaCai_shmb");
                }
            });

            avatarImage.setBackground(context.getResources().getDrawable(R.drawable.family_health_white_circle_drawable));
            ImageLoader.display(avatarImage, (Object) data.avatar);
            setTextOrEmpty(titleText, data.userName);

            stepItem. upDownTips.setVisibility(GONE);
            stepItem. statusText.setVisibility(GONE);
            if(data.step != null) {
                // A null step leaves the layout's default value text in place.
                setTextOrEmpty(stepItem. valueText,"" + data.step);
            }

            heartRateItem. upDownTips.setVisibility(GONE);
            if(data.heartrate == null) {
                heartRateItem. statusText.setVisibility(GONE);
            }else{
                setTextOrEmpty(heartRateItem. valueText,"" + data.heartrate);

                heartRateItem. statusText.setVisibility(VISIBLE);
                // Below 55 reads low, above 100 reads high, and 55 to 100 inclusive reads normal.
                // For example, 54 gives 偏低 and 100 gives 正常.
                if(data.heartrate < 55) {
                    setTextOrEmpty(heartRateItem. statusText,"偏低");
                }else if(data.heartrate > 100){
                    setTextOrEmpty(heartRateItem. statusText,"偏高");
                }else{
                    setTextOrEmpty(heartRateItem. statusText,"正常");
                }
            }

            bloodPressureItem. upDownTips.setVisibility(GONE);
            if(data.sbp != null) {
                setTextOrEmpty(bloodPressureItem. valueText,"" + data.sbp);
            }
            if(data.dbp != null) {
                // The two parts read as one reading, for example "120" followed by "/80".
                setTextOrEmpty(bloodPressureItem. value2Text,"/" + data.dbp);
                bloodPressureItem. value2Text.setVisibility(VISIBLE);
            }

            // The status appears only when both readings exist, so a lone systolic value shows no
            // verdict.
            if(data.sbp == null || data.dbp == null) {
                bloodPressureItem. statusText.setVisibility(GONE);
            }else{
                bloodPressureItem. statusText.setVisibility(VISIBLE);
                // Both readings must be under 140/90 and both above 90/60 to be normal. 120/80 is
                // normal, 90/70 is low because 90 is not above 90, and 150/70 is high.
                if(data.sbp < 140 && data.dbp < 90 ) {
                    if(data.sbp > 90 && data.dbp > 60) {
                        setTextOrEmpty(bloodPressureItem. statusText, "正常");
                    }else{
                        setTextOrEmpty(bloodPressureItem. statusText,"偏低");
                    }
                }else{
                    setTextOrEmpty(bloodPressureItem. statusText,"偏高");
                }
            }

            if(data.sleepTrend != null) {
                sleepItem. upDownTips.setBackground(getTrendArrow(data.sleepTrend));
                sleepItem. upDownTips.setVisibility(VISIBLE);
            }else{
                sleepItem. upDownTips.setVisibility(GONE);
            }
            sleepItem. statusText.setVisibility(GONE);
            // A missing part counts as 0. The total shows if either part exists: deep 1.5 with no
            // shallow value shows "1.5". The double sum of 2 and 3 shows "5.0".
            double deepSleep = 0;
            if(data.sleepDeep != null) {
                deepSleep = data.sleepDeep;
            }
            double lightSleep = 0;
            if(data.sleepShallow != null) {
                lightSleep = data.sleepShallow;
            }
            if(data.sleepShallow != null || data.sleepDeep != null) {
                setTextOrEmpty(sleepItem. valueText,"" + (deepSleep + lightSleep ));
            }

            if(data.sleepDeep != null) {
                setTextOrEmpty(deepSleepItem. valueText,"" + data.sleepDeep );
            }
            if(data.sleepDeepTrend != null) {
                deepSleepItem. upDownTips.setBackground(getTrendArrow(data.sleepDeepTrend));
                deepSleepItem. upDownTips.setVisibility(VISIBLE);
            }else{
                deepSleepItem. upDownTips.setVisibility(GONE);
            }
            deepSleepItem. statusText.setVisibility(GONE);

            if(data.sleepShallow != null) {
                setTextOrEmpty(lightSleepItem. valueText,"" + data.sleepShallow );
            }
            if(data.sleepShallowTrend != null) {
                lightSleepItem. upDownTips.setBackground(getTrendArrow(data.sleepShallowTrend));
                lightSleepItem. upDownTips.setVisibility(VISIBLE);
            }else{
                lightSleepItem. upDownTips.setVisibility(GONE);
            }
            lightSleepItem. statusText.setVisibility(GONE);

            // Both tips are cleared first, so a page shows none when guarantee data is absent or
            // has a status other than 1, 2 or 4.
            unGuaranteeTips.setVisibility(GONE);
            guaranteeTips.setVisibility(GONE);
            if(guaranteeStatusInfo != null && guaranteeStatusInfo.result != null) {
                // Status 1 shows the in-effect tip, 4 shows the pending tip, and 2 shows the
                // unguaranteed tip instead.
                if(guaranteeStatusInfo.result.status == 1 ||guaranteeStatusInfo.result.status == 4) {
                    if(guaranteeStatusInfo.result.status == 1 ) {
                        setDrawableLeft(guaranteeTips, R.drawable.family_health_guranrateeing_icon);
                        guaranteeTips.setText(" 示例家庭保障中");
                    }else{
                        setDrawableLeft(guaranteeTips, R.drawable.family_property_guarantee_dai_shengxiao);
                        guaranteeTips.setText(" 保障待生效");
                    }
                    guaranteeTips.setVisibility(VISIBLE);
                    unGuaranteeTips.setVisibility(GONE);
                }else if(guaranteeStatusInfo.result.status == 2) {
                    unGuaranteeTips.setVisibility(VISIBLE);
                    guaranteeTips.setVisibility(GONE);
                }
            }

            // The shared field is checked again at click time, because it can be null or replaced
            // by a later fetch.
            guaranteeTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(guaranteeStatusInfo != null && guaranteeStatusInfo.result != null) {
                        new AppRouter().navigate(context, guaranteeStatusInfo.result.url);
                        trackEvent("JiaCai_zxejbzan");
                    }
                }
            });

            unGuaranteeTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(guaranteeStatusInfo != null && guaranteeStatusInfo.result != null) {
                        new AppRouter().navigate(context, guaranteeStatusInfo.result.url);
                        trackEvent("JiaCai_zxejbzan");
                    }
                }
            });
        }

    }

    /**
     * Finds the six widgets of one metric tile; each tile layout passed in must contain all six
     * ids.
     */
    class ItemViewHolder {
        TextView  titleName;
        TextView  statusText;
        TextView  valueText;
        ImageView upDownTips;
        TextView  value2Text;
        TextView  unitText;

        ItemViewHolder(View itemView) {
            titleName = (TextView) itemView.findViewById(R.id.title_name);
            statusText = (TextView) itemView.findViewById(R.id.status);
            valueText = (TextView) itemView.findViewById(R.id.value);
            upDownTips = (ImageView) itemView.findViewById(R.id.up_down_tips);
            value2Text = (TextView) itemView.findViewById(R.id.value2);
            unitText = (TextView) itemView.findViewById(R.id.title_unit);
        }

    }

}
