/*
 * Renders the content of the sample dialog: for each PicDetail, its tip with the action text
 * appended in a coloured span, the sample image loaded from sampleUrl, and a camera button.
 * Tapping the button dismisses the dialog passed to the constructor and then notifies the
 * SampleCallback, which the caller uses to start picking a picture.
 */
package com.minofen.policy.tiger.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ListDialog;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.tiger.data.PicDetail;

import java.util.List;

public class TigerSampleAdapter extends RecyclerViewBaseAdapter<PicDetail>  {
    /**
     * When PatchProxy.proxy reports isSupported, the method returns early with the proxied result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ListDialog dialog;
    /**
     * Package-private and allowed to be null; it is checked before each call.
     */
    SampleCallback callback;
    private TigerMaterialAdapter materialAdapter;
    private int sampleIndex;

    public TigerSampleAdapter(final int sampleIndex, final TigerMaterialAdapter materialAdapter, Context context, List<PicDetail> data,
                              ListDialog dialog, SampleCallback callback){
        super(context, data);
        this.materialAdapter = materialAdapter;
        this.sampleIndex = sampleIndex;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 14163, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflates with the parent's context, so the layout takes the dialog's context and theme.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.tiger_sample_dialog, viewGroup,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 14164, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // A null list or a null item leaves the row unbound.
        if (mData == null) return;
        PicDetail picDetail = mData.get(i);
        if (picDetail == null) {
            return;
        }

        // A null tip becomes an empty builder. For tip "Front" and action "Sample", the text is
        // "Front Sample", and the leading space belongs to the coloured span.
        SpannableStringBuilder tip = new SpannableStringBuilder(picDetail.tip != null ? picDetail.tip : "");

        if (picDetail.action != null) {

            SpannableString span = new SpannableString(" " + picDetail.action);
            // The span covers the whole appended part, from index 0 to its length, so only the
            // action text and its space are coloured.
            span.setSpan(new ForegroundColorSpan(0xFF13C287), 0, span.length(), 0);
            tip.append(span);
        }
        VH vh = (VH) viewHolder;

        vh.tipText.setText(tip);
        vh.sampleImage.setImageURI(picDetail.sampleUrl);
        vh.cameraButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14165, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The dialog is dismissed before the callback runs, so the picking screen opens
                // after the dialog has closed.
                dialog.dismiss();
                if (callback != null) {
                    callback.onSampleSelected();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Holds the tip text, sample image and camera button for one sample row.
     */
    class VH extends RecyclerView.ViewHolder {
        TextView tipText;
        BaseDraweeView sampleImage;
        TextView cameraButton;

        public VH(View view) {
            super(view);
            tipText = view.findViewById(R.id.tipTxt);
            sampleImage = view.findViewById(R.id.updateImg);
            cameraButton = view.findViewById(R.id.cameraBt);
        }
    }

    /**
     * Implemented by the caller to continue after the camera button has closed the dialog.
     */
    interface  SampleCallback {
        void onSampleSelected();
    }
}
