/*
 * Binds the rows of the sample dialog opened by PicUploadAdapter. Each row shows the tip, an
 * optional colored action suffix and the sample image from sampleUrl. The camera button closes the
 * dialog and calls pickPhoto on the parent adapter, passing pickPosition, which is the slot's
 * position in the parent list, not this dialog's row index. That keeps the upload request code
 * tied to the right slot.
 */
package com.minofen.policy.tiger.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ListDialog;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.policy.R;
import com.minofen.policy.tiger.data.PicDetail;

import java.util.List;

public class SampleDialogAdapter extends BaseRecyclerAdapter<PicDetail, RecyclerView.ViewHolder> {
    private PicUploadAdapter parentAdapter;
    /**
     * Position of the slot in PicUploadAdapter's list, passed back as the upload request code.
     */
    private int pickPosition;
    private ListDialog dialog;

    public SampleDialogAdapter(int pickPosition, PicUploadAdapter parentAdapter, Context context, List<PicDetail> dataSource, ListDialog dialog) {
        super(context, dataSource);
        this.parentAdapter = parentAdapter;
        this.pickPosition = pickPosition;
        this.dialog = dialog;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mData != null) {

            final PicDetail detail = mData.get(position);
            if (detail != null) {
                SpannableStringBuilder builder = new SpannableStringBuilder(detail.tip);
                // When action is non-null it is appended after a space. For example, tip "A" and
                // action "B" give "A B", with only " B" colored.
                if (detail.action != null) {
                    SpannableString spanString = new SpannableString(" " + detail.action);
                    // The color is an opaque ARGB value. The span covers the whole appended
                    // string, including the leading space.
                    spanString.setSpan(new ForegroundColorSpan(0xFF13C287), 0, spanString.length(), 0);
                    builder.append(spanString);
                }
                ((SampleViewHolder) holder).tipText.setText(builder);
                ((SampleViewHolder) holder).sampleImage.setImageURI(detail.sampleUrl);

                ((SampleViewHolder) holder).cameraButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed first, so it does not remain open behind the pick
                        // and clip routes.
                        dialog.dismiss();
                        // The same PicDetail object is passed back, so changes made during picking
                        // and uploading show up in the parent list.
                        parentAdapter.pickPhoto(pickPosition, detail);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.tiger_sample_dialog, parent, false);
        SampleViewHolder viewHolder = new SampleViewHolder(view);
        return viewHolder;
    }

    class SampleViewHolder extends RecyclerView.ViewHolder {
        TextView tipText;
        BaseDraweeView sampleImage;
        TextView cameraButton;
        public SampleViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per inflated row; the ids come from the tiger_sample_dialog
            // layout.
            tipText = (TextView) itemView.findViewById(R.id.tipTxt);
            sampleImage = (BaseDraweeView) itemView.findViewById(R.id.updateImg);
            cameraButton = (TextView) itemView.findViewById(R.id.cameraBt);
        }
    }
}
