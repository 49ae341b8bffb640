/*
 * Lists reward entries in a RecyclerView followed by one footer row. Positions inside the data are
 * reward items bound by bindItem. The extra last position gets a CouponFooterHolder, which is kept
 * so callers can reach it through getFooterHolder. Each item shows its title and, when present,
 * its source, obtained time and expiry time, plus a status button whose look and click behaviour
 * depend on rewardState.
 */
package com.minofen.insurance.minev3.kaquan;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.DateTimeUtil;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.floor.holder.EmptyFloor;
import com.minofen.insurance.mine.data.MineRewardBean;

import java.util.List;

public class RewardListAdapter extends BaseRecyclerAdapter<MineRewardBean, RecyclerView.ViewHolder> {

    /**
     * Null until the footer row has been created for the first time.
     */
    CouponFooterHolder footerHolder;

    public RewardListAdapter(Context mContext, List<MineRewardBean> mData) {
        super(mContext, mData);
    }

    public CouponFooterHolder getFooterHolder() {
        return footerHolder;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later edits to that list show up
     * on the next refresh.
     */
    public void setData(List<MineRewardBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer; a null list gives zero rows, so not even the footer
        // appears. Example: three rewards give four rows, and position 3 is the footer.
        return null == mData ? 0 : mData.size() + 1;
    }

    private void bindItem(final MineRewardBean t, RecyclerView.ViewHolder tHolder) {
        RewardItemHolder holder = (RewardItemHolder) tHolder;
        // Every optional field starts hidden because holders are recycled; the checks below switch
        // back on only what this reward has.
        holder.from.setVisibility(View.GONE);
        holder.getTime.setVisibility(View.GONE);
        holder.invalidTime.setVisibility(View.GONE);
        holder.rewardInvalidTimeLayout.setVisibility(View.GONE);
        holder.rewardGetTimeLayout.setVisibility(View.GONE);

        holder.title.setText("" + t.rewardTitel);
        if (!TextUtils.isEmpty(t.rewardSource)) {
            holder.from.setVisibility(View.VISIBLE);
            holder.from.setText("" + t.rewardSource);
        }

        // A zero time, or one that formats to an empty string, leaves the time row hidden.
        if (t.getTime != 0 && !TextUtils.isEmpty(DateTimeUtil.formatDateTime(t.getTime))) {
            holder.getTime.setVisibility(View.VISIBLE);
            holder.rewardGetTimeLayout.setVisibility(View.VISIBLE);
            holder.getTime.setText(DateTimeUtil.formatDateTime(t.getTime));
        }
        if (t.failureTime != 0 && !TextUtils.isEmpty(DateTimeUtil.formatDateTime(t.failureTime))) {
            holder.invalidTime.setVisibility(View.VISIBLE);
            holder.rewardInvalidTimeLayout.setVisibility(View.VISIBLE);
            holder.invalidTime.setText(DateTimeUtil.formatDateTime(t.failureTime));
        } else {
            holder.invalidTime.setVisibility(View.GONE);
            holder.rewardInvalidTimeLayout.setVisibility(View.GONE);
        }
        // A rewardState other than 1, 2 or 3 leaves the status colour, background, text and alpha
        // as the recycled holder last had them.
        if ("1".equals(t.rewardState)) {     //领取
            holder.status.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.status.setBackground(mContext.getResources().getDrawable(R.drawable.reward_item_green_bg));
            holder.status.setText("领取");
            holder.status.setAlpha(1f);
        } else if ("2".equals(t.rewardState)) {     //查看详情
            holder.status.setTextColor(Color.parseColor("#12C287"));
            holder.status.setBackground(mContext.getResources().getDrawable(R.drawable.mine_reward_detail));
            holder.status.setText("查看详情");
            holder.status.setAlpha(1f);
        } else if ("3".equals(t.rewardState)) {     //已失效
            holder.status.setTextColor(Color.parseColor("#12C287"));
            holder.status.setBackground(mContext.getResources().getDrawable(R.drawable.mine_reward_detail));
            holder.status.setText("已失效");
            holder.status.setAlpha(new Float(0.3));
        }
        // Attached for every state, unknown ones included, so those also log and navigate; the
        // handler filters out only state 3.
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //状态为3   不去查看详情
                if (!"3".equals(t.rewardState)) {
                    EventTracker.getInstance().trackEvent("tag:My_wallet_RewardDetails");
                    Router router = new Router();
                    router.navigate(mContext, t.gotoUrl, new Bundle(), -1, null);
                }
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        // Decided by position alone: indexes inside the data are items, and the one after them is
        // the footer.
        return null != mData && position < mData.size() ? typeItem : typeFooter;
    }

    /***
     * 最后一个是footerView
     */
    int typeItem = 1;
    /**
     * The two type codes onCreateViewHolder switches on; any other code gives an EmptyFloor
     * holder.
     */
    int typeFooter = 2;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only reward rows receive data here; the footer is left as created. Any exception thrown
        // while binding is caught here with no further handling.
        if (holder instanceof RewardItemHolder) {
            try {
                bindItem(mData.get(position), holder);
            } catch (Exception e) {

            }
        }
    }



    class RewardItemHolder extends RecyclerView.ViewHolder {
        View root;
        TextView title, from, getTime, invalidTime, status;
        View rewardGetTimeLayout, rewardInvalidTimeLayout;

        public RewardItemHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            title = (TextView) root.findViewById(R.id.title);
            from = (TextView) root.findViewById(R.id.from);
            getTime = (TextView) root.findViewById(R.id.get_time);
            invalidTime = (TextView) root.findViewById(R.id.invalid_time);
            status = (TextView) root.findViewById(R.id.status);

            rewardGetTimeLayout = root.findViewById(R.id.reward_get_time);
            rewardInvalidTimeLayout = root.findViewById(R.id.reward_invalid_time);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == typeItem) {
            viewHolder = new RewardItemHolder(inflater.inflate(R.layout.mine_reward_list_item, parent, false));
        } else if (viewType == typeFooter) {
            viewHolder = new CouponFooterHolder(mContext, R.layout.coupon_foot_holder, parent);
            // Overwritten each time a footer holder is created, so it always refers to the latest
            // one.
            footerHolder = (CouponFooterHolder) viewHolder;
        } else {
            viewHolder = new EmptyFloor(mContext, R.layout.floor_error_type_layout, parent);
        }
        return viewHolder;
    }
}
