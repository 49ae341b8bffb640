package com.minofen.insurance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.data.HomeMessageBean;

import java.util.ArrayList;

/**
 * Message list with a trailing "more" footer that is shown only while more data may exist.
 */
public class MessageCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static int VIEW_TYPE_ITEM = 0x00;
    public static int VIEW_TYPE_FOOTER = 0x02;
    private final Context context;

    private boolean noMoreData;

    private ArrayList<HomeMessageBean> messages;

    public MessageCenterAdapter(Context context) {

        this.context = context;
    }

    /**
     * Replaces the list reference and refreshes everything. The footer is shown only when
     * noMoreData is false.
     */
    public void setMessages(ArrayList<HomeMessageBean> messages, boolean noMoreData) {

        this.messages = messages;
        this.noMoreData = noMoreData;
        notifyDataSetChanged();
    }


    /**
     * An empty or null list shows nothing, not even the footer. With 4 messages the count is 4
     * when there is no more data, and otherwise 5, where position 4 is the footer.
     */
    @Override
    public int getItemCount() {
        if (messages == null || messages.size() == 0) {
            return 0;
        }

        if (noMoreData) {
            return messages.size();
        }

        return messages.size() + 1;
    }

    /**
     * -1 is only returned when messages is null, and the count is then 0, so onCreateViewHolder
     * never receives it.
     */
    @Override
    public int getItemViewType(int position) {
        if (messages == null) {
            return -1;
        }

        if (noMoreData || position != messages.size()) {
            return VIEW_TYPE_ITEM;
        }

        return VIEW_TYPE_FOOTER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        if (holder instanceof FooterViewHolder) {
            return;
        }

        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;

            final SimpleDraweeView messageImg = (SimpleDraweeView) viewHolder.container.findViewById(R.id.message_img);
            final TextView mMessageTitle = (TextView) viewHolder.container.findViewById(R.id.message_title);
            final TextView mMessageSubTitle = (TextView) viewHolder.container.findViewById(R.id.message_sub_title);
            final TextView messageTime = (TextView) viewHolder.container.findViewById(R.id.message_time);
            final TextView mMessageContent = (TextView) viewHolder.container.findViewById(R.id.message_content);
            final TextView messageSubContent = (TextView) viewHolder.container.findViewById(R.id.message_sub_content);
            View redPoint = viewHolder.container
                    .findViewById(R.id.red_point_notification);

            HomeMessageBean bean = messages.get(i);

            if (!TextUtils.isEmpty(bean.imagePath)) {
                messageImg.setImageURI(bean.imagePath + "");
            } else {
                messageImg.setImageResource(R.drawable.icon_has_no_push);
            }

            if (!TextUtils.isEmpty(bean.title)) {
                mMessageTitle.setText(bean.title + "");
            }

            if (!TextUtils.isEmpty(bean.subTitle)) {
                // Prefixes the subtitle with a middle dot separator.
                mMessageSubTitle.setText("\u00b7" + bean.subTitle);
                mMessageSubTitle.setVisibility(View.VISIBLE);
            } else {
                mMessageSubTitle.setVisibility(View.GONE);
            }

            // A missing time description clears the text, so recycled rows never show an old time.
            String time;
            if (!TextUtils.isEmpty(bean.timeDesc)) {
                time = bean.timeDesc;
            } else {
                time = "";
            }

            messageTime.setText(time);
            try {
                if (!TextUtils.isEmpty(bean.content)) {
                    // The content is split at the first "<br>" into a main line and a sub line
                    String contentFirst = null;
                    String contentSecond = null;
                    // Example: "Paid<br>Order 12" splits into "Paid" and "Order 12". "Paid<br>"
                    // gives no second part. Content starting with "<br>" gives neither part, so
                    // the main line is cleared.
                    if (bean.content.contains("<br>")) {
                        int firstEndIndex = bean.content.indexOf("<br>");
                        if (firstEndIndex > 0 && firstEndIndex < bean.content.length()) {
                            contentFirst = bean.content.substring(0, firstEndIndex);
                            if (firstEndIndex + "<br>".length() < bean.content.length()) {
                                contentSecond = bean.content
                                        .substring(firstEndIndex + "<br>".length());
                            }
                        }

                    } else {
                        contentFirst = bean.content;
                    }

                    if (!TextUtils.isEmpty(contentFirst)) {
                        mMessageContent.setText(contentFirst);
                    } else {
                        mMessageContent.setText("");
                    }

                    final String finalContentSecond = contentSecond;
                    ViewTreeObserver vto2 = mMessageContent.getViewTreeObserver();
                    // Runs once at the next draw, after layout, when the line count is known. If
                    // the main text wraps and there is no second part, the sub line is hidden.
                    // Returning false skips that frame so it is redrawn with the new visibility.
                    vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            ViewTreeObserver obs = mMessageContent.getViewTreeObserver();
                            obs.removeOnPreDrawListener(this);
                            if (mMessageContent.getLineCount() > 1 && TextUtils.isEmpty(finalContentSecond)) {
                                messageSubContent.setVisibility(View.GONE);
                            } else {
                                messageSubContent.setVisibility(View.VISIBLE);
                            }
                            return false;
                        }
                    });

                    // Text is reset when empty, so a recycled row does not show another message's
                    // sub line.
                    if (!TextUtils.isEmpty(contentSecond)) {
                        messageSubContent.setText(contentSecond);
                    } else {
                        messageSubContent.setText("");
                    }
                }

                // The dot shows only when isRead is "N" in any case. INVISIBLE keeps its space so
                // the row layout does not shift.
                if ("N".equalsIgnoreCase(bean.isRead)) {
                    redPoint.setVisibility(View.VISIBLE);
                } else {
                    redPoint.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        if (viewType == VIEW_TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.home_message_foot_view, viewGroup, false);
            return new FooterViewHolder(view);
        }

        // Any type other than footer or item fails at once.
        if (viewType != VIEW_TYPE_ITEM) {
            throw new IllegalArgumentException("unknown tab type");
        }

        View view = inflater.inflate(R.layout.layout_msg_center_item, viewGroup, false);

        return new ItemViewHolder(view);
    }


    class FooterViewHolder extends RecyclerView.ViewHolder {

        FrameLayout container;

        public FooterViewHolder(View itemView) {

            super(itemView);
            container = (FrameLayout) itemView;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;

        public ItemViewHolder(View itemView) {

            super(itemView);
            container = (LinearLayout) itemView;
        }
    }
}
