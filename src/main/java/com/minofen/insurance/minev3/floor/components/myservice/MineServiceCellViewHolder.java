/*
 * Inflates one service cell layout, stores its child views in public fields, and hands the filling
 * of those views to a ServiceCellBinder that is given this holder. The constructor runs bindViews
 * before creating the binder, so the fields are already set when the binder is built. Each later
 * bind call forwards the cell data and its position to that binder.
 */
package com.minofen.insurance.minev3.floor.components.myservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.views.ScrollTextView;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorServiceCellDto;
import com.minofen.insurance.minev3.floor.viewmodle.ServiceCellBinder;

public class MineServiceCellViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are public and set once by bindViews; findViewById returns null for any id that the
     * inflated layout does not contain.
     */
    public View iceView;
    public ImageView iceImage;
    public SimpleDraweeView bgDraweeView;
    public TextView titleView;
    public TextView descView;
    public TextView infoView;
    public TextView msjInfoView;
    public ScrollTextView chuixngInfoView;
    public View roundButton;

    private ServiceCellBinder viewModel;

    MineServiceCellViewHolder(Context context, int resource, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // still passed so the root's layout params are resolved against it.
        super(LayoutInflater.from(context).inflate(resource, parent, false));

        bindViews(itemView);

        // Built after bindViews so the binder receives a holder whose view fields are already
        // populated.
        viewModel = new ServiceCellBinder(this, context);
    }

    private void bindViews(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 6399, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        bgDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.bg_drawee);
        titleView = (TextView) itemView.findViewById(R.id.title);
        descView = (TextView) itemView.findViewById(R.id.des);
        infoView = (TextView) itemView.findViewById(R.id.info);
        iceView = itemView.findViewById(R.id.ice);
        iceImage = (ImageView) itemView.findViewById((R.id.ice_image));
        msjInfoView = (TextView) itemView.findViewById(R.id.msj_info);
        chuixngInfoView = (ScrollTextView) itemView.findViewById(R.id.chuixng_info);
        roundButton = itemView.findViewById(R.id.round_button);
    }

    /**
     * Package-private and called from the grid adapter on every bind, so it runs again each time a
     * position is shown.
     */
    void bind(MineFloorServiceCellDto serviceCellDto, int position) {
        if (PatchProxy.proxy(new Object[]{serviceCellDto, position}, this, changeQuickRedirect, false, 6400, new Class[]{MineFloorServiceCellDto.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // With a null cell or no binder the views keep whatever they showed last.
        if (serviceCellDto == null || viewModel == null) {
            return;
        }

        // The adapter position is forwarded unchanged to the binder.
        viewModel.bindWithPosition(serviceCellDto, position);
    }
}
