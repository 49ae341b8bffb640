/*
 * Keeps a list of family message entries and a context, creates item views from a message layout,
 * and writes each entry's summary into a view's summary text. Callers get a view from
 * createItemView, then fill it with bindItemView for a list position. setMessages swaps the list
 * that later binds read from.
 */
package com.minofen.insurance.minev3.family.msg;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.minev3.family.moudle.FamilyMsgDto;

import java.util.ArrayList;

public class FamilyWelfareMsgAdapter {
    /**
     * The list is kept by reference, and setMessages only reassigns it, so later binds read
     * whatever list was last set.
     */
    ArrayList<FamilyMsgDto> messages;
    Context context;

    public FamilyWelfareMsgAdapter(Context context, ArrayList<FamilyMsgDto> messages) {
        this.messages = messages;
        this.context = context;
    }

    public void setMessages(ArrayList<FamilyMsgDto> messages) {
        this.messages = messages;
    }

    /**
     * Each call builds a fresh view tied to the stored context. It shows nothing of an entry until
     * bindItemView writes its summary.
     */
    public FamilyMsgItemView createItemView() {
        return new FamilyMsgItemView(context);
    }

    /**
     * Always hands back the same holder. The summary is cleared when the entry is missing or
     * its summary is empty. Any exception while binding is swallowed.
     */
    public FamilyMsgItemView bindItemView(FamilyMsgItemView holder, int position) {
        try {
            if (position > messages.size()) {
                return holder;
            }
            FamilyMsgDto data = messages.get(position);
            if (data == null) {
                holder.summaryView.setText("");
                return holder;
            }
            // An empty or null summary is written as "" so that a reused view does not keep an
            // earlier entry's text.
            if (!TextUtils.isEmpty(data.summary)) {
                holder.summaryView.setText(data.summary);
            } else {
                holder.summaryView.setText("");
            }
        } catch (Exception e) {

        }
        return holder;
    }

    /**
     * An inner, non-static class, so each view needs an adapter instance to be created. Its
     * constructor inflates the message layout into itself and caches the summary TextView that
     * bindItemView writes to.
     */
    public class FamilyMsgItemView extends LinearLayout {
        View rootView;
        TextView summaryView;

        public FamilyMsgItemView(Context context) {
            super(context);
            initView(context);
        }

        private void initView(Context context) {
            // Inflating with this view as root attaches the layout to it, so rootView is this view
            // and findViewById searches the inflated children.
            rootView = LayoutInflater.from(context).inflate(R.layout.item_family_msg, this);
            summaryView = (TextView)rootView.findViewById(R.id.tv_msg_des);
        }

    }
}
