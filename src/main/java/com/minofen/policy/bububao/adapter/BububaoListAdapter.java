/*
 * Binds step records to rows of a RecyclerView. Each row shows the record's date as month/day, its
 * step count followed by 步, and its status name. The status text is drawn in the hint colour when
 * status is "0" and in the dark colour otherwise.
 */
package com.minofen.policy.bububao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.DateUtils2;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.bububao.data.BububaoRecordInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class BububaoListAdapter extends RecyclerViewBaseAdapter<BububaoRecordInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BububaoListAdapter(Context context, List<BububaoRecordInfo> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 9553, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        return new VH(LayoutInflater.from(this.mContext).inflate(R.layout.bububao_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9554, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BububaoRecordInfo record = this.mData.get(position);
        VH vh = (VH) holder;
        // stepDate is parsed by DateUtils2 and reformatted with MM/dd, so 7 March shows as 03/07;
        // a new formatter is built for each bind.
        vh.timeText.setText(new SimpleDateFormat("MM/dd").format(DateUtils2.parseDate(record.stepDate)));
        // A step value of 8000 shows as 8000步.
        vh.stepsText.setText(record.step + "步");
        vh.commentText.setText(record.statusName);
        // Comparing from the literal avoids a null dereference: a null status, like any value
        // other than "0", takes the dark colour.
        if ("0".equals(record.status)) {
            vh.commentText.setTextColor(this.mContext.getResources().getColor(R.color.text_hint));
        } else {
            vh.commentText.setTextColor(this.mContext.getResources().getColor(R.color.text_dark));
        }
    }

    /**
     * Holds the three text views, looked up once per inflated row and reused on every rebind.
     */
    static class VH extends RecyclerView.ViewHolder {
        TextView commentText;
        TextView stepsText;
        TextView timeText;

        public VH(View itemView) {
            super(itemView);
            this.timeText = (TextView) itemView.findViewById(R.id.time);
            this.stepsText = (TextView) itemView.findViewById(R.id.steps);
            this.commentText = (TextView) itemView.findViewById(R.id.comment);
        }
    }
}
