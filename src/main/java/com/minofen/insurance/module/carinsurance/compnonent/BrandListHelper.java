package com.minofen.insurance.module.carinsurance.compnonent;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minofen.insurance.R;
import com.minofen.insurance.delegate.ActionDelegate;
import com.minofen.insurance.module.carinsurance.CarInsuranceBrandDetail1Activity;
import com.minofen.insurance.module.carinsurance.compnonent.data.Brand;
import com.minofen.insurance.module.carinsurance.fragment.CarInsuranceBrandFragment;

import java.util.ArrayList;

/**
 * Brand picker: a header with the letter index and the hot brands, the whole brand list from the
 * bundled Brand.brandData under it, and a search box that narrows the list to matching brands.
 * Tapping a brand opens its series with the brandName extra.
 */
public class BrandListHelper extends ActionDelegate<BrandListHelper> {

    static final String[] INDEX_LETTERS = new String[]{
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    static final String[] HOT_BRANDS = new String[]{
            "奔驰", "宝马", "奥迪", "雷克萨斯", "本田", "雪佛兰",
            "大众", "别克", "福特", "尼桑", "丰田", "现代"};

    private final CarInsuranceBrandFragment fragment;
    private final CarInsuranceBrandFragment.HeadViewHolder headHolder;
    private final ArrayList<Brand.Info> allBrands;
    private final BrandListAdapter listAdapter = new BrandListAdapter();

    public BrandListHelper(CarInsuranceBrandFragment fragment, CarInsuranceBrandFragment.HeadViewHolder headHolder) {
        super(fragment);
        this.fragment = fragment;
        this.headHolder = headHolder;
        allBrands = new Gson().fromJson(Brand.brandData, Brand.Data.class).list;
        listAdapter.rows = allBrands;
    }

    /**
     * The letter index jumps the list to the letter's title row; the hot brands open their series.
     * The header goes on the list before its adapter.
     */
    public void bindGrids() {
        headHolder.titleText.setText("热门品牌");
        headHolder.latterGrid.setAdapter(new ArrayAdapter<String>(mContext, R.layout.item_license, R.id.tv, INDEX_LETTERS));
        headHolder.latterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int row = listAdapter.titleRow(INDEX_LETTERS[position]);
                if (row >= 0) {
                    // Counts the header view, which is the list's first position.
                    fragment.list.setSelection(row + fragment.list.getHeaderViewsCount());
                }
            }
        });
        headHolder.brandGrid.setAdapter(new ArrayAdapter<String>(mContext, R.layout.item_grid2, R.id.text, HOT_BRANDS));
        headHolder.brandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openSeries(HOT_BRANDS[position]);
            }
        });
        fragment.list.addHeaderView(headHolder.root);
        fragment.list.setAdapter(listAdapter);
    }

    /**
     * The list shows the brands whose name holds the typed text, or every row again when the box
     * is empty.
     */
    public void bindSearch() {
        headHolder.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString().trim());
            }
        });
        headHolder.searchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter(headHolder.searchEdit.getText().toString().trim());
            }
        });
    }

    private void filter(String text) {
        if (TextUtils.isEmpty(text)) {
            listAdapter.rows = allBrands;
        } else {
            ArrayList<Brand.Info> found = new ArrayList<>();
            for (Brand.Info item : allBrands) {
                if (item.brandName != null && item.brandName.contains(text)) {
                    found.add(item);
                }
            }
            listAdapter.rows = found;
        }
        listAdapter.notifyDataSetChanged();
    }

    private void openSeries(String brandName) {
        // The launching intent goes along, so the add-car form's extras reach the later steps.
        Intent intent = new Intent(fragment.getActivity().getIntent());
        intent.setClass(mContext, CarInsuranceBrandDetail1Activity.class);
        intent.putExtra("brandName", brandName);
        fragment.startActivity(intent);
    }

    private class BrandListAdapter extends BaseAdapter {
        ArrayList<Brand.Info> rows;

        int titleRow(String letter) {
            for (int i = 0; i < rows.size(); i++) {
                if ("T".equals(rows.get(i).isIndex) && letter.equals(rows.get(i).fChar)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getCount() {
            return rows == null ? 0 : rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return "T".equals(rows.get(position).isIndex) ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Brand.Info item = rows.get(position);
            boolean title = "T".equals(item.isIndex);
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        title ? R.layout.item_car_titilebar : R.layout.item_car_listitem, parent, false);
            }
            TextView text = (TextView) convertView.findViewById(R.id.title_text);
            if (title) {
                text.setText(item.fChar);
                convertView.setOnClickListener(null);
            } else {
                text.setText(item.brandName);
                // The divider is hidden above the next letter's title row.
                boolean lastOfLetter = position == getCount() - 1 || "T".equals(rows.get(position + 1).isIndex);
                convertView.findViewById(R.id.line).setVisibility(lastOfLetter ? View.GONE : View.VISIBLE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSeries(item.brandName);
                    }
                });
            }
            return convertView;
        }
    }
}
