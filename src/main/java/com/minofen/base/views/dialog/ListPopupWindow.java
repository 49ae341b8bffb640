/*
 * Shows a list of strings in a full-screen popup, either below an anchor view or at the bottom of
 * the screen, with a close row added after the items. setItems fills the list,
 * setOnItemClickListener receives taps and show displays the popup. Tapping the surrounding
 * content area, the close row or a handled item dismisses it.
 */
package com.minofen.base.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.R;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;

import java.util.ArrayList;

public class ListPopupWindow extends PopupWindow {
    protected OnItemClickListener listener;
    VerticalRecyclerView recyclerView;
    protected Activity activity;
    protected LayoutInflater inflater;
    protected View contentView;
    ArrayList<String> items;

    public ListPopupWindow(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_list_pop_window, null);
        setContentView(contentView);
        // The popup is match-parent in both directions, so it covers the screen and its own layout
        // decides where the list sits.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable cd = new ColorDrawable();
        this.setBackgroundDrawable(cd);
        setTouchable(true);
        setOutsideTouchable(true);
        initViews();
    }

    private void initViews() {
        recyclerView = (VerticalRecyclerView) contentView.findViewById(R.id.recycle);
        recyclerView.setNestedScrollingEnabled(false);
        // Taps on the view with id content close the popup.
        View view = contentView.findViewById(R.id.content);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;

    }

    /**
     * Each call builds a new adapter that reads the outer items field directly and keeps no copy
     * of its own.
     */
    public void setItems(ArrayList<String> items) {
        ListAdapter2 adapter = new ListAdapter2();
        this.items = items;
        recyclerView.setAdapter(adapter);
    }

    /**
     * If dropOrCenter is true the popup sits below locationView; if false it sits at the bottom of
     * the window holding locationView. If bottom is true the list is first pinned to the bottom of
     * its parent.
     */
    public void show(boolean dropOrCenter, View locationView, boolean bottom) {
        if (bottom) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // MATCH_PARENT is -1, the same value as RelativeLayout.TRUE, so this switches the
            // align-parent-bottom rule on.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.LayoutParams.MATCH_PARENT);
            recyclerView.setLayoutParams(layoutParams);
        }
        if (dropOrCenter) {
            showAsDropDown(locationView);
        } else {
            showAtLocation(locationView, Gravity.BOTTOM, 0, 0);
        }


    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        View layout;
        TextView nameView;

        public ItemViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            nameView = (TextView) view.findViewById(R.id.name);
        }
    }

    class CloseViewHolder extends RecyclerView.ViewHolder {

        public CloseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 列表项之后附加一个关闭项
     */
    class ListAdapter2 extends RecyclerView.Adapter {

        /**
         * Type 0 marks the close row and type 1 a normal item, and onCreateViewHolder inflates a
         * different layout for each.
         */
        int closeViewType = 0;
        int itemViewType = 1;

        @Override
        public int getItemCount() {
            // A null list gives no rows at all, not even the close row, so getItemViewType never
            // reads a null list.
            if (items == null) {
                return 0;
            }
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the position equal to the item count is the close row: with three items, the
            // count is 4, positions 0 to 2 are items and 3 is close.
            if (position == items.size()) {
                return closeViewType;
            }
            return itemViewType;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

            if (viewHolder instanceof ItemViewHolder) {
                final ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
                // The concatenation shows a null entry as the text "null" instead of failing.
                itemHolder.nameView.setText("" + items.get(position));
                itemHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // With no listener a tap does nothing and the popup stays open. With one,
                        // the popup is dismissed after the callback, which receives the position
                        // captured when the row was bound.
                        if (listener != null) {
                            listener.onItemClick(itemHolder.layout, items.get(position), position);
                            dismiss();
                        }
                    }
                });
            } else if (viewHolder instanceof CloseViewHolder) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dismiss();
                    }
                });
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType == closeViewType) {
                return new CloseViewHolder(activity.getLayoutInflater().inflate(R.layout.list_popwindow_close_item, viewGroup, false));
            }
            return new ItemViewHolder(activity.getLayoutInflater().inflate(R.layout.list_pop_item, viewGroup, false));
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, String data, int position);
    }
}
