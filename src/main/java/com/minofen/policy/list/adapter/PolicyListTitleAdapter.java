/*
 * Lists family relations as tappable text rows and tracks which one is selected. A tap stores the
 * row's relation in selected and passes its position and relation to the optional
 * RelationSelectListener. onBindViewHolder then colours each row by comparing its relation with
 * selected. The tap itself rebinds nothing, so the highlight moves only when rows are bound again.
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.helper.FamilyRelationShip;

import java.util.List;

public class PolicyListTitleAdapter extends RecyclerViewBaseAdapter<FamilyRelationShip> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface RelationSelectListener {
        void onRelationSelected(int position, FamilyRelationShip relation);
    }

    private RelationSelectListener listener;
    /**
     * Compared by reference, so a row is highlighted only when it holds this same
     * FamilyRelationShip instance; an equal copy does not match.
     */
    FamilyRelationShip selected;

    public PolicyListTitleAdapter(Context context, List<FamilyRelationShip> items, FamilyRelationShip selected) {
        super(context, items);
        this.selected = selected;
    }

    public void setRelationSelectListener(RelationSelectListener listener) {
        // The listener may be null or never set; taps then only update selected.
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 11816, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.policy_title_popup_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 11817, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextView title = ((VH) viewHolder).title;
        // There is no range check here, so the position must lie inside mData.
        final FamilyRelationShip relation = mData.get(i);
        title.setText(relation.getRelation());
        title.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11818, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                selected = relation;
                if (listener != null) {
                    // i is the position captured at bind time, so it stays current only if rows
                    // are rebound whenever the list changes.
                    listener.onRelationSelected(i, relation);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The selected row gets brand_green; other rows get back the layout's own text colour.
        if (relation == selected) {
            title.setTextColor(mContext.getResources().getColor(R.color.brand_green));
        } else {
            title.setTextColor(((VH) viewHolder).defaultTextColors);
        }
    }

    class VH extends RecyclerView.ViewHolder {
        public TextView title;
        ColorStateList defaultTextColors;

        public VH(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            // Read once, before any setTextColor call on this view, so it keeps the layout's
            // colours to restore when a recycled row is no longer the selected one.
            defaultTextColors = title.getTextColors();
        }
    }
}
