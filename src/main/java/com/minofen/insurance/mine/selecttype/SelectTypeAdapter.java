/*
 * Shows a list of entries as text rows, drawing the row at the selected index in green with its
 * icon visible and every other row in grey with the icon hidden. A tap reports the row's position
 * to the current listener but does not move the highlight itself. setSelectedPosition only stores
 * the index, so the highlight changes only when rows are bound again.
 */
package com.minofen.insurance.mine.selecttype;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.insurance.R;

import java.util.List;

public class SelectTypeAdapter extends BaseRecyclerAdapter {
    SelectTypeLayout.OnSelectListener itemListener;
    /**
     * Defaults to 0, so the first row is highlighted until set otherwise; a negative or
     * out-of-range index highlights no row.
     */
    int selectedPosition;

    public SelectTypeAdapter(Context context, List data, SelectTypeLayout.OnSelectListener itemListener) {
        super(context, data);
        this.itemListener = itemListener;
    }

    public void setSelectedPosition(int pos){
        selectedPosition = pos;
    }

    /**
     * Swaps the list and listener together and rebinds every row, while keeping selectedPosition,
     * which may then lie past the end of a shorter list.
     */
    public void updateData(List datas, SelectTypeLayout.OnSelectListener itemListener){
        mData = datas;
        this.itemListener = itemListener;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new TypeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.select_type_popwindow_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        TypeViewHolder holder = (TypeViewHolder) viewHolder;

        // Concatenating with "" turns any element into text, so a null element is shown as "null".
        holder.nameView.setText("" + mData.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if(itemListener!=null){
                // Reports the position captured when this row was bound.
                itemListener.onSelect(position);
            }
            }
        });
        if(position == selectedPosition){
            holder.nameView.setTextColor(Color.parseColor("#12C287"));
            holder.selectedIcon.setVisibility(View.VISIBLE);
        }else{
            holder.nameView.setTextColor(Color.parseColor("#909090"));
            holder.selectedIcon.setVisibility(View.GONE);
        }
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView selectedIcon;

        public TypeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.type_txt);
            selectedIcon = (ImageView)itemView.findViewById(R.id.selected_type_img);
        }
    }
}
