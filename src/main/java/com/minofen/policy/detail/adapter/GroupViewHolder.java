/*
 * Caches one group row's title and divider views and is stored as that row's tag.
 */
package com.minofen.policy.detail.adapter;

import android.view.View;
import android.widget.TextView;

public class GroupViewHolder {
    TextView title;
    View divider;

    GroupViewHolder() {}
}
