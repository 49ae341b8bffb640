/*
 * Shows home message rows (icon, title line, time, unread dot and up to two content lines) with an
 * optional footer, using LoadMoreAdapter's mData, hasFooter and mContext. getItemViewType picks
 * row or footer by position, and onCreateViewHolder inflates the layout for that type.
 * onBindViewHolder fills the row and, when it has content, wires a click that opens bean.url
 * through Router, logs an EventTracker event via trackClick, reports the position to
 * OnItemClickListener and clears the red dot. The footer row is bound with nothing.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.views.recyclerview.LoadMoreAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.HomeMessageBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMessageAdapter extends LoadMoreAdapter<HomeMessageBean> {

    int normalType = 0;

    /**
     * Row type ids, compared with == in getItemViewType and onCreateViewHolder.
     */
    int footerType = 2;

    OnItemClickListener listener;

    public HomeMessageAdapter(Context context, List<HomeMessageBean> data, boolean footerHidden) {
        // Passes the negation of footerHidden to the superclass, while setFooterHidden stores
        // hasFooter as the negation of its argument.
        super(context, data, !footerHidden);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setFooterHidden(boolean footerHidden) {
        hasFooter = !footerHidden;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 for a null list, which onCreateViewHolder rejects with an exception;
        // otherwise the footer sits at index mData.size() when hasFooter is set.
        int type = -1;
        if (mData == null) {
            return type;
        }

        if (hasFooter && position == mData.size()) {
            type = footerType;
        } else {
            type = normalType;
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FootViewHolder) {

        } else if (holder instanceof MessageViewHolder) {
            final SimpleDraweeView image = (SimpleDraweeView) ((MessageViewHolder) holder).root.findViewById(R.id.message_img);
            TextView title = (TextView) ((MessageViewHolder) holder).root.findViewById(R.id.message_title);
            final TextView subTitle = (TextView) ((MessageViewHolder) holder).root.findViewById(R.id.message_sub_title);
            TextView time = (TextView) ((MessageViewHolder) holder).root.findViewById(R.id.message_time);
            final TextView content = (TextView) ((MessageViewHolder) holder).root.findViewById(R.id.message_content);
            final TextView subContent = (TextView) ((MessageViewHolder) holder).root.findViewById(R.id.message_sub_content);
            final View reddot = ((MessageViewHolder) holder).root.findViewById(R.id.red_point_notification);
            final HomeMessageBean bean = mData.get(position);
            String imagePath = bean.imagePath;

            // A missing image path clears the image request and shows a fixed background icon
            // instead.
            if (!TextUtils.isEmpty(imagePath)) {
                image.setImageURI("" + imagePath);
            } else {
                image.setImageURI((String) null);
                image.setBackground(mContext.getResources().getDrawable(R.drawable.home_msg_item_icon));
            }

            // Title and subtitle are joined with a middle dot, e.g. "Policy" and "Renewal" give
            // "Policy·Renewal"; an empty title gives just "·Renewal".
            String titleStr = "";
            if (!TextUtils.isEmpty(bean.title)) {
                titleStr = titleStr + bean.title;
            }
            if (!TextUtils.isEmpty(bean.subTitle)) {
                titleStr = titleStr + "·" + bean.subTitle;
            }
            subTitle.setText(titleStr);

            if (!TextUtils.isEmpty(bean.timeDesc)) {
                time.setText(bean.timeDesc);
            } else {
                time.setText("");
            }

            // Only an isRead value equal to N, in any case, counts as unread; null or any other
            // value hides the dot while keeping its space.
            if ("N".equalsIgnoreCase(bean.isRead)) {
                reddot.setVisibility(View.VISIBLE);
            } else {
                reddot.setVisibility(View.INVISIBLE);
            }

            String cont = bean.content;
            try {
                // For empty content, both text views are cleared and the click listener is removed
                // during this bind.
                if (!TextUtils.isEmpty(cont)) {
                    String contenttwo = "";
                    // Splits at the first <br>: "Hello<br>World" gives brIndex 5, main line
                    // "Hello" and second line "World"; "Hi<br>" leaves the second line empty since
                    // start 6 equals the length; a <br> at index 0 blanks the main line and leaves
                    // the second line empty.
                    if (cont.contains("<br>")) {
                        int brIndex = cont.indexOf("<br>");
                        if ((brIndex > 0) && (brIndex < cont.length())) {
                            cont = cont.substring(0, brIndex);
                            int start = brIndex + "<br>".length();
                            if (start < bean.content.length()) {
                                contenttwo = bean.content.substring(brIndex + "<br>".length(), bean.content.length());
                            }
                        } else {
                            cont = null;
                        }
                    } else {
                        cont = bean.content;
                    }

                    if (!TextUtils.isEmpty(cont)) {
                        content.setText(cont);
                    } else {
                        content.setText("");
                    }

                    final String finalContenttwo = contenttwo;
                    // The line count is known only after layout, so the check waits for the next
                    // pre-draw and removes itself at once, so it runs a single time per bind.
                    content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            content.getViewTreeObserver().removeOnPreDrawListener(this);
                            // A main line that wraps onto more than one line with no second part
                            // hides the sub line; in every other case the sub line shows, even
                            // when empty.
                            if (content.getLineCount() > 1 && TextUtils.isEmpty(finalContenttwo)) {
                                subContent.setVisibility(View.GONE);
                            } else {
                                subContent.setVisibility(View.VISIBLE);
                            }
                            // Returning false cancels the current drawing pass, so the row is not
                            // drawn with the old sub-line visibility.
                            return false;
                        }
                    });

                    if (!TextUtils.isEmpty(contenttwo)) {
                        subContent.setText(contenttwo);
                    } else {
                        subContent.setText("");
                    }

                    ((MessageViewHolder) holder).root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final boolean isNeedLogin = bean.isNeedLogin;
                            // The click navigates, tracks, notifies the listener with the row's
                            // current position (none while it has no position), then hides the
                            // red dot locally.
                            new Router().navigate(mContext, bean.url);
                            trackClick(bean);
                            int clickPosition = holder.getAdapterPosition();
                            if (clickPosition != RecyclerView.NO_POSITION) {
                                notifyItemClick(clickPosition);
                            }
                            reddot.setVisibility(View.INVISIBLE);
                        }
                    });
                } else {
                    content.setText("");
                    subContent.setText("");
                    ((MessageViewHolder) holder).root.setOnClickListener(null);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any type other than the two ids, including -1 from a null list, throws.
        if (viewType == footerType) {
            holder = new FootViewHolder(inflater.inflate(R.layout.home_message_foot_view, parent, false));
        } else if (viewType == normalType) {
            holder = new MessageViewHolder(inflater.inflate(R.layout.layout_common_meg_item, parent, false));
        } else {
            throw new IllegalArgumentException("unknown tab type");
        }

        return holder;
    }

    private void notifyItemClick(int position) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    /**
     * Sends materialId when present, else pushId; materialId "42" yields the event
     * "tag:message_list_click;{"materialId":["42"]}".
     */
    private void trackClick(HomeMessageBean bean) {
        if (bean == null) {
            return;
        }
        String filed = "materialId";
        String[] value;
        if (!TextUtils.isEmpty(bean.materialId)) {
            value = new String[]{bean.materialId};
        } else {
            filed = "pushId";
            value = new String[]{bean.pushId};
        }

        Map<String, String[]> map = new HashMap<>();
        map.put(filed, value);

        // Gson turns the single-entry map into a JSON object whose value is a one-element array.
        String properties = GsonUtils.GSON.toJson(map);

        EventTracker.getInstance().track("tag:message_list_click;" + properties);
    }

    /**
     * Receives the adapter position of a clicked row, after navigation and tracking have run.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Keeps the inflated root cast to LinearLayout; onBindViewHolder looks up every child view
     * from it on each bind.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;

        public MessageViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView;
        }
    }

    /**
     * The footer root is cast to FrameLayout; the bind leaves it untouched.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        FrameLayout root;

        public FootViewHolder(View itemView) {
            super(itemView);
            root = (FrameLayout) itemView;
        }
    }
}
