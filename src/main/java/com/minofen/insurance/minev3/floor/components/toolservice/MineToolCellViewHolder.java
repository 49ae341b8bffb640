/*
 * Holds the icon, name, description, secondary icon and red-point views of one tool cell and binds
 * a MineServiceBean to them through a ToolCellBinder. initView looks up the views and also creates
 * viewModel2, and bindServiceBean binds through viewModel2, so binding depends on initView having
 * run first. createViewModel builds a separate ToolCellBinder, and neither bind path in this class
 * goes through it.
 */
package com.minofen.insurance.minev3.floor.components.toolservice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.floor.MineCellBaseHolder;
import com.minofen.insurance.minev3.floor.viewmodle.BaseCell;
import com.minofen.insurance.minev3.floor.viewmodle.ToolCellBinder;
import com.minofen.user.data.MineServiceBean;

public class MineToolCellViewHolder extends MineCellBaseHolder {

    public BaseDraweeView menuIcon;
    public TextView menuName;
    public TextView menuDesc;
    public BaseDraweeView icon;
    public TextView redPoint;
    public ToolCellBinder viewModel2;

    public MineToolCellViewHolder(Context mContext, int layoutId, ViewGroup parent) {
        super(mContext, layoutId, parent);
    }

    @Override
    public void initView(View view) {
        menuIcon = (BaseDraweeView) itemView.findViewById(R.id.item_menu_icon);
        menuName = (TextView) itemView.findViewById(R.id.item_menu_name);
        icon = (BaseDraweeView) itemView.findViewById(R.id.icon);
        menuDesc = (TextView) itemView.findViewById(R.id.item_menu_des);
        redPoint = (TextView) itemView.findViewById(R.id.red_point);

        // Built after the view lookups, so the holder passed in already has all of its view fields
        // set.
        viewModel2 = new ToolCellBinder(this, context);

    }

    @Override
    public BaseCell createViewModel(Context context) {
        return createToolViewModel(context);
    }

    @Override
    public void bind(Object data, int position, String resourceCode) {
        MineServiceBean serviceBean = (MineServiceBean) data;
        bindServiceBean(serviceBean, position, resourceCode);
    }

    /**
     * position and resourceCode are ignored; only the bean reaches the binder.
     */
    public void bindServiceBean(MineServiceBean serviceBean, int position, String resourceCode) {
        viewModel2.bind(serviceBean);
    }

    public ToolCellBinder createToolViewModel(Context mContext) {
        return new ToolCellBinder(this, mContext);
    }
}
