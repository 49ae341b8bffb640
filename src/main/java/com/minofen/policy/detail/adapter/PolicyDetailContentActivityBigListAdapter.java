/*
 * Shows property rows as a name and a value. A row with non-empty expendContent instead shows a
 * nested list: all of its expansion properties are flattened into one list for
 * PolicyContentActivitySmallAdapter. A "LINE" marker goes in front of each group. setProperties
 * only stores the list and does not notify, so it has to be called before the list is attached, or
 * the caller must refresh the list itself. A null list counts as zero rows.
 */
package com.minofen.policy.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyExpendDto;

import java.util.ArrayList;

public class PolicyDetailContentActivityBigListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    public ArrayList<NewPolicyDetailPropertyDto> properties;

    public PolicyDetailContentActivityBigListAdapter(Context context) {
        this.context = context;
    }

    /**
     * No notifyDataSetChanged here, unlike the sibling adapters; rows already on screen keep their
     * old content.
     */
    public void setProperties(ArrayList<NewPolicyDetailPropertyDto> properties) {
        this.properties = properties;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
        int viewType) {

        return new VH(
            LayoutInflater.from(context).inflate(R.layout.item_policy_insurance_content_title_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewPolicyDetailPropertyDto propertyDto = properties.get(position);
        VH vh = (VH) holder;
        if (propertyDto.name != null) {
            vh.nameView.setText(propertyDto.name);
        } else {
            vh.nameView.setText("");
        }

        if (propertyDto.value != null) {
            vh.valueView.setText(propertyDto.value);
        } else {
            vh.valueView.setText("");
        }

        // Expanded case: two expend entries holding 2 and 3 properties give items [LINE, a, b,
        // LINE, c, d, e], which is 7 items. An entry that is null, or whose list is null, adds
        // nothing, not even a marker.
        if (propertyDto.expendContent != null && propertyDto.expendContent.size() > 0) {

            PolicyContentActivitySmallAdapter smallAdapter = new PolicyContentActivitySmallAdapter(context);
            vh.expendList.setAdapter(smallAdapter);
            vh.expendList.setVisibility(View.VISIBLE);
            if (propertyDto.expendContent != null) {
                ArrayList<Object> items = new ArrayList<>();
                for (NewPolicyDetailPropertyExpendDto dto : propertyDto.expendContent) {
                    if (dto != null && dto.expendPropertyList != null) {
                        // The marker is a plain String placed among property objects in the Object
                        // list that the small adapter receives.
                        items.add("LINE");
                        items.addAll(dto.expendPropertyList);
                    }
                }
                smallAdapter.setItems(items);
            }

            // In expanded rows the value text is cleared so that only the nested list carries
            // values, while the name set above stays.
            vh.valueView.setText("");
            vh.expendList.setVisibility(View.VISIBLE);

        } else {
            if (propertyDto.name != null) {
                vh.nameView.setText(propertyDto.name);
            }

            if (propertyDto.value != null) {
                vh.valueView.setText(propertyDto.value);
            } else {
                vh.valueView.setText("");
            }
            // Collapsed rows hide the nested list, so a holder recycled from an expanded row does
            // not show stale entries.
            vh.expendList.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return properties == null ? 0 : properties.size();
    }

    /**
     * Caches the name, value and nested list views found in the row layout.
     */
    class VH extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView valueView;
        VerticalRecyclerView expendList;

        public VH(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            valueView = itemView.findViewById(R.id.value);
            expendList = itemView.findViewById(R.id.list);
        }
    }
}
