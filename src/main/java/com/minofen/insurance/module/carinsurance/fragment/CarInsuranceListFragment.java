/*
 * Shows a fixed list of car insurance company names and opens the insurance settings screen for
 * the one tapped. onCreate reads the isUpdate flag from the host activity's intent before any view
 * exists. onCreateView inflates the layout, binds mList through ButterKnife and then fills the
 * list, so binding has to come first. The same companies list backs both the adapter and the click
 * handler, so a clicked position maps straight to a name.
 */
package com.minofen.insurance.module.carinsurance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minofen.insurance.R;
import com.minofen.insurance.module.carinsurance.CarInsuranceSettingActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

import com.minofen.insurance.delegate.ActionDelegate;

import java.util.ArrayList;

public class CarInsuranceListFragment extends FragmentBaseAll {
    @Bind(R.id.list)
    ListView mList;
    private boolean isUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the host intent has no isUpdate extra; the value decides whether
        // a click opens the settings screen with FLAG_ACTIVITY_CLEAR_TOP.
        isUpdate = getActivity().getIntent().getBooleanExtra("isUpdate", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_carinsurancelist, null);
        ButterKnife.bind(this, view);

        setupCompanyList();
        return view;
    }

    private ActionDelegate companyDialog;
    private void setupCompanyList() {
        companyDialog = new ActionDelegate<>(this).init("请选择保险公司");
        final ArrayList<String> companies = new ArrayList<>();
        // The adapter keeps this list's reference rather than a copy, so the names added after
        // setAdapter still appear as rows.
        mList.setAdapter(new InsuranceCompanyAdapter(companies));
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
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), CarInsuranceSettingActivity.class);
                intent.putExtra("companyName", companies.get(position));
                if(isUpdate){
                    // With CLEAR_TOP, an existing settings activity in the task is brought forward
                    // and the activities above it are finished, instead of another instance being
                    // stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                startActivity(intent);
            }
        });
    }

    private class InsuranceCompanyAdapter extends BaseAdapter {
        ArrayList<String> companies;

        InsuranceCompanyAdapter(ArrayList<String> companies) {
            this.companies = companies;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, giving zero rows.
            return companies == null ? 0 : companies.size();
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
            // Reuses a recycled row when the ListView passes one; otherwise inflates a new item
            // layout.
            if(convertView == null){
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_insurance_company, null);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.tv);
            tv.setText(companies.get(position));
            return convertView;
        }
    }
}
