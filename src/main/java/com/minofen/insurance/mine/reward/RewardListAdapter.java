/*
 * Shows a paged list of rewards on top of LoadMoreAdapter, which supplies the data list, the
 * context and the footer flag used here. Each reward row shows a title, an optional source, claim
 * and expiry times, and a status button. The button's text, style and click depend on rewardState.
 * The footer occupies the position after the last reward. View types route creation to a reward
 * row, the footer or an error row, and binding fills in reward rows only.
 */
package com.minofen.insurance.mine.reward;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.DateTimeUtil;
import com.minofen.base.views.recyclerview.LoadMoreAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.MineRewardBean;

import java.util.List;

public class RewardListAdapter extends LoadMoreAdapter {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any other
     * code, such as -1, gets the error row.
     */
    int viewTypeItem = 0;
    int viewTypeFooter = 1;

    public RewardListAdapter(Context context, List<MineRewardBean> dataList, boolean hasMore) {
        // Passes the inverse of hasMore, as setHasMore does for hasFooter, so the footer is
        // flagged once no further pages remain.
        super(context, dataList, !hasMore);
    }

    public void setHasMore(boolean hasMore) {
        // Only the flag changes here; the list is not asked to redraw.
        this.hasFooter = !hasMore;
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing at all, not even the footer, whatever hasFooter says.
        return this.mData == null || mData.size() == 0 ? 0 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 only comes from a null list, which getItemCount already reduces to zero items.
        if (mData == null) return -1;

        // The footer index equals the data size, one past the last reward: with 10 rewards the
        // footer is position 10.
        if (hasFooter && position == mData.size()) {
            return viewTypeFooter;
        } else {
            return viewTypeItem;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer and error rows need no data, so only reward rows are bound. A failed cast or
        // lookup leaves the row unbound instead of throwing.
        if (holder instanceof RewardItemViewHolder) {
            try {
                MineRewardBean reward = (MineRewardBean) mData.get(position);
                bindRewardItem(reward, holder);
            } catch (Exception e) {
            }
        }
    }

    private void bindRewardItem(final MineRewardBean reward, RecyclerView.ViewHolder holder) {
        final RewardItemViewHolder itemHolder = (RewardItemViewHolder) holder;
        // Holders are reused, so every optional view is hidden first and shown again only when
        // this reward has a value for it.
        itemHolder.fromView.setVisibility(View.GONE);
        itemHolder.getTimeView.setVisibility(View.GONE);
        itemHolder.invalidTimeView.setVisibility(View.GONE);
        itemHolder.invalidTimeLabel.setVisibility(View.GONE);
        itemHolder.getTimeLabel.setVisibility(View.GONE);
        itemHolder.titleView.setText("" + reward.rewardTitel);
        if (!TextUtils.isEmpty(reward.rewardSource)) {
            itemHolder.fromView.setVisibility(View.VISIBLE);
            itemHolder.fromView.setText("" + reward.rewardSource);
        }

        // A time of 0 counts as absent, and a time whose formatted text is empty is also kept
        // hidden.
        if (reward.getTime != 0 && ! TextUtils.isEmpty(DateTimeUtil.formatDateTime(reward.getTime))) {
            itemHolder.getTimeView.setVisibility(View.VISIBLE);
            itemHolder.getTimeLabel.setVisibility(View.VISIBLE);
            itemHolder.getTimeView.setText(DateTimeUtil.formatDateTime(reward.getTime));
        }
        if (reward.failureTime != 0 && ! TextUtils.isEmpty(DateTimeUtil.formatDateTime(reward.failureTime))) {
            itemHolder.invalidTimeView.setVisibility(View.VISIBLE);
            itemHolder.invalidTimeLabel.setVisibility(View.VISIBLE);
            itemHolder.invalidTimeView.setText(DateTimeUtil.formatDateTime(reward.failureTime));
        } else {
            itemHolder.invalidTimeView.setVisibility(View.GONE);
            itemHolder.invalidTimeLabel.setVisibility((View.GONE));
        }
        // 复用的item可能保留了已失效状态的透明度
        itemHolder.statusView.setAlpha(1f);
        // State "1" offers claiming on a green background, "2" opens details, and "3" marks the
        // reward expired at 30% opacity. Other states set no text or style here.
        if("1".equals(reward.rewardState)) {
            itemHolder.statusView.setTextColor(mContext.getResources().getColor(R.color.white));
            itemHolder.statusView.setBackground(mContext.getResources().getDrawable(R.drawable.reward_item_green_bg));
            itemHolder.statusView.setText("领取");
        } else if("2".equals(reward.rewardState)) {
            itemHolder.statusView.setTextColor(Color.parseColor("#12C287"));
            itemHolder.statusView.setBackground(mContext.getResources().getDrawable(R.drawable.mine_reward_detail));
            itemHolder.statusView.setText("查看详情");
        } else if("3".equals(reward.rewardState)) {
            itemHolder.statusView.setTextColor(Color.parseColor("#12C287"));
            itemHolder.statusView.setBackground(mContext.getResources().getDrawable(R.drawable.mine_reward_detail));
            itemHolder.statusView.setText("已失效");
            itemHolder.statusView.setAlpha(new Float(0.3));
        }
        // A new listener is set on each bind so it captures this row's reward. Expired rewards
        // ignore clicks, and all others navigate to gotoUrl through Router.
        itemHolder.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"3".equals(reward.rewardState)){
                    Router router = new Router();
                    router.navigate(mContext, reward.gotoUrl, new Bundle(), -1, null);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        try {
            // An exception while inflating or building a holder, such as the footer's FrameLayout
            // cast failing, falls back to the error layout.
            if (viewType == viewTypeFooter) {
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.mine_list_foot_view, parent, false));
            } else if (viewType == viewTypeItem) {
                viewHolder = new RewardItemViewHolder(inflater.inflate(R.layout.mine_reward_list_item, parent, false));
            } else {
                viewHolder = new ErrorViewHolder(inflater.inflate(R.layout.floor_error_type_layout, parent, false));
            }
        } catch (Exception e) {
            viewHolder = new ErrorViewHolder(inflater.inflate(R.layout.floor_error_type_layout, parent, false));
        }

        return viewHolder;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // The footer layout's root view must be a FrameLayout for this cast to succeed.
            container = (FrameLayout) itemView;
        }
    }

    class RewardItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        TextView statusView;
        TextView fromView;
        TextView getTimeView;
        TextView invalidTimeView;
        View getTimeLabel;
        View invalidTimeLabel;

        public RewardItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = (TextView) rootView.findViewById(R.id.title);
            fromView = (TextView) rootView.findViewById(R.id.from);
            getTimeView = (TextView) rootView.findViewById(R.id.get_time);
            invalidTimeView = (TextView) rootView.findViewById(R.id.invalid_time);

            statusView = (TextView) rootView.findViewById(R.id.status);
            getTimeLabel = rootView.findViewById(R.id.reward_get_time);
            invalidTimeLabel = rootView.findViewById(R.id.reward_invalid_time);
        }
    }

    class ErrorViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds no view references; the error row shows its layout exactly as inflated.
         */
        public ErrorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
