/*
 * Binds a list of operation entries to rows that each show an image loaded from the entry's URL.
 * Tapping a row hands the entry's target URL to a new Router, using the adapter's context. The
 * data list and context are the mData and mContext fields inherited from BaseRecyclerAdapter.
 */
package com.minofen.policy.bububao.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.policy.R;
import com.minofen.policy.bububao.data.BububaoOperationInfo;

import java.util.List;

public class BububaoOperationAdapter extends BaseRecyclerAdapter<BububaoOperationInfo, RecyclerView.ViewHolder> {

    static class OperationViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;

        public OperationViewHolder(View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.bububao_op_image);
        }
    }

    public BububaoOperationAdapter(Context context, List<BububaoOperationInfo> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below holds because onCreateViewHolder returns an OperationViewHolder for every
        // view type.
        final BububaoOperationInfo info = mData.get(position);
        ((OperationViewHolder) holder).imageView.setImageURI(info.imgUrl);
        // A new listener is set on each bind, so a recycled row always navigates to the entry it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router router = new Router();
                router.navigate(mContext, info.goToUrl);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params suited to the
        // RecyclerView, which attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.bububao_operation_item, parent, false);
        return new OperationViewHolder(view);
    }
}
