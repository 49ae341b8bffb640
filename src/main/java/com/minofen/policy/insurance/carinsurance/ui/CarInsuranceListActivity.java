/*
 * Shows a fixed list of insurance company names and, on a tap, opens the car insurance setting
 * screen through UrlRouter with the chosen name under companyName. readExtras reads the isUpdate
 * flag, which decides whether that navigation also passes FLAG_ACTIVITY_CLEAR_TOP. newPresenter
 * returns null, so this screen runs without a presenter. The names live in one local list shared
 * by the adapter and the click listener.
 */
package com.minofen.policy.insurance.carinsurance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.ActivityHelper;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.policy.R;
import com.minofen.policy.insurance.carinsurance.presenter.CarInsurancePresenter;

import java.util.ArrayList;

/**
 * 车险保险公司列表
 */
public class CarInsuranceListActivity extends ActivityBase {
    /**
     * Route under which UrlRouter opens this screen; the setting screen opens it with isUpdate set
     * to true.
     */
    public static final String ACTION_URI = "zaapp://zai.car.list";

    @BindView(R.id.list)
    ListView mList;
    private ActivityHelper titleBar;
    /**
     * True when opened from the setting screen to change the company; a missing extra reads as
     * false.
     */
    private boolean isUpdate;

    /**
     * Minimal adapter over the names; getItem returns null and getItemId returns 0 for every row,
     * so the click listener reads names from the list itself.
     */
    private class CompanyAdapter extends BaseAdapter {
        ArrayList<String> companies;

        CompanyAdapter(ArrayList<String> companies) {
            this.companies = companies;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows instead of failing.
            return companies == null ? 0 : companies.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Reuses the row view the ListView offers; only when none is given is a new row
            // inflated without a parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_insurance_company, null);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.tv);
            tv.setText(companies.get(i));
            return convertView;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carinsurancelist;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returning null leaves the activity without a presenter; no method in this screen uses one.
     */
    protected CarInsurancePresenter newPresenter() {
        return null;
    }

    @Override
    protected void readExtras() {
        super.readExtras();
        // A plain launch without the extra keeps isUpdate false and opens the setting screen
        // without clearing the stack.
        isUpdate = intent.getBooleanExtra("isUpdate", false);
    }

    @Override
    protected void initViews() {
        titleBar = (ActivityHelper) new ActivityHelper<>(this)
                .setTitle("请选择保险公司");
    }

    @Override
    protected void loadData() {
        final ArrayList<String> companies = new ArrayList<>();
        // The adapter holds this same list object, so the names added below are the ones it draws
        // once the ListView lays out.
        mList.setAdapter(new CompanyAdapter(companies));
        companies.add("示例车险");
        companies.add("平安车险");
        companies.add("中国人保车险");
        companies.add("太平洋车险");
        companies.add("中国人寿财险");
        companies.add("安盛天平车险");
        companies.add("大众汽车保险");
        companies.add("三星车险");
        companies.add("阳光车险");
        companies.add("大地车险");
        companies.add("美亚保险");
        companies.add("民安车险");
        companies.add("华安车险");
        companies.add("华康保险");
        companies.add("中华联合车险");
        companies.add("渤海车险");
        companies.add("紫金车险");
        // Position i indexes the same list the adapter draws from, so tapping row 0 passes
        // companies.get(0), the first name added.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putString("companyName", companies.get(i));
                // With isUpdate, CLEAR_TOP finishes the screens above an existing setting screen
                // in the back stack, including this list, rather than stacking another copy on
                // top.
                if (isUpdate) {
                    new UrlRouter().open(context, CarInsuranceSettingActivity.ACTION_URI, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    new UrlRouter().open(context, CarInsuranceSettingActivity.ACTION_URI, bundle);
                }
            }
        });
    }
}
