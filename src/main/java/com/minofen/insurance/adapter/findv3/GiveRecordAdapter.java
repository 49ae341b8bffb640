/*
 * Lists transfer-record rows, each with a product title, a remaining count, a time, a one-unit
 * change and a status tag. bindItem reads the item at the given position, fills the texts and then
 * styles the tag from the record's statusEnum. The view holder looks up its views once, when it is
 * created.
 */
package com.minofen.insurance.adapter.findv3;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindGiveRecordResponse;
import com.minofen.policy.safe.ui.adapter.NoCrashRecyclerAdapter;

public class GiveRecordAdapter extends NoCrashRecyclerAdapter<FindGiveRecordResponse.Info, GiveRecordAdapter.VH> {

    public GiveRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(VH holder, int position) {
        FindGiveRecordResponse.Info info = items.get(position);
        holder.name.setText(info.productTitle);
        // A leftCount of 3 renders as 还剩3次.
        holder.num2.setText("还剩" + info.leftCount + "次");
        holder.time.setText(info.happenTime);
        // The last row hides the divider; other rows show it.
        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Only SHARE and BACK set num1 and the tag; any other status leaves both as the recycled
        // holder last showed them.
        switch (info.statusEnum) {
            case "SHARE":
                holder.num1.setText("-1");
                holder.tag.setText("转赠");
                holder.tag.setTextColor(Color.parseColor("#309EEB"));
                holder.tag.setBackground(context.getResources().getDrawable(R.drawable.shape_giverecord_tag_1));
                break;
            case "BACK":
                holder.num1.setText("+1");
                holder.tag.setText("退回");
                holder.tag.setTextColor(Color.parseColor("#ff5050"));
                holder.tag.setBackground(context.getResources().getDrawable(R.drawable.shape_giverecord_tag_2));
                break;
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_give_record, null);
        return new VH(view);
    }

    public static class VH extends RecyclerView.ViewHolder {
        private final View divider;
        private final TextView tag;
        private final TextView time;
        private final TextView num2;
        private final TextView num1;
        private final TextView name;

        /**
         * Looks each view up once per holder; the ids num_1 and num_2 map to num1 and num2.
         */
        public VH(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            num1 = (TextView) itemView.findViewById(R.id.num_1);
            num2 = (TextView) itemView.findViewById(R.id.num_2);
            tag = (TextView) itemView.findViewById(R.id.tag);
            time = (TextView) itemView.findViewById(R.id.time);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
