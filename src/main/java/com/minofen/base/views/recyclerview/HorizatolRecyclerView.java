/*
 * RecyclerView with helpers that add a horizontal-orientation DividerForRecyclerView decoration.
 */
package com.minofen.base.views.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizatolRecyclerView extends RecyclerView {

  /**
   * change to vertical divider
   */
  public void setDivider(int id) {
    // Each call adds a further decoration rather than replacing the earlier one, so repeated calls
    // stack dividers.
    addItemDecoration(new DividerForRecyclerView(getContext(),
        LinearLayoutManager.HORIZONTAL, id));
  }

  /**
   * change to vertical divider, except last position
   */
  public void setDividerExceptLast(int id) {
    // Passes defaultDraw as false, the path where the decoration draws its own strips.
    addItemDecoration(new DividerForRecyclerView(getContext(),
        LinearLayoutManager.HORIZONTAL, id, false));
  }

  protected HorizatolRecyclerView() {
    super(null);
  }

  public HorizatolRecyclerView(Context context) {
    super(context);
  }

  public HorizatolRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

}
