/*
 * RecyclerView adapter that shows one row per company name and forwards a tapped row's name to an
 * OnCompanySelectedListener. The picker activity replaces the whole list through setCompanies
 * whenever its search filter or data source changes, and notifyDataSetChanged rebinds every row.
 * VH caches each row's name text, divider and clickable container, and the divider is shown only
 * on the first row.
 */
package com.minofen.policy.custom;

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
import com.minofen.policy.R;

import java.util.ArrayList;

public class PolicyCompanyListAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first setCompanies call; getItemCount reports zero rows for null, so binding
     * never reads a null list.
     */
    ArrayList<String> companies;
    Context context;
    OnCompanySelectedListener listener;

    public void setCompanies(ArrayList<String> arrayList) {
        if (!PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 10528, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            // The caller's list reference is kept, not a copy, so the activity must hand over a
            // new list for each change, as filterCompanies does.
            this.companies = arrayList;
            notifyDataSetChanged();
        }
    }

    public void setOnCompanySelectedListener(OnCompanySelectedListener onCompanySelectedListener) {
        this.listener = onCompanySelectedListener;
    }

    /**
     * The context is used only to get a LayoutInflater for new rows.
     */
    PolicyCompanyListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 10529, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : new VH(LayoutInflater.from(this.context).inflate(R.layout.item_policy_company_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 10530, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            VH vh = (VH) viewHolder;
            // Only position 0 shows the divider; recycled rows must be reset explicitly, or a
            // reused first-row view would keep it.
            if (i == 0) {
                vh.divider.setVisibility(View.VISIBLE);
            } else {
                vh.divider.setVisibility(View.GONE);
            }
            // Concatenating with "" makes a null entry display as the text "null" instead of
            // failing in setText.
            vh.nameView.setText("" + this.companies.get(i));
            // A new listener is set on each bind and captures the position i it was bound with;
            // setCompanies rebinds all rows, so i matches the current list.
            vh.rowLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10532, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // With no listener registered, a tap is ignored.
                        if (PolicyCompanyListAdapter.this.listener != null) {
                            PolicyCompanyListAdapter.this.listener.onCompanySelected(PolicyCompanyListAdapter.this.companies.get(i));
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10531, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ArrayList<String> arrayList = this.companies;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    /**
     * Receives the exact string shown in the tapped row.
     */
    interface OnCompanySelectedListener {
        void onCompanySelected(String companyName);
    }

    class VH extends RecyclerView.ViewHolder {
        TextView nameView;
        View divider;
        View rowLayout;

        /**
         * Finds the three views once per holder so binding does no lookups.
         */
        public VH(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.rowLayout = view.findViewById(R.id.layout);
            this.divider = view.findViewById(R.id.fengei);
        }
    }
}
