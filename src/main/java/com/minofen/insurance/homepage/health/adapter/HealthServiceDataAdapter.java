/*
 * Fills a health-service panel with up to six service tiles, taken first from a cache and then
 * from a presenter request, and opens each tile's link when it is tapped. initViews puts the six
 * tile views into serviceViews in a fixed order, so slot i always shows services.get(i), and
 * bindData shows or hides the three rows and the tiles according to how many services there are.
 * loadData binds cached services once, guarded by loaded, and then asks the presenter, which
 * answers through onDataBack. That callback replaces services and serviceResult, sets up the
 * "more" entry, rebinds and stores the result under the same cache key that loadCachedData reads.
 * onClick maps each tile id back to the same index used when binding.
 */
package com.minofen.insurance.homepage.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.health.presenter.HealthServicePresenter;
import com.minofen.insurance.homepage.health.data.HealthConstants;
import com.minofen.insurance.homepage.health.data.HealthServiceInfo;
import com.minofen.insurance.homepage.health.data.HealthServiceResponse;
import com.minofen.insurance.homepage.health.data.HealthServiceResult;
import com.minofen.user.cms.CmsNavigator;

import java.util.ArrayList;
import java.util.List;

public class HealthServiceDataAdapter extends BaseDataAdapter<HealthServiceInfo, HealthServicePresenter> {

    @BindView(R.id.layout_more)
    View layout_more;

    @BindView(R.id.tv_enter_mall)
    TextView moreText;

    /**
     * The six tile views are looked up by id in initViews instead of through annotations, and they
     * also make up the slots of serviceViews.
     */
    View askLayout;
    View registerLayout;
    View greenChannelLayout;
    View medicalPayLayout;
    View childrenDiseaseLayout;
    View childrenVaccineLayout;

    /**
     * Third row of tiles: bindData shows it only when there are more than four services.
     */
    @BindView(R.id.children_medical_service)
    View third_servcie_layout;

    @BindView(R.id.first_service_layout)
    View first_service_layout;

    @BindView(R.id.sec_service_layout)
    View sec_service_layout;
    /**
     * Set only in onDataBack, so data bound from the cache alone never enables the "more" link in
     * onClick.
     */
    HealthServiceResult serviceResult;
    ArrayList<HealthServiceInfo> services;
    List<View> serviceViews;
    /**
     * Becomes true once cached services have been bound, so later calls to loadCachedData skip the
     * cache.
     */
    boolean loaded = false;

    public HealthServiceDataAdapter(Context context, View view, HealthServicePresenter listener) {
        super(context, view, listener);

    }


    /**
     * Writes the title, summary, button text and background image of one tile, and shows the price
     * row only when serviceMark is not blank; a null service leaves the tile unchanged.
     */
    private void bindServiceItem(View view, HealthServiceInfo data) {
        if (data == null) {
            return;
        }
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(data.moduleName);
        TextView desView = (TextView) view.findViewById(R.id.tv_des);
        desView.setText(data.summary);
        TextView startView = (TextView) view.findViewById(R.id.tv_start);
        startView.setText(data.buttonInfo);

        BaseDraweeView bg = (BaseDraweeView) view.findViewById(R.id.img_bg);
        ImageLoader.display((SimpleDraweeView) bg, (Object) data.serviceImg);

        View moneyLayout = (View) view.findViewById(R.id.layout_money);
        moneyLayout.setVisibility(StringUtils.isBlank((CharSequence) data.serviceMark) ? View.GONE : View.VISIBLE);


        // Reads back the visibility set just above, so the price text is written only when the row
        // is shown.
        if (moneyLayout.getVisibility() == View.VISIBLE) {
            TextView priceText = (TextView) view.findViewById(R.id.tv_money);
            priceText.setText(data.serviceMark);
        }

    }

    @Override
    protected void initViews() {
        askLayout = view.findViewById(R.id.layout_ask);
        registerLayout = view.findViewById(R.id.layout_register);
        greenChannelLayout = view.findViewById(R.id.layout_green_channel);
        medicalPayLayout = view.findViewById(R.id.layout_medical_pay);
        childrenDiseaseLayout = view.findViewById(R.id.children_disease);
        childrenVaccineLayout = view.findViewById(R.id.children_vaccine);
        // All rows start hidden until bindData decides from the service count.
        first_service_layout.setVisibility(View.GONE);
        third_servcie_layout.setVisibility(View.GONE);
        sec_service_layout.setVisibility(View.GONE);
        if (serviceViews == null) {
            serviceViews = new ArrayList<>();
        }
        // Slot order matches the index of the service shown in it
        serviceViews.add(askLayout);
        serviceViews.add(registerLayout);
        serviceViews.add(greenChannelLayout);
        serviceViews.add(medicalPayLayout);
        serviceViews.add(childrenDiseaseLayout);
        serviceViews.add(childrenVaccineLayout);
    }

