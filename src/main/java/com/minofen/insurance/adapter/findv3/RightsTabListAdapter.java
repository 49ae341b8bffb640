/*
 * Shows a list of rights entries, each with an image and a title, and marks one entry as selected
 * with a tag view. Taps go through selectItem, which calls the registered listener first and only
 * then moves the selection and redraws every row. bindItem reads selectedPosition to decide which
 * row shows its tag. The untyped bindItem and onCreateViewHolder overrides cast and forward to the
 * typed RightsVH methods.
 */
package com.minofen.insurance.adapter.findv3;

import android.content.Context;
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
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindRightsResponse;
import com.minofen.policy.safe.ui.adapter.NoCrashRecyclerAdapter;

public class RightsTabListAdapter extends NoCrashRecyclerAdapter<FindRightsResponse.FindRightsInfo, RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index of the highlighted row. It starts at 0, so the first item is marked before any tap,
     * and it changes only inside selectItem after the listener has accepted the index.
     */
    private int selectedPosition;
    /**
     * While this is null, selectItem does nothing at all, not even moving the highlight.
     */
    private OnSelectListener selectListener;

    public RightsTabListAdapter(Context context) {
        super(context);
    }

    public void bindItem(RightsVH holder, final int position) {
        // When PatchProxy reports the call as supported, the body is skipped; the same guard opens
        // the other methods and listeners here.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1957, new Class[]{RightsVH.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FindRightsResponse.FindRightsInfo item = this.items.get(position);
        holder.imageView.setImageURI(item.benefitImg);
        holder.titleView.setText(item.benefitTitle);
        // The tag is set to visible or gone on every bind, so a recycled holder never keeps an old
        // highlight; with selectedPosition 2, only the row at 2 shows it.
        if (position == this.selectedPosition) {
            holder.selectTagView.setVisibility(View.VISIBLE);
        } else {
            holder.selectTagView.setVisibility(View.GONE);
        }

        // The listener keeps the position it was bound with, and the notifyDataSetChanged after a
        // selection rebinds every row, so the captured positions stay current.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1960, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                selectItem(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public RightsVH createRightsViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1958, new Class[]{ViewGroup.class, Integer.TYPE}, RightsVH.class);
        if (proxyResult.isSupported) {
            return (RightsVH) proxyResult.result;
        }
        View v = LayoutInflater.from(context).inflate(R.layout.item_find_rights_tab, parent, false);
        return new RightsVH(v);
    }

    static class RightsVH extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final View selectTagView;
        private final TextView titleView;
        private final SimpleDraweeView imageView;

        public RightsVH(View v) {
            super(v);
            selectTagView = v.findViewById(R.id.select_tag);
            titleView = v.findViewById(R.id.text);
            imageView = v.findViewById(R.id.img);
        }
    }

    public void selectItem(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1959, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // If the listener throws IndexOutOfBoundsException for, say, index 7, the code retries
        // with 0 and highlights the first row instead. If that retry fails too, the exception is
        // dropped and the highlight stays where it was.
        if (selectListener != null) {
            try {
                selectListener.onSelected(index);
                selectedPosition = index;
                notifyDataSetChanged();
            } catch (IndexOutOfBoundsException e) {
                try {
                    selectListener.onSelected(0);
                    selectedPosition = 0;
                    notifyDataSetChanged();
                } catch (Exception ee) {
                    //nothing
                }
            }
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Holders made by onCreateViewHolder come from createRightsViewHolder, so for them this
        // cast holds.
        bindItem((RightsVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRightsViewHolder(parent, viewType);
    }

    public interface OnSelectListener {
        void onSelected(int position);
    }
}
