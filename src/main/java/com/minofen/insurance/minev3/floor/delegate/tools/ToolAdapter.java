/*
 * Grid adapter for tool entries. It keeps the MineServiceBean list in the base adapter's mData,
 * creates a ToolItemHolder from the tools list-item layout for every view type, and hands each
 * position's bean to that holder.
 */
package com.minofen.insurance.minev3.floor.delegate.tools;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.insurance.R;
import com.minofen.user.data.MineServiceBean;

import java.util.ArrayList;
import java.util.List;

public class ToolAdapter extends BaseRecyclerAdapter<MineServiceBean, RecyclerView.ViewHolder> {
    Context context;
    private List<Object> placeholders = new ArrayList<>();
    public ToolAdapter(Context context, List<MineServiceBean> datas){
        super(context,datas);
        this.context = context;
    }

    public void setData(List<MineServiceBean> data){
        // The list reference is stored as given, not copied, and every row is then redrawn.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ToolItemHolder) {
            ToolItemHolder toolItemHolder = (ToolItemHolder) holder;
            // The empty string fills the md5 argument, which bindBean does not read.
            toolItemHolder.bindBean(mData.get(position), position, "");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return new ToolItemHolder(context, R.layout.mine_service_tools_list_item,parent);
    }
}
