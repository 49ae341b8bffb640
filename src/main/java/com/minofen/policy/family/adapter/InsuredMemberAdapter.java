/*
 * Binds one member per row. Each row hosts a nested ExpandableRecycleView whose adapter is a
 * MemberFillAdapter built for that single member. Adapters are cached by row position together
 * with the member they were built for, so a rebind reuses them. Each newly built adapter is also
 * recorded in the caller-supplied items2 list. Every MemberFillAdapter gets the same query
 * listener passed to the constructor.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.base.utils.DeviceUtils;
import com.minofen.policy.R;
import com.minofen.policy.family.data.MemberInfo;
import com.minofen.policy.family.view.ExpandableRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsuredMemberAdapter extends BaseListAdapter {
    private List<MemberFillAdapter> items2;
    private LayoutInflater inflater4;
    private MemberFillAdapter.MemberQueryListener listener;
    /**
     * These two maps grow with each new position bound and are never cleared here.
     */
    private final Map<Integer, MemberFillAdapter> boundAdapters = new HashMap<Integer, MemberFillAdapter>();
    private final Map<Integer, MemberInfo> boundMembers = new HashMap<Integer, MemberInfo>();

    class InsuredHolder extends RecyclerView.ViewHolder {
        private ExpandableRecycleView recyclerView;

        public InsuredHolder(View itemView) {
            super(itemView);
            this.recyclerView = (ExpandableRecycleView) itemView.findViewById(R.id.content_recyclerView);
            this.recyclerView.setNestedScrollingEnabled(false);
            // A color of -1 is opaque white, 0xFFFFFFFF. Nested scrolling is off so the inner list
            // moves with the outer one.
            this.recyclerView.setBackground(new ColorDrawable(-1));
            this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            this.recyclerView.addItemDecoration(new SpacingItemDecoration(context, DeviceUtils.dpToPx(context, 1.0F)));
        }
    }

    public InsuredMemberAdapter(Context context, List<MemberInfo> items, List<MemberFillAdapter> allItems, MemberFillAdapter.MemberQueryListener listener) {
        super(context, items);
        this.items2 = allItems;
        this.inflater4 = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return createMemberHolder(parent, viewType);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        bindMember((InsuredHolder) holder, (MemberInfo) item, position);
    }

    /**
     * One MemberFillAdapter is kept per row and member and recorded in items2. Rebinding the same
     * row reuses it, and a null items2 records nothing.
     */
    public void bindMember(InsuredHolder holder, MemberInfo memberInfo, int position) {
        if (memberInfo != null) {
            MemberFillAdapter memberAdapter = boundAdapters.get(position);
            // The member is compared by reference, so a different MemberInfo object at the same
            // position rebuilds the adapter even if its contents are equal.
            if (memberAdapter == null || boundMembers.get(position) != memberInfo) {
                MemberFillAdapter oldAdapter = memberAdapter;
                List<MemberInfo> itemList = new ArrayList();
                itemList.add(memberInfo);
                memberAdapter = new MemberFillAdapter(context, new HeaderWithItems(memberInfo, itemList), false);
                memberAdapter.setQueryListener(listener);
                boundAdapters.put(position, memberAdapter);
                boundMembers.put(position, memberInfo);
                if (items2 != null) {
                    // Replacing the old adapter at its index keeps items2 at one entry per row. An
                    // old adapter not found in items2 leads to an append instead.
                    int oldIndex = oldAdapter == null ? -1 : items2.indexOf(oldAdapter);
                    if (oldIndex >= 0) {
                        items2.set(oldIndex, memberAdapter);
                    } else {
                        items2.add(memberAdapter);
                    }
                }
            }
            // Reached only for a non-null member. A null member leaves the holder's current
            // adapter in place.
            holder.recyclerView.setAdapter(memberAdapter);
        }
    }

    public InsuredHolder createMemberHolder(ViewGroup parent, int viewType) {
        return new InsuredHolder(this.inflater4.inflate(R.layout.family_fill_info_content, parent, false));
    }
}
