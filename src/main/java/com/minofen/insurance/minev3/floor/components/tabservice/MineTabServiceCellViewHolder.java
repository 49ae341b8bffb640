/*
 * Holds the icon, name, red-point and spacer views of one tab service cell and passes each
 * MineServiceBean to a MineTabServiceCellBinder. Both entry points, the generic bind and the typed
 * bindServiceBean, end in the binder's bindService. The view fields are filled in initView by
 * resource id.
 */
package com.minofen.insurance.minev3.floor.components.tabservice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.floor.MineCellBaseHolder;
import com.minofen.insurance.minev3.floor.viewmodle.BaseCell;
import com.minofen.insurance.minev3.floor.viewmodle.MineTabServiceCellBinder;
import com.minofen.user.data.MineServiceBean;

public class MineTabServiceCellViewHolder extends MineCellBaseHolder {
    public BaseDraweeView menuIcon;

    public TextView menuName;
    public TextView redPoint;
    public View spaceView;

    @Override
    public BaseCell createViewModel(Context context) {
        return createTabViewModel(context);
    }

    @Override
    public void bind(Object data, int position, String resourceCode) {
        // The cast throws ClassCastException if anything other than a MineServiceBean is passed.
        MineServiceBean serviceBean = (MineServiceBean) data;
        bindServiceBean(serviceBean, position, resourceCode);
    }

    public MineTabServiceCellViewHolder(Context mContext, int layoutId, ViewGroup parent) {
        super(mContext, layoutId, parent);
    }

    @Override
    public void initView(View view) {
        menuIcon = (BaseDraweeView) itemView.findViewById(R.id.item_menu_icon);
        redPoint = (TextView) itemView.findViewById(R.id.red_point);
        spaceView = itemView.findViewById(R.id.space);
        menuName = (TextView) itemView.findViewById(R.id.item_menu_name);
    }

    public MineTabServiceCellBinder createTabViewModel(Context mContext) {
        return new MineTabServiceCellBinder(this, mContext);
    }

    /**
     * Casts the inherited viewModel field, so that field must hold the MineTabServiceCellBinder
     * made by createTabViewModel; position and resourceCode are not used.
     */
    public void bindServiceBean(MineServiceBean serviceBean, int position, String resourceCode) {
        ((MineTabServiceCellBinder) viewModel).bindService(serviceBean);
    }
}
