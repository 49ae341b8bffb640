/*
 * Builds the item views for an action-bar panel on one side and reports taps on them. Each add
 * call inflates an item layout with an optional icon and text and sets its left margin, which is
 * wider for the first item on the left side. It then appends the view to a list that backs the
 * BaseAdapter. getView tags each item's base view with its list index, and onClick reads that tag
 * to pass the side, adapter, view and index to the registered listener. Index-based setters change
 * the visibility, icon or text color of items already added.
 */
package com.minofen.appbasemodule.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppLog;

import com.minofen.appbasemodule.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Only holds the side enum and the adapter; it has no state of its own.
 */
public class ActionBarPanel {

    /**
     * Which edge of the action bar an adapter serves; LEFT changes the first item's margin, and
     * the value is handed back to click listeners.
     */
    public enum PanelSide {
        LEFT,
        RIGHT
    }


    public static class BasePanelAdapter extends BaseAdapter implements OnClickListener {

        Context context;
        /**
         * Inflated item roots in insertion order; the list index is the item's adapter position
         * and the index given to click listeners.
         */
        List<ViewGroup> panels;
        LayoutInflater inflater;
        /**
         * The adapter's side, not a list index, although the int position parameters of the
         * adapter methods share the name.
         */
        PanelSide position;
        /**
         * May be null, in which case taps are only logged.
         */
        BasePanelAdapter.onItemClickListener listener;

        public void onClick(View v) {
            AppLog.debug("pannel onclick = " + v);
            if (listener != null) {
                // The tag is the Integer stored on pannel_base by getView, so tapping the item at
                // index 2 reports index 2.
                Integer position = (Integer)v.getTag();
                listener.onItemClick(this.position, this, v, position.intValue());
            }
        }

        /**
         * Starts with no items; the inflater comes from the given context.
         */
        public BasePanelAdapter(Context context, PanelSide ps) {
            this.context = context;
            position = ps;
            panels = new ArrayList<ViewGroup>();
            inflater = LayoutInflater.from(this.context);
        }

        public void addPanel(Drawable pannel, String pannelText, int textColor) {
            addPanelView(pannel, pannelText, textColor);
        }

        /** addPanel 的另一名称 */
        public void addItem(Drawable pannel, String pannelText) {
            // Uses white text, as the two-argument addPanel does.
            addPanel(pannel, pannelText);
        }

        /**
         * Despite the name, this appends another item instead of replacing existing ones.
         */
        public void setContent(Drawable pannel, String pannelText) {
            addPanel(pannel, pannelText);
        }

        public void setContentWithColor(Drawable pannel, String pannelText, int textColor) {
            addPanel(pannel, pannelText, textColor);
        }

        public void addPanel(Drawable pannel, String pannelText) {
            // Defaults the text color to white.
            addPanel(pannel, pannelText, Color.WHITE);
        }

        private void addPanelView(Drawable drawable, String pannelText, int textColor) {

            boolean hastext = false;
            // With both icon and text null nothing is appended, so getCount and the indexes of
            // later items stay unchanged.
            if (drawable != null || pannelText != null) {
                // The casts below assume pannel_base sits inside a RelativeLayout in the item
                // layout.
                ViewGroup vg = (ViewGroup)inflater.inflate(com.minofen.appbasemodule.R.layout.actionbar_panel_item_layout, null);

                RelativeLayout.LayoutParams lp = null;

                RelativeLayout panelBase = (RelativeLayout)vg.findViewById(com.minofen.appbasemodule.R.id.pannel_base);

                // getCount is read before panels.add, so only the first item of a LEFT adapter
                // gets the parent-left margin; the third left item and every right item get the
                // normal margin.
                if (getCount() == 0 && position == PanelSide.LEFT)
                {
                    lp = (android.widget.RelativeLayout.LayoutParams)panelBase.getLayoutParams();
                    lp.leftMargin = (int)context.getResources().getDimension(com.minofen.appbasemodule.R.dimen.actionbar_left_panel_margin_parent_left);

                }else
                {
                    lp = (android.widget.RelativeLayout.LayoutParams)panelBase.getLayoutParams();
                    lp.leftMargin = (int)context.getResources().getDimension(com.minofen.appbasemodule.R.dimen.actionbar_panel_normal_margin);
                }

                // Icon and text are shown only when supplied, so an item can be icon-only,
                // text-only or both.
                if (drawable != null) {
                    ImageView iv = (ImageView)vg.findViewById(com.minofen.appbasemodule.R.id.pannel_icon);
                    iv.setImageDrawable(drawable);
                    iv.setVisibility(View.VISIBLE);
                }

                if (pannelText != null) {
                    hastext = true;
                    TextView textItem = (TextView)vg.findViewById(com.minofen.appbasemodule.R.id.pannel_text);
                    textItem.setText(pannelText);
                    textItem.setVisibility(View.VISIBLE);
                    textItem.setTextColor(textColor);
                }
                lp = (android.widget.RelativeLayout.LayoutParams)panelBase.getLayoutParams();
                // Text items wrap their content so the label fits; icon-only items keep the
                // layout's own width.
                if (hastext) {
                    lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                }
                // The adapter is the click listener of every item's base view.
                panelBase.setOnClickListener(this);


                panels.add(vg);
            }
        }

        /**
         * Indexes at or past getCount are ignored; GONE means a hidden item takes no space.
         */
        public void setItemVisible(int index, boolean visible) {
            if (index < getCount()) {
                View item = (View)getItem(index);
                item.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
        public void setItemIcon(int index, String image, boolean visible) {
            if (index < getCount()) {
                View item = (View)getItem(index);
                // Visibility is always applied, but the image is loaded only for a non-empty
                // string, so an empty image only toggles visibility.
                item.setVisibility(visible ? View.VISIBLE : View.GONE);
                View iv = item.findViewById(com.minofen.appbasemodule.R.id.pannel_icon);
                if (iv instanceof ImageView && !TextUtils.isEmpty(image)) {
                    ImageManager.getInstance().display(image, (ImageView)iv);
                }
            }
        }

        /**
         * Changes the color even while the item or its text view is hidden.
         */
        public void setItemTextColor(int index, int color) {
            if (index < getCount()) {
                View item = (View)getItem(index);
                View iv = item.findViewById(com.minofen.appbasemodule.R.id.pannel_text);
                if (iv instanceof TextView) {
                    ((TextView)iv).setTextColor(color);
                }
            }
        }

        public void setOnItemClickListener(BasePanelAdapter.onItemClickListener listener) {
            this.listener = listener;
        }

        public int getCount() {
            return panels.size();
        }

        public Object getItem(int position) {
            return panels.get(position);
        }

        public long getItemId(int position) {
            // The id is simply the position.
            return position;
        }

        /**
         * Ignores the recycled view and returns the stored item; the tag set here is what onClick
         * reads as the index.
         */
        public View getView(int position, View cv, ViewGroup viewGroup) {
            ViewGroup v = panels.get(position);

            if (this.position == PanelSide.RIGHT) {
                v.findViewById(com.minofen.appbasemodule.R.id.pannel_base).setTag(position);
            } else {
                v.findViewById(com.minofen.appbasemodule.R.id.pannel_base).setTag(position);
            }

            return v;
        }


        /**
         * Receives the adapter's side, the adapter, the tapped base view and the item's index.
         */
        public interface onItemClickListener {
            public void onItemClick(PanelSide position, BasePanelAdapter adapter, View v, int index);
        }
    }

}
