/*
 * Caches the title and divider views of a property group row for reuse.
 */
package com.minofen.policy.list.adapter;

import android.view.View;
import android.widget.TextView;

class PropertyGroupHolder {
    TextView titleView;
    View dividerBelowTitle;
    View wideDivider;
}
