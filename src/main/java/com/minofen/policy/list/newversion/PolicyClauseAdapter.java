/*
 * Adapter that shows policy clauses as one row per clause and opens a clause's itemUrl through
 * AppRouter when its row is tapped. The owning screen hands over a list with setClauses, which
 * redraws every row; until then clauses is null and the count is zero. Each row is a
 * ClauseViewHolder that holds its title TextView.
 */
package com.minofen.policy.list.newversion;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.policy.R;
import com.minofen.policy.list.newversion.data.PolicyClauseInfo;

import java.util.ArrayList;

public class PolicyClauseAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference as passed to setClauses; may be null, which getItemCount treats as empty.
     */
    public ArrayList<PolicyClauseInfo.DmPolicyClauseVO> clauses;
    /**
     * Used both to inflate rows and as the context for navigation.
     */
    Context context;

    /**
     * Package-private, so only classes in this package create it.
     */
    PolicyClauseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps in the whole list and refreshes every row; passing null empties the list view.
     */
    public void setClauses(ArrayList<PolicyClauseInfo.DmPolicyClauseVO> clauses) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{clauses}, this, changeQuickRedirect, false, 11939, new Class[]{ArrayList.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        this.clauses = clauses;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 11940, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
            if (patchProxyResult.isSupported) {
                return (RecyclerView.ViewHolder) patchProxyResult.result;
            }
        }
        // Inflated without a parent, so nothing is attached here; the RecyclerView adds the view
        // itself.
        return new ClauseViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_policy_clause_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 11941, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        //设置适配数据
        PolicyClauseInfo.DmPolicyClauseVO clause = clauses.get(position);
        // A null entry returns before the holder is cast or touched.
        if (clause == null) {
            return;
        }
        ClauseViewHolder clauseViewHolder = (ClauseViewHolder) holder;
        //绑定item到控件中
        if (clause.item != null) {
            clauseViewHolder.titleView.setText(clause.item);

        } else {
            // Cleared explicitly so a recycled row does not keep the previous clause's title.
            clauseViewHolder.titleView.setText("");
        }
        // Each bind sets a new listener that replaces the old one and captures this clause, so a
        // tap acts on the item currently shown.
        clauseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11943, new Class[]{View.class}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Without a URL the tap does nothing else, but the instrumentation bracket is
                // still closed on this exit as on the normal one.
                if (null == clause || TextUtils.isEmpty(clause.itemUrl)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                new AppRouter().navigate(context, clause.itemUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11942, new Class[]{}, Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return (int) patchProxyResult.result;
            }
        }
        // Null and empty both give 0; for example, 4 clauses give 4.
        return clauses == null || clauses.size() == 0 ? 0 : clauses.size();
    }

    class ClauseViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public ClauseViewHolder(@NonNull View itemView) {
            super(itemView);
            // The title view is looked up once per holder rather than on every bind.
            titleView = itemView.findViewById(R.id.title);
        }
    }
}
