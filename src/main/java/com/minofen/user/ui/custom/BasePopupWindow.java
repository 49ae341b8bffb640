/*
 * A full-screen, focusable popup built from one layout that holds a cancel text and a container of
 * text rows. A click on any row is forwarded to a single OnItemClickListener, along with the row's
 * text and the position given when the row was added. Callers fill the rows with setItems, which
 * clears the container first, or with addItem, which appends. The cancel text dismisses the popup.
 * show either drops the popup below an anchor view or places it at the bottom of the anchor's
 * window.
 */
package com.minofen.user.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.user.R;

import java.util.ArrayList;

public class BasePopupWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so addItem can inflate each row.
     */
    protected LayoutInflater inflater;
    /**
     * Read at click time, so it may be set before or after rows are added. A null value ignores
     * clicks.
     */
    protected OnItemClickListener itemClickListener;
    protected View contentView;
    /**
     * Set in bindViews. addItem does nothing while it is null.
     */
    ViewGroup itemContainer;
    /**
     * Last list passed to setItems. Rows added directly through addItem are not recorded here.
     */
    ArrayList<String> items;
    //添加一个上下文
    protected Activity activity;

    public BasePopupWindow(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's size comes from setWidth and setHeight below,
        // both MATCH_PARENT.
        contentView = inflater.inflate(R.layout.popwindow_verifycode_authentication_layout, null);
        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // A ColorDrawable with no color set is transparent, so the popup window itself draws no
        // background.
        ColorDrawable dw = new ColorDrawable();
        this.setBackgroundDrawable(dw);

        // Returning false lets every touch continue to normal handling.
        this.setTouchInterceptor(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        // Must run after contentView is set, because it looks up the container and the cancel text
        // inside it.
        bindViews();
    }

    private void bindViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19786, new Class[0], Void.TYPE).isSupported) {
            itemContainer = (ViewGroup) contentView.findViewById(R.id.resetpassowordsec_group);
            TextView cancle = (TextView) contentView.findViewById(R.id.reset_password_cancle_txt);
            cancle.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19790, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    BasePopupWindow.this.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public void setItems(ArrayList<String> items) {
        if (!PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 19787, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            // Old rows are cleared before the new list is stored; a null list leaves the popup
            // empty.
            itemContainer.removeAllViews();
            this.items = items;
            if (this.items != null) {
                // Each row's position is its index in the list. Empty strings are skipped, but
                // they still use up their index.
                for (int i = 0; i < this.items.size(); i++) {
                    addItem(this.items.get(i), i);
                }
            }
        }
    }

    public void addItem(String item, final int position) {
        if (!PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 19788, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Null or empty text, or a container that is not bound yet, adds nothing and records
            // nothing.
            if (!TextUtils.isEmpty(item) && itemContainer != null) {

                final View itemView = inflater.inflate(R.layout.popwindow_verifycode_authentication_item, null);
                final TextView tv = (TextView) itemView.findViewById(R.id.tv_popwindow_restpasswordsec_item);
                tv.setText(item + "");
                // Rows appear in call order, and the position argument does not affect where a row
                // is placed.
                itemContainer.addView(itemView);

                // Only the text view is clickable. The listener captures this row's text and
                // position.
                tv.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(final View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19791, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, item, position);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    public void show(boolean isDropDownShow, View anchor) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isDropDownShow ? (byte) 1 : (byte) 0), anchor}, this, changeQuickRedirect, false, 19789, new Class[]{Boolean.TYPE, View.class}, Void.TYPE).isSupported) {
            // true anchors the popup below the view. false places it at the bottom of the window
            // that holds the anchor, with no offset.
            if (isDropDownShow) {
                this.showAsDropDown(anchor);
            } else {
                this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, String item, int position);
    }
}
