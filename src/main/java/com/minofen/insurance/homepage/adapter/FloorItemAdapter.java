/*
 * Shows a grid-like row of CMS items as image cards, each with a title and a description. Each
 * card is sized to half the screen width minus a fixed margin, and tapping a card passes its item
 * to CmsNavigator. The items list is kept by reference, not copied.
 */
package com.minofen.insurance.homepage.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CmsNavigator;

import java.util.ArrayList;

public class FloorItemAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Shared with the caller. Any change to it needs a notify call before the view updates.
     */
    public ArrayList<CMSItem> items;

    public FloorItemAdapter(Context context, ArrayList<CMSItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FloorItemViewHolder itemViewHolder = (FloorItemViewHolder) holder;

        final CMSItem item = items.get(position);
        // The image comes from getImgUrl, the title from getName, and the description from
        // getAdsPicName.
        FrescoUtils.setImage(itemViewHolder.image, item.getImgUrl());

        itemViewHolder.title.setText(item.getName());
        itemViewHolder.description.setText(item.getAdsPicName());

        // Takes the display width and subtracts the pixel value DensityUtils gives for 33 dp,
        // leaving the space shared by two cards. For example, a 1080 px screen minus 99 px leaves
        // 981.
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
            .getWidth() - DensityUtils.dipToPx(context, 33.0F);
        // Integer halving gives each card half the remaining width: 981 / 2 = 490 px, so two cards
        // fit side by side. Setting it on every bind keeps recycled views correct.
        holder.itemView.getLayoutParams().width = width / 2;

        // The listener is replaced on each bind, so a recycled view always jumps to the item it
        // currently shows.
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CmsNavigator.getInstance().jump(context, item);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.floor_common_item, parent, false);
        return new FloorItemViewHolder(view);
    }

    /**
     * Colors are set once when the holder is created, so every card shares the same text and
     * divider color, whatever item it is bound to.
     */
    static class FloorItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView title;
        TextView description;
        View divider;

        public FloorItemViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.bg_drawee);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.des);
            divider = itemView.findViewById(R.id.line);

            title.setTextColor(Color.parseColor("#DA5029"));
            description.setTextColor(Color.parseColor("#DA5029"));
            divider.setBackgroundColor(Color.parseColor("#DA5029"));
        }
    }
}
