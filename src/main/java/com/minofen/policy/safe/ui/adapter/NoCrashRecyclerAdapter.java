/*
 * Lays out an optional single header row, then the data list, then an optional single footer row,
 * and maps adapter positions to list indexes by subtracting the header count. Subclasses supply
 * bindItem, which onBindViewHolder calls inside a try/catch. addHeaderView and addFooterView set
 * the flags that getItemCount, getItemViewType and getItem all read. The data mutators replace or
 * extend the list and then call notifyDataSetChanged so the list redraws. Most methods first call
 * PatchProxy.proxy and return its result instead of running their own body when isSupported is
 * true.
 */
package com.minofen.policy.safe.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public abstract class NoCrashRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Static redirect handed, with a per-method number, to each PatchProxy.proxy call in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    protected View headerView;
    protected View footerView;
    /**
     * A null list means no data: getItemCount and getDataCount count it as zero rows, and addData
     * swaps in an empty list before appending.
     */
    protected ArrayList<T> items;
    class CommonViewHolder extends RecyclerView.ViewHolder {
        protected CommonViewHolder(){
            super(null);
        }
    }

    /**
     * Set only by addHeaderView and never cleared here, so there is at most one header row and
     * getHeaderCount is 0 or 1.
     */
    public boolean hasHeader;
    public boolean hasFooter;

    public NoCrashRecyclerAdapter(Context context){
        this.context=context;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // When the redirect supports this method, its result stands and the local binding is
        // skipped.
        if(PatchProxy.proxy(new Object[]{holder,position}, this, changeQuickRedirect, false, 14036, new Class[]{RecyclerView.ViewHolder.class,Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // binding errors are swallowed so a bad item can't crash the list
        try{
            bindItem(holder,position);
        } catch(Throwable ex){
        }
    }

    public abstract void bindItem(VH holder,int position);

    /**
     * Subtracts the header row from the position, so with a header, position 3 reads items.get(2).
     * Returns null when there is no list. Callers must pass a data position, as SafeCheckAdapter
     * does by checking the view type first.
     */
    public T getItem(int position){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 14037, new Class[]{Integer.TYPE}, Object.class);
        if(result.isSupported) {
            return (T)result.result;
        }
            if(items==null)
            return null;
        return items.get(position-getHeaderCount());
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14038, new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return (Integer)result.result;
        }
            // With a header, a footer and 5 items this gives 7. With a null list only the header
            // and footer rows count.
            return (items!=null?items.size():0)+getHeaderCount()+getFooterCount();
    }

    /**
     * Counts only data rows, leaving out the header and footer.
     */
    public int getDataCount(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14039, new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return (Integer)result.result;
        }
            return items!=null?items.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 14040, new Class[]{Integer.TYPE}, Integer.TYPE);
        if(result.isSupported) {
            return (Integer)result.result;
        }
            // Codes are 1 for the header, 3 for the footer and 2 for data. With both extra rows
            // and 5 items, position 0 gives 1, position 6 gives 3 and positions 1 to 5 give 2.
            if(position==0 && hasHeader)
            return 1;
        else if(position==getItemCount()-1 && hasFooter)
            return 3;

        return 2;
    }

    public int getHeaderCount(){
        return hasHeader?1:0;
    }

    public int getFooterCount(){
        return hasFooter?1:0;
    }

    /**
     * Replaces any earlier header. The view is only stored here; subclasses hand it to a holder in
     * onCreateViewHolder.
     */
    public void addHeaderView(View view){
        headerView=view;
        hasHeader=true;
    }

    public void addFooterView(View view){
        footerView=view;
        hasFooter=true;
    }

    public ArrayList<T> getData(){
        return items;
    }

    public void setData(ArrayList<T> data){
        if(PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14041, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
            // Keeps the caller's list object itself, not a copy.
            items=data;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<T> list){
        if(PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 14042, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
            // An absent list is created first, so a null argument still leaves items as an empty
            // list, returning without a notify.
            if(items==null)
            items=new ArrayList<>();
        if(list==null)
            return;

        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14043, new Class[0], Void.TYPE).isSupported) {
            return;
        }
            // Drops the list rather than emptying it, so getData returns null afterwards and a
            // later addData starts a new list.
            items=null;
        notifyDataSetChanged();
    }
}
