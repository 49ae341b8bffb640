/*
 * RecyclerView adapter that shows one title row per WebViewMenuItemData item. A row's click first
 * notifies the owning MenuItemClickListener and then acts on the item's clickEvent. A zaapp or
 * http(s) link is opened through the app router, or through the login flow when needLogin is "1".
 * Any other text is treated as a page JavaScript function and called through JsBridgeCore.callBack
 * with a success status.
 */
package com.minofen.user.webview.jsbridge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.user.R;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.webview.jsbridge.bean.WebViewMenuItemData;
import com.minofen.user.webview.jsbridge.bean.common.JsBridgeResponse;

import java.util.List;

public class MenuListAdapter extends RecyclerViewBaseAdapter<WebViewMenuItemData> {
    private MenuItemClickListener listener;
    private WebView webView;

    /**
     * The raw list must hold WebViewMenuItemData, since binding reads its items as that type.
     */
    public MenuListAdapter(Context context, WebView wb, List data, MenuItemClickListener listener) {
        super(context, data);
        this.listener = listener;
        webView = wb;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.webview_menu_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv = ((VH) holder).tv;
        final WebViewMenuItemData data = mData.get(position);
        if (data == null) return;

        tv.setText(mData.get(position).title);

        if (StringUtils.isBlank(data.clickEvent)) {
            // Holders are recycled, so clearing the listener stops a row from keeping the previous
            // item's click action.
            tv.setOnClickListener(null);
            return;
        } else {
            tv.setOnClickListener((view -> {
                // The outer listener is notified before the action, so it must be non-null.
                listener.onItemClick(view);
                // The "http" check already covers "https" links.
                if (data.clickEvent.startsWith("zaapp://") || data.clickEvent.startsWith("http") || data.clickEvent.startsWith("https")) {
                    // Only the exact string "1" goes through the login flow.
                    if ("1".equals(data.needLogin)) {
                        LoginManager.launchRoute(mContext, data.clickEvent, null, null);
                    } else {
                        new AppRouter().navigate(mContext, data.clickEvent);
                    }
                } else  {
                    // js  event
                    JsBridgeResponse response = new JsBridgeResponse();
                    // The click event text becomes the JavaScript function name, e.g. "onShare"
                    // loads javascript:onShare({...}). callBack skips blank names and sets the
                    // status to "1" itself.
                    response.completeCallback = data.clickEvent;
                    response.status = "1";
                    JsBridgeCore.callBack(webView, response, true);
                }
            }));
        }
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView tv;

        VH(View item) {
            super(item);
            // The title view comes from the webview_menu_item layout inflated in
            // onCreateViewHolder.
            tv = item.findViewById(R.id.title);
        }
    }


    public interface MenuItemClickListener {
        void onItemClick(View view);
    }
}
