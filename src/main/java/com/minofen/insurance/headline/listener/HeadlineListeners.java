/*
 * Declares a callback that receives a position and the item clicked there.
 */
package com.minofen.insurance.headline.listener;

public class HeadlineListeners {
    public interface OnItemClickListener {
        void onItemClick(int position, Object item);
    }
}
