/*
 * Adapts a list of items to a RecyclerView in which every row is inflated from the one layout
 * given by getLayoutId and wrapped in a BaseViewHolder. Framework bind calls pass through
 * bindViewHolder or its payload variant to the subclass hooks, and the item count comes from the
 * items list that setItems replaces.
 */
package com.minofen.base;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected List<T> items = new ArrayList<>();
    protected Context context;
    private LayoutInflater inflater;
    public abstract int getLayoutId();

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * viewType is not used, so all rows share one layout; attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(getLayoutId(), parent, false);
        return new BaseViewHolder(itemView);
    }

    // 具体ViewHolder处理
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        bindViewHolderWithPayloads(viewHolder, position, payloads);
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        onBindItem(holder, position);
    }

    public void bindViewHolderWithPayloads(BaseViewHolder holder, int position,  List<Object> payloads) {
        // An empty payload list means a full rebind, so it falls back to onBindItem.
        if (payloads.isEmpty()) {
            bindViewHolder(holder, position);
        } else {
            onBindItemWithPayloads(holder, position, payloads);
        }
    }

    // 集合处理方法
    public void setItems(Collection<T> list) {
        // A null collection is ignored and the current items stay; otherwise the contents are
        // replaced and the whole list is redrawn.
        if (list != null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }


    public List<T> getItems() {
        // Returns the live list, so changes made through it need a matching notify call.
        return items;
    }


    /**
     * 获取到 Item 数量
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * 子类实现
     */
    public abstract void onBindItem(BaseViewHolder holder, int position);

    /**
     * Does nothing by default, so payload updates leave the row unchanged unless a subclass
     * overrides this.
     */
    public void onBindItemWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
    }

}
