/*
 * Shows a title and a vertical RecyclerView built from the response's dataList. initView finds the
 * two views. bind ignores null or empty data, sets the title, and then either creates the adapter
 * on first use or passes the new list to the existing adapter.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.adapter.ZXInsuranceExplainContentAdapter;
import com.minofen.insurance.homepage.zixun.data.ZXInsuranceExplainResponse;

public class ZXInsuranceExplainHolder extends ZxListBaseDelegate<ZXInsuranceExplainResponse> {
    /**
     * Static hook passed to PatchProxy.proxy; a result reporting isSupported makes the method
     * return before its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView titleView;
    RecyclerView recyclerView;
    /**
     * Stays null until the first bind that carries data, and the same instance is reused after
     * that.
     */
    ZXInsuranceExplainContentAdapter adapter;


    public ZXInsuranceExplainHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
    }

    @Override
    void setDividerVisible(boolean visible) {
    }

    @Override
    void initView(View parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 5384, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // bind dereferences both views, so initView must run before it.
        titleView = (TextView) parent.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) parent.findViewById(R.id.recycler_view);

    }

    @Override
    void bind(final ZXInsuranceExplainResponse zxInsuranceExplainResponse, int position) {
        if (PatchProxy.proxy(new Object[]{zxInsuranceExplainResponse, new Integer(position)}, this, changeQuickRedirect, false, 5385, new Class[]{ZXInsuranceExplainResponse.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null == zxInsuranceExplainResponse || null == zxInsuranceExplainResponse.result || null == zxInsuranceExplainResponse.result.content || null == zxInsuranceExplainResponse.result.content.dataList || 0 == zxInsuranceExplainResponse.result.content.dataList.size()) {
            // Returning here leaves the title and list from any previous bind on screen.
            return;
        }

        titleView.setText(zxInsuranceExplainResponse.result.content.title);

        // The layout manager and adapter are attached together exactly once; later binds only swap
        // the list through setData, so the RecyclerView keeps the same adapter object.
        if (adapter == null) {
            adapter = new ZXInsuranceExplainContentAdapter(context, zxInsuranceExplainResponse.result.content.dataList);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(zxInsuranceExplainResponse.result.content.dataList);
        }
    }
}
