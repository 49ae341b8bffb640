package com.minofen.insurance.module.carinsurance.compnonent;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.delegate.ActionDelegate;
import com.minofen.insurance.module.carinsurance.CarInsuranceBrandDetail2Activity;
import com.minofen.insurance.module.carinsurance.compnonent.data.CarBrandInfo;
import com.minofen.insurance.module.carinsurance.fragment.CarInsuranceBrandDetail1Fragment;
import com.minofen.insurance.service.ServiceManager;

import java.util.List;

/**
 * Two lists on one screen: first the brands answered for the picked name (mode 1); tapping one
 * asks for its series ("state_2"), shown in mode 2; tapping a series opens its model years.
 */
public class BrandSeriesHelper extends ActionDelegate<BrandSeriesHelper> {

    private final CarInsuranceBrandDetail1Fragment fragment;
    private final CarInsuranceBrandDetail1Fragment.HeadViewHolder headHolder;
    private final SeriesAdapter adapter = new SeriesAdapter();
    private int mode = 1;
    private String brandCode;
    private String brandName;

    public BrandSeriesHelper(CarInsuranceBrandDetail1Fragment fragment, CarInsuranceBrandDetail1Fragment.HeadViewHolder headHolder) {
        super(fragment);
        this.fragment = fragment;
        this.headHolder = headHolder;
    }

    public BrandSeriesHelper setup(String title, String brand) {
        brandName = brand;
        headHolder.titleText.setText(brand);
        fragment.list.addHeaderView(headHolder.root);
        fragment.list.setAdapter(adapter);
        fragment.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int row = position - fragment.list.getHeaderViewsCount();
                if (row < 0 || row >= adapter.getCount()) {
                    return;
                }
                if (mode == 1) {
                    CarBrandInfo.BrandInfo brand = adapter.brands.get(row);
                    brandCode = brand.brandCode;
                    brandName = brand.brandName;
                    headHolder.titleText.setText(brand.brandName);
                    ServiceManager.getInstance().request("state_2", brand.brandCode, "", "", "", brand.brandName, "", "");
                } else {
                    CarBrandInfo.FamilyInfo family = adapter.families.get(row);
                    // The launching intent goes along, so the add-car form's extras reach the
                    // model years and back.
                    Intent intent = new Intent(fragment.getActivity().getIntent());
                    intent.setClass(mContext, CarInsuranceBrandDetail2Activity.class);
                    intent.putExtra("brandName", brandName);
                    intent.putExtra("brandCode", brandCode);
                    intent.putExtra("familyCode", family.familyCode);
                    fragment.startActivity(intent);
                }
            }
        });
        return init(title);
    }

    /**
     * Mode 1 shows the answer's brands, mode 2 its series. An answer without car data is ignored.
     */
    public void loadSeries(Object rsp, int mode) {
        if (!(rsp instanceof CarBrandInfo) || ((CarBrandInfo) rsp).carData == null) {
            return;
        }
        CarBrandInfo.CarData data = ((CarBrandInfo) rsp).carData;
        this.mode = mode;
        adapter.brands = data.brandList;
        adapter.families = data.familyList;
        adapter.notifyDataSetChanged();
    }

    private class SeriesAdapter extends BaseAdapter {
        List<CarBrandInfo.BrandInfo> brands;
        List<CarBrandInfo.FamilyInfo> families;

        @Override
        public int getCount() {
            List<?> rows = mode == 1 ? brands : families;
            return rows == null ? 0 : rows.size();
        }

        @Override
        public Object getItem(int position) {
            return mode == 1 ? brands.get(position) : families.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_carinsurance_brand_detail1, parent, false);
            }
            TextView text = (TextView) convertView.findViewById(R.id.text);
            text.setText(mode == 1 ? brands.get(position).brandName : families.get(position).familyName);
            return convertView;
        }
    }
}
