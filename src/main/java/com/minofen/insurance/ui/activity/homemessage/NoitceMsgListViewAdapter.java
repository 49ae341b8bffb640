/*
 * Renders a notice-message list in a RecyclerView where each row is one NoticeMsgListDto group and
 * one footer row follows the last group. Binding a group row clears its content container and
 * inflates one child view per NoticeMsgDto in the group. getMsgType picks each child's layout from
 * msgContentType, and bindItem fills it. The group's time label, icon, top padding and old-message
 * tip come from the group's own fields. Tapping a child view logs it and navigates to its url; for
 * a logged-in user with a push id it is also marked read, locally and through MessageProvider.
 */
package com.minofen.insurance.ui.activity.homemessage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.data.homemsg.NoticeMsgDto;
import com.minofen.insurance.data.homemsg.NoticeMsgListDto;
import com.minofen.insurance.homepage.floor.viewholder.FloorErrorTypeDelegate;
import com.minofen.insurance.minev3.kaquan.CouponFooterHolder;
import com.minofen.insurance.provider.MessageProvider;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;

public class NoitceMsgListViewAdapter extends RecyclerView.Adapter {

    /**
     * Static hook passed to every PatchProxy.proxy call; a method returns the proxied result
     * instead of running its own body when that result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;
    /**
     * Groups shown as rows: position i below size binds msgList.get(i), and the position equal to
     * size is the footer. While this is null the list has no rows at all.
     */
    ArrayList<NoticeMsgListDto> msgList;
    MessageProvider msgProvider;
    /**
     * Holds the footer holder created most recently in onCreateViewHolder and exposed through
     * getFooterHolder; it stays null until a footer row has been created.
     */
    CouponFooterHolder footerHolder;

    /**
     * View type codes returned by getItemViewType and consumed by onCreateViewHolder.
     */
    int viewTypeMsg = 0;
    int viewTypeFooter = 1;

    //消息类型 0-文字消息 1-带图片的消息 2-带标题的精美消息
    int typeNoPic = 0;
    /**
     * These are the codes getMsgType returns, not raw msgContentType values: msgContentType 2 maps
     * to typeRightPic (1) and 3 maps to typeBottomPic (2); typeInvalid is returned for a null
     * message.
     */
    int typeRightPic = 1;
    int typeBottomPic = 2;
    int typeInvalid = -1;

    public CouponFooterHolder getFooterHolder() {
        return footerHolder;
    }

