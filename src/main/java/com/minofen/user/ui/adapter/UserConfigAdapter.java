/*
 * Shows CMS items as tappable rows with a title, and a tap opens the item's target link through
 * AppRouter. Rows use R.layout.layout_userconfig_item, and onBindItem reads each item from the
 * inherited items list.
 */
package com.minofen.user.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.ListBaseAdapter;
import com.minofen.base.SuperViewHolder;
import com.minofen.base.manager.AppRouter;
import com.minofen.user.R;
import com.minofen.user.cms.CMSItem;

public class UserConfigAdapter extends ListBaseAdapter<CMSItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getItemLayoutId() {
        return R.layout.layout_userconfig_item;
    }

    @Override
    public void onBindItem(SuperViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 19768, new Class[]{SuperViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView tvTitle = (TextView) holder.findView(R.id.title);
        View vLayout = (View) holder.findView(R.id.layout);
        holder.findView(R.id.line);

        // Captured at bind time; the click handler navigates with this instance.
        final CMSItem item = items.get(position);
        // An empty name clears the title text.
        if (!TextUtils.isEmpty(item.name)) {
            tvTitle.setText(item.name);
        } else {
            tvTitle.setText("");
        }

        vLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19769, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The tap does nothing when the current list holds null at this position or the
                // item has no target link.
                if (getItems().get(position) != null) {
                    final String goToUrl = item.getGoToUrl();
                    if (goToUrl != null) {
                        AppRouter router = new AppRouter();
                        router.navigate(context, item.getGoToUrl());
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Passes null to the base constructor. Because it is protected, only subclasses or classes in
     * this package can create instances.
     */
    protected UserConfigAdapter() {
        super(null);
    }

}
