/*
 * Shows a List of Policy objects as rows with a fixed status label and the policy number, using
 * the item layout shared with PolicyListAdapter. Tapping a row navigates to the claim apply route
 * with the policy under "KEY_POLICY". The policy sent is looked up from the holder's current
 * adapter position at click time, not captured at bind time. So it still matches the row if the
 * list changed without a rebind.
 */
package com.minofen.policy.tiger.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.Policy;

import java.util.List;

public class PolicyRecyclerAdapter extends BaseRecyclerAdapter<Policy, RecyclerView.ViewHolder> {

    private Context context;

    public PolicyRecyclerAdapter(Context context, List<Policy> dataSource) {
        super(context, dataSource);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (mData != null) {
            final Policy policy = mData.get(position);

            TextView policyNoView = (TextView) holder.itemView.findViewById(R.id.tv_cert_number);
            TextView statusView = (TextView) holder.itemView.findViewById(R.id.status);
            statusView.setText("申请理赔");
            if (policy != null) {
                policyNoView.setText("凭证号: " + policy.policyNo);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This shadows the bind-time position. getAdapterPosition reflects moves and
                    // removals since the last bind.
                    int position = holder.getAdapterPosition();
                    // NO_POSITION is returned while the holder is not tied to an item, such as
                    // during removal, so the click is dropped instead of indexing mData with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("KEY_POLICY", mData.get(position));
                    Router router = new Router();
                    router.navigate(context, "zaapp://zai.tiger.claim.apply", bundle);
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater uses the parent's context, so the row gets the hosting view's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_tiger_list, parent, false);
        return new PolicyItemViewHolder(view);
    }

    class PolicyItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;

        public PolicyItemViewHolder(View itemView) {
            super(itemView);
            // The item root must be a RelativeLayout, or this cast throws.
            rootLayout = (RelativeLayout) itemView;
        }
    }
}
