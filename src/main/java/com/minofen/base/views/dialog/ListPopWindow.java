/*
 * A full-screen popup that lists strings in a vertical list, adds a close row after them, and
 * reports which row was tapped. The constructor inflates the layout and sets the window options,
 * then initViews finds the list and makes a tap on the content view dismiss the popup. setItems
 * stores the list and attaches a new adapter, which reads the shared items and listener fields
 * each time it counts, binds or handles a tap. showPopup then shows the window either as a
 * drop-down under an anchor or at the bottom of the anchor's window, and can first pin the list to
 * the bottom.
 */
package com.minofen.base.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.R;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;

import java.util.ArrayList;

public class ListPopWindow extends PopupWindow {
    /**
     * When a patch is registered here and covers a method, that method's PatchProxy.proxy check
     * returns the patch's result and the rest of the body is skipped; the same pattern repeats in
     * each nested class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so the adapter can inflate rows with this activity's layout inflater.
     */
    protected Activity activity;
    protected LayoutInflater inflater;
    protected View popupView;
    /**
     * Set by initViews during construction, so setItems and showPopup can use it on any instance.
     */
    VerticalRecyclerView recyclerView;
    /**
     * The adapter reads this field directly rather than holding its own copy, so replacing it
     * changes what the next count or bind sees; it is null until setItems runs.
     */
    ArrayList<String> items;
    /**
     * While this is null, tapping an item row does nothing and the popup stays open; only the
     * close row and the content view dismiss it.
     */
    protected OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * view is the tapped row's layout view, title is the string shown in it, and position is
         * its index in the list.
         */
        void onItemClick(View view, String title, int position);
    }

    /**
     * Holder for an item row; layout takes the click and nameView shows the string.
     */
    class VH extends RecyclerView.ViewHolder {
        View layout;
        TextView nameView;

        public VH(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.name);
        }
    }

    /**
     * Holder for the close row; it binds no child views because the whole row view takes the
     * click.
     */
    class CloseVH extends RecyclerView.ViewHolder {
        public CloseVH(View itemView) {
            super(itemView);
        }
    }

    class Adapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * View-type codes returned by getItemViewType and checked in onCreateViewHolder to pick
         * the row layout.
         */
        int typeClose = 0;
        int typeItem = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1224, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            // Only the last position gets typeClose, so exactly one close row is inflated per
            // list.
            if (viewType == typeClose) {
                return new CloseVH(activity.getLayoutInflater().inflate(R.layout.list_popwindow_close_item, parent, false));
            }
            return new VH(activity.getLayoutInflater().inflate(R.layout.list_pop_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int _position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(_position)}, this, changeQuickRedirect, false, 1225, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (holder instanceof VH) {
                final VH vh = (VH) holder;
                // Concatenating with an empty string turns a null entry into the text "null"
                // instead of passing null to setText.
                vh.nameView.setText("" + items.get(_position));
                vh.layout.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1228, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // The popup is dismissed only after the listener has been told; without a
                        // listener the tap is ignored.
                        if (null != listener) {
                            listener.onItemClick(vh.layout, items.get(_position), _position);
                            dismiss();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else if (holder instanceof CloseVH) {
                // A tap on the close row dismisses the popup whether or not a listener is set.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1229, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1226, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // A null list gives zero rows, with no close row either, and this also keeps
            // getItemViewType, which calls items.size(), from being called while items is null.
            if (null == items) {
                return 0;
            }
            // one extra row at the end for the close item
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1227, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Example: with 3 items the count is 4; positions 0 to 2 are typeItem, and position 3
            // equals items.size(), so it is the close row.
            if (position == items.size()) {
                return typeClose;
            }
            return typeItem;
        }
    }

    /**
     * Width and height are MATCH_PARENT, so the popup covers the full width and height; focusable
     * and outside-touchable let it take key events and react to touches outside it.
     */
    public ListPopWindow(final Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.layout_list_pop_window, null);
        setContentView(popupView);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // The no-argument ColorDrawable has no color set, so it draws as transparent behind the
        // inflated content.
        setBackgroundDrawable(new ColorDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        // Must run after popupView is inflated, because it looks up child views inside it.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cast requires the view with id recycle in the layout to be a VerticalRecyclerView.
        recyclerView = (VerticalRecyclerView) popupView.findViewById(R.id.recycle);
        recyclerView.setNestedScrollingEnabled(false);
        // Any tap handled by this view dismisses the popup without calling the item listener.
        popupView.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1223, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Each call builds a new adapter; items is assigned before setAdapter so the count and binds
     * it triggers already see the new list.
     */
    public void setItems(ArrayList<String> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 1221, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        Adapter adapter = new Adapter();
        this.items = items;
        recyclerView.setAdapter(adapter);
    }

    /**
     * up chooses showAsDropDown under the anchor; otherwise the popup is placed with bottom
     * gravity in the anchor's window, at zero offset.
     */
    public void showPopup(boolean up, View anchor, boolean moveToBottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(up ? (byte) 1 : (byte) 0), anchor, new Byte(moveToBottom ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1222, new Class[]{Boolean.TYPE, View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The new params replace the ones from the layout, so any rules or margins it gave the
        // list are dropped; only full width, wrap-content height and bottom alignment remain.
        if (moveToBottom) {
            // pin the list to the bottom of the popup
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // -1 is the value of RelativeLayout.TRUE, which turns the rule on.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            recyclerView.setLayoutParams(layoutParams);
        }
        if (up) {
            showAsDropDown(anchor);
        } else {
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Can be called before or after setItems, because row clicks read this field only when they
     * fire.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
