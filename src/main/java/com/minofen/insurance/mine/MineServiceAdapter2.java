/*
 * Binds each MineServiceBean to one grid cell with an icon, a name, an optional amount line and an
 * optional corner badge, and routes taps through CmsNavigator. onBindViewHolder first runs
 * bindRedPacket and bindMarkIcon to reset and fill the description and badge, then sets the name
 * and icon, which for a bundled friends icon overrides the badge again. Taps build a FloorCard
 * from the bean, except the customer-service entry, which uses the card held by NewMineFragment.
 * Data arrives through replaceData, which swaps the whole list and redraws.
 */
package com.minofen.insurance.mine;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.DecimalUtil;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.CustomerServiceInfo;
import com.minofen.insurance.mine.data.MyAccountCapitalBean;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.FloorCard;
import com.minofen.user.data.MineServiceBean;
import com.za.tracker.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class MineServiceAdapter2 extends BaseRecyclerAdapter<MineServiceBean, RecyclerView.ViewHolder> {
    /**
     * Filled by setItems; a null argument leaves the previous contents in place.
     */
    private List<Object> items = new ArrayList<>();
    Context context;

    public MineServiceAdapter2(Context context, List<MineServiceBean> data) {
        super(context, data);
        this.context = context;
    }

    public void setItems(List<Object> listCms) {
        if (listCms != null) {
            items.clear();
            items.addAll(listCms);
        }
    }

    public void replaceData(List<MineServiceBean> data) {
        // The passed list is assigned directly, not copied, and notifyDataSetChanged rebinds every
        // visible cell.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ServiceItemHolder itemHolder = (ServiceItemHolder)holder;
        final MineServiceBean bean = mData.get(position);

        // Order matters: bindMarkIcon runs after this line and hides the badge first, so the badge
        // ends visible only where bindMarkIcon or the friends branch below shows it.
        itemHolder.markIcon.setVisibility(View.VISIBLE);
        bindRedPacket(itemHolder, bean);
        bindMarkIcon(itemHolder, bean);
        itemHolder.menuName.setText("" + bean.materialName);

        // image bundled with the app, referenced by resource id
        if (bean.imageUrl != null && bean.imageUrl.contains("buffer_img::")) {
            itemHolder.menuIcon.setImageResource(bean.bufferImageId);
            // For the friends entry with a bundled icon, the badge is shown with the red-packet
            // tips drawable regardless of markIconShow, overriding what bindMarkIcon set.
            if ("friends".equals(bean.serviceCode)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 39.0f),
                        DensityUtils.dp2px(context, 16.0f));
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                itemHolder.markIcon.setLayoutParams(params);
                itemHolder.markIcon.setVisibility(View.VISIBLE);
                itemHolder.markIcon.setImageResource(R.drawable.mine_red_packet_tips_icon);
            }
        } else {
            // Remote icons: a null or empty URL falls back to the default drawable, otherwise
            // Fresco loads the URL.
            if (TextUtils.isEmpty(bean.imageUrl)) {
                itemHolder.menuIcon.setImageResource(R.drawable.mine_default_icon);
            } else {
                FrescoUtils.setImage(itemHolder.menuIcon, bean.imageUrl);
            }
        }

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh card per tap copies the login requirement and target URL, with id fixed
                // at 0.
                FloorCard floorCard = new FloorCard();
                floorCard.isLogin = bean.isNeedLogin;
                floorCard.adsUrl = bean.gotoUrl;
                floorCard.id = 0;
                if ("customerService".equals(bean.serviceCode)) {
                    AppPackageUtil.logActionFlag("native_", "gerenzhongxin_kefuicon_zidongmaidianguize");
                    // The customer-service entry ignores the card built above and opens the shared
                    // card from NewMineFragment.
                    CmsNavigator.getInstance().handleFloorCardClick(context, NewMineFragment.customerServiceCard);
                } else {
                    if ("redPackage".equals(bean.serviceCode)) {
                        AppPackageUtil.logActionFlag("native_", "gerenzhongxin_qianbao");
                    }
                    // The tracking id is the bean id appended to a fixed prefix, e.g. id 12 gives
                    // "eventid:2018A_12"; redPackage taps log their extra flag first and then take
                    // this same path.
                    EventTracker.getInstance().trackEvent("eventid:2018A_" + bean.id);
                    LogUtils.debug("onBindViewHolder" + bean.id);
                    CmsNavigator.getInstance().handleFloorCardClick(context, floorCard);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceItemHolder(LayoutInflater.from(context).inflate(R.layout.mine_service_tools_list_item, null));
    }

    /**
     * Holds the five views of one cell, looked up once when the holder is created.
     */
    class ServiceItemHolder extends RecyclerView.ViewHolder {
        public BaseDraweeView menuIcon;
        public TextView menuName;
        public BaseDraweeView markIcon;
        public TextView menuDesc;
        public TextView redPoint;

        public ServiceItemHolder(View itemView) {
            super(itemView);
            menuIcon = (BaseDraweeView)itemView.findViewById(R.id.item_menu_icon);
            menuName = (TextView)itemView.findViewById(R.id.item_menu_name);
            markIcon = (BaseDraweeView)itemView.findViewById(R.id.icon);
            menuDesc = (TextView)itemView.findViewById(R.id.item_menu_des);
            redPoint = (TextView)itemView.findViewById(R.id.red_point);
        }
    }


    /**
     * Shows the wallet balance under the redPackage entry; the description is hidden first so a
     * recycled cell never keeps an earlier amount, and every other entry stays hidden.
     */
    private void bindRedPacket(ServiceItemHolder itemHolder, MineServiceBean bean) {
        if (itemHolder != null && bean != null) {
            itemHolder.menuDesc.setVisibility(View.INVISIBLE);
            if ("redPackage".equals(bean.serviceCode)) {
                try {
                    MyAccountCapitalBean capital;
                    if (bean.extraInfo != null) {
                        capital = GsonUtils.GSON.fromJson(bean.extraInfo, MyAccountCapitalBean.class);
                        // The amount shows only when totalAmount minus "0" is above zero: "12.50"
                        // shows "12.50元", while "0.00" stays hidden.
                        if (capital != null && capital.totalAmount != null && DecimalUtil.subtractToFloat(capital.totalAmount, "0") > 0) {
                            itemHolder.menuDesc.setText(capital.totalAmount + "元");
                            itemHolder.menuDesc.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // A JSON or number failure ends the method with the description still hidden.
                    return;
                }
            } else {
                itemHolder.menuDesc.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sets the 39×16 dp top-right badge. It is hidden first; the friends entry shows bean.markIcon
     * when markIconShow equals "1", the customer-service entry shows it when extraInfo parses with
     * result above zero, and any other code leaves it hidden.
     */
    private void bindMarkIcon(ServiceItemHolder itemHolder, MineServiceBean bean) {
        itemHolder.markIcon.setVisibility(View.INVISIBLE);
        if (itemHolder != null && bean != null) {
            if ("friends".equals(bean.serviceCode)) {
                if ("1".equals(bean.markIconShow)) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 39.0f),
                            DensityUtils.dp2px(context, 16.0f));
                    itemHolder.markIcon.setVisibility(View.VISIBLE);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    itemHolder.markIcon.setLayoutParams(params);
                    FrescoUtils.setImage(itemHolder.markIcon, bean.markIcon);
                }
            } else if ("customerService".equals(bean.serviceCode)) {
                if (bean.extraInfo != null) {
                    try {
                        CustomerServiceInfo info = GsonUtils.GSON.fromJson(bean.extraInfo, CustomerServiceInfo.class);
                        // A malformed extraInfo is swallowed by the catch below, leaving the badge
                        // hidden.
                        if (info != null && info.result > 0) {
                            itemHolder.markIcon.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 39.0f),
                                    DensityUtils.dp2px(context, 16.0f));
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            itemHolder.markIcon.setLayoutParams(params);
                            FrescoUtils.setImage(itemHolder.markIcon, bean.markIcon);
                        }
                    } catch (Exception e) {}
                } else {
                    itemHolder.markIcon.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
