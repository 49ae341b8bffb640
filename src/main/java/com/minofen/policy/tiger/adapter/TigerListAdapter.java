/*
 * Binds Policy rows from the base adapter's mData list into item_tiger_list views and sets a fixed
 * status text and the policy number. A tap opens the claim-apply route with that Policy. Each
 * override first asks PatchProxy whether a Robust patch handles the call. The click handler does
 * not use the Policy captured at bind time. It reads mData again at the holder's current adapter
 * position, so it follows rows that have moved and ignores clicks on rows that have no position.
 */
package com.minofen.policy.tiger.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.Policy;

import java.util.List;

public class TigerListAdapter extends RecyclerViewBaseAdapter<Policy> {
    // Hot-patch redirect used by Robust
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    /**
     * The list goes to the base adapter, and the binding code reads it back as mData. The context
     * is also kept here for routing.
     */
    public TigerListAdapter(Context context, List<Policy> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 14142, new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The inflater uses the parent's context, not the stored one, so the row follows the
        // RecyclerView's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_tiger_list, parent, false);
        return new TigerListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 14143,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // mData is held by the base class. A null list skips binding altogether.
        if (mData == null) {
            return;
        }

        // List.get throws if position is outside mData, so the list must agree with the count the
        // adapter reported.
        final Policy policy = mData.get(position);

        // Views are looked up on itemView at every bind. The holder's layout field is not used
        // here.
        TextView certNumberView = holder.itemView.findViewById(R.id.tv_cert_number);

        TextView status = holder.itemView.findViewById(R.id.status);
        status.setText("申请理赔");

        if (policy != null) {
            certNumberView.setText("凭证号: " + policy.policyNo);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14144,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Read at click time because the row may have moved since it was bound.
                // NO_POSITION means the holder has no adapter position, so the click is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    // The exit call is repeated on this early return so that every enter call is
                    // paired with an exit.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                Bundle bundle = new Bundle();
                // Using the current position keeps the extra in step with the displayed row even
                // after items above it are inserted or removed.
                bundle.putParcelable("KEY_POLICY", mData.get(adapterPosition));
                new AppRouter().navigate(context, "zaapp://zai.tiger.claim.apply", bundle);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }

    /**
     * Its constructor makes the same RelativeLayout cast on the item root. The layout field is
     * kept, but binding goes through itemView instead.
     */
    class TigerListHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;

        public TigerListHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView;
        }
    }
}
