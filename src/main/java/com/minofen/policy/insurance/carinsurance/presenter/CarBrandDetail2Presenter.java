/*
 * Runs the second detail screen, which lists vehicle models of one brand and family and lets the
 * user narrow them by engine description and gearbox type. setCarData loads the first page and the
 * filter choices; further pages of 50 arrive through the list's load-more listener and are
 * appended. Picking a filter value stores it, hides the choice panel and runs the search again
 * with both current filters. Tapping a model sends it, along with the intent's extras, back to the
 * add-car screen through Router.
 */
package com.minofen.policy.insurance.carinsurance.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.PullUpLoadMoreListView;
import com.minofen.policy.R;
import com.minofen.policy.insurance.carinsurance.data.CarBrandInfo;
import com.minofen.policy.insurance.carinsurance.request.CarInsuranceApi;
import com.minofen.policy.insurance.carinsurance.ui.CarInsuranceBrandDetail2Activity;

import java.util.ArrayList;

public class CarBrandDetail2Presenter extends ActivityHelper<CarBrandDetail2Presenter> {
    CarInsuranceBrandDetail2Activity detailActivity;
    CarInsuranceBrandDetail2Activity.HeadViewHolder headHolder;
    private final Intent intent;
    private CarListAdapter adapter;
    private ChoiceAdapter choiceAdapter;
    /**
     * Full reply from the last setCarData call; its engineDescs and gearboxTypes feed the choice
     * panel.
     */
    private CarBrandInfo carInfo; // 原始数据
    /**
     * An empty string means no filter; both filter values go with every filter search and every
     * load-more request.
     */
    private String selectedFirst = ""; // 已选发动机参数
    private String selectedSecond = ""; // 已选变速箱
    /**
     * Page of the last request; setCarData resets it to 1 and load-more increments it before each
     * request.
     */
    private int pageNo = 1;

    public CarBrandDetail2Presenter(CarInsuranceBrandDetail2Activity activity, CarInsuranceBrandDetail2Activity.HeadViewHolder headHolder) {
        super(activity);
        this.detailActivity = activity;
        this.headHolder = headHolder;
        intent = this.activity.getIntent();
    }

    public CarBrandDetail2Presenter bindView(String title, String brand) {
        headHolder.titleText.setText(brand);

        detailActivity.list.addHeaderView(headHolder.rootView);
        detailActivity.list.initFooter(context);
        detailActivity.list.setOnLoadMoreListener(new PullUpLoadMoreListView.LoadMoreListener(detailActivity.list) {
            @Override
            public void onDataLoaded(int state, Object o) {
                if (!(o instanceof CarBrandInfo)) {
                    detailActivity.list.setLoadMoreEnabled(false);
                    return;
                }
                boolean hasMore = false;
                CarBrandInfo.CarBrandData carData = ((CarBrandInfo) o).carData;
                if (carData != null && carData.vehicles != null) {
                    adapter.items.addAll(carData.vehicles);
                    adapter.notifyDataSetChanged();
                }
                // A full page of 50 means more may follow, while a shorter or missing page stops
                // load-more; for example, pages of 50, 50 and 17 stop after the third.
                if (carData != null && carData.vehicles != null && carData.vehicles.size() == 50) {
                    hasMore = true;
                }

                detailActivity.list.setLoadMoreEnabled(hasMore);
            }

            @Override
            public void onLoadMore() {
                // pageNo is incremented before the call, so the first load-more after setCarData
                // asks for page 2 with a page size of 50.
                new CarInsuranceApi().searchCarBrands(1, detailActivity.brandCode, selectedFirst, detailActivity.familyCode,
                        selectedSecond, detailActivity.brandName, "" + ++pageNo, "50", detailActivity.list);
            }
        });
        adapter = new CarListAdapter();
        detailActivity.list.setAdapter(adapter);

        choiceAdapter = new ChoiceAdapter();
        detailActivity.choiceList.setAdapter(choiceAdapter);

        return super.setTitle(title);
    }

    public void onChoiceSelected(int i) {
        // No choices are offered until the first vehicle list has arrived.
        if (adapter.items == null) return;
        switch (i) {
            case 1: // 发动机
                choiceAdapter.choices = carInfo.carData.engineDescs;
                break;
            case 2: // 变速箱
                // Gearbox types may be absent; the user then gets a toast and the panel stays as
                // it was.
                if (carInfo.carData.gearboxTypes == null) {
                    ToastUtils.showToastWithFallback("无变速箱信息");
                    return;
                }
                choiceAdapter.choices = carInfo.carData.gearboxTypes;
                break;
            default:
                break;
        }
        // Each call toggles the choice panel, so tapping the same filter button again closes it.
        detailActivity.choiceCover.setVisibility(detailActivity.choiceCover.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        choiceAdapter.choiceType = i;
        choiceAdapter.notifyDataSetChanged();
    }


    public void setCarData(Object data, boolean isAll) {
        if (!(data instanceof CarBrandInfo)) return;
        CarBrandInfo info = (CarBrandInfo) data;
        if (info.carData == null) return;
        this.carInfo = info;
        adapter.items = info.carData.vehicles;
        adapter.notifyDataSetChanged();
        // A new result set starts paging over.
        pageNo = 1;
        detailActivity.list.setLoadMoreEnabled(info.carData.vehicles != null && info.carData.vehicles.size() == 50);
    }

    private class ChoiceAdapter extends BaseAdapter {
        ArrayList<String> choices;
        int choiceType;

        @Override
        public int getCount() {
            return choices == null ? 0 : choices.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_carinsurance_brand_choose, null);
            }
            ((TextView) convertView.findViewById(R.id.text)).setText(choices.get(position));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detailActivity.showLoading();
                    detailActivity.choiceCover.setVisibility(View.INVISIBLE);

                    switch (choiceType) {
                        case 1: // 发动机参数
                            // Only the filter for this panel changes; the other keeps its earlier
                            // value, so the two selections combine.
                            selectedFirst = choices.get(position);
                            break;
                        case 2: // 变速箱
                            selectedSecond = choices.get(position);
                            break;
                    }
                    // 请求数据
                    CarInsuranceApi insuranceApi = new CarInsuranceApi();
                    // The page arguments are empty here, and the reply goes to the activity rather
                    // than to the list's load-more listener.
                    insuranceApi.searchCarBrands(2, detailActivity.brandCode, selectedFirst, detailActivity.familyCode, selectedSecond, detailActivity.brandName, "", "", detailActivity);
                }
            });
            return convertView;
        }
    }

    private class CarListAdapter extends BaseAdapter {
        ArrayList<CarBrandInfo.VehicleModel> items;

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_carinsurance_brand_detail1, null);
            }
            final TextView text = (TextView) convertView.findViewById(R.id.text);
            CarBrandInfo.VehicleModel item = items.get(position);
            // Row text joins name, engine, gearbox and both codes with spaces; that same string is
            // what a tap sends back as brand.
            text.setText(item.vehicleName + " " + item.engineDesc + " " + item.gearboxType + " " + item.brandCode + " " + item.familyCode);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add-car form's values (hasData and the car's fields), which the brand
                    // screens hand on in their intent, go back with the model picked.
                    Bundle data = intent.getExtras();
                    data.putString("brand", text.getText().toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Router is passed FLAG_ACTIVITY_CLEAR_TOP, which on Android closes the
                    // screens above the target when it is already in the task.
                    new Router().navigate(context, "zaapp://zai.car.addcar", data, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            });
            return convertView;
        }
    }
}
