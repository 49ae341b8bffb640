/*
 * RecyclerView that lays its items out in a single vertical, non-reversed list, set up by every
 * constructor. Two helpers add a DividerForRecyclerView decoration of a given height.
 */
package com.minofen.base.views.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VerticalRecyclerView extends RecyclerView{

    public static ChangeQuickRedirect changeQuickRedirect;

    public VerticalRecyclerView(Context context) {
        super(context);

        this.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
    }

    public VerticalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
    }

    public VerticalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
    }

    /**
     * Each call adds one more decoration through addItemDecoration and does not replace an earlier
     * one, so repeated calls stack decorations.
     */
    public void setDivider(int dividerHeight) {
        if(PatchProxy.proxy(new Object[]{new Integer(dividerHeight)},this,changeQuickRedirect,false,1601,new Class[]{Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        addItemDecoration(new DividerForRecyclerView(this.getContext(),LinearLayoutManager.VERTICAL, dividerHeight));
    }

    /**
     * Same as setDivider, but passes false as the extra last argument to DividerForRecyclerView;
     * that class decides what the flag does.
     */
    public void setDividerExceptLast(int dividerHeight) {
        if(PatchProxy.proxy(new Object[]{new Integer(dividerHeight)},this,changeQuickRedirect,false,1602,new Class[]{Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        addItemDecoration(new DividerForRecyclerView(this.getContext(),LinearLayoutManager.VERTICAL, dividerHeight,false));
    }

}
