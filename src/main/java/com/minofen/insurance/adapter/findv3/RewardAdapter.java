/*
 * Binds reward history entries into RecyclerView rows showing the reward, the related task title
 * and the claim time, and opens each entry's refUrl on tap. Entries are read by position from the
 * inherited items list as FindRewardResponse.Info. The divider under a row is hidden only on the
 * last row.
 */
package com.minofen.insurance.adapter.findv3;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindRewardResponse;
import com.minofen.policy.safe.ui.adapter.ContextRecyclerAdapter;
import com.minofen.user.manager.LoginManager;

public class RewardAdapter extends ContextRecyclerAdapter {

	public RewardAdapter(Context context) {
		super(context);
	}

    public RewardViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_reward, parent, false);
        return new RewardViewHolder(view);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RewardViewHolder)holder, position);
    }

    protected void bindViewHolder(RewardViewHolder holder, int position) {
        // Any entry that is not a FindRewardResponse.Info throws ClassCastException.
        final FindRewardResponse.Info info = (FindRewardResponse.Info) items.get(position);
        // A null entry clears the recycled holder's text and click listener before returning.
        if(info==null){
        	holder.rewardView.setText(null);
        	holder.titleView.setText(null);
        	holder.timeView.setText(null);
        	holder.itemView.setOnClickListener(null);
        	return;
        }
        holder.rewardView.setText(info.reward);
        // String concatenation turns a null title or receiveTime into the literal text null after
        // the label.
        holder.titleView.setText("相应任务："+info.title);
        holder.timeView.setText("领取时间："+info.receiveTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.launchRouteSimple(context, info.refUrl, true);
            }
        });

        // With 5 items, only position 4 hides the divider. The else branch must restore visibility
        // because holders are recycled between positions.
        if (position == getItemCount()-1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Caches the row's text views and divider once per inflated row.
     */
    static class RewardViewHolder extends RecyclerView.ViewHolder {

        private final TextView rewardView;
        private final TextView titleView;
        private final TextView timeView;
        private final View divider;

        public RewardViewHolder(View itemView) {
            super(itemView);
            rewardView=(TextView)itemView.findViewById(R.id.t1);
            titleView=(TextView)itemView.findViewById(R.id.t2);
            timeView=(TextView)itemView.findViewById(R.id.t3);
            divider = itemView.findViewById(R.id.divider);
        }

    }
}
