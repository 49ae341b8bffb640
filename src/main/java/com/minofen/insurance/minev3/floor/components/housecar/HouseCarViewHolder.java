/*
 * Adapts the house-and-car floor to the mine page's holder base. initView builds a HouseCarPanel
 * over the row view, and bind forwards each data item to that panel. The panel's add button is
 * hidden, and tapping the title area opens the family route instead.
 */
package com.minofen.insurance.minev3.floor.components.housecar;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.floor.MineV3BaseHolder;

public class HouseCarViewHolder extends MineV3BaseHolder<MineFloorDataDto> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HouseCarPanel panel;

    @Override
    public void initView(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 6355, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        panel = new HouseCarPanel(rootView, context);
        // Hidden here, so the panel's add-property dialog is still created but cannot be opened
        // from this row.
        panel.addButton.setVisibility(View.GONE);
        rootView.findViewById(R.id.title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6357, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Bundle bundle = new Bundle();
                // An empty Bundle is passed, so the route receives no extras.
                new AppRouter().navigate(context, "zaapp://zai.my.family", bundle);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void bind(MineFloorDataDto showData, int position, String s) {
        if (PatchProxy.proxy(new Object[]{showData, new Integer(position), s}, this, changeQuickRedirect, false, 6356, new Class[]{MineFloorDataDto.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // position and s are not used. panel must already have been created by initView.
        panel.updateData(showData);
    }

    protected HouseCarViewHolder() {
        super(null, 0, null);
    }
}