    @Override
    protected void bindData() {
        // With no services every row is hidden, and the tiles are not touched.
        if (services == null || services.size() == 0) {
            first_service_layout.setVisibility(View.GONE);
            third_servcie_layout.setVisibility(View.GONE);
            sec_service_layout.setVisibility(View.GONE);

        } else {
            first_service_layout.setVisibility(View.VISIBLE);
            // Example with 3 services: 3 > 2 shows the second row and 3 > 4 fails, so the third
            // row stays gone; tiles 0 to 2 are bound and shown, and tiles 3 to 5 become INVISIBLE.
            if (services.size() > 2) {
                sec_service_layout.setVisibility(View.VISIBLE);
            } else {
                sec_service_layout.setVisibility(View.GONE);
            }
            if (services.size() > 4) {
                third_servcie_layout.setVisibility(View.VISIBLE);
            } else {
                third_servcie_layout.setVisibility(View.GONE);
            }
            for (int i = 0; i < serviceViews.size(); i++) {
                View view = serviceViews.get(i);
                if (null != services && services.size() > i) {
                    // If binding throws, setVisibility is skipped, so that tile keeps whatever
                    // visibility it had before.
                    try {
                        bindServiceItem(view, services.get(i));
                        view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                } else {
                    // INVISIBLE, unlike GONE, keeps the slot's space in its row.
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected void bindListeners() {
        // All six tiles and the "more" entry send their clicks to onClick.
        layout_more.setOnClickListener(this);
        askLayout.setOnClickListener(this);
        registerLayout.setOnClickListener(this);
        greenChannelLayout.setOnClickListener(this);
        medicalPayLayout.setOnClickListener(this);
        childrenVaccineLayout.setOnClickListener(this);
        childrenDiseaseLayout.setOnClickListener(this);
    }

    public void loadData() {
        loadCachedData();
        // Cached data is bound first, then a fresh request is made with channel 0 and the same tag
        // used as the cache key, with this adapter receiving the callbacks.
        presenter.getHealthServiceByChannel(0, HealthConstants.healthHospitalTag, this);
    }

    // Shows the cached services once, before fresh data arrives
    void loadCachedData() {
        if (loaded) {
            return;
        }
        HealthServiceResult data = CacheUtils.getObject(HealthConstants.healthHospitalTag, HealthServiceResult.class);
        // loaded is set only when the cache held a service list, so a later call can try the cache
        // again if it was empty.
        if (null != data && data.services != null) {
            services = data.services;
            bindData();
            loaded = true;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tile case checks the list size before reading its index; for example, tapping the
        // register tile with one service does nothing.
        switch (v.getId()) {
            case R.id.layout_ask:
                if (services != null && services.size() >= 1) {
                    CmsNavigator.getInstance().jumpToUrl(context, services.get(0).adsUrl, services.get(0).isNeedLogin, services.get(0).materialId);
                }
                break;
            case R.id.layout_register:
                if (services != null && services.size() >= 2) {
                    CmsNavigator.getInstance().jumpToUrl(context, services.get(1).adsUrl, services.get(1).isNeedLogin, services.get(1).materialId);
                }
                break;
            case R.id.layout_green_channel:
                if (services != null && services.size() >= 3) {
                    CmsNavigator.getInstance().jumpToUrl(context, services.get(2).adsUrl, services.get(2).isNeedLogin, services.get(2).materialId);
                }
                break;
            case R.id.layout_medical_pay:
                if (services != null && services.size() >= 4) {
                    CmsNavigator.getInstance().jumpToUrl(context, services.get(3).adsUrl, services.get(3).isNeedLogin, services.get(3).materialId);
                }
                break;
            case R.id.children_disease:
                if (services != null && services.size() >= 5) {
                    CmsNavigator.getInstance().jumpToUrl(context, services.get(4).adsUrl, services.get(4).isNeedLogin, services.get(4).materialId);
                }
                break;
            case R.id.children_vaccine:
                if (services != null && services.size() >= 6) {
                    CmsNavigator.getInstance().jumpToUrl(context, services.get(5).adsUrl, services.get(5).isNeedLogin, services.get(5).materialId);
                }
                break;
            case R.id.layout_more:
                // The "more" link needs serviceResult, which only a network response sets, plus a
                // non-blank moreUrl.
                if (serviceResult != null && serviceResult.moreInfo != null && !StringUtils.isBlank((CharSequence) serviceResult.moreInfo.moreUrl)) {
                    CmsNavigator.getInstance().jumpToUrl(context, serviceResult.moreInfo.moreUrl, serviceResult.moreInfo.isNeedLogin, serviceResult.moreInfo.materialId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataBack(int requestId, Object response) {
        HealthServiceResponse r = (HealthServiceResponse) response;
        // An empty or missing result hides the whole panel and returns before the cache is
        // written, so any earlier cached copy stays.
        if (r == null || r.result == null || r.result.services == null || r.result.services.size() == 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        services = r.result.services;
        serviceResult = r.result;
        // The "more" entry is shown only when moreUrl is not blank, and a blank title falls back
        // to a fixed default label.
        if (serviceResult.moreInfo != null && !StringUtils.isBlank((CharSequence) serviceResult.moreInfo.moreUrl)) {
            layout_more.setVisibility(View.VISIBLE);
            moreText.setText(StringUtils.isBlank((CharSequence) serviceResult.moreInfo.title) ? "更多" : serviceResult.moreInfo.title);
        } else {
            layout_more.setVisibility(View.GONE);
        }
        bindData();
        // Stored after binding, under the key that loadCachedData reads.
        CacheUtils.putObject(HealthConstants.healthHospitalTag, r.result);
    }

    @Override
    public void onNoData(int requestId, ResponseBase responseBase) {
        // No service data leaves the current tiles and visibility unchanged and only shows a
        // toast.
        ToastUtils.showToast("");
    }
}
