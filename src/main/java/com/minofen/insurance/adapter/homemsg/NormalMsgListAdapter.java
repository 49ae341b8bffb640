/*
 * Renders a message list in a RecyclerView where each NoticeMsgListDto becomes one group row,
 * followed by an optional footer row. A group row holds an optional relative-time line, an
 * optional marker for older messages, and a vertical stack of message cards. onBindViewHolder
 * rebuilds that stack on every bind, picking for each NoticeMsgDto a no-picture, right-picture or
 * bottom-picture card by its msgContentType. Tapping a card opens its url, marks it read in memory
 * and through MessageProvider, and logs a JSON click record.
 */
package com.minofen.insurance.adapter.homemsg;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapterWithFooter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.homemsg.NoticeMsgDto;
import com.minofen.insurance.data.homemsg.NoticeMsgListDto;
import com.minofen.insurance.provider.MessageProvider;
import com.minofen.user.manager.UserManager;

import java.util.List;

import org.json.JSONObject;

public class NormalMsgListAdapter extends RecyclerViewBaseAdapterWithFooter<NoticeMsgListDto> {
    /**
     * viewTypeNormal and viewTypeFooter are RecyclerView row types, while the four fields below
     * are card layouts chosen inside a group row, so an equal number in the two sets means
     * different things.
     */
    int viewTypeNormal = 0;
    int viewTypeFooter = 1;

    int viewTypeNoPic = 0;
    int viewTypeRightPic = 1;
    int viewTypeBottomPic = 2;
    /**
     * Returned for null data and for a null message.
     */
    int viewTypeUnknown = -1;

    MessageProvider msgProvider;

    public NormalMsgListAdapter(Context context, List<NoticeMsgListDto> data, boolean showFoot,
                                MessageProvider msgProvider) {
        super(context, data, showFoot);
        this.msgProvider = msgProvider;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than footer or normal, such as the -1 given for null data, reaches the
        // exception.
        if (viewType == viewTypeFooter) {
            View customView = mInflater.inflate(R.layout.home_message_foot_view, parent, false);
            return new MyFooterView(customView);
        } else if (viewType == viewTypeNormal) {
            View customView = mInflater.inflate(R.layout.layout_item_normal_notice_list, parent, false);
            return new MsgVH(customView);
        } else {
            throw new IllegalArgumentException("unknown tab type");
        }
    }

