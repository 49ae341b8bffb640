/*
 * Lists reward records as RecyclerView rows, one MemberTaskVH per FindRewardResponse.Info, showing
 * the reward, the related task title and the receive time. onCreateViewHolder always builds a
 * MemberTaskVH, which lets bindItem cast every holder to that type before bindMemberTaskViewHolder
 * fills it. Tapping a row routes to the item's refUrl through LoginManager.launchRouteSimple. Both
 * MemberTaskVH helpers first ask PatchProxy whether a patch replaces them.
 */
package com.minofen.insurance.adapter.findv3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindRewardResponse;
import com.minofen.policy.safe.ui.adapter.NoCrashRecyclerAdapter;
import com.minofen.user.manager.LoginManager;

public class FindRewardAdapter extends NoCrashRecyclerAdapter<FindRewardResponse.Info, RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.minofen.policy.safe.ui.adapter.NoCrashRecyclerAdapter
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MemberTaskVH instances, whatever
        // the viewType.
        bindMemberTaskViewHolder((MemberTaskVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMemberTaskViewHolder(parent, viewType);
    }

    public FindRewardAdapter(Context context) {
        super(context);
    }

    /**
     * Looks up the row's four views once at construction so binds need no lookups. t1, t2 and t3
     * hold the reward, task title and receive time, in that order.
     */
    static class MemberTaskVH extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final View divider;
        private final TextView receiveTimeText;
        private final TextView rewardText;
        private final TextView taskTitleText;

        public MemberTaskVH(View itemView) {
            super(itemView);
            this.rewardText = (TextView) itemView.findViewById(R.id.t1);
            this.taskTitleText = (TextView) itemView.findViewById(R.id.t2);
            this.receiveTimeText = (TextView) itemView.findViewById(R.id.t3);
            this.divider = itemView.findViewById(R.id.divider);
        }
    }

    public MemberTaskVH createMemberTaskViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1889, new Class[]{ViewGroup.class, Integer.TYPE}, MemberTaskVH.class);
        if (result.isSupported) {
            return (MemberTaskVH) result.result;
        }
        // Inflates against parent without attaching, leaving that to RecyclerView. viewType is not
        // used.
        return new MemberTaskVH(LayoutInflater.from(this.context).inflate(R.layout.item_find_reward, parent, false));
    }

    public void bindMemberTaskViewHolder(MemberTaskVH viewHolder, int position) {
        if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 1890, new Class[]{MemberTaskVH.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // A null entry skips binding entirely, so the holder's views stay as they were.
            final FindRewardResponse.Info info = this.items.get(position);
            if (info != null) {
                viewHolder.rewardText.setText(info.reward);
                // Title and receive time get fixed prefixes, e.g. title X gives "相应任务：X". Through
                // string concatenation, a null field shows as the text null.
                viewHolder.taskTitleText.setText("相应任务：" + info.title);
                viewHolder.receiveTimeText.setText("领取时间：" + info.receiveTime);
                // Each bind replaces the listener, so a recycled row always routes to the item it
                // now shows.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1891, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        LoginManager.launchRouteSimple(FindRewardAdapter.this.context, info.refUrl, Boolean.valueOf(true));
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // Recycled holders must get their divider back when not last.
                viewHolder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            }
        }
    }
}
