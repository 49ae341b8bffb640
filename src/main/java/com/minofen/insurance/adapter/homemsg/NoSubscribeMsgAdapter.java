/*
 * Lists service accounts the user has not subscribed to. Each row shows an icon, a name, the
 * latest message content and a subscriber count, plus a subscribe button. setData swaps in a new
 * list and redraws everything. onBindViewHolder fills a VH whose view fields are bound through
 * Butter Knife annotations. Subscribe taps go to the fragment given through setFragment, passing
 * the account id and 1.
 */
package com.minofen.insurance.adapter.homemsg;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.insurance.R;
import com.minofen.insurance.data.homemsg.SubscribeMsgData;
import com.minofen.insurance.ui.fragment.NewHomeMsgServiceAccountFragment;

import java.util.ArrayList;
import java.util.List;

public class NoSubscribeMsgAdapter extends BaseRecyclerAdapter<SubscribeMsgData, RecyclerView.ViewHolder> {

    NewHomeMsgServiceAccountFragment fragment;

    public NoSubscribeMsgAdapter(Context context, ArrayList<SubscribeMsgData> list) {
        super(context, list);
    }

    public void setFragment(NewHomeMsgServiceAccountFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Replaces the list reference directly, without copying, then redraws all rows.
     */
    public void setData(List<SubscribeMsgData> data) {
        mData = data;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Skips binding when the list is null or empty, or when the position is past the end; with
        // a size of 3, position 3 returns here.
        if (mData == null || (mData != null && mData.size() == 0 || position > mData.size() - 1)) {
            return;
        }
        final VH vh = (VH) holder;
        // Hides the divider on the last row only.
        vh.divider.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);

        final SubscribeMsgData data = mData.get(position);
        FrescoUtils.setImage(vh.img_categary, data.iconUrl);
        vh.tv_msg_title.setText(data.name);
        vh.tv_msg_content.setText(data.lastMsgContent);
        // Removes ".0" from the count, so "12.0" becomes "12". The trimmed value is written back
        // into the data item, so later binds see it already trimmed.
        if (data.subCount.contains(".0")) {
            data.subCount = data.subCount.replace(".0", "");
        }
        // A count of 12 shows as "12人订阅".
        vh.tv_subscribe_num.setText(data.subCount + "人订阅");

        vh.btn_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setFragment has been called.
                if (fragment != null) {
                    fragment.subscribe(data.id, 1);
                }
            }
        });

    }

    /**
     * There is a single view type; mInflater comes from the base adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.no_subscribe_service_account_item, parent, false);
        return new VH(view);
    }


    /**
     * Its annotated fields are filled by the generated NoSubscribeMsgAdapter$VH_ViewBinding.
     */
    class VH extends BaseViewHolder {

        @BindView(R.id.layout_item_content)
        View layout_item_content;

        @BindView(R.id.divider)
        View divider;

        @BindView(R.id.img_no_subscribe_msg_categary)
        BaseDraweeView img_categary;

        @BindView(R.id.tv_msg_title)
        TextView tv_msg_title;

        @BindView(R.id.tv_msg_content)
        TextView tv_msg_content;

        @BindView(R.id.btn_subscribe)
        Button btn_subscribe;

        @BindView(R.id.tv_subscribe_num)
        TextView tv_subscribe_num;

        public VH(View itemView) {
            super(itemView);
        }
    }
}
