/*
 * Shows a dialog-style list of sample images for one claim material, passed in as a serialized
 * CommonClaimApplyInfo.MaterialList under SAMPLE_KEY. onCreate reads the material, splits its
 * comma-separated sample string into sampleUrls and attaches SampleAdapter. The adapter puts a
 * header row with the material's title and HTML description at position 0, then one image row per
 * URL. Tapping an image calls openPreview, which opens PhotoPreviewActivity on the full URL list
 * at that image. The close button finishes the activity.
 */
package com.minofen.insurance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.ui.custom.MyDraweeView;

import java.util.ArrayList;

public class ClaimSampleDialogActivity extends Activity implements View.OnClickListener {

    /**
     * Intent extra key under which callers must put a Serializable
     * CommonClaimApplyInfo.MaterialList.
     */
    public static final String SAMPLE_KEY = "KEY_SAMPLE";

    ImageView closeButton;
    RecyclerView sampleList;
    /**
     * Set on each header bind instead of in onCreate, because the views live in the adapter's
     * header row.
     */
    TextView titleView;
    TextView descriptionView;

    SampleAdapter adapter;
    CommonClaimApplyInfo.MaterialList materialList;

    /**
     * Stays null when there is no material or no sample string, and the adapter then shows no rows
     * at all, not even the header.
     */
    private String[] sampleUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_sample_list);
        if (getIntent() != null) {
            materialList = (CommonClaimApplyInfo.MaterialList) getIntent().getSerializableExtra(SAMPLE_KEY);
        }
        // The same id is checked in onClick, so both must change together with the layout.
        closeButton = (ImageView) findViewById(R.id.colose);
        sampleList = (RecyclerView) findViewById(R.id.servcice_dialog_list);
        sampleList.setLayoutManager(new LinearLayoutManager(this));

        if (materialList != null && materialList.sample != null) {
            // String.split drops trailing empty pieces, so "a,b," gives two URLs and three adapter
            // rows.
            sampleUrls = materialList.sample.split(",");
        }
        closeButton.setOnClickListener(this);
        adapter = new SampleAdapter();
        sampleList.setAdapter(adapter);
    }

    /**
     * sampleIndex indexes sampleUrls, not the adapter position. The whole URL list is passed so the preview
     * can page from the tapped image.
     */
    void openPreview(int sampleIndex) {
        // The URLs are copied into an ArrayList because putStringArrayListExtra only takes that
        // type.
        ArrayList<String> list = new ArrayList<String>();
        for (int k = 0; k < sampleUrls.length; k++) {
            list.add(sampleUrls[k]);
        }
        Intent intent = new Intent(this, PhotoPreviewActivity.class);
        // These extra keys are plain literals, so they must match the names PhotoPreviewActivity
        // reads.
        intent.putStringArrayListExtra("key_photo_list", list);
        intent.putExtra("key_selected_pos", sampleIndex);
        intent.putExtra("KEY_SHOW_TITLE", true);
        intent.putExtra("key_delete_btn", false);
        intent.putExtra("key_title", "示例图片");
        // If a PhotoPreviewActivity is already in the task, CLEAR_TOP removes the activities above
        // it before it receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.colose) {
            finish();
        }
    }

    /**
     * Row 0 is the header and rows 1..n map to sampleUrls[0..n-1]; every index shift below follows
     * from this.
     */
    class SampleAdapter extends RecyclerView.Adapter {
        int headerType = 0;
        int itemType = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == headerType) {
                viewHolder = new HeaderHolder(inflater.inflate(R.layout.claim_sample_header, parent, false));
            } else if (viewType == itemType) {
                viewHolder = new ItemHolder(inflater.inflate(R.layout.item_claimservice, parent, false));
            } else {
                // getItemViewType only returns the two known types, so this branch only triggers
                // if those fields change.
                throw new IllegalArgumentException("unknown view type");
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof HeaderHolder) {
                titleView = (TextView) holder.itemView.findViewById(R.id.service_dialog_txt);
                descriptionView = (TextView) holder.itemView.findViewById(R.id.service_dialog_desc);
                if (materialList != null) {
                    titleView.setText(materialList.fieldTitle);
                    // Html.fromHtml turns markup in fieldDesc into styled text instead of showing
                    // raw tags.
                    descriptionView.setText(Html.fromHtml(materialList.fieldDesc));
                }
            } else if (holder instanceof ItemHolder) {
                MyDraweeView imgView = (MyDraweeView) holder.itemView.findViewById(R.id.sample_img);
                // Subtracts one to skip the header: position 1 loads sampleUrls[0] and position 3
                // loads sampleUrls[2].
                imgView.setImageURI(Uri.parse(sampleUrls[position - 1]));
                // A new listener is set on each bind, so a recycled row opens the index of its
                // current position, not an earlier one.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPreview(position - 1);
                    }
                });
            }
        }

        // The first row is the header, the rest are the sample images
        @Override
        public int getItemCount() {
            // Example: two URLs give 3 rows, and null gives 0.
            return (sampleUrls == null ? 0 : sampleUrls.length + 1);
        }


        @Override
        public int getItemViewType(int position) {
            return position == 0 ? headerType : itemType;
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        LinearLayout root;

        public HeaderHolder(View itemView) {
            super(itemView);
            // The cast needs claim_sample_header's root view to be a LinearLayout, or creating the
            // holder throws ClassCastException.
            root = (LinearLayout) itemView;
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout root;

        public ItemHolder(View itemView) {
            super(itemView);
            // The cast needs item_claimservice's root view to be a LinearLayout, or creating the
            // holder throws ClassCastException.
            root = (LinearLayout) itemView;
        }

    }
}
