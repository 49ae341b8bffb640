/*
 * Shows a list of CMS items in a RecyclerView with two row layouts: items with a non-empty image
 * URL get an image row with a caption, and all others get a text-only row. getItemViewType picks
 * the type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills
 * in the name, loads the image and wires taps to openItem, which hands the tapped item to
 * CmsItemNavigator. The list passed in is held by reference, and a null list is treated as empty
 * throughout.
 */
package com.minofen.insurance.module.carinsurance.compnonent;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.List;

public class CarInsurance_ZiXunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The list is held as passed in and may be null, in which case getItemCount reports 0 and no
     * rows are bound.
     */
    private List<CMS.CMSItem> items;

    public CarInsurance_ZiXunAdapter(Context context, List<CMS.CMSItem> data) {
        this.context = context;
        this.items = data;
    }

    // 1: text-only item, 2: item with image
    @Override
    public int getItemViewType(int position) {
        // -1 is returned only when items is null, and getItemCount then returns 0, so RecyclerView
        // asks for no row types.
        int type = -1;
        if (items != null) {
            String imgUrl = items.get(position).getImgUrl();
            // An empty string counts as no image: "" gives 1, while any other non-null URL gives
            // 2.
            type = (imgUrl == null || "".equals(imgUrl))
                    ? 1
                    : 2;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // The cases mirror the two values from getItemViewType, and each holder binds its own
        // views in its constructor.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_carinsurance_zixun_text, parent, false);
                holder = new TextHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_carinsurance_zixun_img, parent, false);
                holder = new ImgHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (items != null) {
            if (holder instanceof TextHolder) {
                final TextView mZiXunText = ((TextHolder) holder).mZiXunText;
                mZiXunText.setText(items.get(position).getName());
                // position is captured when the row is bound, and openItem looks the item up in
                // items again when the tap happens.
                mZiXunText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openItem(position);
                    }
                });
            }
            if (holder instanceof ImgHolder) {
                String imgUrl = items.get(position).getImgUrl();
                // A holder of this type is only created for a non-empty URL, so this branch
                // normally loads the image through ImageLoader.
                if (imgUrl != null) {
                    com.minofen.base.utils.ImageLoader.display(((ImgHolder) holder).mZiXunImg, Uri.parse(imgUrl));
                }
                ((ImgHolder) holder).mZiXunTextInImg.setText(items.get(position).getName());
                ((ImgHolder) holder).mZiXunImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openItem(position);
                    }
                });
            }
        }
    }

    /**
     * Opens the item at index i by passing it to CmsItemNavigator.open with the second argument
     * false, as given, and then calling start.
     */
    private void openItem(int i) {
        if (items != null) {
            CmsItemNavigator.with(context)
                    .open(items.get(i), false)
                    .start();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class TextHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.zixun_text)
        TextView mZiXunText;

        public TextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ImgHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.zixun_img)
        SimpleDraweeView mZiXunImg;
        @Bind(R.id.text_inzixun_img)
        TextView mZiXunTextInImg;

        public ImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
