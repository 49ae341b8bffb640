/*
 * Binds a list of TypeMsgPreviewInfo entries to message-type tiles that show a name and an icon,
 * and opens a message list for the tapped type. onCreateViewHolder inflates the same tile layout
 * for every position. onBindViewHolder sets margins, text, image and a click handler, and
 * getItemCount reports the list size. setMessages supplies the list, which each bind then reads
 * directly.
 */
package com.minofen.insurance.ui.activity.homemessage;

import android.content.Context;
import android.os.Bundle;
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.data.homemsg.TypeMsgPreviewInfo;

import java.util.ArrayList;

public class MsgTypeAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    public ArrayList<TypeMsgPreviewInfo> messages;

    public MsgTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference as given without notifying observers, so new data shows only after the
     * caller refreshes the adapter.
     */
    public void setMessages(ArrayList<TypeMsgPreviewInfo> messages) {
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 8119, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_notice_msg_type_item, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8120, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Throws if position is outside the list; getItemCount keeps binding within range.
        final TypeMsgPreviewInfo item = messages.get(position);
        TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
        // The first tile gets a 30dp left margin and the rest 15dp. Fresh params on each bind keep
        // a recycled view from holding on to the first tile's margin.
        if (position == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = ScreenUtils.dpToPx(this.context, 30.0F);
            layoutParams.rightMargin = ScreenUtils.dpToPx(this.context, 15.0F);
            layoutParams.topMargin = ScreenUtils.dpToPx(this.context, 20.0F);
            typeViewHolder.itemView.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = ScreenUtils.dpToPx(this.context, 15.0F);
            layoutParams.rightMargin = ScreenUtils.dpToPx(this.context, 15.0F);
            layoutParams.topMargin = ScreenUtils.dpToPx(this.context, 20.0F);
            typeViewHolder.itemView.setLayoutParams(layoutParams);

        }
        // Margins are set before this check, so a null entry still takes up a spaced slot.
        if(item == null) {
            return;
        }
        // Sets empty text instead of skipping, so a recycled tile does not keep showing the
        // previous name.
        if (item.name != null) {
            typeViewHolder.nameView.setText(item.name);
        } else {
            typeViewHolder.nameView.setText("");
        }
        ImageLoader.display(typeViewHolder.iconView, (Object) item.iconUrl);
        // A new listener on each bind captures this position's item and replaces the one from any
        // earlier bind of the recycled view.
        typeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8122, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The enter and exit calls bracket the navigation for click tracking.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Bundle bundle = new Bundle();
                // The opened screen receives the type's id and name under the keys "id" and
                // "name".
                bundle.putInt("id", item.id);
                bundle.putString("name", item.name);
                new AppRouter().navigate(context, "zaapp://zai.home.message.normal.msg.list", bundle);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8121, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // A list that was never set counts as empty instead of failing.
        if (messages == null) {
            return 0;
        }
        return messages.size();
    }

    /**
     * Holds the icon and name views, looked up once when the holder is created so binds can reuse
     * them.
     */
    class TypeViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView iconView;
        public TextView nameView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            nameView = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
