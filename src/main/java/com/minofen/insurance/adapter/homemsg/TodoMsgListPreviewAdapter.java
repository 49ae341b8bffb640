package com.minofen.insurance.adapter.homemsg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.CountdownUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.HomeMessageBean;
import com.minofen.insurance.provider.HomeMessageProvider;
import com.minofen.user.manager.UserManager;

import java.util.List;

public class TodoMsgListPreviewAdapter extends RecyclerViewBaseAdapter<HomeMessageBean> {

    HomeMessageProvider messageService;

    public TodoMsgListPreviewAdapter(Context c, List<HomeMessageBean> arrays, HomeMessageProvider messageService) {
        super(c, arrays);
        this.messageService = messageService;
    }

    void markAsRead(HomeMessageBean msg) {
        if (msg != null && !TextUtils.isEmpty(msg.pushId) && UserManager.getInstance().isLoggedIn()) {
            String[] ids = new String[]{msg.pushId};
            msg.isRead = "Y";
            messageService.updatePushStatus(0, ids, null, "Y", null, new DataCallback() {
                @Override
                public void onDataBack(int requestId, Object result) {
                }

                @Override
                public void onNoData(int requestId, ResponseBase responseBase) {
                }
            });
        }
    }

    /**
     * Swaps in the given list and redraws all rows.
     */
    public void updateData(List<HomeMessageBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mData != null && (mData == null || mData.size() != 0 && position <= mData.size() - 1)) {
            final VH vh = (VH) holder;

            // INVISIBLE keeps the last row's divider space, so every row keeps the same height;
            // with 4 items, position 3 gets the invisible divider.
            vh.divider.setVisibility(position == mData.size() - 1 ? View.INVISIBLE : View.VISIBLE);

            final HomeMessageBean msg = mData.get(position);
            vh.tv_msg_title.setText(msg.pushTitle);
            vh.tv_msg_content.setText(msg.content);
            vh.tv_msg_time.setText(CountdownUtils.formatExpireTime(msg.expireTime));

            // Read messages get the light grey title; any other isRead value, null included, gets
            // the dark one.
            if ("Y".equals(msg.isRead)) {
                vh.tv_msg_title.setTextColor(mContext.getResources().getColor(R.color.gray_bcbcbc));
            } else {
                "N".equals(msg.isRead);
                vh.tv_msg_title.setTextColor(mContext.getResources().getColor(R.color.black_464646));
            }

            vh.layout_item_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blank URL only shows the toast, but the message is still greyed, marked
                    // read and reported below.
                    if (StringUtils.isBlank((CharSequence) msg.url)) {
                        ToastUtils.showToast("\u6d88\u606f\u5df2\u5931\u6548");
                    } else {
                        new UrlRouter().open(mContext, msg.url);
                    }

                    vh.tv_msg_title.setTextColor(mContext.getResources().getColor(R.color.gray_bcbcbc));

                    markAsRead(msg);
                    messageService.reportMessageClick(msg);

                    //add tracker: todo_message_click
                    EventTracker.getInstance().trackEvent("tag:TodoMessage_click");
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses this one layout, since no view type is told apart.
        View itemLayoutView = mInflater.inflate(R.layout.todo_msg_preview_list_item, parent, false);
        return new VH(itemLayoutView);
    }

    public class VH extends BaseViewHolder {

        @BindView(R.id.layout_item_content)
        View layout_item_content;
        @BindView(R.id.tv_msg_title)
        TextView tv_msg_title;
        @BindView(R.id.tv_msg_content)
        TextView tv_msg_content;
        @BindView(R.id.tv_msg_time)
        public TextView tv_msg_time;
        @BindView(R.id.divider)
        View divider;

        public VH(View itemLayoutView) {
            super(itemLayoutView);
        }
    }
}
