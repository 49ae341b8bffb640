/*
 * Lists to-do push messages in a RecyclerView, with an optional footer row after the last message.
 * Each message row shows title, content and expiry time, and is greyed once the message is read.
 * Tapping a row opens the message URL, or shows a toast when there is none. It then marks the
 * message read on the device and on the server through the shared HomeMessageProvider, and reports
 * the click. The inherited showFooter flag decides whether the extra position becomes a footer
 * holder.
 */
package com.minofen.insurance.adapter.homemsg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.CountdownUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapterWithFooter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.HomeMessageBean;
import com.minofen.insurance.provider.HomeMessageProvider;
import com.minofen.user.manager.UserManager;

import java.util.List;

public class TodoMsgListAdapter extends RecyclerViewBaseAdapterWithFooter<HomeMessageBean> {

    /**
     * Supplied by the caller; used both for the read update and for the click report.
     */
    HomeMessageProvider messageService;

    public TodoMsgListAdapter(Context c, List<HomeMessageBean> arrays, boolean showFooterView, HomeMessageProvider messageService) {
        super(c, arrays, showFooterView);
        this.messageService = messageService;
    }

    /**
     * View type ids; getItemViewType and onCreateViewHolder must agree on them, and any other
     * value makes creation throw.
     */
    int viewTypeMessage = 0;
    int viewTypeFooter = 1;

    /**
     * Sets isRead to Y on the local object before the request, so a redraw shows the row as read
     * whatever the server answers. Nothing happens for a null message, for an empty pushId, or
     * when no user is logged in.
     */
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

    public void setFooterHidden(boolean shouldHideFooterView) {
        // Only flips the flag without a redraw, so the footer appears or vanishes only when the
        // list is next refreshed.
        showFooter = !shouldHideFooterView;
    }

    @Override
    public int getItemViewType(int position) {
        // With no data, every position reports -1, and onCreateViewHolder rejects that with an
        // exception.
        if (mData == null) {
            return -1;
        }
        // The footer takes the position just past the last message: with 5 messages and the footer
        // shown, position 5 is the footer and positions 0 to 4 are messages.
        if (showFooter && position == mData.size()) {
            return viewTypeFooter;
        } else {
            return viewTypeMessage;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the data, such as the footer's, are skipped before get is called, so that
        // call stays in range.
        if (mData != null && (mData == null || mData.size() != 0 && position <= mData.size() - 1)) {
            final HomeMessageBean msg = mData.get(position);
            if (!(holder instanceof FooterViewHolder) && holder instanceof MsgVH) {
                final MsgVH msgHolder = (MsgVH) holder;
                msgHolder.tv_msg_title.setText(msg.pushTitle);
                msgHolder.tv_msg_content.setText(msg.content);
                msgHolder.tv_msg_time.setText(CountdownUtils.formatExpireTime(msg.expireTime));

                // Only an exact Y counts as read; null or any other value gets the unread colours.
                if ("Y".equals(msg.isRead)) {
                    msgHolder.tv_msg_title.setTextColor(mContext.getResources().getColor(R.color.gray_909090));
                    msgHolder.tv_msg_content.setTextColor(mContext.getResources().getColor(R.color.gray_bcbcbc));
                } else {
                    msgHolder.tv_msg_title.setTextColor(mContext.getResources().getColor(R.color.black_464646));
                    msgHolder.tv_msg_content.setTextColor(mContext.getResources().getColor(R.color.gray_909090));
                }

                msgHolder.layout_item_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtils.isBlank((CharSequence) msg.url)) {
                            ToastUtils.showToast("\u6d88\u606f\u5df2\u5931\u6548");
                        } else {
                            new UrlRouter().open(mContext, msg.url);
                        }

                        // Greys just the title at once; the content colour changes on the next
                        // bind, after markAsRead has set isRead.
                        msgHolder.tv_msg_title.setTextColor(mContext.getResources().getColor(R.color.gray_909090));

                        markAsRead(msg);

                        messageService.reportMessageClick(msg);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeFooter) {
            return new FooterViewHolder(mInflater.inflate(R.layout.home_message_foot_view, parent, false));
        } else if (viewType == viewTypeMessage) {
            return new MsgVH(mInflater.inflate(R.layout.todo_msg_list_item, parent, false));
        } else {
            throw new IllegalArgumentException("unknown tab type");
        }

    }

    /**
     * The footer layout's root view must be a FrameLayout, or this cast fails.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout footerView;

        FooterViewHolder(View view) {
            super(view);
            footerView = (FrameLayout) view;
        }
    }

    public class MsgVH extends BaseViewHolder {

        @BindView(R.id.layout_item_content)
        View layout_item_content;
        @BindView(R.id.tv_msg_title)
        TextView tv_msg_title;
        @BindView(R.id.tv_msg_content)
        TextView tv_msg_content;
        @BindView(R.id.tv_msg_time)
        public TextView tv_msg_time;

        public MsgVH(View itemLayoutView) {
            super(itemLayoutView);
        }
    }
}
