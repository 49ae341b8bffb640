/*
 * Shows a single tappable banner image for a list row: the holder takes a MineCmsServiceInfo, uses
 * only the first MineServiceBean in its list, loads that bean's imageUrl into the banner view and
 * makes the row layout open the bean's gotoUrl through Router. The inner BannerContainerHolder
 * finds the two views inside the row's itemView and can hand data back to the outer bindData.
 */
package com.minofen.insurance.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.insurance.R;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;

import java.util.ArrayList;
import java.util.List;

public class MineBannerHolder extends MineItemHolder {
    BannerContainerHolder holder;

    public MineBannerHolder(Context context, ViewGroup parent, int viewType) {
        super(context, parent, viewType);
        holder = new BannerContainerHolder(itemView, this);
    }

    @Override
    protected void bindData(Object data, List<Object> counts) {
        if (data instanceof MineCmsServiceInfo) {
            MineCmsServiceInfo serviceInfo = (MineCmsServiceInfo)data;
            // Null, empty or non-MineCmsServiceInfo data leaves the banner image and click
            // listener as they were last bound.
            if (serviceInfo != null && serviceInfo.data != null && serviceInfo.data.size() > 0) {
                final MineServiceBean bean = serviceInfo.data.get(0);
                if (bean != null) {
                    FrescoUtils.setImage(holder.banner, bean.imageUrl + "");
                    // The listener is replaced on every bind, so a tap always uses the bean from
                    // the latest bind rather than one captured earlier.
                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router router = new Router();
                            router.navigate(context, bean.gotoUrl);
                        }
                    });
                }
            }
        }
    }

    class BannerContainerHolder extends RecyclerView.ViewHolder {
        public MineBannerHolder owner;
        public SimpleDraweeView banner;
        public View layout;

        BannerContainerHolder(View itemView, MineBannerHolder owner) {
            super(itemView);
            this.owner = owner;
            banner = (SimpleDraweeView)itemView.findViewById(R.id.simepleView);
            layout = itemView.findViewById(R.id.xinren_layout);
        }

        /**
         * Routes data back through the outer holder's bindData with an empty counts list, which
         * the banner does not read.
         */
        public void bindData(MineCmsServiceInfo serviceInfo) {
            owner.bindData(serviceInfo, new ArrayList<Object>());
        }
    }
}
