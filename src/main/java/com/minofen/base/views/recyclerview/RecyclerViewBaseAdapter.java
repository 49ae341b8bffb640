package com.minofen.base.views.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表适配器的基类：持有 Context、数据列表与 LayoutInflater，条目数即数据条数（null 为 0）。
 * 子类实现 onCreateViewHolder 与 onBindViewHolder。
 */
public abstract class RecyclerViewBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    protected LayoutInflater mInflater;

    public RecyclerViewBaseAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data;
        this.mInflater = context == null ? null : LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /** 替换数据并刷新 */
    public void setData(List<T> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    /** 越界时为 null */
    public T getItem(int position) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }
}
