package com.minofen.insurance.adapter.homemsg;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.homemsg.TypeMsgPreviewInfo;
import com.minofen.insurance.ui.activity.homemessage.NormalMsgListActivity;

import java.util.List;

/**
 * One row per message type of the notification page: its icon, name, last message and date and
 * the unread count. A tap opens that type's message list (NormalMsgListActivity reads the type's
 * id and name).
 */
public class NormalMsgListPreviewAdapter extends RecyclerViewBaseAdapter<TypeMsgPreviewInfo> {

    public NormalMsgListPreviewAdapter(Context context, List<TypeMsgPreviewInfo> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(mInflater.inflate(R.layout.normal_msg_preview_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        final TypeMsgPreviewInfo info = mData.get(position);
        FrescoUtils.setImage(vh.icon, info.iconUrl);
        vh.title.setText(info.name);
        vh.content.setText(info.lastMsgContent);
        vh.time.setText(info.lastMsgDate);
        vh.count.setVisibility(info.msgCount > 0 ? View.VISIBLE : View.GONE);
        vh.count.setText(String.valueOf(info.msgCount));
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", info.id);
                bundle.putString("name", info.name);
                new UrlRouter().open(mContext, NormalMsgListActivity.ACTION_URI, bundle);
            }
        });
    }

    static class VH extends RecyclerView.ViewHolder {
        BaseDraweeView icon;
        TextView title;
        TextView content;
        TextView time;
        TextView count;

        VH(View itemView) {
            super(itemView);
            icon = (BaseDraweeView) itemView.findViewById(R.id.img_msg_type_icon);
            title = (TextView) itemView.findViewById(R.id.tv_msg_title);
            content = (TextView) itemView.findViewById(R.id.tv_msg_content);
            time = (TextView) itemView.findViewById(R.id.tv_msg_time);
            count = (TextView) itemView.findViewById(R.id.tv_msg_count);
        }
    }
}
