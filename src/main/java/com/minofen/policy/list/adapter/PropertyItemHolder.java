/*
 * Caches the name and value views of a property child row for reuse.
 */
package com.minofen.policy.list.adapter;

import android.widget.TextView;

class PropertyItemHolder {
    TextView nameView;
    TextView valueView;
}
