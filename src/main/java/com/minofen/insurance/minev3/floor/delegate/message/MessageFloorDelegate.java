/*
 * Shows up to five messages from a MineMessageInfo in a ViewFlipper that cycles through them, and
 * rewrites each cell's countdown text once a second. bindMessage hides the layout for empty input
 * and skips rebuilding when the object id matches the last bound one. Otherwise it builds cell
 * views through MessageListAdapter, keeps them in messageViews for the refresh task, and starts
 * the one-second loop with startRolling. The handler and refreshTask pair is shared state that
 * cancelRefresh tears down, and reset clears everything so the next bind rebuilds. initView must
 * fill the view fields before bindMessage or reset run, since both use them without null checks.
 */
package com.minofen.insurance.minev3.floor.delegate.message;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.DateTimeUtil;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineMessageInfo;
import com.minofen.insurance.minev3.floor.delegate.FloorDelegate;

import java.util.ArrayList;

public class MessageFloorDelegate extends FloorDelegate<MineMessageInfo> {

    /**
     * Object id of the last info that was actually rendered; a matching id makes bindMessage
     * return early, and null means nothing is rendered.
     */
    String lastObjectId;
    MineMessageInfo messageInfo;

    ViewFlipper messageFlipper;
    View messageLayout;
    View spaceView;
    View lineView;

    MessageListAdapter adapter;
    /**
     * Cell views currently in the flipper, read by the refresh task; created on the first added
     * view and cleared before each rebuild.
     */
    ArrayList<View> messageViews;

    /**
     * Both handler and refreshTask are non-null only while the one-second refresh loop is
     * scheduled.
     */
    Handler handler;
    Runnable refreshTask;

    public MessageFloorDelegate(Context context, View itemView) {
        super(context, itemView);

    }

    /**
     * 进入消息
     */
    private void openMessage() {


        if (messageInfo != null && messageInfo.messageList != null) {

            EventTracker.getInstance().trackEvent("tag:TodoMessage_click");

            // The target is chosen from the full list, not the five shown cells: one message opens
            // its own url, two or more open the message list route, and an empty list only tracks
            // the click event.
            if (messageInfo.messageList.size() == 1) {

                if (messageInfo.messageList.get(0) != null) {
                    EventTracker.getInstance().trackEvent("tag:My_message");

                    Router router = new Router();
                    router.navigate(context, messageInfo.messageList.get(0).url);
                }
            } else if (messageInfo.messageList.size() > 1) {
                EventTracker.getInstance().trackEvent("tag:My_message");

                Router router = new Router();
                router.navigate(context, "zaapp://zai.home.message");
            }
        }


    }

    /**
     * 清除消息Flipper滚动的消息池
     */
    private void cancelRefresh() {
        if (handler != null && refreshTask != null) {
            // Nulling handler also stops a run already executing from rescheduling, because the
            // task re-posts only while the handler field is non-null.
            handler.removeCallbacks(refreshTask);
            handler = null;
            refreshTask = null;
        }
    }

    public void reset() {
        // Clearing the id forces the next bindMessage to rebuild even when it receives the same
        // object id.
        lastObjectId = null;
        messageInfo = null;
        messageFlipper.removeAllViews();
        messageFlipper.stopFlipping();
        messageLayout.setVisibility(View.GONE);
        cancelRefresh();
    }

    @Override
    public void initView(View itemView) {
        spaceView = itemView.findViewById(R.id.space);
        lineView = itemView.findViewById(R.id.line);
        messageFlipper = (ViewFlipper) itemView.findViewById(R.id.msg_second);
        messageLayout = itemView.findViewById(R.id.msg_layout);
    }

    public void bindMessage(MineMessageInfo messageInfo) {

        String objectID = messageInfo == null ? null : messageInfo.getObjectID();

        // This early return hides the layout but leaves lastObjectId, the flipper children and the
        // refresh loop as they were.
        if (messageInfo == null || messageInfo.messageList == null || messageInfo.messageList.size() == 0) {
            messageLayout.setVisibility(View.GONE);
            return;
        }

        messageLayout.setVisibility(View.VISIBLE);
        // A repeat of the same id keeps the existing cells and loop running, and the view event is
        // tracked once per distinct id; a null lastObjectId always rebuilds.
        if (lastObjectId != null && lastObjectId.equals(objectID)) return;

        EventTracker.getInstance().trackEvent("tag:TodoMessage_view");

        lastObjectId = objectID;
        this.messageInfo = messageInfo;

        messageFlipper.stopFlipping();
        messageFlipper.removeAllViews();
        if (messageViews != null) messageViews.clear();

        if (messageInfo.messageList != null) {
            // Caps the flipper at five cells: with eight messages subList(0, 5) builds the first
            // five, while openMessage still sees all eight and routes to the list.
            if (messageInfo.messageList.size() > 5) {
                adapter = new MessageListAdapter(messageInfo.messageList.subList(0, 5), context, new MessageListAdapter.OnMessageClickListener() {
                    @Override
                    public void onClick() {

                        openMessage();
                    }
                });
            } else {
                adapter = new MessageListAdapter(messageInfo.messageList, context, new MessageListAdapter.OnMessageClickListener() {
                    @Override
                    public void onClick() {

                        openMessage();
                    }
                });
            }

            for (int i = 0; i < adapter.getCount(); i++) {
                // Passing null makes the adapter inflate a fresh view for every position.
                View view = adapter.getView(null, i);
                if (view != null) {
                    LogUtils.debug("==== > looperTextView addView ");
                    if (messageViews == null) messageViews = new ArrayList<>();
                    messageViews.add(view);
                    messageFlipper.addView(view);
                }
            }

            startRolling();

            // Animations and flipping start only with two or more cells; a single cell stays
            // still.
            if (messageFlipper.getChildCount() > 1) {
                messageFlipper.setInAnimation(context, R.anim.mine_msg_in);
                messageFlipper.setOutAnimation(context, R.anim.mine_msg_out);
                messageFlipper.startFlipping();
            }


        }
    }

    /**
     * 每秒刷新消息的倒计时文字
     */
    void startRolling() {

        // Cancelling first keeps at most one refresh task scheduled at a time.
        cancelRefresh();

        handler = new Handler();
        refreshTask = new Runnable() {
            @Override
            public void run() {

                try {
                    for (int i = 0; i < messageViews.size(); i++) {
                        TextView timeText = (TextView) messageViews.get(i).findViewById(R.id.msg_second_time);
                        // The tag holds the expire time string set by MessageListAdapter, so every
                        // tick recomputes the remaining time from it.
                        timeText.setText("" + DateTimeUtil.formatCountdownRemaining((String) timeText.getTag()));
                    }

                    if (handler != null) {
                        handler.postDelayed(this, 1000);
                    }
                } catch (Exception e) {
                    // Any exception, such as a cell lacking the time view, stops the loop until
                    // the next startRolling.
                    if (handler != null && refreshTask != null) {
                        handler.removeCallbacks(refreshTask);
                        handler = null;
                        refreshTask = null;
                    }
                }
            }
        };

        // The first update runs one second after binding, not immediately.
        handler.postDelayed(refreshTask, 1000);

    }


}
