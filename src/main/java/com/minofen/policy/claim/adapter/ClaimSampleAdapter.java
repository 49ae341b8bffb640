/*
 * Shows example pictures for one claim material: a header with the field title and an HTML
 * description, then one image per URL in the comma-separated materials.sample string. The
 * constructor splits that string once. When materials or its sample field is null, samples stays
 * null and the list is empty, header included. A tap on a picture opens the preview route with
 * every URL and the index of the tapped one.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.material.MaterialList;

import java.util.ArrayList;

public class ClaimSampleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    int TYPE_HEADER = 0;
    int TYPE_ITEM = 1;

    private MaterialList materials;
    private String[] samples;
    private Context context;

    public ClaimSampleAdapter(Context context, MaterialList materials) {
        this.context = context;
        this.materials = materials;
        // String.split drops trailing empty strings, so "a,b," gives 2 samples and 3 rows, while
        // an empty string gives one empty entry and therefore 2 rows.
        if (null != materials && null != materials.sample) {
             samples = materials.sample.split(",");
        }
    }

    private void openPreview(int selectedPos) {
        //打开大图
        ArrayList<String> photoItems = new ArrayList<>();

        // The array is copied into an ArrayList because Bundle.putStringArrayList takes an
        // ArrayList.
        for (String url : samples) {
             photoItems.add(url);
        }

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("key_photo_list",  photoItems);
        bundle.putInt("key_selected_pos", selectedPos);
        bundle.putString("key_title", "示例图片");
        bundle.putBoolean("KEY_SHOW_TITLE", true);
        bundle.putBoolean("key_delete_btn", false);

        new Router().navigate(context, "zaapp://zai.img.preview", bundle);
    }

    @Override
    public int getItemCount() {
        // Without samples the header is not counted either, so nothing is shown.
        if (null == samples)
            return 0;
        return samples.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (null == samples) {
            return;
        }

        if (holder instanceof SampleHeaderHolder) {
            TextView txt = (TextView)holder.itemView.findViewById(R.id.service_dialog_txt);
            TextView desc = (TextView) holder.itemView.findViewById(R.id.service_dialog_desc);
            if (null != materials) {
                txt.setText(materials.fieldTitle);
                desc.setText(Html.fromHtml(materials.fieldDesc));
            }
        } else if (holder instanceof SampleItemHolder)  {
            BaseDraweeView view = (BaseDraweeView)holder.itemView.findViewById(R.id.sample_img);
            // Position 0 is the header, so picture i sits at position i + 1.
            view.setImageURI(Uri.parse(samples[position - 1]));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is fixed at bind time. samples is assigned only in the
                    // constructor, so the index still points at the same URL when the tap comes.
                    openPreview(position - 1);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_HEADER) {
            holder = new SampleHeaderHolder(inflater.inflate(R.layout.claim_sample_header, parent, false));
        } else if (viewType == TYPE_ITEM) {
            holder = new SampleItemHolder(inflater.inflate(R.layout.item_claim_sample_picture, parent, false));
        } else {
            // getItemViewType returns only the two known types, so this is reached only if those
            // fields were changed.
            throw new IllegalArgumentException("unknown view type");
        }

        return holder;
    }

    /**
     * The constructor casts the row root, so claim_sample_header must have a LinearLayout as its
     * root; the same holds for the picture holder and its layout.
     */
    class SampleHeaderHolder extends RecyclerView.ViewHolder {
        LinearLayout headerLayout;

        public SampleHeaderHolder(View itemView) {
            super(itemView);
            headerLayout = (LinearLayout)itemView;
        }
    }

    class SampleItemHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        public SampleItemHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView;
        }
    }
}
