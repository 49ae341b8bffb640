/*
 * Adapter for a grid of service entries. Each cell shows a name, an icon and a red badge. The icon
 * is a bundled drawable when imageUrl carries the bundled-image marker, a default drawable when
 * imageUrl is empty, and a remote image otherwise. The badge depends on count objects supplied
 * through setCounts and matched to each entry by serviceCode. A click packs the entry into a
 * FloorCard, logs action flags for some service codes, tracks an event and opens the FloorCard
 * through CmsNavigator.
 */
package com.minofen.insurance.mine;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.za.tracker.EventTracker;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.MineTabServiceCountDTO;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.FloorCard;
import com.minofen.user.data.MineServiceBean;

import java.util.ArrayList;
import java.util.List;

public class MineServiceAdapter extends BaseRecyclerAdapter<MineServiceBean, RecyclerView.ViewHolder> {
    /**
     * Mixed list. Only its MineTabServiceCountDTO elements are read, and all other objects are
     * skipped.
     */
    private List<Object> countList = new ArrayList<>();

    public MineServiceAdapter(Context context, List<MineServiceBean> datas) {
        super(context, datas);
    }

    class ServiceViewHolder extends RecyclerView.ViewHolder {
        public BaseDraweeView icon;
        public TextView title;
        public TextView redPoint;
        public BaseDraweeView bottomIcon;

        public ServiceViewHolder(View view) {
            super(view);
            icon = (BaseDraweeView) view.findViewById(R.id.item_menu_icon);
            title = (TextView) view.findViewById(R.id.item_menu_name);
            redPoint = (TextView) view.findViewById(R.id.red_point);
            title = (TextView) view.findViewById(R.id.item_menu_name);
            bottomIcon = (BaseDraweeView) view.findViewById(R.id.icon);
        }
    }

    /**
     * Starts from INVISIBLE because holders are recycled. A badge therefore shows only when a
     * matching count is found for this bean. INVISIBLE keeps the badge's space in the layout.
     */
    private void updateBadge(MineServiceBean bean, TextView redPoint) {
        redPoint.setVisibility(View.INVISIBLE);
        if (bean == null|| bean.serviceCode == null || countList == null) {
            return;
        }

        for(int i = 0; i < countList.size(); i++) {
            if (countList.get(i) instanceof MineTabServiceCountDTO) {
                MineTabServiceCountDTO tabServiceCountDTO = (MineTabServiceCountDTO) countList.get(i);

                // A count matches when its menuType equals the bean's serviceCode and
                // notClickConut is non-empty and not "0". For example, serviceCode "lipei" with
                // menuType "lipei" and count "2" shows the badge. A count of "0" or empty keeps it
                // hidden.
                if (tabServiceCountDTO != null && !TextUtils.isEmpty(tabServiceCountDTO.menuType) &&
                        bean.serviceCode.equals(tabServiceCountDTO.menuType) &&
                        !TextUtils.isEmpty(tabServiceCountDTO.notClickConut) && !tabServiceCountDTO.notClickConut.equals("0")) {
                    redPoint.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }


    }

    /**
     * Stores the caller's list as the adapter data and redraws every cell.
     */
    public void updateData(final List<MineServiceBean> dataList) {
        this.mData = dataList;
        notifyDataSetChanged();
    }

    /**
     * Copies the counts into the adapter's own list, and a null argument keeps the previous
     * counts. This method does not refresh the views, so new counts appear only on the next bind,
     * for example after updateData.
     */
    public void setCounts( List<Object> counts) {
        if (counts != null) {
            countList.clear();
            countList.addAll(counts);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int pos) {
        // Safe because onCreateViewHolder only ever creates ServiceViewHolder instances.
        ServiceViewHolder viewHolder = (ServiceViewHolder) v;
        final MineServiceBean bean = mData.get(pos);

        viewHolder.title.setText(bean.materialName + "");

        // Built-in entries carry a bundled drawable instead of a remote image
        if (!TextUtils.isEmpty(bean.imageUrl) && bean.imageUrl.contains("buffer_img::")) {
            viewHolder.icon.setImageResource(bean.bufferImageId);
        } else {
            // Entries without an image URL fall back to a bundled default icon and do not load a
            // remote image.
            if (TextUtils.isEmpty(bean.imageUrl)) {
                viewHolder.icon.setImageResource(R.drawable.mine_default_icon);
            } else {
                FrescoUtils.setImage(viewHolder.icon, bean.imageUrl);
            }
        }
        // Evaluated on every bind, so the badge follows whatever countList holds at that moment.
        updateBadge(bean,viewHolder.redPoint);

        // Captures the bean, so a click always acts on the entry bound at this position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FloorCard floorCard = new FloorCard();

                floorCard.isLogin = bean.isNeedLogin;
                floorCard.adsUrl = bean.gotoUrl;
                // Login requirement and target URL come from the bean, and the id is fixed at
                // zero.
                floorCard.id = 0;

                // Only these three service codes log an extra action flag. Every click still goes
                // through the event tracking and navigation below.
                if ("baodan".equals(bean.serviceCode)) {
                    AppPackageUtil.logActionFlag("native_", "gerenzhongxin_baodan");
                }
                if ("lipei".equals(bean.serviceCode)) {
                    AppPackageUtil.logActionFlag("native_", "gerenzhongxin_lipei");
                }
                if ("baoxianka".equals(bean.serviceCode)) {
                    AppPackageUtil.logActionFlag("native_", "gerenzhongxin_baoxianka");
                }
                // The event name is a fixed prefix followed by the bean's id.
                EventTracker.getInstance().trackEvent("eventid:2018A_" + bean.id);

                CmsNavigator.getInstance().open(mContext, floorCard);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves every view type.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mine_gride_layout, null);
        return new ServiceViewHolder(convertView);
    }
}
