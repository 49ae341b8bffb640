/*
 * Holds one cell of the service grid, with an icon, a name and a red-point badge. Its base class
 * builds a view model through createViewModel. Both bind overloads record the position and hand
 * the service bean to that view model as a ServiceCountViewModel, which fills the views.
 */
package com.minofen.insurance.minev3.floor.delegate.service2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.utils.LogUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.floor.FloorWithViewModel;
import com.minofen.insurance.minev3.floor.viewmodle.FloorCell;
import com.minofen.insurance.minev3.floor.viewmodle.ServiceCountViewModel;
import com.minofen.user.data.MineServiceBean;

public class MineServiceViewHolder extends FloorWithViewModel {

    public BaseDraweeView icon;

    public TextView redPoint;

    public TextView name;

    int position;


    public MineServiceViewHolder(Context context, int resId, ViewGroup container) {
        super(context, resId, container);
    }

    /**
     * Returns the view model that the base class stores in its viewModel field. bind casts that
     * field to ServiceCountViewModel, so anything else returned here would make bind fail.
     */
    @Override
    public FloorCell createViewModel(Context context) {
        return buildViewModel(context);
    }

    @Override
    protected void initView(View view) {
        icon = (BaseDraweeView) itemView.findViewById(R.id.item_menu_icon);
        redPoint = (TextView) itemView.findViewById(R.id.red_point);
        name = (TextView) itemView.findViewById(R.id.item_menu_name);
    }


    public void bind(MineServiceBean data, int pos, String pay) {
        // The log shows the stored position before it is replaced, so it prints the old and new
        // positions side by side.
        LogUtils.debug("======> MineTabServiceCellViewHolder " + position + " nwe POSITO " + pos);
        this.position = pos;
        ((ServiceCountViewModel) viewModel).bindService(data);
    }

    @Override
    public void bind(Object o, int pos, String pay) {
        // The generic bind casts its argument to MineServiceBean, so any other type throws
        // ClassCastException. A null argument passes the cast and reaches the typed overload.
        MineServiceBean data = (MineServiceBean) o;

        bind(data, pos, pay);

    }

    /**
     * This is kept separate from createViewModel so a subclass can supply another
     * ServiceCountViewModel.
     */
    public ServiceCountViewModel buildViewModel(Context context) {
        return new ServiceCountViewModel(this, context);
    }
}
