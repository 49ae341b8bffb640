/*
 * Lists at most four services in a RecyclerView, keeping only the first item per materialCode.
 * setData runs filterUnique and redraws. Binding loads the icon and an optional tag image, sets
 * the texts with a shared asset font for the description, hides the divider on the last row, and
 * opens the item's gotoUrl through CmsNavigator on tap. A cap on the title width is applied after
 * layout, so the tag image keeps room beside the title.
 */
package com.minofen.insurance.adapter.findv3;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.data.MineServiceBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FindWelfareListAdapter extends RecyclerViewBaseAdapter<MineServiceBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Field initializers run after the super constructor returns, so mContext here is whatever the
     * base constructor set; the font is loaded once per adapter and shared by every row.
     */
    Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "font/DIN-Black.otf");
    /**
     * Scratch state for filterUnique, cleared at the start of each call.
     */
    HashSet<String> seenCodes = new HashSet<>();
    List<MineServiceBean> uniqueItems = new ArrayList<>();

    public FindWelfareListAdapter(Context mContext, List<MineServiceBean> data) {
        super(mContext, data);
    }

    public void setData(List<MineServiceBean> data) {
        if (PatchProxy.proxy(new Object[] {data}, this, changeQuickRedirect, false, 1923, new Class[] {List.class},
                        Void.TYPE).isSupported) {
            return;
        }
        mData = filterUnique(data);
        notifyDataSetChanged();
    }

    /**
     * Keeps the first bean for each materialCode in input order, then cuts the result to four. For
     * example, codes a, b, a, c, d, e give a, b, c, d. A null code counts as a code, so only the
     * first null-coded bean stays; a null list throws NullPointerException in the loop.
     */
    List<MineServiceBean> filterUnique(List<MineServiceBean> data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {data}, this, changeQuickRedirect, false, 1924,
                        new Class[] {List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<MineServiceBean>) proxyResult.result;
        }

        seenCodes.clear();
        uniqueItems.clear();

        for (MineServiceBean bean : data) {
            if (!seenCodes.contains(bean.materialCode)) {
                seenCodes.add(bean.materialCode);
                uniqueItems.add(bean);
            }
        }

        // The result is the uniqueItems field itself, or a subList view of it, so mData shares
        // that list and the next call empties it in place.
        uniqueItems = uniqueItems.size() <= 4 ? uniqueItems : uniqueItems.subList(0, 4);
        return uniqueItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {parent, new Integer(viewType)}, this,
                        changeQuickRedirect, false, 1925, new Class[] {ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }

        return new VH(mInflater.inflate(R.layout.item_find_welfare, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[] {holder, new Integer(position)}, this, changeQuickRedirect, false, 1926,
                        new Class[] {RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        if ((mData == null) || ((mData != null) && ((mData.size() == 0) || (position > mData.size() - 1)))) {
            return;
        }

        VH vh = (VH) holder;
        MineServiceBean mineServiceBean = mData.get(position);

        ImageLoader.display((SimpleDraweeView) vh.img_icon, (Object) mineServiceBean.imageUrl);

        // The tag is shown only when recommendIcon is non-blank, and its image is loaded only in
        // that case.
        vh.img_tag.setVisibility(StringUtils.isBlank((CharSequence) mineServiceBean.recommendIcon) ? View.GONE : View.VISIBLE);

        if (vh.img_tag.getVisibility() == View.VISIBLE) {
            ImageLoader.display((SimpleDraweeView) vh.img_tag, (Object) mineServiceBean.recommendIcon);
        }

        // Posted so it runs after the container has been laid out and getWidth reports a real
        // width; reading the width during bind could give 0.
        vh.title_layout.post(() -> updateTitleWidth(vh));

        vh.tv_title.setText(mineServiceBean.materialName);
        vh.tv_des.setTypeface(typeface);
        vh.tv_des.setText(mineServiceBean.materialDesc);
        vh.tv_btn.setText(mineServiceBean.buttonText);
        vh.itemView.setOnClickListener(view -> onItemClick(mineServiceBean, view));
        // Dividers appear only between rows: the last position hides its divider.
        vh.divider.setVisibility(position != mData.size() - 1 ? View.VISIBLE : View.GONE);
    }

    private static void updateTitleWidth(VH vh) {
        if (PatchProxy.proxy(new Object[] {vh}, null, changeQuickRedirect, true, 1928, new Class[] {VH.class},
                        Void.TYPE).isSupported) {
            return;
        }

        int containerWidth = vh.title_layout.getWidth();
        // With a tag, the title gets 90% of the container, so 300px gives 270px; without one, it
        // may use all 300px.
        double desiredWidthRatio = vh.img_tag.getVisibility() == View.VISIBLE ? 0.9 : 1.0;
        vh.tv_title.setMaxWidth((int) (containerWidth * desiredWidthRatio));
    }

    private void onItemClick(MineServiceBean mineServiceBean, View v) {
        if (PatchProxy.proxy(new Object[] {mineServiceBean, v}, this, changeQuickRedirect, false, 1927,
                        new Class[] {MineServiceBean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The id is turned into a string by concatenation, so 42 becomes "42".
        CmsNavigator.getInstance().jumpToUrl(mContext, mineServiceBean.gotoUrl, mineServiceBean.isNeedLogin,
                        "" + mineServiceBean.id);
    }

    class VH extends BaseViewHolder {

        @BindView(R.id.img_icon)
        BaseDraweeView img_icon;

        @BindView(R.id.title_layout)
        View title_layout;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.img_tag)
        BaseDraweeView img_tag;

        @BindView(R.id.tv_des)
        TextView tv_des;

        @BindView(R.id.layout_btn)
        View layout_btn;

        @BindView(R.id.tv_btn)
        TextView tv_btn;

        @BindView(R.id.divider)
        View divider;

        VH(View itemView) {
            super(itemView);
        }
    }
}
