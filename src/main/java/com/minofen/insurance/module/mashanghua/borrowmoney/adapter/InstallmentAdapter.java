package com.minofen.insurance.module.mashanghua.borrowmoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MshConsumeTrial;

import java.util.ArrayList;

/**
 * The instalment plans of a consumption, one grid cell each: the number of instalments ("X12期"),
 * the money a month and the service charge; the chosen plan is checked and highlighted.
 */
public class InstallmentAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<MshConsumeTrial.TrialResultBean> items;

    public InstallmentAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<MshConsumeTrial.TrialResultBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.layout_msh_xianshang_pay_confirm, parent, false);
        TextView monthMoney = (TextView) view.findViewById(R.id.meiqi_repay_money);
        TextView serviceCharge = (TextView) view.findViewById(R.id.service_charge_count);
        TextView periods = (TextView) view.findViewById(R.id.how_mouch_times);
        View cell = view.findViewById(R.id.fenqi_item_layout);
        ImageView check = (ImageView) view.findViewById(R.id.icon);
        MshConsumeTrial.TrialResultBean plan = items.get(position);
        boolean selected = false;
        if (plan != null) {
            selected = plan.isSelect;
            if (plan.period != null) {
                periods.setText("X" + plan.period + "期");
            }
            if (plan.periodMoney != null) {
                monthMoney.setText(plan.periodMoney);
            }
            if (plan.periodServiceCharge != null) {
                serviceCharge.setText(plan.periodServiceCharge);
            }
        }
        check.setVisibility(selected ? View.VISIBLE : View.GONE);
        cell.setBackground(context.getResources().getDrawable(selected ? R.drawable.msh_confirm_bg : R.drawable.shape_gray_solid));
        return view;
    }
}
