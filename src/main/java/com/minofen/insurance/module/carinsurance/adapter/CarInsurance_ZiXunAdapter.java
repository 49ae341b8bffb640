/*
 * Shows a list of CMS news items in a RecyclerView, using a text-only row or an image row for each
 * item depending on whether its image URL is empty. getItemViewType returns 1 or 2,
 * onCreateViewHolder inflates the matching layout into a TextHolder or ImgHolder, and
 * onBindViewHolder fills in the name and image and sends a tap on the text or image to openItem.
 * The constructor supplies the context and item list that every method shares, and a null list
 * counts as zero items.
 */
package com.minofen.insurance.module.carinsurance.adapter;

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

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.List;

/**
 * 车险--车险资讯页面的adapter
 */
public class CarInsurance_ZiXunAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CMS.CMSItem> items;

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

    class TextHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.zixun_text)
        TextView mZiXunText;
        public TextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public CarInsurance_ZiXunAdapter(Context context, List<CMS.CMSItem> items) {
        this.context = context;
        this.items = items;
    }
    // TItem  为item类型  -1：item不存在， 1：文字item类型2：有图item
    @Override
    public int getItemViewType(int position) {
        // -1 is returned only when items is null; getItemCount then reports 0, so no rows exist to
        // ask for a type.
        int TItem = -1;
        if(items == null)
            return TItem;
        // A null or "" URL gives type 1, a text row; any other string, even one of only spaces,
        // gives type 2, an image row.
        if(items.get(position).getImgUrl()==null || "".equals(items.get(position).getImgUrl()))
            TItem=1;
        else{
            TItem=2;
        }
        return TItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder holder = null;
        // These cases must use the same numbers that getItemViewType returns; any other value
        // leaves holder null.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(context).inflate(
                        R.layout.item_carinsurance_zixun_text, parent, false);
                holder = new TextHolder(view);
                break;
            case 2:
                View imgItemView = LayoutInflater.from(context).inflate(
                        R.layout.item_carinsurance_zixun_img, parent, false);

                holder = new ImgHolder(imgItemView);

                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(items != null){
            // The holder's class, not the item, picks the branch, so each row is filled to match
            // the layout it was created with.
            if (holder instanceof TextHolder) {
                TextView mZiXunText = ((TextHolder) holder).mZiXunText;
                mZiXunText.setText(items.get(position).getName());
                mZiXunText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is replaced on every bind, so a recycled view opens the
                        // item at the position it was last bound to.
                        openItem(position);
                    }
                });
            }
            if (holder instanceof ImgHolder) {
                String url = items.get(position).getImgUrl();
                // The name is set even when the URL is null and no image is loaded.
                if(url != null) com.minofen.base.utils.ImageLoader.display(((ImgHolder) holder).mZiXunImg, Uri.parse(url));
                ((ImgHolder) holder).mZiXunTextInImg.setText(items.get(position).getName());
                ((ImgHolder) holder).mZiXunImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItem(position);
                    }
                });
            }
        }
    }

    /**
     * Opens the item at this position through CmsItemNavigator, and does nothing while items is null.
     */
    private void openItem(int position){
        if(items != null){
            CmsItemNavigator.with(context).open(items.get(position),false).start();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
