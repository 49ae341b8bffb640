/*
 * Shows a list of member gift items, each row with a price, title, description and one action
 * button. Binding fills the three texts and then hands the row to updateButton. That method
 * chooses the button's look and click action first from the adapter-wide unlocked flag and then
 * from the item's couponStatus. Only a status-1 button does any work: a click asks the provider
 * for the coupon and then has the owning activity refresh. setData replaces the items together
 * with the mode and unlocked values that later binds and callbacks read.
 */
package com.minofen.insurance.adapter.findv3;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindRightsResponse;
import com.minofen.insurance.provider.MemberFindProvider;
import com.minofen.insurance.ui.activity.findv3.FindRightsActivity;

import java.util.ArrayList;

public class GiftListAdapter extends BaseRecyclerAdapter<FindRightsResponse.FindProductInfo, GiftListAdapter.VH> {

    private final MemberFindProvider provider;
    /**
     * Stays 0 until setData runs, and is read when a claim response arrives rather than when the
     * row is bound.
     */
    private int mode;
    private FindRightsActivity activity;
    /**
     * Starts with the constructor's value, and each setData call overwrites it.
     */
    private boolean unlocked;

    public GiftListAdapter(FindRightsActivity context, boolean unlocked, MemberFindProvider provider) {
        super(context);
        this.activity = context;
        this.unlocked = unlocked;
        this.provider = provider;
    }

    @Override
    public void onBindItem(VH holder, int poistion, FindRightsResponse.FindProductInfo info) {
        if (info == null) {
            return;
        }
        holder.title.setText(info.salePrice);
        holder.name.setText(info.productTitle);
        holder.desc.setText(info.productDesc);
        updateButton(holder, info);
    }

    private void updateButton(VH holder, final FindRightsResponse.FindProductInfo info) {
        // The cast assumes the button sits in a RelativeLayout; the width set on this object in
        // each branch takes effect only through the setLayoutParams call at the end.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.btn.getLayoutParams();
        // When the list is locked the item's couponStatus is ignored: every row gets the same
        // half-transparent button with no click action and the locked label.
        if (!unlocked) {
            holder.btn.setBackground(context.getResources().getDrawable(R.drawable.shape_find_storke_fill));
            holder.btn.setOnClickListener(null);
            holder.btn.setAlpha(0.5f);
            holder.btn.setText("升级后解锁");
            params.width = DeviceUtils.dpToPxDensity(context, 86);
            holder.btn.setTextColor(Color.parseColor("#464646"));
            // setButtonHeight fetches the same params object that getLayoutParams returns here, so
            // the width set above is kept and is applied again at the end.
            setButtonHeight(holder, 27);
        } else {
            holder.btn.setAlpha(1f);
            // Visibility is reset because a status-6 row hides the button, and the recycled holder
            // may be reused for another status.
            holder.btn.setVisibility(View.VISIBLE);
            // Any status other than 1, 2, 3, 5 or 6 (for example 0 or 4) falls to the grey default
            // button, which has no click action.
            switch (info.couponStatus) {
                case 1:
                    setButtonHeight(holder, 37);
                    holder.btn.setBackground(context.getResources().getDrawable(R.drawable.find_getting_btn));
                    holder.btn.setText("立即领取");
                    params.width = DeviceUtils.dpToPxDensity(context, 74);
                    holder.btn.setTextColor(Color.parseColor("#614927"));
                    holder.btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Loading stays up until refreshRights or the activity's onNoData
                            // handles the result.
                            activity.showLoading();
                            provider.requestCoupons(-1, info.productId, info.couponType, info.rewardProviderCode, new DataCallback() {
                                @Override
                                public void onDataBack(int action, Object obj) {
                                    // mode is read when the response arrives, so a setData call
                                    // made while the request is pending decides whether the toast
                                    // appears.
                                    if (GiftListAdapter.this.mode == 3) {
                                        ToastUtils.showToastWithFallback("成功领取积分");
                                    }
                                    // Either way the activity reloads the rights, and the list is
                                    // rebuilt from the new data.
                                    activity.refreshRights();
                                }

                                @Override
                                public void onNoData(int action, ResponseBase response) {
                                    // Failures go to the activity's own handler and are not
                                    // handled inside the adapter.
                                    activity.onNoData(action, response);
                                }
                            });

                        }
                    });
                    break;
                case 2:
                    holder.btn.setBackground(context.getResources().getDrawable(R.drawable.find_getting_done));
                    holder.btn.setText("已领取");
                    params.width = DeviceUtils.dpToPxDensity(context, 74);
                    holder.btn.setTextColor(Color.parseColor("#614927"));
                    holder.btn.setOnClickListener(null);
                    break;
                case 3:
                    holder.btn.setBackground(context.getResources().getDrawable(R.drawable.find_getting_done));
                    holder.btn.setText("去实名认证");
                    params.width = DeviceUtils.dpToPxDensity(context, 86);
                    holder.btn.setTextColor(Color.parseColor("#614927"));
                    holder.btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Status 3 and status 5 share this routing to the item's productUrl
                            // and differ only in label and style.
                            new AppRouter().navigate(context, info.productUrl);
                        }
                    });
                    break;
                case 5:
                    holder.btn.setBackground(context.getResources().getDrawable(R.drawable.find_getting_done));
                    holder.btn.setText("查看积分");
                    params.width = DeviceUtils.dpToPxDensity(context, 86);
                    holder.btn.setTextColor(Color.parseColor("#614927"));
                    holder.btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AppRouter().navigate(context, info.productUrl);
                        }
                    });
                    break;
                case 6:
                    // The button is hidden but its listener is left untouched, so whatever the
                    // recycled view held stays attached to it.
                    holder.btn.setVisibility(View.GONE);
                    break;
                default:
                    holder.btn.setBackground(context.getResources().getDrawable(R.drawable.rectangle_gray_d7d7d7_18_corner_solid));
                    holder.btn.setText("生日当月可领");
                    params.width = DeviceUtils.dpToPxDensity(context, 98);
                    holder.btn.setTextColor(Color.parseColor("#bcbcbc"));
                    holder.btn.setOnClickListener(null);
                    break;
            }
        }
        holder.btn.setLayoutParams(params);
    }

    /**
     * Converts the dp height to pixels and applies it at once. Only the locked branch and status 1
     * call this, so other statuses keep the height the view already has.
     */
    private void setButtonHeight(VH holder, int height) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.btn.getLayoutParams();
        params.height = DeviceUtils.dpToPxDensity(context, height);
        holder.btn.setLayoutParams(params);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_rights_list, parent, false));
    }

    /**
     * The mode and unlocked values are stored before setItems, so any bind that the base adapter
     * triggers sees the new values.
     */
    public void setData(int mode, ArrayList<FindRightsResponse.FindProductInfo> data, boolean unlocked) {
        this.mode = mode;
        this.unlocked = unlocked;
        super.setItems(data);
    }

    /**
     * ButterKnife fills these package-visible fields through GiftListAdapter$VH_ViewBinding, which
     * needs the four ids present in item_find_rights_list.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.btn)
        TextView btn;

        public VH(View itemView) {
            super(itemView);
        }
    }
}
