/*
 * Drives the car brand picker: a header with an A–Z letter grid and a grid of hot brand names,
 * above a list built from the bundled brand JSON, which Gson parses. Tapping a letter scrolls the
 * list to that letter's section. Tapping a hot brand or a brand row puts the brand name into the
 * activity's own intent, now aimed at the first detail screen, and starts it. initHolder adds the
 * header, so it runs before bindBrandList; on older Android versions a ListView accepts headers
 * only before setAdapter.
 */
package com.minofen.policy.insurance.carinsurance.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minofen.base.mvp.ActivityHelper;
import com.minofen.policy.R;
import com.minofen.policy.insurance.carinsurance.adapter.LicenseAdapter;
import com.minofen.policy.insurance.carinsurance.data.Brand;
import com.minofen.policy.insurance.carinsurance.ui.CarInsuranceBrandActivity;
import com.minofen.policy.insurance.carinsurance.ui.CarInsuranceBrandDetail1Activity;

public class BrandPresenter extends ActivityHelper<BrandPresenter> {
    CarInsuranceBrandActivity brandActivity;
    CarInsuranceBrandActivity.HeadViewHolder headHolder;
    private final Brand.BrandList brandList;
    private final Intent intent;
    /**
     * Parallel to letterPositions: index i of one pairs with index i of the other, so both must
     * keep 26 entries in the same order.
     */
    String[] indexLetters = new String[]{
            "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z",};
    String[] brandNames = new String[]{
            "奔驰", "宝马", "奥迪", "雷克萨斯", "本田", "雪佛兰",
            "大众", "别克", "福特", "尼桑", "丰田", "现代",
    };
    /**
     * Row indexes into brandList.list where each letter's section title sits, so they depend on
     * the order of Brand.brandData.
     */
    int[] letterPositions = new int[]{0, 3, 15, 25, 38, 39, 44, 51, 61, 62, 70, 74, 78, 82,
            85, 86, 87, 92, 96, 107, 110, 111, 112, 115, 120, 127};

    public BrandPresenter(CarInsuranceBrandActivity activity, CarInsuranceBrandActivity.HeadViewHolder headHolder) {
        super(activity);
        this.brandActivity = activity;
        this.headHolder = headHolder;

        brandList = new Gson().fromJson(Brand.brandData, Brand.BrandList.class);
        // Reusing the launching intent keeps whatever extras it arrived with, and they travel on
        // to the detail screen together with brandName.
        intent = this.activity.getIntent();
        intent.setClass(context, CarInsuranceBrandDetail1Activity.class);
    }

    public void initHolder() {
        LicenseAdapter latterAdapter = new LicenseAdapter(context, indexLetters);
        latterAdapter.setTextSize(13);
        headHolder.latterGrid.setAdapter(latterAdapter);
        headHolder.latterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The +1 skips the header view, which the ListView counts as row 0; for example,
                // tapping C (index 2) selects list row 16, which is brandList.list index 15.
                brandActivity.list.setSelection(BrandPresenter.this.letterPositions[position] + 1);
            }
        });

        HotBrandAdapter hotbrandAdapter = new HotBrandAdapter(context, brandNames);
        headHolder.brandGrid.setAdapter(hotbrandAdapter);
        headHolder.brandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is read back from the tapped cell's text view, which HotBrandAdapter
                // filled from brandNames.
                intent.putExtra("brandName", ((TextView) view.findViewById(R.id.text)).getText().toString());
                context.startActivity(intent);
            }
        });

        headHolder.titleText.setText("热门品牌");
        brandActivity.list.addHeaderView(headHolder.rootView);
    }

    public void bindBrandList() {
        brandActivity.list.setAdapter(new BrandListAdapter());
    }

    private class HotBrandAdapter extends BaseAdapter {
        Context context;

        HotBrandAdapter(Context context, String[] names) {
            this.context = context;
            this.names = names;
        }

        String[] names;

        @Override
        public int getCount() {
            return names.length;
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

            // A fresh cell is inflated on every call and convertView is not reused; the grid has
            // only twelve cells.
            View view = LayoutInflater.from(context).inflate(R.layout.item_grid2, null);
            ((TextView) view.findViewById(R.id.text)).setText(names[position]);
            return view;
        }
    }

    private class BrandListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return brandList.list.size();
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
            Brand.BrandItem item = brandList.list.get(position);
            // Rows whose isIndex is "T" are letter titles. Their views are tagged "T" so that a
            // recycled view of the other layout is recognised and replaced rather than reused.
            if ("T".equals(item.isIndex)) {
                if (convertView == null || !"T".equals(convertView.getTag())) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_car_titilebar, null);
                    convertView.setTag("T");
                }

                ((TextView) convertView.findViewById(R.id.title_text)).setText(item.fChar);
                convertView.setOnClickListener(null);
            } else {
                // An untagged recycled view is a brand row, so it can be reused here; a "T"-tagged
                // one is a title layout and must be re-inflated.
                if (convertView == null || "T".equals(convertView.getTag())) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_car_listitem, null);
                }
                // The divider is hidden under the last brand of a section, that is, when the next
                // row is a title. The last row has no next row to check, so its divider is left as
                // it is.
                if (position < getCount() - 1) {
                    View line = convertView.findViewById(R.id.line);
                    line.setVisibility("T".equals(brandList.list.get(position + 1).isIndex) ? View.GONE : View.VISIBLE);
                }
                final View finalConvertView = convertView;
                ((TextView) convertView.findViewById(R.id.title_text)).setText(item.brandName);
                convertView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The brand name is taken from the row's own text view, which getView set
                        // from item.brandName.
                        intent.putExtra("brandName", ((TextView) finalConvertView.findViewById(R.id.title_text)).getText().toString());
                        context.startActivity(intent);
                    }
                });
            }
            return convertView;
        }

    }
}
