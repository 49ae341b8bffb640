/*
 * Reuses all of PolicyInsuranceContentAdapter's binding and item count and changes only the
 * inflated row layout. The new rows are wrapped in the parent's holder type, so the parent's bind
 * code can fill them.
 */
package com.minofen.policy.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.policy.R;

public class PolicyContentComponentTopAdapter extends PolicyInsuranceContentAdapter {

    public PolicyContentComponentTopAdapter(Context context) {
        super(context);
    }

    /**
     * The viewType is ignored, so every row uses the component-top layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PolicyInsuranceContentAdapter.VH(
            LayoutInflater.from(context).inflate(R.layout.item_policy_content_component_top, parent, false));
    }

}
