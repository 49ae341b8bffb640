/*
 * Loads the car-owner service list for a homepage section and feeds it to a two-column
 * DriverServiceAdapter. requestLocalData first shows any list stored in the cache. It then
 * requests the list for the current location, taken from LocationUtil's stored values or from a
 * one-off location fix. A non-empty list response sends one detail request per card, and each
 * detail merges into the matching card and rewrites the cache. The adapter is refreshed only after
 * every detail request has answered, with data or with no data. The first card's
 * cardServiceIndexUrl becomes the target of the check-more button.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.za.tracker.EventTracker;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.LocationUtil;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.car.presenter.CarHomepagePresenter;
import com.minofen.insurance.homepage.car.data.CarServiceDetail;
import com.minofen.insurance.homepage.car.data.CarServiceDetailResponse;
import com.minofen.insurance.homepage.car.data.CarServiceListResponse;
import com.minofen.insurance.homepage.health.adapter.BaseDataAdapter;
import com.minofen.user.cms.CmsNavigator;

public class DriverServiceDataAdapter extends BaseDataAdapter<CarServiceDetail, CarHomepagePresenter> {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.layout_check_more)
    View layout_check_more;

    DriverServiceAdapter serviceAdapter;
    String indexUrl;

    /**
     * Set after the first non-empty cache read, so the cached list is shown at most once per
     * instance.
     */
    boolean loaded = false;

    public DriverServiceDataAdapter(Context context, View view, CarHomepagePresenter presenter) {
        super(context, view, presenter);
    }

    @Override
    protected void initViews() {
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.setNestedScrollingEnabled(false);
        recycler.setFocusableInTouchMode(false);
        serviceAdapter = new DriverServiceAdapter(context, null);
        recycler.setAdapter(serviceAdapter);

    }

    @Override
    protected void bindData() {
    }

    @Override
    protected void bindListeners() {
        layout_check_more.setOnClickListener(this);
    }

    public void requestLocalData() {
        loadCachedServices();


        // Restarts the count of answered detail requests before a new list request goes out.
        responseCount = 0;
        // Stored coordinates are used only when both are non-zero and a city is known; otherwise a
        // location fix is requested.
        if (LocationUtil.getLatitudeValue() != 0 && LocationUtil.getLongitudeValue() != 0 && !StringUtils.isBlank((CharSequence) LocationUtil.getCity())) {
            longitude = (float) LocationUtil.getLongitudeValue();
            latitude = (float) LocationUtil.getLatitudeValue();
            city = LocationUtil.getCity();
            presenter.requestServiceList(1, String.valueOf(latitude), String.valueOf(longitude), city, this);
        } else {

            LocationUtil.requestLocationWithListener(context, new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        longitude = (float) aMapLocation.getLongitude();
                        latitude = (float) aMapLocation.getLatitude();
                        city = aMapLocation.getCity();
                        // Location updates stop on the first non-null fix, so one fix leads to one
                        // list request; null fixes are ignored.
                        LocationUtil.stopLocation();
                        presenter.requestServiceList(1, String.valueOf(latitude), String.valueOf(longitude), city, DriverServiceDataAdapter.this);
                    }
                }
            });
        }
    }

    void loadCachedServices() {
        if (loaded) {
            return;
        }

        CarServiceListResponse response;
        response = CacheUtils.getObject("KeyCarOwnerServiceInfo", CarServiceListResponse.class);
        if (response == null || response.result == null || response.result.size() == 0) {

        } else {
            view.setVisibility(View.VISIBLE);
            indexUrl = response.result.get(0).cardServiceIndexUrl;
            serviceAdapter.setData(response.result);
            loaded = true;
        }

    }

    /**
     * Counts detail answers of either kind. It is compared with dataList's size to tell when the
     * whole round of detail requests is done.
     */
    int responseCount = 0;

    void requestDetails() {
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        for (CarServiceDetail detail : dataList) {
            // city is the value saved by requestLocalData, and each card's cardCode selects which
            // detail to fetch.
            presenter.requestServiceDetail(2, city, detail.cardCode, this);
        }
    }

    /**
     * Set from the stored location or the location fix. The coordinates are kept as float and
     * turned into strings for the list request.
     */
    String city;
    float latitude;
    float longitude;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_check_more:
                if (!StringUtils.isBlank((CharSequence) indexUrl)) {
                    // 上报统计
                    EventTracker.getInstance().trackEvent("Car_Service_More");
                    CmsNavigator.getInstance().jumpToUrl(context, indexUrl, "1", "");
                }

        }
    }

    @Override
    public void onDataBack(int requestType, Object response) {
        // Type 1 is the service list and type 2 a single card's detail, matching the numbers this
        // class passes to the presenter.
        if (requestType == 1) {
            CarServiceListResponse serviceListResponse = (CarServiceListResponse) response;
            if (serviceListResponse == null || serviceListResponse.result == null || serviceListResponse.result.size() == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                indexUrl = serviceListResponse.result.get(0).cardServiceIndexUrl;
                // The new list replaces dataList but is not shown yet; the adapter keeps showing
                // any cached list until all the details are in.
                dataList = serviceListResponse.result;
                requestDetails();
            }
        } else if (requestType == 2) {
            responseCount++;
            CarServiceDetailResponse detailResponse = (CarServiceDetailResponse) response;
            if (detailResponse != null && detailResponse.result != null) {
                updateCache(detailResponse.result);
            }

            if (dataList != null && dataList.size() != 0) {
                // Example: with three cards, two detail answers and one no-data answer bring
                // responseCount to 3, and the merged list is shown.
                if (responseCount == dataList.size()) {
                    serviceAdapter.setData(dataList);
                }
            }
        }
    }

    /**
     * Copies each non-blank field of the detail onto the first card whose cardCode equals it, and
     * keeps the card's own value wherever the detail is blank. Cards with a blank cardCode are
     * skipped. The whole list is then saved under the key that loadCachedServices reads, so the
     * cache is rewritten once per detail answer.
     */
    void updateCache(CarServiceDetail result) {
        for (CarServiceDetail detail : dataList) {
            if (StringUtils.isBlank((CharSequence) detail.cardCode)) {
                continue;
            }


            if (detail.cardCode.equals(result.cardCode)) {
                if (!StringUtils.isBlank((CharSequence) result.cardName)) {
                    detail.cardName = result.cardName;
                }
                if (!StringUtils.isBlank((CharSequence) result.summary)) {
                    detail.summary = result.summary;
                }

                if (!StringUtils.isBlank((CharSequence) result.buttonName)) {
                    detail.buttonName = result.buttonName;
                }

                if (!StringUtils.isBlank((CharSequence) result.url)) {
                    detail.url = result.url;
                }

                if (!StringUtils.isBlank((CharSequence) result.imageUrl)) {
                    detail.imageUrl = result.imageUrl;
                }
                break;
            }
        }

        CarServiceListResponse data = new CarServiceListResponse();
        data.result = dataList;
        CacheUtils.putObject("KeyCarOwnerServiceInfo", data);
    }

    @Override
    public void onNoData(int requestType, ResponseBase responseBase) {
        // Only detail requests count here; a list request that returns no data changes nothing,
        // including visibility.
        if (requestType == 2) {
            responseCount++;
            if (dataList != null && dataList.size() != 0) {
                if (responseCount == dataList.size()) {
                    serviceAdapter.setData(dataList);
                }
            }
        }
    }
}
