/*
 * Holds a list of message strings and fills simple one-line item views from it. It is not a
 * RecyclerView adapter. Callers create views with createItemView and fill them by position with
 * fillItemView. setMessages swaps the list without touching views that were already filled.
 */
package com.minofen.insurance.minev3.floor.components.family;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;

import java.util.ArrayList;

public class MineFamilyWelfareMsgAdapter {

    Context context;
    ArrayList<String> messages;

    public MineFamilyWelfareMsgAdapter(Context context, ArrayList<String> messages) {
        this.messages = messages;
        this.context = context;
    }

    /**
     * Views filled earlier keep their old text until fillItemView is called on them again.
     */
    public void setMessages(ArrayList<String> messages){
        this.messages = messages;
    }

    public FamilyMsgItemView createItemView() {
        return new FamilyMsgItemView(context);
    }

    /**
     * Any exception in the lookup or the setText, including a null list, is caught. The view then
     * comes back unchanged.
     */
    public FamilyMsgItemView fillItemView(FamilyMsgItemView view, int position) {
        try {
            if (position > messages.size()) return view;
            String message = messages.get(position);

            // An empty or null message clears the text the view had.
            view.text.setText(TextUtils.isEmpty(message) ? "" : message);
        } catch (Exception e) {

        }

        return view;
    }

    /**
     * An inner class, so each item view holds a reference to its adapter instance.
     */
    public class FamilyMsgItemView extends LinearLayout {

        TextView text;
        View root;

        public FamilyMsgItemView(Context context) {
            super(context);
            init(context);
        }

        private void init(Context context) {
            // Attached to this view on inflation. tv_msg_des is found under it.
            root = LayoutInflater.from(context).inflate(R.layout.item_mine_family_msg, this);
            text = root.findViewById(R.id.tv_msg_des);
        }
    }
}
