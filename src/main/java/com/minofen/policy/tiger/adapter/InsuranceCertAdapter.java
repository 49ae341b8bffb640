/*
 * Shows an array of Policy objects as rows in a RecyclerView, each inflated from item_tiger_list,
 * and opens the claim-apply route with the tapped row's Policy in a Bundle. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which hand off to the public inflateViewHolder and
 * fillHolder. Those two methods, and the click handler, first let a loaded Robust patch take over
 * the call. The row count and every bound row come from the one array given to the constructor.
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
import com.minofen.policy.R;
import com.minofen.policy.claim.data.Policy;

public class InsuranceCertAdapter extends RecyclerView.Adapter {
    // Hot-patch redirect used by Robust
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * The constructor keeps the caller's array itself. fillHolder indexes it by adapter position,
     * so its length must match what the adapter has reported.
     */
    private Policy[] policies;

    public InsuranceCertAdapter(Context context, Policy[] policies) {
        this.context = context;
        this.policies = policies;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed on as inflateViewHolder's int parameter. The body only hands
        // that value to the patch proxy, and every row uses the same layout.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds as long as holders come from inflateViewHolder, unless a patch returns a
        // holder of another type.
        fillHolder((MyInsuranceCertViewHolder) holder, position);
    }

    public MyInsuranceCertViewHolder inflateViewHolder(ViewGroup parent, int position) {
        // isSupported is true only when a Robust patch handles this method. In that case the
        // patched holder is returned and the inflation below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(position)}, this,
                changeQuickRedirect, false, 14139, new Class[]{ViewGroup.class, int.class},
                MyInsuranceCertViewHolder.class);
        if (result.isSupported) {
            return (MyInsuranceCertViewHolder) result.result;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false so that RecyclerView attaches the row itself. parent is still
        // passed so the root's layout params are resolved against it.
        View view = inflater.inflate(R.layout.item_tiger_list, parent, false);
        return new MyInsuranceCertViewHolder(view);
    }

    public void fillHolder(MyInsuranceCertViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 14140,
                new Class[]{MyInsuranceCertViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // getItemCount reports zero for a null array, so this guard matters only when fillHolder
        // is called directly.
        if (policies == null) {
            return;
        }

        // A null element is allowed. The row still gets its status text and click handler, but the
        // number view is left unchanged.
        final Policy policy = policies[position];

        TextView certNumberView = holder.layout.findViewById(R.id.tv_cert_number);

        TextView status = holder.layout.findViewById(R.id.status);
        // Every row gets the same fixed status text.
        status.setText("申请理赔");

        if (policy != null) {
            certNumberView.setText("凭证号: " + policy.policyNo);
        }

        // Each rebind replaces the earlier listener. The new listener keeps this row's Policy as
        // it was at bind time.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14141,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The enter and exit calls wrap the click for NBS action instrumentation.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Bundle bundle = new Bundle();
                // The target reads the Policy back under KEY_POLICY. The value is null if the
                // array slot was null.
                bundle.putParcelable("KEY_POLICY", policy);
                new AppRouter().navigate(context, "zaapp://zai.tiger.claim.apply", bundle);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null or empty array gives 0. Otherwise the count is the array length.
        return policies == null || policies.length == 0 ? 0 : policies.length;
    }

    /**
     * The constructor casts the item root to RelativeLayout, so it throws ClassCastException if
     * the root of item_tiger_list is any other view type.
     */
    class MyInsuranceCertViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;

        public MyInsuranceCertViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView;
        }
    }
}
