/*
 * Runs the first brand detail screen, whose single list shows a brand's families (mode 1) and
 * then, in the same list, engine options (mode 2). Tapping a family sends a mode-2 search through
 * CarInsuranceApi with the activity as receiver and shows loading; the reply comes back through
 * setCarData along with the new mode. Tapping an engine row opens the second detail screen with
 * the chosen codes. bindView creates the adapter, so it must run before setCarData.
 */
package com.minofen.policy.insurance.carinsurance.presenter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.base.mvp.ActivityHelper;
import com.minofen.policy.R;
import com.minofen.policy.insurance.carinsurance.data.CarBrandInfo;
import com.minofen.policy.insurance.carinsurance.request.CarInsuranceApi;
import com.minofen.policy.insurance.carinsurance.ui.CarInsuranceBrandDetail1Activity;
import com.minofen.policy.insurance.carinsurance.ui.CarInsuranceBrandDetail2Activity;

import java.util.ArrayList;
import java.util.List;

public class CarBrandDetail1Presenter extends ActivityHelper<CarBrandDetail1Presenter> {
    CarInsuranceBrandDetail1Activity detailActivity;
    CarInsuranceBrandDetail1Activity.HeadViewHolder headHolder;
    private BrandDetailAdapter adapter;
    /**
     * 1 shows families and 2 shows engines; the value decides both which list the adapter reads
     * and what a row tap does.
     */
    int mode = 1;
    private final Intent intent;
    String brandCode;

    public CarBrandDetail1Presenter(CarInsuranceBrandDetail1Activity activity, CarInsuranceBrandDetail1Activity.HeadViewHolder headHolder) {
        super(activity);
        this.detailActivity = activity;
        this.headHolder = headHolder;
        intent = activity.getIntent();
    }

    public CarBrandDetail1Presenter bindView(String title, String brand, final CarInsuranceApi api) {
        headHolder.titleText.setText(brand);

        adapter = new BrandDetailAdapter();
        detailActivity.list.addHeaderView(headHolder.rootView);
        detailActivity.list.setAdapter(adapter);
        detailActivity.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so data rows start at 1 and position - 1 indexes
                // the adapter's list.
                if (position < 1) return;
                if (mode == 1) {
                    CarBrandInfo.FamilyOption familyOption = adapter.brandList.get(position - 1);
                    String familyCode = familyOption.name;
                    String title = familyOption.code;
                    // Kept so that a later engine tap can pass it on as brandCode.
                    brandCode = familyCode;
                    api.searchCarBrands(2, familyCode, "", "", "", title, "", "", detailActivity);
                    headHolder.titleText.setText(title);
                    detailActivity.showLoading();
                } else {
                    // The activity's own intent is retargeted, so the extras it arrived with go
                    // along to the next screen.
                    intent.setClass(context, CarInsuranceBrandDetail2Activity.class);

                    CarBrandInfo.EngineOption engineOption = adapter.familyList.get(position - 1);
                    intent.putExtra("brandName", engineOption.code);
                    intent.putExtra("familyCode", engineOption.name);
                    intent.putExtra("brandCode", brandCode);
                    context.startActivity(intent);
                }
            }
        });
        return super.setTitle(title);
    }

    class BrandDetailAdapter extends BaseAdapter {
        public ArrayList<CarBrandInfo.FamilyOption> brandList;
        public ArrayList<CarBrandInfo.EngineOption> familyList;

        public void setData(CarBrandInfo.CarBrandData carData) {
            this.brandList = carData.families;
            this.familyList = carData.engines;
        }

        @Override
        public int getCount() {
            // Counts the list for the current mode; a list that has not arrived yet gives 0 rows.
            List list = mode == 1 ? brandList : familyList;
            return list == null ? 0 : list.size();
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
            TextView text = (TextView) convertView.findViewById(R.id.text);
            switch (mode) {
                case 1:
                    text.setText(brandList.get(position).code);
                    break;
                case 2:
                    text.setText(familyList.get(position).code);
                    break;
            }

            return convertView;
        }
    }

    public void setCarData(Object data, int mode) {
        // Replies that are not CarBrandInfo, or that carry no carData, are ignored, and mode and
        // rows stay as they were.
        if (!(data instanceof CarBrandInfo)) return;
        CarBrandInfo info = (CarBrandInfo) data;
        if (info.carData == null) return;
        // mode changes only together with the new data, so getView never reads a list that belongs
        // to the other mode.
        this.mode = mode;
        adapter.setData(info.carData);
        adapter.notifyDataSetChanged();
    }
}
