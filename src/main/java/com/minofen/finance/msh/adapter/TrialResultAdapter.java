/*
 * AdapterView adapter that renders trial result rows, one freshly inflated view per
 * MshXianShangTrialResultDto. The selected entry is marked with an icon and a different
 * background. The list is replaced through setItems, which also triggers a redraw.
 */
package com.minofen.finance.msh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.finance.R;
import com.minofen.finance.msh.data.MshXianShangTrialResultDto;

import java.util.ArrayList;

public class TrialResultAdapter extends BaseAdapter {
    Context context;
    public ArrayList<MshXianShangTrialResultDto> items;
    public TrialResultAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<MshXianShangTrialResultDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so nothing is drawn until setItems supplies one.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_msh_xianshang_pay_confirm, null);
        TextView mrhk = (TextView) view.findViewById(R.id.meiqi_repay_money);
        TextView fwfze = (TextView) view.findViewById(R.id.service_charge_count);
        TextView fenqi = (TextView) view.findViewById(R.id.how_mouch_times);
        View fenqi_layout = (View) view.findViewById(R.id.fenqi_item_layout);
        ImageView iconImg = (ImageView) view.findViewById(R.id.icon);
        MshXianShangTrialResultDto dto = items.get(position);
        if(null != dto){
            // Each field is written only when non-null. Otherwise the layout's own default text
            // shows, because the row is newly inflated. A period of "6" reads X6期.
            if(null != dto.period){
                fenqi.setText("X"+dto.period+"期");
            }
            if(null != dto.periodMoney){
                mrhk.setText(dto.periodMoney);
            }
            if(null != dto.periodServiceCharge){
                fwfze.setText(dto.periodServiceCharge);
            }
        }
        // isSelect picks between the highlighted background with the icon and the grey background
        // without it.
        if (dto.isSelect) {
            iconImg.setVisibility(View.VISIBLE);
            fenqi_layout.setBackground(context.getResources().getDrawable(R.drawable.msh_confirm_bg));
        } else {
            fenqi_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_solid));
            iconImg.setVisibility(View.GONE);
        }
        return view;
    }
}
