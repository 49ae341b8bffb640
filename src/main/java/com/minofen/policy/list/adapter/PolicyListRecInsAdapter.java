/*
 * Shows recommended insurance items in a RecyclerView as rows of image, title, summary and price,
 * and opens an item's url when its row is tapped. onCreateViewHolder inflates
 * item_recommend_insurance into a VH whose views are filled by its ViewBinding, and
 * onBindViewHolder writes one item into that holder. The price is split by splitPrice into its
 * numeric part and trailing text, unless a non-blank priceRemark replaces it. updateData swaps in
 * a whole list and redraws every row. sourcePage is set only by the three-argument constructor and
 * picks the trace key logged on a tap.
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.list.data.PolicyListRecInsResponse;

import java.util.List;

public class PolicyListRecInsAdapter extends RecyclerViewBaseAdapter<PolicyListRecInsResponse.RecInsItem> {
    /**
     * Every PatchProxy.proxy call in this class reads this field. When a call reports isSupported,
     * the method returns the proxy result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Field initialisers run after super(context, data) returns, so mContext is read once the base
     * adapter holds it. The font is loaded once per adapter and reused on every bind.
     */
    Typeface dinTypeface = Typeface.createFromAsset(mContext.getAssets(), "font/DIN-Black.otf");
    private String sourcePage;

    public PolicyListRecInsAdapter(Context context, List<PolicyListRecInsResponse.RecInsItem> data) {
        super(context, data);
    }

    public PolicyListRecInsAdapter(Context context, List<PolicyListRecInsResponse.RecInsItem> data, String sourcePage) {
        super(context, data);
        this.sourcePage = sourcePage;
    }

    public void updateData(List<PolicyListRecInsResponse.RecInsItem> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 11810, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list reference itself is kept, so later changes the caller makes to it appear on the
        // next redraw.
        this.mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 11811, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        return new VH(mInflater.inflate(R.layout.item_recommend_insurance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 11812, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An empty list, or a position past the end, leaves the holder showing whatever it held
        // before.
        if (mData == null || mData.size() == 0 || position > mData.size() - 1) {
            return;
        }

        VH vh = (VH) holder;
        final PolicyListRecInsResponse.RecInsItem item = mData.get(position);
        ImageLoader.display(vh.img_product, item.imageUrl);
        vh.tv_title.setText(item.title);
        vh.tv_des.setText(item.summary);
        vh.tv_money.setTypeface(dinTypeface);
        // Rows are recycled, so both branches set all three price views; otherwise a remark row
        // could keep the digits or unit of an earlier item.
        if (StringUtils.isBlank((CharSequence) item.priceRemark)) {
            String[] moneyArray = splitPrice(item.price);
            vh.tv_money.setText(moneyArray[0]);
            vh.tv_money_des.setText(moneyArray[1]);
            vh.tv_unit.setText(item.unit);
        } else {
            vh.tv_money.setText(item.priceRemark);
            vh.tv_money_des.setText("");
            vh.tv_unit.setText("");
        }
        // INVISIBLE rather than GONE keeps the last row the same height as the others; with 4
        // items, only position 3 hides its divider.
        vh.divider.setVisibility(position == mData.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11814, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppRouter router = new AppRouter();
                router.navigate(mContext, item.url);
                // The two-argument constructor leaves sourcePage null, which counts as blank, so
                // those adapters log the fixed key.
                if (StringUtils.isBlank((CharSequence) sourcePage)) {
                    AppLogger.getInstance().logTrace("Suggestion_PolicyList");
                } else {
                    AppLogger.getInstance().logTrace(sourcePage);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    // Splits a price into the part up to its last digit and the trailing text after it.
    public String[] splitPrice(String price) {
        // Example: "129.5/yr" is unchanged by trim, and the backward scan stops at '5' at index 4,
        // giving {"129.5", "/yr"}. A price with no digit, such as "free", gives {"", "free"}, and
        // null or empty gives {"", ""}.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 11813, new Class[]{String.class}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        String[] result = {"", ""};
        if (TextUtils.isEmpty(price)) {
            return result;
        }
        price = price.trim();
        try {
            int len = price.length();
            int firstNum = -1;
            for (int i = len - 1; i >= 0; i--) {
                char c = price.charAt(i);
                if (c >= '0' && c <= '9') {
                    firstNum = i;
                    break;
                }
            }

            if (firstNum >= 0) {
                result[0] = price.substring(0, firstNum + 1);
                result[1] = price.substring(firstNum + 1, len);
            } else {
                result[0] = "";
                result[1] = price;
            }
        } catch (Throwable tr) {
            result[0] = price;
            result[1] = "";
        }
        return result;
    }

    /**
     * Holds one row's views; the ids here must match the ones looked up in
     * PolicyListRecInsAdapter$VH_ViewBinding.
     */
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

        @BindView(R.id.tv_unit)
        TextView tv_unit;

        @BindView(R.id.divider)
        View divider;

        VH(View itemView) {
            super(itemView);
        }
    }
}
