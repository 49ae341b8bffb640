/*
 * Turns a list of CMSItem into rows that show an image, a name and a publish time, and opens the
 * item through CmsNavigator when its row is tapped. setItems swaps the whole list and redraws.
 * getItemCount, onBindViewHolder and the click listener all read that same list, and a null list
 * counts as empty. Each row has a TopicViewHolder, which finds its three child views once when it
 * is created.
 */
package com.minofen.policy.insurance.topic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CmsNavigator;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference from setItems, not copied; null until setItems is first called.
     */
    private List<CMSItem> items;
    private LayoutInflater inflater;
    private Context context;

    public TopicAdapter(Context context) {
        // The inflater is built from the given context, and the same context is passed to
        // CmsNavigator on a tap.
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setItems(List<CMSItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 11603, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items = items;
        // Rebinds every row, whatever changed.
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 11604, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        } else {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = inflater.inflate(R.layout.item_insurance_topic, parent, false);
            return new TopicViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 11605, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (holder instanceof TopicViewHolder) {
            final TopicViewHolder viewHolder = (TopicViewHolder) holder;

            // A position past the end of the list leaves the row unbound instead of throwing.
            if (items != null && position < items.size()) {
                CMSItem item = items.get(position);
                if (item != null) {
                    // A null or empty URL shows the bundled placeholder instead.
                    if (!TextUtils.isEmpty(item.getIconImgUrl())) {
                        viewHolder.image.setImageURI(item.getIconImgUrl());
                    } else {
                        viewHolder.image.setImageResource(R.drawable.place_holder_image_2);
                    }

                    // An empty name or time hides its view with GONE, so the view takes no space
                    // in the row.
                    if (!TextUtils.isEmpty(item.getName())) {
                        viewHolder.title.setVisibility(View.VISIBLE);
                        viewHolder.title.setText(item.getName());
                    } else {
                        viewHolder.title.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(item.getPublishTime())) {
                        viewHolder.publishTime.setVisibility(View.VISIBLE);
                        viewHolder.publishTime.setText(item.getPublishTime());
                    } else {
                        viewHolder.publishTime.setVisibility(View.GONE);
                    }
                }
                // A new listener is set on every bind and replaces the one left from the row's
                // earlier item.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11607, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        } else {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // The position is read at tap time, not captured at bind. After the
                            // list changes, a tap opens the item that now sits at this row.
                            int position = viewHolder.getAdapterPosition();
                            // The holder may have no position while the list is being relaid out
                            if (position != RecyclerView.NO_POSITION && position < items.size()) {
                                CMSItem item = items.get(position);
                                if (item != null) {
                                    CmsNavigator.getInstance().jump(context, item);
                                }
                            }
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11606, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            // Zero before setItems is first called.
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Finds its views once, so binding does not search the row layout again.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView title;
        public TextView publishTime;

        public TopicViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            publishTime = itemView.findViewById(R.id.publish_time);
        }
    }
}
