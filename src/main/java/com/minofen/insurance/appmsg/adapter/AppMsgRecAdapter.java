/*
 * Lists recommendation items in a RecyclerView, each with an icon, title, description and button
 * text. Tapping a row passes its gotoUrl to CmsNavigator. replaceData swaps the whole list and
 * redraws every row. Each method first calls PatchProxy.proxy and, when that reports the call as
 * supported, returns the proxy's result instead of running its body.
 */
package com.minofen.insurance.appmsg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.appmsg.data.AppMsgRecResponse;
import com.minofen.user.cms.CmsNavigator;

import java.util.List;

public class AppMsgRecAdapter extends RecyclerViewBaseAdapter<AppMsgRecResponse.RecItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppMsgRecAdapter(Context context, List<AppMsgRecResponse.RecItem> data) {
        super(context, data);
    }


    public void replaceData(List<AppMsgRecResponse.RecItem> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 2011, new Class[]{List.class}, Void.TYPE).isSupported) return;
        // The caller's list object is kept as it is, so changes the caller makes to it appear at
        // the next bind.
        mData = data;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2012, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if(result.isSupported){
            return (RecyclerView.ViewHolder) result.result;
        }else{
            return new VH(mInflater.inflate(R.layout.item_app_msg_rec, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
        if(!PatchProxy.proxy(new Object[]{holder, new Integer(index)}, this, changeQuickRedirect, false, 2013, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported){
            // A null list, or an index past its end, skips binding and leaves the holder as it was
            // last bound.
            if (mData != null && index <= mData.size() - 1) {
                VH vh = (VH) holder;
                final AppMsgRecResponse.RecItem item = mData.get(index);

                // Only the last row shows the trailing Space; with three items, index 2 shows it
                // and indices 0 and 1 hide it. The choice depends on the list size, so adding rows
                // needs the full redraw that replaceData performs.
                vh.space.setVisibility(index == mData.size() - 1 ? View.VISIBLE : View.GONE);

                ImageLoader.display(vh.img, item.markIcon);
                vh.title.setText(item.title);
                vh.des.setText(item.description);
                vh.btn.setText(item.btntext);

                vh.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2014, new Class[]{View.class}, Void.TYPE).isSupported) return;
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // item was captured at bind time; its url, login flag and id are all
                        // handed to CmsNavigator, which decides what to open.
                        CmsNavigator.getInstance().jumpToUrl(mContext, item.gotoUrl,
                                item.isNeedLogin,
                                item.id);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * Holds the row's views, assigned by AppMsgRecAdapter$VH_ViewBinding.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.img)
        BaseDraweeView img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.des)
        TextView des;
        @BindView(R.id.btn)
        TextView btn;
        @BindView(R.id.space)
        Space space;

        VH(View itemView) {
            super(itemView);
        }
    }
}
