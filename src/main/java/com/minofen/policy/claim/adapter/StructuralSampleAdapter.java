/*
 * Shows a header with a material's title and HTML description, followed by one picture for each
 * entry in its comma-separated sample string. Tapping a picture opens a preview of all samples,
 * starting at that picture. The constructor splits the string once into samples, and position 0 is
 * always the header, so each picture position maps to samples[position - 1]. When the material or
 * its sample string is null, samples stays null, the count is 0 and binding does nothing.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.material.MaterialList;

import java.util.ArrayList;

/**
 * desc: 示例图片 adapter
 */

public class StructuralSampleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Filled only in the constructor; stays null when material or material.sample is null.
     */
    private String[] samples;

    private MaterialList material;

    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder; the two
     * must stay equal.
     */
    int headerViewType = 0;
    int pictureViewType = 1;

    public StructuralSampleAdapter(Context context, MaterialList material) {
        this.context = context;
        this.material = material;
        if (this.material != null && this.material.sample != null) {
            samples = this.material.sample.split(",");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code other than the two view types throws instead of returning a null holder.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == headerViewType) {
            View view = inflater.inflate(R.layout.claim_sample_header, parent, false);
            holder = new HeaderView(view);
        } else if (viewType == pictureViewType) {
            View view = inflater.inflate(R.layout.item_claim_sample_picture, parent, false);
            holder = new SampleViewHolder(view);
        } else {
            throw new IllegalArgumentException("unknown view type");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With no samples the count is 0, so this guard only matters if binding is called anyway.
        if (samples == null) {
            return;
        }
        if (holder instanceof HeaderView) {
            TextView txt = (TextView)holder.itemView.findViewById(R.id.service_dialog_txt);
            TextView desc = (TextView)holder.itemView.findViewById(R.id.service_dialog_desc);
            if (material == null) {
                return;
            }
            txt.setText(material.fieldTitle);
            // fieldDesc is parsed as HTML, so its tags render as formatting instead of showing as
            // text.
            desc.setText(Html.fromHtml(material.fieldDesc));
        } else if (holder instanceof SampleViewHolder) {
            // 第 0 项是 header，所以 pos -1
            BaseDraweeView imgView = (BaseDraweeView)holder.itemView.findViewById(R.id.sample_img);
            // Example: sample "a,b" gives 3 rows, and position 2 shows samples[1], which is "b".
            imgView.setImageURI(Uri.parse(samples[position - 1]));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is final, so each listener keeps the index of the row it was bound
                    // to.
                    showPreview(position - 1);
                }
            });
        }
    }

    /**
     * 预览图片
     *
     * @param initIndex 初始显示的图片索引
     */
    private void showPreview(int initIndex) {
        // Every sample is copied, not just the tapped one, so the preview can page through all of
        // them; initIndex picks the first one shown.
        ArrayList<String> paths = new ArrayList<>();
        for(String sample: samples) {
            paths.add(sample);
        }
        Bundle bundle = new Bundle();
        // The preview gets the full list, the start index, a fixed title, a flag set to true to
        // show the title, and a flag set to false for the delete button.
        bundle.putStringArrayList("key_photo_list", paths);
        bundle.putInt("key_selected_pos", initIndex);
        bundle.putString("key_title", "示例图片");
        bundle.putBoolean("KEY_SHOW_TITLE", true);
        bundle.putBoolean("key_delete_btn", false);
        new AppRouter().navigate(context, "zaapp://zai.img.preview", bundle);
    }

    @Override
    public int getItemCount() {
        // Without samples even the header is hidden, since zero rows are reported.
        if (samples == null) {
            return 0;
        }
        // 为了加一个 header
        return samples.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a picture.
        if (position == 0) {
            return headerViewType;
        }
        return pictureViewType;
    }

    /**
     * The constructor casts the root view to LinearLayout, so item_claim_sample_picture must have
     * a LinearLayout root or a ClassCastException follows.
     */
    class SampleViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;

        public SampleViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout)itemView;
        }
    }

    class HeaderView extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;

        /**
         * The same cast applies here, so claim_sample_header must also have a LinearLayout root.
         */
        public HeaderView(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout)itemView;
        }
    }

}
