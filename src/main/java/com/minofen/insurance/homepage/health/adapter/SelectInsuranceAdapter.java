/*
 * Shows a list of MineServiceBean items in a RecyclerView, one item_select_insurance row per item.
 * updateData swaps in a whole new list and redraws. onBindViewHolder fills a VH with a rounded
 * product image, a title, a description and a money value split into number and suffix. It also
 * hides the divider on the last row and makes a click open the item's gotoUrl through
 * CmsNavigator. Each method first offers the call to a Robust patch through PatchProxy, and a
 * patch that reports isSupported replaces the body.
 */
package com.minofen.insurance.homepage.health.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.health.util.HealthUtils;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.data.MineServiceBean;

import java.util.List;

public class SelectInsuranceAdapter extends RecyclerViewBaseAdapter<MineServiceBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Loaded once per adapter from the DIN-Black font asset and reused for every money field, so
     * the asset must exist when the adapter is built.
     */
    Typeface typeface;

    public SelectInsuranceAdapter(Context context, List<MineServiceBean> data) {
        super(context, data);
        typeface = Typeface.createFromAsset(mContext.getAssets(), "font/DIN-Black.otf");
    }

    public void updateData(List<MineServiceBean> resultList) {

        if (PatchProxy.proxy(new Object[]{resultList}, this,
                changeQuickRedirect, false, 4111, new Class[]{List.class}, void.class).isSupported) {
            return;
        }

        // Keeps the caller's list reference itself, so later edits to resultList show up in the
        // adapter; every row is redrawn because no diff is computed.
        mData = resultList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 4112, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new VH(mInflater.inflate(R.layout.item_select_insurance, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this,
                changeQuickRedirect, false, 4113, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }

        // Skips a null or empty list and a position past the end, for example position 3 when only
        // 3 items exist, which would otherwise throw on get.
        if (mData == null || (mData != null && (mData.size() == 0 || position > mData.size() - 1))) {
            return;
        }

        VH vh = (VH) holder;
        final MineServiceBean item = mData.get(position);


        // The 4dp radius is converted to pixels for this screen. A new rounded hierarchy is set on
        // each bind, before the image is requested, so a recycled row also gets rounded corners.
        int roundRadius = ScreenUtils.dpToPx(mContext, 4f);

        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(roundRadius);

        GenericDraweeHierarchy roundDraweeHierarchy
                = new GenericDraweeHierarchyBuilder(mContext.getResources())
                .build();
        roundDraweeHierarchy.setRoundingParams(roundingParams);

        vh.img_product.setHierarchy(roundDraweeHierarchy);
        ImageLoader.display((SimpleDraweeView) vh.img_product, (Object) item.imageUrl);

        vh.tv_title.setText(item.materialName);
        vh.tv_des.setText(item.materialDesc);
        // Example: a money value of "199 yuan" gives "199" in the DIN font plus " yuan" as the
        // description. A value with no digit, such as "free", leaves the number field empty and
        // puts the whole text in tv_money_des.
        String[] splits = HealthUtils.splitNumberSuffix(item.money);
        vh.tv_money.setTypeface(typeface);
        if (splits != null && splits.length >= 2) {
            vh.tv_money.setText(splits[0]);
            vh.tv_money_des.setText(splits[1]);
        } else {
            vh.tv_money.setText(item.money);
            vh.tv_money_des.setText("");
        }

        // INVISIBLE, not GONE, hides the last row's divider while keeping that row the same height
        // as the others.
        vh.divider.setVisibility(position == mData.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        // The listener captures this bind's final item, so a recycled row gets a new listener that
        // points at its new item.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this,
                        changeQuickRedirect, false, 4114, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }

                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The extra arguments are the literal "0" and the item id turned into a string by
                // concatenation.
                CmsNavigator.getInstance().jumpToUrl(mContext, item.gotoUrl, "0", item.id + "");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    class VH extends BaseViewHolder {

        @BindView(R.id.img_product)
        BaseDraweeView img_product;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_des)
        TextView tv_des;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_money_des)
        TextView tv_money_des;
        @BindView(R.id.divider)
        View divider;

        VH(View itemView) {
            super(itemView);
        }
    }
}
