/*
 * Base RecyclerView adapter over a list of items that routes framework callbacks into its own
 * hooks. onCreateViewHolder inflates getItemLayoutId() into a SuperViewHolder, onBindViewHolder
 * calls onBindItem, and the payload variant calls onBindItemWithPayloads or falls back to a full
 * bind. Subclasses supply the layout and the binding. Most methods first ask PatchProxy, whose
 * supported result replaces the body.
 */
package com.minofen.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表基类适配器
 */
public abstract class ListBaseAdapter <T> extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected List<T> items = new ArrayList<T>();
    protected Context context;
    private LayoutInflater inflater;


    public ListBaseAdapter(Context context) {
        this.context = context;
        // The context must be non-null; the inflater is fetched once and reused for every holder.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SuperViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent , new Integer(viewType)}, this, changeQuickRedirect, false, 17, new Class[]{ViewGroup.class , int.class}, SuperViewHolder.class);
        if(proxyResult.isSupported){
            return (SuperViewHolder)proxyResult.result;
        }
        // attachToRoot is false because RecyclerView attaches the view itself, and the same layout
        // is used for every viewType.
        View view = inflater.inflate(getItemLayoutId() , parent , false);
        return new SuperViewHolder(view);
    }

    public abstract int getItemLayoutId();
    public abstract void onBindItem(SuperViewHolder holder , int position);

    public void bindItem(SuperViewHolder holder , int position){
        if(PatchProxy.proxy(new Object[]{holder , new Integer(position)}, this, changeQuickRedirect, false, 18, new Class[]{SuperViewHolder.class , int.class}, Void.TYPE).isSupported){
            return;
        }
        onBindItem(holder , position);
    }

    public void bindItemWithPayloads(SuperViewHolder holder , int position, List<Object> payloads){
        if(PatchProxy.proxy(new Object[]{holder , new Integer(position) , payloads}, this, changeQuickRedirect, false, 19, new Class[]{SuperViewHolder.class , int.class , List.class}, Void.TYPE).isSupported){
            return;
        }
        // An empty payload list means a full rebind. Non-empty payloads go to the partial hook,
        // which by default does nothing, so the view is left as it was.
        if(payloads.isEmpty()){
            bindItem(holder , position);
        } else {
            onBindItemWithPayloads(holder , position , payloads);
        }
    }

    public void onBindItemWithPayloads(SuperViewHolder holder , int position , List<Object> payloads){

    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20, new Class[]{}, Integer.TYPE);
        if(proxyResult.isSupported){
            return (Integer)proxyResult.result;
        }
        return items.size();
    }

    /**
     * Returns the live list, not a copy, so changes made through it need a notify call to reach
     * the view.
     */
    public List<T> getItems() {
        return items;
    }

    public void replaceItems(Collection<T> list){
        if(PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 21, new Class[]{Collection.class}, Void.TYPE).isSupported){
            return;
        }
        // A null list is ignored and the current items are kept; an empty list clears them. Items
        // are copied in, so later changes to the argument do not affect the adapter.
        if(list == null) return;
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder having come from createItemViewHolder.
        bindItem((SuperViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemWithPayloads((SuperViewHolder) holder,position ,payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent , viewType);
    }
}
