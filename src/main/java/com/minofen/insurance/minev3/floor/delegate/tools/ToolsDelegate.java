/*
 * Shows a tools floor as a four-column grid under a fixed title, with initView creating the
 * RecyclerView and its ToolAdapter. bindInfo pushes the info's service list into the adapter. md5
 * remembers the last bound fingerprint so a repeat with the same value skips the update.
 * resetAdapter installs an empty adapter and clears md5, so the next bind always applies.
 */
package com.minofen.insurance.minev3.floor.delegate.tools;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.minev3.floor.delegate.FloorDelegate;
import com.minofen.user.data.MineCmsServiceInfo;

public class ToolsDelegate extends FloorDelegate<MineCmsServiceInfo> {
    TextView titleView;
    RecyclerView recyclerView;
    ToolAdapter adapter;
    String md5;
    public ToolsDelegate(Context context,View itemView){
        super(context,itemView);
    }

    public void resetAdapter(){
        adapter = new ToolAdapter(context,null);
        recyclerView.setAdapter(adapter);
        md5 = null;
    }

    @Override
    public void initView(View view) {
        titleView  = (TextView) view.findViewById(R.id.title);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycle);
        // Stops the grid from taking part in nested scrolling with an enclosing scroll parent.
        recyclerView.setNestedScrollingEnabled(false);
        titleView.setText("实用工具");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,4);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ToolAdapter(context,null);
        recyclerView.setAdapter(adapter);
    }

    public void bindInfo(MineCmsServiceInfo info) {
        try {
            // A null md5 from info never equals the stored one, so such info rebinds on every
            // call.
            if (info == null || (md5 != null &&  md5.equals(info.getMd5()))) {
                return;
            }
            // md5 is recorded before setData. If setData throws, the exception is swallowed and a
            // repeat with the same md5 returns early.
            md5 = info.getMd5();
            if (info == null || !(info instanceof  MineCmsServiceInfo)) {
                return;
            }

            adapter.setData(info.data);
        }catch (Exception e){
        }
    }
}
