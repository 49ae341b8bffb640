/*
 * Caches one child row's name and value views and is stored as that row's tag.
 */
package com.minofen.policy.detail.adapter;

import android.widget.TextView;

public class ChildViewHolder {
    TextView name;
    TextView value;

    ChildViewHolder() {}
}
