/*
 * ViewHolder that caches findViewById results by id, so repeated lookups during rebinding skip the
 * view-tree search.
 */
package com.minofen.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * ViewHolder 基类抽象
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SparseArray<View> views = new SparseArray<View>();
    public SuperViewHolder(View itemView) {
        super(itemView);
    }
    public <T extends View> T findView(int id){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 33, new Class[]{int.class}, View.class);
        if(proxyResult.isSupported){
            return (T)proxyResult.result;
        }
        // A missing view is stored as null and looked up again on the next call.
        View view = views.get(id);
        if(view == null){
            view = itemView.findViewById(id);
            views.put(id , view);
        }
        // This is an unchecked cast, so a wrong type argument fails with ClassCastException at the
        // caller's assignment.
        return (T) view;
    }
}
