/*
 * Shows CMS entries in a RecyclerView, using an image row for entries with an image URL and a
 * text-only row otherwise. getItemViewType picks the row kind for each position, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then fills in the
 * name and, for image rows, the picture. A click on the text or the image logs 'eventid:A_' plus
 * the material id and opens the entry's go-to URL through UrlRouter.
 */
package com.minofen.policy.insurance.carinsurance.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.policy.R;
import com.minofen.user.cms.CMSItem;

import java.util.List;

public class CarInsurance_ZiXunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CMSItem> items;

    public CarInsurance_ZiXunAdapter(Context context, List<CMSItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Skips the click when the list or the entry is null.
     */
    private void onItemClick(int position) {
        if (items != null && items.get(position) != null) {
            EventTracker.getInstance().onEvent("eventid:A_" + items.get(position).getMaterialId());
            UrlRouter router = new UrlRouter();
            router.navigate(context, items.get(position).getGoToUrl());
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // 2: item with image, 1: text-only item
    @Override
    public int getItemViewType(int position) {
        // With a null list, getItemCount reports 0.
        if (items == null) {
            return -1;
        } else {
            String url = items.get(position).getImgUrl();
            // An empty string counts as no image, so '' gives 1, and any non-empty URL gives 2.
            if (url != null && !"".equals(url)) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (items == null) {
            return;
        }
        // The listener is set on the inner text view, not on itemView, so only taps on the text
        // route. The position is captured at bind time.
        if (holder instanceof TextHolder) {
            TextView text = ((TextHolder) holder).mZiXunText;
            text.setText(items.get(position).getName());
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(position);
                }
            });
        }
        if (holder instanceof ImgHolder) {
            // The name is drawn in the caption view of the image row, and only the image view
            // takes clicks.
            String url = items.get(position).getImgUrl();
            if (url != null) {
                ImageLoader.display(((ImgHolder) holder).mZiXunImg, Uri.parse(url));
            }
            ((ImgHolder) holder).mZiXunTextInImg.setText(items.get(position).getName());
            ((ImgHolder) holder).mZiXunImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Types 1 and 2 match getItemViewType; any other type leaves viewHolder null.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (type) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_carinsurance_zixun_text, viewGroup, false);
                viewHolder = new TextHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_carinsurance_zixun_img, viewGroup, false);
                viewHolder = new ImgHolder(view);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * TextHolder and ImgHolder get their fields filled by their binding classes when
     * ButterKnife.bind runs in the constructor.
     */
    class TextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.zixun_text)
        TextView mZiXunText;

        public TextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ImgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.zixun_img)
        SimpleDraweeView mZiXunImg;
        @BindView(R.id.text_inzixun_img)
        TextView mZiXunTextInImg;

        public ImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