    public NoitceMsgListViewAdapter(Context context) {
        this.context = context;
        msgProvider = new MessageProvider();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[] { parent, new Integer(viewType) }, this, changeQuickRedirect,
                false, 8124, new Class[] { ViewGroup.class, int.class }, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        RecyclerView.ViewHolder ret;
        // A message row gets a MsgVH whose content container is filled later, in onBindViewHolder.
        if (viewType == viewTypeMsg) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_notice_msg_item, parent, false);
            ret = new MsgVH(view);
        } else if (viewType == viewTypeFooter) {
            // The footer is recreated on each call and stored in footerHolder, so getFooterHolder
            // returns the latest one; its background is forced to white and its load-end text is
            // set here.
            footerHolder = new CouponFooterHolder(context, R.layout.coupon_foot_holder, parent);
            ret = footerHolder;
            footerHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            footerHolder.setLoadEndText("没有更多消息了");
        } else {
            // Any other view type falls back to an error-layout holder.
            ret = new FloorErrorTypeDelegate(context, R.layout.floor_error_type_layout, parent);
        }
        return ret;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8125, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Footer and fallback holders carry no bound data, so only MsgVH rows read msgList; this
        // also keeps the footer position, equal to msgList.size(), away from get.
        if (!(holder instanceof MsgVH)) {
            return;
        }

        NoticeMsgListDto item = msgList.get(position);
        if (item == null) {
            return;
        }

        MsgVH msgVH = (MsgVH) holder;
        // A recycled MsgVH still holds the child views of the group it showed before; without
        // clearing, the new group's children would be appended after the old ones.
        msgVH.contentLayout.removeAllViews();
        bindTime(msgVH.timeText, item.timeTips, item);
        ImageLoader.display(msgVH.typeIcon, (Object) item.icon);

        // Top padding is 5dp when timeTips is empty and 20dp otherwise. It follows timeTips alone,
        // so a group with isShowTime false but non-empty timeTips still gets 20dp while bindTime
        // hides its label.
        if (TextUtils.isEmpty(item.timeTips)) {
            msgVH.itemView.setPadding(ScreenUtils.dpToPx(context, 5.0F), ScreenUtils.dpToPx(context, 5.0F), ScreenUtils.dpToPx(context, 10.0F), 0);
        } else {
            msgVH.itemView.setPadding(ScreenUtils.dpToPx(context, 5.0F), ScreenUtils.dpToPx(context, 20.0F), ScreenUtils.dpToPx(context, 10.0F), 0);
        }

        //上次读到的位置显示旧消息提示，第一条除外
        if (item.isLastRead && position != 0) {
            msgVH.tipsText.setVisibility(View.VISIBLE);
        } else {
            msgVH.tipsText.setVisibility(View.GONE);
        }

        if (item == null) {
            return;
        }

        // One child view per message, in dtos order. Each is inflated without a parent, added to
        // contentLayout, and given its text, image and click listener by bindItem. A null entry
        // maps to typeInvalid and gets no child added.
        for (int i = 0; i < item.dtos.size(); i++) {
            NoticeMsgDto msg = item.dtos.get(i);
            int type = getMsgType(msg);
            if (type == typeNoPic) {
                View v = LayoutInflater.from(context).inflate(R.layout.layout_notice_no_pic_item, null, false);
                NoPicHolder holder1 = new NoPicHolder(v);
                bindItem(holder1, msg);
                msgVH.contentLayout.addView(holder1.itemView);
            } else if (type == typeRightPic) {
                View v = LayoutInflater.from(context).inflate(R.layout.layout_msg_right_pic_left_title, null, false);
                RightPicHolder rightPicHolder = new RightPicHolder(v);
                bindItem(rightPicHolder, msg);
                msgVH.contentLayout.addView(rightPicHolder.itemView);
            } else if (type == typeBottomPic) {
                View v = LayoutInflater.from(context).inflate(R.layout.layout_msg_bottom_pic_top_title, null, false);
                PicTitleHolder picTitleHolder = new PicTitleHolder(v);
                msgVH.contentLayout.addView(picTitleHolder.itemView);
                bindItem(picTitleHolder, msg);
            } else {
                LayoutInflater.from(context).inflate(R.layout.layout_no_type_notice, null, false);
            }

        }

    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)},
                this, changeQuickRedirect, false, 8126,
                new Class[]{int.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        // Any position at or past msgList.size(), or any position while msgList is null, is the
        // footer; with 3 groups, positions 0 to 2 are messages and 3 is the footer.
        if (msgList == null || position >= msgList.size()) {
            return viewTypeFooter;
        }

        return viewTypeMsg;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[] {},
                this, changeQuickRedirect, false, 8127,
                new Class[] {}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // A null list means zero rows and no footer; otherwise there is one row per group plus one
        // footer, so 3 groups give 4 rows.
        if (msgList == null) {
            return 0;
        }
        return msgList.size() + 1;
    }

    public int getMsgType(NoticeMsgDto msg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[] { msg },
                this, changeQuickRedirect, false, 8128,
                new Class[] { NoticeMsgDto.class }, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // A null message returns typeInvalid, which onBindViewHolder renders as no child view.
        if (msg == null) {
            return typeInvalid;
        }
        //默认是类型0消息
        if (msg.msgContentType != null && msg.msgContentType == 3) {
            return typeBottomPic;
        }
        // A null msgContentType, or any value other than 2 or 3 (for example 1 or 5), falls
        // through to typeNoPic.
        if (msg.msgContentType != null && msg.msgContentType == 2) {
            return typeRightPic;
        }
        return typeNoPic;
    }

    private void bindTime(TextView textView, String timeTips, NoticeMsgListDto itemDto) {
        if (PatchProxy.proxy(new Object[]{textView, timeTips, itemDto}, this, changeQuickRedirect, false, 8129, new Class[]{TextView.class, String.class, NoticeMsgListDto.class}, Void.TYPE).isSupported) {
            return;
        }
        // The label is hidden when timeTips is empty, the group is null or the group has
        // isShowTime false; otherwise timeTips is reformatted by DateTimeUtils.formatRelativeTime
        // and shown.
        if (TextUtils.isEmpty(timeTips) || itemDto == null || !itemDto.isShowTime) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(DateTimeUtils.formatRelativeTime(timeTips));
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on the runtime class of the holder, because the three holder classes share no
     * common type. Only RightPicHolder and PicTitleHolder load msgContentImageUrl, and each
     * holder's root view gets the click listener. A holder of any other class is left unbound.
     */
    private void bindItem(Object vhHolder, NoticeMsgDto msg) {
        if (PatchProxy.proxy(new Object[]{vhHolder, msg}, this, changeQuickRedirect, false, 8130, new Class[]{Object.class, NoticeMsgDto.class}, Void.TYPE).isSupported) {
            return;
        }
        if (msg == null) {
            return;
        }
        if (vhHolder instanceof RightPicHolder) {
            RightPicHolder rightPicHolder = (RightPicHolder) vhHolder;
            bindText(rightPicHolder.titleView, msg.pushTitle);
            bindText(rightPicHolder.desView, msg.content);
            ImageLoader.display(rightPicHolder.iconView, (Object) msg.msgContentImageUrl);
            setItemClick(rightPicHolder.itemView, msg);
        } else if (vhHolder instanceof PicTitleHolder) {
            PicTitleHolder picTitleHolder = (PicTitleHolder) vhHolder;
            bindText(picTitleHolder.titleView, msg.pushTitle);
            bindText(picTitleHolder.desView, msg.content);
            setItemClick(picTitleHolder.itemView, msg);

            ImageLoader.display(picTitleHolder.picView, (Object) msg.msgContentImageUrl);
        } else if (vhHolder instanceof NoPicHolder) {
            NoPicHolder noPicHolder = (NoPicHolder) vhHolder;
            bindText(noPicHolder.titleView, msg.pushTitle);
            bindText(noPicHolder.desView, msg.content);
            setItemClick(noPicHolder.itemView, msg);
        }

    }

    private void setItemClick(View view, NoticeMsgDto msg) {
        if (PatchProxy.proxy(new Object[]{view, msg}, this, changeQuickRedirect, false, 8131, new Class[]{View.class, NoticeMsgDto.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener captures this msg, so a tap acts on the message bound when the listener was
        // set.
        view.setOnClickListener(v -> {
            onItemClick(msg, v);
        });
    }

    private void onItemClick(NoticeMsgDto msg, View v) {
        if (PatchProxy.proxy(new Object[]{msg, v}, this, changeQuickRedirect, false, 8134, new Class[]{NoticeMsgDto.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs the message number, routes to msg.url through AppRouter, and only then marks the
        // message read.
        AppLogger.getInstance().logTrace("tag:mofList" + msg.messageNo);
        new AppRouter().navigate(context, msg.url);
        markRead(msg);
    }

    void markRead(NoticeMsgDto msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 8132, new Class[]{NoticeMsgDto.class}, Void.TYPE).isSupported) {
            return;
        }
        // Marking a message read needs a non-null message, a non-empty pushId and a logged-in
        // user; otherwise nothing changes locally or remotely.
        if (msg != null && !TextUtils.isEmpty(msg.pushId) && UserManager.getInstance().isLogin()) {
            String[] ids = {msg.pushId};
            // isRead is set to "Y" on the local object before the request is sent, and neither
            // callback below touches it, so the local flag stays "Y" whatever the server returns.
            msg.isRead = "Y";
            msgProvider.updateMessageStatus(0, ids, null, "Y", null, new DataCallback() {
                @Override
                public void onDataBack(int requestId, Object obj) {

                }

                @Override
                public void onNoData(int requestId, ResponseBase obj) {

                }
            });
        }
    }

    private void bindText(TextView textView, String msg) {
        if (PatchProxy.proxy(new Object[]{textView, msg}, this, changeQuickRedirect, false, 8133, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view is made visible on every call and a null string becomes empty text, so a null
        // title or content shows as an empty visible line.
        textView.setVisibility(View.VISIBLE);
        if (msg != null) {
            textView.setText(msg);
        } else {
            textView.setText("");
        }
    }

    /**
     * Row holder for one group: contentLayout receives the per-message child views, timeText shows
     * the group time, typeIcon the group icon and tipsText the old-message tip.
     */
    class MsgVH extends RecyclerView.ViewHolder {

        public LinearLayout contentLayout;
        public TextView timeText;
        public SimpleDraweeView typeIcon;
        public TextView tipsText;//提示这些是旧消息

        public MsgVH(View view) {
            super(view);
            contentLayout = (LinearLayout) view.findViewById(R.id.content);
            timeText = (TextView) view.findViewById(R.id.time_des);
            tipsText = (TextView) view.findViewById(R.id.old_news_tips);
            typeIcon = (SimpleDraweeView) view.findViewById(R.id.type_icon);
        }

    }

    // msgContentType = 3
    class PicTitleHolder {
        public View itemView;
        public TextView titleView;
        public TextView desView;
        public SimpleDraweeView picView;

        public PicTitleHolder(View convertView) {
            this.itemView = convertView;
            titleView = (TextView) convertView.findViewById(R.id.title);
            desView = (TextView) convertView.findViewById(R.id.des);
            picView = (SimpleDraweeView) convertView.findViewById(R.id.pic);
        }
    }

    // msgContentType = 2
    class RightPicHolder {
        public View itemView;
        public TextView titleView;
        public TextView desView;
        public SimpleDraweeView iconView;

        public RightPicHolder(View convertView) {
            this.itemView = convertView;
            iconView = (SimpleDraweeView) convertView.findViewById(R.id.icon);
            titleView = (TextView) convertView.findViewById(R.id.title);
            desView = (TextView) convertView.findViewById(R.id.des);
        }
    }

    /**
     * Like PicTitleHolder and RightPicHolder, this is a plain wrapper, not a
     * RecyclerView.ViewHolder. It wraps one child view inflated in onBindViewHolder and is used
     * only during that bind.
     */
    class NoPicHolder {
        public View itemView;
        public TextView titleView;
        public TextView desView;

        public NoPicHolder(View convertView) {
            this.itemView = convertView;
            titleView = (TextView) convertView.findViewById(R.id.title);
            desView = (TextView) convertView.findViewById(R.id.des);
        }
    }

}
