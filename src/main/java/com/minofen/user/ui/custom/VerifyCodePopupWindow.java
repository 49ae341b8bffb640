/*
 * Full-screen popup window holding a container of text rows plus a cancel button. Callers add rows
 * with addItem or setItems and receive taps through one ItemClickListener. Each tap reports the
 * row's text and the position it was added with, which is whatever the caller passed, not its
 * place in the container. The constructor inflates the layout and finds the container, so rows can
 * be added as soon as it returns.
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

import com.minofen.user.R;

import java.util.ArrayList;

public class VerifyCodePopupWindow extends PopupWindow {

    protected Activity activity;
    protected LayoutInflater inflater;
    protected View contentView;
    protected ItemClickListener itemClickListener;
    /**
     * Holds the last list given to setItems. Rows added directly through addItem are not recorded
     * here.
     */
    ArrayList<String> items;
    ViewGroup itemContainer;

    public VerifyCodePopupWindow(Activity activity) {
        super();

        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.popwindow_verifycode_authentication_layout, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Together with setOutsideTouchable, this lets a back press or a touch outside the content
        // dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        this.update();

        // PopupWindow on older platform versions only handles outside touches and back presses
        // when a background drawable is set, so an empty one is supplied.
        ColorDrawable dw = new ColorDrawable();
        this.setBackgroundDrawable(dw);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false never consumes a touch, so the popup's normal touch handling
                // still runs.
                return false;
            }
        });
        // Must come after setContentView, because it looks up views inside contentView.
        initViews();
    }

    private void initViews() {

        itemContainer = contentView.findViewById(R.id.resetpassowordsec_group);
        TextView cacleBtn = (TextView) contentView.findViewById(R.id.reset_password_cancle_txt);
        cacleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void addItem(String text, int pos) {

        // Null or empty text adds no row, so that position never appears among the clickable rows.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (itemContainer == null) {
            return;
        }

        View temp = inflater.inflate(R.layout.popwindow_verifycode_authentication_item, null);
        TextView titleText = temp.findViewById(R.id.tv_popwindow_restpasswordsec_item);
        titleText.setText("" + text);

        itemContainer.addView(temp);

        // The listener field is read at click time, so setItemClickListener may be called after
        // rows already exist.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, text, pos);
                }
            }
        });

    }

    public void setItems(ArrayList<String> items) {
        // Clears the old rows before the null check, so passing null leaves the popup empty.
        itemContainer.removeAllViews();
        this.items = items;

        if (items == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            // The position equals the list index, counting skipped empty entries, so later rows
            // keep their original indices.
            addItem(items.get(i), i);
        }
    }

    public void showAt(boolean isDropDown, View v) {
        if (isDropDown) {
            // With true the popup is anchored below v. Otherwise it is placed at the bottom of v's
            // window with no offset.
            showAsDropDown(v);
        } else {
            showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, String text, int pos);
    }
}
