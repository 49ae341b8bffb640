/*
 * Binds step records to rows of date, step count and status text. Each bind parses the record's
 * stepDate through DateUtils and shows it as month/day. The step count gets the 步 suffix, and the
 * status label's colour depends on the status code. The data list and context come from the
 * inherited mData and mContext.
 */
package com.minofen.policy.bububao.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.utils.DateUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.policy.R;
import com.minofen.policy.bububao.data.BububaoRecordInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class BububaoRecordAdapter extends BaseRecyclerAdapter<BububaoRecordInfo, RecyclerView.ViewHolder> {

    /**
     * Caches the three text views of a row so binding does not search the layout again.
     */
    static class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView stepsText;
        TextView commentText;

        public RecordViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.time);
            stepsText = (TextView) itemView.findViewById(R.id.steps);
            commentText = (TextView) itemView.findViewById(R.id.comment);
        }
    }

    public BububaoRecordAdapter(Context context, List<BububaoRecordInfo> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For example, a record with step 8000 shows "8000步", and a stepDate that parses to the
        // fifth of March shows "03/05".
        BububaoRecordInfo recordInfo = mData.get(position);
        ((RecordViewHolder) holder).dateText.setText(new SimpleDateFormat("MM/dd").format(DateUtils.parseDate(recordInfo.stepDate)));
        ((RecordViewHolder) holder).stepsText.setText(recordInfo.step + "步");

        ((RecordViewHolder) holder).commentText.setText(recordInfo.statusName);
        // A status of exactly "0" gives hint-coloured text. Any other value, including null, gives
        // dark text.
        if ("0".equals(recordInfo.status)) {
            ((RecordViewHolder) holder).commentText.setTextColor(mContext.getResources().getColor(R.color.text_hint));
        } else {
            ((RecordViewHolder) holder).commentText.setTextColor(mContext.getResources().getColor(R.color.text_dark));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so the viewType argument is ignored and the cast in
        // onBindViewHolder always matches.
        View view = LayoutInflater.from(mContext).inflate(R.layout.bububao_record_item, parent, false);
        return new RecordViewHolder(view);
    }
}