    /**
     * Only sets the flag and calls no notify method; getItemViewType reads it the next time the
     * list asks for view types.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    @Override
    public int getItemViewType(int position) {
        if (mData == null) {
            return viewTypeUnknown;
        }
        // The footer takes the slot one past the last item: with 10 groups and the footer shown,
        // position 10 is the footer.
        if (showFooter && position == mData.size()) {
            return viewTypeFooter;
        }
        return viewTypeNormal;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Returns early for the footer slot and any position outside the data.
        if (mData == null || position > mData.size() - 1) {
            return;
        }
        if (mData == null || mData.size() == 0) {
            return;
        }
        // Only group rows are bound here; the footer keeps its inflated layout.
        if (!(holder instanceof MsgVH)) {
            return;
        }
        MsgVH viewHolder = (MsgVH) holder;
        final NoticeMsgListDto dto = mData.get(position);
        if (dto == null) {
            return;
        }
        bindTime(viewHolder.timeDes, dto.timeTips, dto);
        // The marker is never shown on the first group, even when that group is flagged.
        if (dto.isLastRead && position != 0) {
            viewHolder.oldNewsTips.setVisibility(View.VISIBLE);
        } else {
            viewHolder.oldNewsTips.setVisibility(View.GONE);
        }
        // The holder may be recycled, so cards from the group it showed before are removed first;
        // without this they would pile up.
        viewHolder.content.removeAllViews();
        if (dto.dtos == null) {
            return;
        }
        for (int i = 0; i < dto.dtos.size(); i++) {
            NoticeMsgDto noticeMsgDto = dto.dtos.get(i);
            // For example, msgContentType 3 gives a bottom picture, 2 a right picture, and null or
            // any other value a card with no picture.
            int msgViewType = getMsgViewType(noticeMsgDto);
            if (msgViewType == viewTypeNoPic) {
                // Inflated with no parent and attached afterwards through addView on the content
                // stack.
                View v = LayoutInflater.from(mContext).inflate(R.layout.layout_notice_no_pic_item, null, false);
                TitleHolder titleHolder = new TitleHolder(v);
                bindItem(titleHolder, noticeMsgDto);
                viewHolder.content.addView(titleHolder.root);
            } else if (msgViewType == viewTypeRightPic) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.layout_msg_right_pic_left_title, null, false);
                IconTitleHolder iconTitleHolder = new IconTitleHolder(v);
                bindItem(iconTitleHolder, noticeMsgDto);
                viewHolder.content.addView(iconTitleHolder.root);
            } else if (msgViewType == viewTypeBottomPic) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.layout_msg_bottom_pic_top_title, null, false);
                PicTitleHolder picTitleHolder = new PicTitleHolder(v);
                bindItem(picTitleHolder, noticeMsgDto);
                viewHolder.content.addView(picTitleHolder.root);
            } else {
                LayoutInflater.from(mContext).inflate(R.layout.layout_no_type_notice, null, false);
            }
        }
    }

    public int getMsgViewType(NoticeMsgDto dto) {
        if (dto == null) {
            return viewTypeUnknown;
        }
        // The null check comes first because comparing a null Integer with an int unboxes it and
        // throws a NullPointerException.
        if (dto.msgContentType != null && dto.msgContentType == 3) {
            return viewTypeBottomPic;
        } else if (dto.msgContentType != null && dto.msgContentType == 2) {
            return viewTypeRightPic;
        } else {
            return viewTypeNoPic;
        }
    }

    /**
     * Does nothing without a pushId or a logged-in user. Otherwise it flags the in-memory dto as
     * read before the request, and both callbacks ignore the server's answer.
     */
    void markAsRead(NoticeMsgDto dto) {
        if (dto == null || TextUtils.isEmpty(dto.pushId) || !UserManager.getInstance().isLogin()) {
            return;
        }
        // The status call takes an array of ids; a single click sends a one-element array.
        String[] pushId = {dto.pushId};
        dto.isRead = "Y";//预算做数据的更新，未读变已读
        msgProvider.updateMessageStatus(0, pushId, null, "Y", null, new DataCallback() {
            @Override
            public void onNoData(int requestCode, ResponseBase response) {

            }

            @Override
            public void onDataBack(int requestCode, Object data) {

            }
        });
    }

    /**
     * Always makes the view visible. Null or blank text becomes empty, and other text is trimmed,
     * so "  Hi " shows as "Hi".
     */
    private void bindText(TextView view, String text) {
        view.setVisibility(View.VISIBLE);
        if (!StringUtils.isBlank(text)) {
            view.setText(text.trim());
        } else {
            view.setText("");
        }
    }

    /**
     * Takes Object because the three holder classes share no common type; the instanceof chain
     * picks the matching fields. Only the icon and picture holders load msgContentImageUrl.
     */
    private void bindItem(Object h, NoticeMsgDto dto) {
        if (dto == null) {
            return;
        }
        if (h instanceof IconTitleHolder) {
            IconTitleHolder holder = (IconTitleHolder) h;
            bindText(holder.title, dto.pushTitle);
            bindText(holder.des, dto.content);
            ImageLoader.display(holder.icon, (Object) dto.msgContentImageUrl);
            bindItemClick(holder.root, dto);
        } else if (h instanceof PicTitleHolder) {
            PicTitleHolder holder = (PicTitleHolder) h;
            bindText(holder.title, dto.pushTitle);
            bindText(holder.des, dto.content);
            bindItemClick(holder.root, dto);
            ImageLoader.display(holder.pic, (Object) dto.msgContentImageUrl);
        } else if (h instanceof TitleHolder) {
            TitleHolder holder = (TitleHolder) h;
            bindText(holder.title, dto.pushTitle);
            bindText(holder.des, dto.content);
            bindItemClick(holder.root, dto);

        }

    }

