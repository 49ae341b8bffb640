package com.minofen.insurance.ui.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.TuiyunProcedure;

import java.util.List;

/**
 * A claim's procedure as a time line: each step's name and explanation, joined to the next step by
 * a line (the last step has none).
 */
public class TimeLineAdapter extends BaseAdapter {

    private List<TuiyunProcedure.Step> steps;

    public TimeLineAdapter(List<TuiyunProcedure.Step> steps) {
        this.steps = steps;
    }

    public void setData(List<TuiyunProcedure.Step> steps) {
        this.steps = steps;
    }

    @Override
    public int getCount() {
        return steps == null ? 0 : steps.size();
    }

    @Override
    public Object getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.claim_procedure_item, parent, false);
        }
        TuiyunProcedure.Step step = steps.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(step.stepName);
        ((TextView) convertView.findViewById(R.id.detail)).setText(step.stepDetail);
        convertView.findViewById(R.id.line).setVisibility(position == steps.size() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
