/*
 * Holds the views of one service grid cell in public fields and hands each bound cell to a
 * ServiceCellViewModel constructed with this holder. The layout is inflated against the parent but
 * not attached, leaving attachment to RecyclerView.
 */
package com.minofen.insurance.minev3.floor.delegate.service;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorServiceCellDto;
import com.minofen.insurance.minev3.floor.viewmodle.ServiceCellViewModel;

public class ServiceViewHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView backgroundImage;
    public TextView titleView;
    public TextView descView;
    public TextView infoView;
    public TextView buttonView;
    public TextView msjInfoView;
    public ImageView locationIcon;
    public ImageView iceImage;
    public View iceLayout;

    Context context;
    ServiceCellViewModel viewModel;

    public ServiceViewHolder(Context context, int resId, ViewGroup parent) {
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view, which RecyclerView does itself.
        super(LayoutInflater.from(context).inflate(resId, parent, false));
        this.context = context;
        // The view fields are filled before the view model is created, so they are already set
        // when this holder is passed to it.
        bindViews(itemView);

        viewModel = new ServiceCellViewModel(this, context);
    }

    private void bindViews(View view) {
        backgroundImage = (SimpleDraweeView) view.findViewById(R.id.bg_drawee);
        titleView = (TextView) view.findViewById(R.id.title);
        descView = (TextView) view.findViewById(R.id.des);
        infoView = (TextView) view.findViewById(R.id.info);
        iceLayout = view.findViewById(R.id.ice);
        buttonView = (TextView) view.findViewById(R.id.button);
        locationIcon = (ImageView) view.findViewById(R.id.location);
        iceImage = (ImageView) view.findViewById(R.id.ice_image);
        msjInfoView = (TextView) view.findViewById(R.id.msj_info);
    }

    public void bind(MineFloorServiceCellDto cell, int position) {
        // A null cell skips binding, so the cell keeps whatever it showed before.
        if (cell == null || viewModel == null) return;

        viewModel.bindCellAt(cell, position);
    }

}
