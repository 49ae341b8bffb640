/*
 * Shows the policy list for one tab with two row styles, and getItemViewType makes the choice:
 * rows whose shareApply is "Y" use the upgrade layout, and all others use the single layout.
 * Creation builds the matching holder with the shared listener and tab type, and binding hands the
 * position and item to the holder's own bind. Upgrade holders are recorded as they are created so
 * that all their countdowns can be stopped when the adapter leaves its RecyclerView.
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.AppLogger;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.policy.R;
import com.minofen.policy.datamap.PolicyListItemPlugin;
import com.minofen.policy.helper.PolicyTabType;
import com.minofen.policy.list.holder.PolicySingleViewHolder;
import com.minofen.policy.list.holder.PolicyUpgradeViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PolicyListAdapter extends BaseRecyclerViewAdapter<PolicyListItemPlugin> {
    public static ChangeQuickRedirect changeQuickRedirect;
    PolicyTabType tabType;
    /**
     * Passed to each holder when it is created; assigning a new listener later does not reach
     * holders that already exist.
     */
    PolicyItemListener listener;

    public PolicyListAdapter(Context context, PolicyTabType tabType, List<PolicyListItemPlugin> data) {
        super(context, data);
        this.tabType = tabType;
    }

    /**
     * Grows by one for each upgrade holder created and is emptied only in
     * onDetachedFromRecyclerView.
     */
    private final ArrayList<PolicyUpgradeViewHolder> upgradeHolders = new ArrayList<>();

    /**
     * Holds the trace names already logged, e.g. "PolicyUp_show_" with policyId "P1" gives
     * "PolicyUp_show_P1". A repeat makes add return false, which skips the log.
     */
    private final Set<String> shownTraces = new HashSet<>();

    public interface PolicyItemListener {
        void onItemClick(int position, PolicyListItemPlugin data);

        void onItemAction(int position, PolicyListItemPlugin data);
    }

    public BaseRecyclerViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 11803, new Class[]{ViewGroup.class, int.class},
                BaseRecyclerViewHolder.class);
        if (result.isSupported) {
            return (BaseRecyclerViewHolder) result.result;
        }
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        // Only view type 1 gets the single layout; 2 and any other value fall through to the
        // upgrade holder.
        if (1 == viewType) {
            return new PolicySingleViewHolder(context, mLayoutInflater.inflate(R.layout.policy_list_item_insurance, parent, false), listener, tabType);
        } else {
            PolicyUpgradeViewHolder holder = new PolicyUpgradeViewHolder(context, mLayoutInflater.inflate(R.layout.policy_list_item_insurance_upgrade, parent, false), listener, tabType);
            upgradeHolders.add(holder);
            return holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 11804, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // 1 为普通保单样式，2 为升级保单样式
        if ("Y".equals(items.get(position).getShareApply())) {
            // Logged once per policy for a shared-apply row, however often RecyclerView asks for the type.
            String trace = "PolicyUp_show_" + items.get(position).getPolicyId();
            if (shownTraces.add(trace)) {
                AppLogger.getInstance().logTrace(trace);
            }
            return 2;
        } else {
            return 1;
        }
    }

    public void onBindItemViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 11805,
                new Class[]{BaseRecyclerViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The holder receives the position and the item from the inherited getItem and draws the
        // row itself.
        holder.bind(position, getItem(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both RecyclerView entry points delegate to the item-level methods, so patch redirects
        // installed on those also cover these calls.
        onBindItemViewHolder((BaseRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 11806,
                new Class[]{RecyclerView.class}, void.class).isSupported) {
            return;
        }
        // The base detach runs first. Each tracked holder's countdown is then stopped and the list
        // is cleared, so after a later attach only holders created from then on are tracked.
        super.onDetachedFromRecyclerView(recyclerView);
        if (upgradeHolders == null || upgradeHolders.size() == 0) {
            return;
        }

        for (PolicyUpgradeViewHolder holder : upgradeHolders) {
            if (holder != null) {
                holder.stopCountdown();
            }
        }

        if (upgradeHolders != null) {
            upgradeHolders.clear();
        }
    }
}