    /**
     * On a click it logs the messageNo, navigates, marks the message read, then builds the click
     * record. Any exception while building or logging that record is swallowed, so it cannot undo
     * the navigation.
     */
    private void bindItemClick(View root, final NoticeMsgDto dto) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.getInstance().logTrace("tag:mofList" + dto.messageNo);
                new AppRouter().navigate(mContext, dto.url);
                markAsRead(dto);
                try {
                    JSONObject extra = new JSONObject();
                    JSONObject object = new JSONObject();
                    object.put("code", dto.businessTypeId);
                    object.put("templateCode", dto.businessNo);
                    object.put("msgId", dto.messageNo);
                    object.put("deviceId", DeviceUtils.getDeviceIdentifier());
                    object.put("clickTime", System.currentTimeMillis());
                    // The whole record sits under one fixed key, so the log line is a single-entry
                    // object.
                    extra.put("app-MSG-list_maillist", object);
                    // The text goes through the monitoring library's JSONObject instrumentation
                    // before it is logged.
                    AppLogger.getInstance()
                            .logTrace(extra instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(extra)
                                    : extra.toString());
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * The time line shows only when timeTips is non-empty and the group sets isShowTime; the text
     * comes from DateTimeUtils.formatRelativeTime.
     */
    private void bindTime(TextView timeDes, String timeTips, NoticeMsgListDto dto) {
        if (TextUtils.isEmpty(timeTips) || dto == null || !dto.isShowTime) {
            timeDes.setVisibility(View.GONE);
        } else {
            timeDes.setVisibility(View.VISIBLE);
            timeDes.setText(DateTimeUtils.formatRelativeTime(timeTips));
        }
    }

    /**
     * Holder for a group row: content receives the card stack, timeDes the time line and
     * oldNewsTips the older-messages marker.
     */
    class MsgVH extends RecyclerView.ViewHolder {
        public LinearLayout content;
        public TextView timeDes;
        public TextView oldNewsTips;

        public MsgVH(View itemView) {
            super(itemView);
            content = (LinearLayout) itemView.findViewById(R.id.content);
            timeDes = (TextView) itemView.findViewById(R.id.time_des);
            oldNewsTips = (TextView) itemView.findViewById(R.id.old_news_tips);
        }
    }

    /**
     * A plain field holder rather than a RecyclerView holder, created fresh for each card on every
     * bind.
     */
    class TitleHolder {
        public View root;
        public TextView title;
        public TextView des;

        public TitleHolder(View root) {
            this.root = root;
            title = (TextView) root.findViewById(R.id.title);
            des = (TextView) root.findViewById(R.id.des);
        }
    }

    /**
     * Like TitleHolder, with an icon view for the right-side picture.
     */
    class IconTitleHolder {
        public View root;
        public TextView title;
        public TextView des;
        public SimpleDraweeView icon;

        public IconTitleHolder(View root) {
            this.root = root;
            icon = (SimpleDraweeView) root.findViewById(R.id.icon);
            title = (TextView) root.findViewById(R.id.title);
            des = (TextView) root.findViewById(R.id.des);
        }
    }

    /**
     * Like TitleHolder, with a pic view for the bottom picture.
     */
    class PicTitleHolder {
        public View root;
        public TextView title;
        public TextView des;
        public SimpleDraweeView pic;

        public PicTitleHolder(View root) {
            this.root = root;
            title = (TextView) root.findViewById(R.id.title);
            des = (TextView) root.findViewById(R.id.des);
            pic = (SimpleDraweeView) root.findViewById(R.id.pic);
        }
    }

    /**
     * The footer layout's root view must itself be a FrameLayout, because the constructor casts
     * itemView directly.
     */
    class MyFooterView extends RecyclerView.ViewHolder {
        FrameLayout container;

        public MyFooterView(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView;
        }
    }
}
