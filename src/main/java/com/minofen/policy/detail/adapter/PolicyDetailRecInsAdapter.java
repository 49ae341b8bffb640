/*
 * Binds a list of recommended insurance items into rows that show an image, title, summary, price
 * and a tap target. onCreateViewHolder inflates a row into VH, whose views the generated binding
 * fills. onBindViewHolder takes the item at the position from the base adapter's data and formats
 * the price through splitPrice, unless a price remark replaces it. It also attaches a click that
 * routes to the item's url. Each method first asks the Robust PatchProxy, and when a patch
 * supports the call its result is used in place of the body.
 */
package com.minofen.policy.detail.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.list.data.PolicyListRecInsResponse;

public class PolicyDetailRecInsAdapter extends RecyclerViewBaseAdapter<PolicyListRecInsResponse.RecInsItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Typeface applied to tv_money on every bind.
     */
    Typeface moneyTypeface;

    protected PolicyDetailRecInsAdapter() {
        super(null, null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10807, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return new VH(mInflater.inflate(R.layout.item_recommend_insurance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10808, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An empty list or a position past the end leaves the row as it was instead of throwing.
        if (mData == null || mData.size() == 0 || position > mData.size() - 1) {
            return;
        }
        VH vh = (VH) holder;
        final PolicyListRecInsResponse.RecInsItem item = mData.get(position);
        ImageLoader.display((SimpleDraweeView) vh.img_product, (Object) item.imageUrl);
        vh.tv_title.setText(item.title);
        vh.tv_des.setText(item.summary);
        vh.tv_money.setTypeface(moneyTypeface);

        // With no price remark, the price splits into its numeric head and trailing text; for
        // example "99.5/yr" puts "99.5" in tv_money and "/yr" in tv_money_des, and tv_rmb shows.
        // Otherwise the remark takes tv_money, the other price views are emptied and tv_rmb is
        // gone.
        if (StringUtils.isBlank((CharSequence) item.priceRemark)) {
            String[] strArr = splitPrice(item.price);
            vh.tv_money.setText(strArr[0]);
            vh.tv_money_des.setText(strArr[1]);
            vh.tv_unit.setText(item.unit);
            vh.tv_rmb.setVisibility(View.VISIBLE);
        } else {
            vh.tv_money.setText(item.priceRemark);
            vh.tv_money_des.setText("");
            vh.tv_unit.setText("");
            vh.tv_rmb.setVisibility(View.GONE);
        }

        // Only the last row hides its divider; INVISIBLE keeps the divider's space, so every row
        // has the same height.
        vh.divider.setVisibility(position == mData.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        // A new listener on each bind captures this row's item, so a recycled view navigates to
        // the item it currently shows.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10810, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                new AppRouter().navigate(mContext, item.url);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    class VH extends BaseViewHolder {

        @BindView(R.id.img_product)
        BaseDraweeView img_product;

        @BindView(R.id.tv_rmb)
        TextView tv_rmb;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_des)
        TextView tv_des;

        @BindView(R.id.tv_money)
        TextView tv_money;

        @BindView(R.id.tv_money_des)
        TextView tv_money_des;

        @BindView(R.id.tv_unit)
        TextView tv_unit;

        @BindView(R.id.divider)
        View divider;

        VH(View itemView) {
            super(itemView);
        }
    }

    /**
     *
     * @param price 4500元/年起
     * @return  split word with digits and others words
     */
    public String[] splitPrice(String price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 10809, new Class[]{String.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // Both slots start empty, so the caller can index 0 and 1 even for null or empty input.
        String[] strArr = new String[]{"", ""};
        if (TextUtils.isEmpty(price)) {
            //at least have two elements
            return strArr;
        }
        String temp = price.trim();
        int length = temp.length();
        int index = -1;
        try {
            // Scans from the end for the last ASCII digit; the text up to and including it is the
            // first part and the rest is the second. In "99.5/yr", the digit '5' at index 3 gives
            // "99.5" and "/yr".
            for (int position = length - 1; position >= 0; position--) {
                char c = temp.charAt(position);
                if (c >= '0' && c <= '9') {
                    index = position;
                    break;
                }

            }
            if (index >= 0) {
                strArr[0] = temp.substring(0, index + 1);
                strArr[1] = temp.substring(index + 1, length);
            } else {
                strArr[0] = "";
                strArr[1] = temp;
            }
        } catch (Throwable e) {
            // Any exception in the scan puts the whole trimmed text in the first part.
            strArr[0] = temp;
            strArr[1] = "";
        }
        return strArr;


    }
}
