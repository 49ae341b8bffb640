/*
 * Builds one inflated cell view per message, filling title, content and expiry visibility, and
 * forwards every cell click to a single listener. MessageFloorDelegate calls getCount and getView
 * directly rather than through a framework adapter.
 */
package com.minofen.insurance.minev3.floor.delegate.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineMessageDto;

import java.util.List;

public class MessageListAdapter extends MessageFloorBase {

    List<MineMessageDto> messages;
    Context context;
    OnMessageClickListener listener;

    public MessageListAdapter(List<MineMessageDto> messages, Context context, OnMessageClickListener listener) {
        this.messages = messages;
        this.context = context;
        this.listener = listener;
    }

    public int getCount() {
        // A null list counts as zero cells, so the delegate's loop builds nothing.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Reuses the given view when non-null, otherwise inflates a new cell with no parent; position
     * must lie within the list.
     */
    public View getView(View view, int position) {

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.mine_msg_cell_layout, null);
        }

        TextView msgInfo = (TextView) view.findViewById(R.id.msg_txt);
        TextView msgSecond = (TextView) view.findViewById(R.id.msg_second);
        TextView msgSecondTime = (TextView) view.findViewById(R.id.msg_second_time);

        MineMessageDto messageDto = messages.get(position);

        if (messageDto != null) {

            // Only the tag is set here; the countdown text is written by the delegate's refresh
            // task, so it shows the layout's own text until the first tick.
            msgSecondTime.setTag("" + messageDto.expireTime);

            if (!TextUtils.isEmpty(messageDto.title)) {
                msgInfo.setText(messageDto.title);
                msgInfo.setVisibility(View.VISIBLE);
            } else {
                msgInfo.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(messageDto.content)) {
                msgSecond.setText(messageDto.content);
                msgSecond.setVisibility(View.VISIBLE);
            } else {
                msgSecond.setVisibility(View.GONE);
            }

            // The time view is hidden when there is no expire time, though the tag is still set
            // above.
            if (!TextUtils.isEmpty(messageDto.expireTime)) {
                msgSecondTime.setVisibility(View.VISIBLE);
            } else {
                msgSecondTime.setVisibility(View.GONE);
            }

            // A null message gets no click listener and keeps the layout's default texts.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {
                        listener.onClick();
                    }

                }
            });
        }


        return view;
    }

    /**
     * The callback carries no message data; the delegate decides the target from its own
     * messageInfo.
     */
    public interface OnMessageClickListener {
        public void onClick();
    }
}
