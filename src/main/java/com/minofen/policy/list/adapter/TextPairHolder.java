/*
 * Holds a primary and a secondary text view for one row.
 */
package com.minofen.policy.list.adapter;

import android.widget.TextView;

class TextPairHolder{
	TextView primaryText;
	TextView secondaryText;
}
