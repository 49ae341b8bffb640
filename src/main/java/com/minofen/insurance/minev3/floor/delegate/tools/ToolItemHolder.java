/*
 * Row holder for one tool entry. initView finds the icon, name, image, description and red-dot
 * views and creates the ServiceItemViewModel kept in viewModel2. bindBean passes each bean to that
 * view model to fill the row. bind is the untyped entry point, while createViewModel returns a new
 * ServiceItemViewModel separate from viewModel2.
 */
package com.minofen.insurance.minev3.floor.delegate.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.floor.FloorWithViewModel;
import com.minofen.insurance.minev3.floor.viewmodle.FloorCell;
import com.minofen.insurance.minev3.floor.viewmodle.ServiceItemViewModel;
import com.minofen.user.data.MineServiceBean;

public class ToolItemHolder extends FloorWithViewModel {
    public BaseDraweeView iconView;
    public TextView nameView;
    public BaseDraweeView iconImage;
    public TextView descView;
    public TextView redPointView;
    /**
     * Assigned only in initView, so bindBean dereferences null if called before initView has run.
     */
    public ServiceItemViewModel viewModel2;

    public ToolItemHolder(Context context, int layoutRes, ViewGroup viewGroup) {
        super(context, layoutRes, viewGroup);
    }

    @Override
    public FloorCell createViewModel(Context context) {
        return newViewModel(context);
    }

    @Override
    protected void initView(View view) {
        iconView = (BaseDraweeView)itemView.findViewById(R.id.item_menu_icon);
        nameView = (TextView)itemView.findViewById(R.id.item_menu_name);
        iconImage = (BaseDraweeView) itemView.findViewById(R.id.icon);
        descView = (TextView) itemView.findViewById(R.id.item_menu_des);

        redPointView = (TextView) itemView.findViewById(R.id.red_point);
        viewModel2 = new ServiceItemViewModel(this,context);
    }

    public void bindBean(MineServiceBean bean, int position, String md5) {
        viewModel2.bindService(bean);
    }

    @Override
    public void bind(Object data, int position, String md5) {
        // Data that is not a MineServiceBean throws ClassCastException here. Position and md5 are
        // forwarded, but bindBean ignores them.
        bindBean((MineServiceBean)data,position,md5);
    }

    public ServiceItemViewModel newViewModel(Context context) {
        return new ServiceItemViewModel(this,context);
    }
}
