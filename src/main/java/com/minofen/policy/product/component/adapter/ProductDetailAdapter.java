package com.minofen.policy.product.component.adapter;

import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;

/**
 * Passes null to the base adapter constructor and adds no behaviour of its own.
 */
public class ProductDetailAdapter extends BaseRecyclerViewAdapter {
    protected ProductDetailAdapter() {
        super(null);
    }
}
