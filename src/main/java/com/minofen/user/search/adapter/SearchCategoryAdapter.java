/*
 * Turns one category of search results into RecyclerView rows and routes taps on them. The
 * category string picks the row kind: "ZIXUN" lets zxViewHolderManager choose, create and bind
 * each row, "JINGLING" uses SearchJinlingHolder, and the listed product, activity and service
 * categories use view type 2. When showFooter is set, one extra footer row is added.
 * getItemViewType, onCreateViewHolder and onBindViewHolder share the same type numbers, so a
 * change in one must be matched in the other two. Type-2 rows highlight searchWord, and product
 * rows format their price through bindPrice. A tap uploads the word and opens the item url with
 * bizOrigin=appSearch.
 */
package com.minofen.user.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.UriUtils;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.user.R;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.search.data.SearchResultItem;
import com.minofen.user.search.presenter.SearchApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SearchCategoryAdapter extends RecyclerViewBaseAdapter<SearchResultItem> {

    /**
     * When true, getItemCount reports one more row than mData holds, and that last position
     * becomes the footer. setShowFooter does not notify the adapter, so the caller must refresh
     * the list.
     */
    private boolean showFooter = false;
    /**
     * Matched against "GOODSV1", "SGOODS", "ACTIVITY", "SERVICEV1", "ZIXUN" and "JINGLING" to
     * choose layouts, view types, binding and footer links.
     */
    String category;
    /**
     * Highlighted in the titles and summaries of type-2 rows and uploaded by SearchApi on each
     * tap.
     */
    String searchWord;
    private String keyword;
    SearchZXViewHolderManager zxViewHolderManager;
    ArrayList<String> tagList;

    public SearchCategoryAdapter(Context context, List<SearchResultItem> data, String searchWord, String category, ArrayList<String> tagList) {
        super(context, data);
        this.category = category;
        this.searchWord = searchWord;
        // The manager gets the same tagList the adapter keeps for SearchJinlingHolder rows.
        this.zxViewHolderManager = new SearchZXViewHolderManager(context,tagList);
        this.tagList = tagList;
    }

    /**
     * Also passed to the manager so ZIXUN rows use it. Returns this, so it can be chained after
     * the constructor.
     */
    public SearchCategoryAdapter setKeyword(String keyword){
        this.keyword = keyword;
        if(zxViewHolderManager != null){
            zxViewHolderManager.setKeyword(keyword);
        }
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    public void setShowFooter(boolean b) {
        this.showFooter = b;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types: 1 is the footer, 2 is a plain category row, 3, 4, 5 and 7 are ZIXUN rows
        // from the manager, and 6 is JINGLING.
        if (viewType == 2 ) {
            if ("GOODSV1".equals(category) || "SGOODS".equals(category)) {

                RecyclerView.ViewHolder vh = new VH_PRO(mInflater.inflate(R.layout.search_item_product, parent, false));

                return vh;
            } else if ("ACTIVITY".equals(category)) {
                RecyclerView.ViewHolder vh = new VH_HA(mInflater.inflate(R.layout.search_item_hot_activity, parent, false));
                return vh;
            } else if ("SERVICEV1".equals(category)) {
                RecyclerView.ViewHolder vh = new VH_SER(mInflater.inflate(R.layout.search_item_service, parent, false));
                return vh;
            }
        }else if(viewType == 3 || viewType == 4 || viewType == 5|| viewType == 7  ) {
            return zxViewHolderManager.createViewHolder(viewType,parent);
        }else if(viewType == 6 ){
            return new SearchJinlingHolder(mContext, R.layout.search_jingling_layout, parent,tagList);
        }else if (viewType == 1) {
            RecyclerView.ViewHolder vh = new VH_FOOTER(mInflater.inflate(R.layout.search_category_bottom, parent, false));
            return vh;
        }
        // Reached for a type-2 row whose category is none of the three above, or for a type number
        // not listed.
        return null;
    }

    @Override
    public int getItemCount() {
        // With 10 results and the footer on, this gives 11, and position 10 is the footer.
        if (showFooter)
            return super.getItemCount() + 1;
        else
            return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before any mData.get, because the footer position equals mData.size() and would
        // be out of range.
        if (showFooter && position == mData.size()) {
            return 1;
        }

        // For ZIXUN the type is chosen per item, so one list can mix types 3, 4, 5 and 7.
        if ("ZIXUN".equals(category)){
            return zxViewHolderManager.getItemViewType(mData.get(position));
        }else if("JINGLING".equals(category)){
            return 6;
        }

        return 2;
    }

    private void bindZxHolder(@NonNull RecyclerView.ViewHolder holder, int position){
        if(zxViewHolderManager != null && holder instanceof SearchZXViewHolderManager.ZXBaseViewHolder){
            zxViewHolderManager.bindViewHolder((SearchZXViewHolderManager.ZXBaseViewHolder) holder,mData.get(position));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the position so that binding follows the same branch
        // that created the holder.
        int viewType = getItemViewType(position);
        if(viewType == 6  && holder instanceof SearchJinlingHolder ){
            ((SearchJinlingHolder)holder).bindItem(mData.get(position),position);
        }else if(viewType == 3 || viewType == 4 || viewType == 5 || viewType == 7){
            // information item types
            bindZxHolder(holder,position);
        }else if (getItemViewType(position) == 2) {
            // Kept in a local so the click listener below can capture this row's item.
            SearchResultItem item = mData.get(position);

            // The casts depend on onCreateViewHolder having built the holder class that matches
            // the same category string.
            if ("GOODSV1".equals(category) || "SGOODS".equals(category)) {
                ImageLoader.display(((VH_PRO) holder).image, (Object) item.imageUrl);
                setHighlightText(((VH_PRO) holder).mainDesc, item.title, searchWord, null);
                setHighlightText(((VH_PRO) holder).subDesc, item.summary, searchWord, null);

                bindPrice(((VH_PRO) holder).remark, item);
            } else if ("ACTIVITY".equals(category)) {
                ImageLoader.display(((VH_HA) holder).image, (Object) item.imageUrl);
                setHighlightText(((VH_HA) holder).mainDesc, item.title, searchWord, null);
                setHighlightText(((VH_HA) holder).subDesc, item.summary, searchWord, null);
                ((VH_HA) holder).remark.setText("立即参与");
            } else if ("SERVICEV1".equals(category)) {

                ImageLoader.display(((VH_SER) holder).image, (Object) item.imageUrl);
                setHighlightText(((VH_SER) holder).mainDesc, item.title, searchWord, null);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SearchApi().uploadKeyword(searchWord);
                    // False when extraInfo is empty, is not valid JSON or has no "isLogin" set to
                    // "1". In both category branches, the only argument that changes is this flag,
                    // passed last.
                    Boolean isLogin = isLoggedIn(item.extraInfo);

                    if ("SERVICEV1".equals(category)) {
                        if (isLogin) {
                            LoginManager.launchRouteIfGuardedDefault(mContext, UriUtils.appendQueryParameter(item.url, "bizOrigin", "appSearch"), null, null, true);
                        } else {
                            LoginManager.launchRouteIfGuardedDefault(mContext, UriUtils.appendQueryParameter(item.url, "bizOrigin", "appSearch"), null, null, false);
                        }
                    } else {
                        if (isLogin) {
                            LoginManager.launchRouteIfGuardedDefault(mContext, UriUtils.appendQueryParameter(item.url, "bizOrigin", "appSearch"), null, null, true);
                        } else {
                            LoginManager.launchRouteIfGuardedDefault(mContext, UriUtils.appendQueryParameter(item.url, "bizOrigin", "appSearch"), null, null, false);
                        }
                    }
                }
            });

        } else {
            // Only the footer (type 1) should reach this branch. Its link target depends on the
            // category.
            TextView tv = ((VH_FOOTER) holder).text;
            if ("GOODSV1".equals(category)) {
                // The second argument marks the phrase that gets the default green colour.
                setHighlightText(tv, "没有找到合适的? 去 保险商城 看看", "保险商城", null);

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the insurance mall route with a JSON params query. GOODSV1 asks
                        // for dataType GOODSV2.
                        new AppRouter().navigate(mContext,"zaapp://zai.ds/insurance-mall?params={\"code\":\"1\",\"dataType\":\"GOODSV2\"}");
                    }
                });
            } else if ("SGOODS".equals(category)) {
                setHighlightText(tv, "没有找到合适的? 去 保险商城 看看", "保险商城", null);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AppRouter().navigate(mContext,"zaapp://zai.ds/insurance-mall?params={\"code\":\"3f56f6aa1a3fdd7e0ba42b5a783e50b5\",\"dataType\":\"SGOODS\"}");
                    }
                });
            } else {
                // The keyword is a single space, so only the padding spaces at index 0 and 6 get
                // the colour and the visible text keeps the default colour.
                setHighlightText(tv, " 没有更多了 ", " ", null);
            }

        }
    }


    /**
     * 高亮tv关键字颜色
     */
    public static void setHighlightText(TextView tv, String text, String keyword, String color) {
        // Null text returns early, so a recycled TextView keeps whatever it showed before.
        if (text == null) return;

        if (StringUtils.isBlank((CharSequence) color))
            color = "#12c286";
        //解决 关键字被 html 文本隔开的情况
        String fromHtml;
        try {
            // The HTML is reduced to plain text first, so a keyword split by tags in the source
            // still matches. Span offsets refer to this plain string. If parsing throws, the raw
            // text is shown with no highlight.
            fromHtml = Html.fromHtml(text).toString();
        } catch (Throwable e) {
            fromHtml = text;
            tv.setText(fromHtml);
            return;
        }
        try {
            SpannableStringBuilder ssb = new SpannableStringBuilder(fromHtml);
            int index = 0;
            // The index moves on by 1, not by the keyword length, so overlapping matches each get
            // a span. For example, "aaa" with "aa" colours 0–2 and 1–3. A null keyword or a colour
            // string Color.parseColor rejects throws, and the catch then shows the text
            // uncoloured.
            while ((index = fromHtml.indexOf(keyword, index)) != -1) {
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor(color)), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index += 1;
            }
            tv.setText(ssb);
        } catch (Throwable e) {
            tv.setText(fromHtml);
        }
    }

    /**
     * 高亮tv关键字颜色
     */
    public static void setHighlightTextPlain(TextView tv, String text, String keyword, String color) {
        // Same scan as setHighlightText, but without HTML parsing, so any markup stays in the text
        // and offsets count it.
        if (text == null) return;

        if (StringUtils.isBlank((CharSequence) color))
            color = "#12c286";


        SpannableStringBuilder ssb;
        try {
            ssb = new SpannableStringBuilder(text);
            int index = 0;
            while ((index = text.indexOf(keyword, index)) != -1) {
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor(color)), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index += 1;
            }
            tv.setText(ssb);
        } catch (Throwable e) {
            tv.setText(text);
        }

    }

    /**
     * A non-blank priceRemark replaces the whole price in red at 14dp. Otherwise the text is built
     * from a 13dp "¥ ", then the price with its leading number at 18dp bold and the rest at 12dp,
     * then the unit if one is present.
     */
    private void bindPrice(TextView tv, SearchResultItem item) {

        if (item == null) {
            // INVISIBLE, not GONE, so the row keeps its space.
            tv.setVisibility(View.INVISIBLE);
            return;
        }
        // Set again on every bind because a recycled holder may still be INVISIBLE from an earlier
        // null item.
        tv.setVisibility(View.VISIBLE);
        if (!StringUtils.isBlank((CharSequence) item.priceRemark)) {
            SpannableString span;

            span = new SpannableString(item.priceRemark);
            // The true argument makes the size density-independent pixels.
            span.setSpan(new AbsoluteSizeSpan(14, true), 0, span.length(), 0);
            span.setSpan(new ForegroundColorSpan(0xffff6767), 0, span.length(), 0);

            tv.setText(span);
        } else {

            SpannableStringBuilder sb = new SpannableStringBuilder();

            SpannableString span = new SpannableString("¥ ");
            span.setSpan(new AbsoluteSizeSpan(13, true), 0, span.length(), 0);
            span.setSpan(new ForegroundColorSpan(0xffff6767), 0, span.length(), 0);
            sb.append(span);

            if (!StringUtils.isBlank((CharSequence) item.price)) {
                // For "199.00起", numLen is 6, so "199.00" is large and bold and "起" is small.
                int numLen = priceNumberEnd(item.price);
                span = new SpannableString(item.price);
                span.setSpan(new AbsoluteSizeSpan(18, true), 0, numLen, 0);
                span.setSpan(new AbsoluteSizeSpan(12, true), numLen, span.length(), 0);
                span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, numLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(0xffff6767), 0, span.length(), 0);
                sb.append(span);
            }

            if (!StringUtils.isBlank((CharSequence) item.unit)) {
                span = new SpannableString(" " + item.unit);
                span.setSpan(new AbsoluteSizeSpan(12, true), 0, 2, 0);
                span.setSpan(new ForegroundColorSpan(0xff909090), 0, 1, 0);
                sb.append(span);
                tv.setText(sb);
            }

            tv.setText(sb);
        }

    }

    /*
    返回数字结束的位置
     */
    private int priceNumberEnd(String text) {
        // Returns the length of the leading run of digits and dots, or the full length if every
        // character qualifies. "99.9/月" gives 4, "起99" gives 0, and blank text gives 0.
        if (StringUtils.isBlank((CharSequence) text))
            return 0;
        boolean isNum = true;
        int index = 0;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i)) && !(text.charAt(i) == '.')) {
                isNum = false;
                index = i;
                break;
            }
            index = i;
        }
        return isNum ? text.length() : index;
    }

    /**
     * Returns true only when the JSON string has "isLogin" equal to "1". A missing key or bad JSON
     * throws JSONException, which is caught and gives false.
     */
    public boolean isLoggedIn(String jsonData) {
        try {

            if (TextUtils.isEmpty(jsonData)) {
                return false;
            }
            JSONObject extraInfo = new JSONObject(jsonData);
            String isLogin = extraInfo.getString("isLogin");
            if ("1".equals(isLogin)) {
                return true;
            } else {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }


    }

    /**
     * Footer row whose only view is the centred text that links to the mall.
     */
    static class VH_FOOTER extends RecyclerView.ViewHolder {
        TextView text;

        public VH_FOOTER(@NonNull View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.center);
        }
    }

    /**
     * Product row. remark holds the formatted price from bindPrice.
     */
    static class VH_PRO extends RecyclerView.ViewHolder {
        TextView mainDesc;
        TextView subDesc;
        TextView remark;
        SimpleDraweeView image;

        public VH_PRO(@NonNull View itemView) {
            super(itemView);
            mainDesc = (TextView) itemView.findViewById(R.id.main_desc);
            subDesc = (TextView) itemView.findViewById(R.id.sub_desc);
            remark = (TextView) itemView.findViewById(R.id.remark);
            image = (SimpleDraweeView) itemView.findViewById(R.id.img);
        }
    }

    /**
     * Activity row. remark always shows the fixed "立即参与" label.
     */
    static class VH_HA extends RecyclerView.ViewHolder {
        TextView mainDesc;
        TextView subDesc;
        TextView remark;
        SimpleDraweeView image;

        public VH_HA(@NonNull View itemView) {
            super(itemView);
            mainDesc = (TextView) itemView.findViewById(R.id.main_desc);
            subDesc = (TextView) itemView.findViewById(R.id.sub_desc);
            remark = (TextView) itemView.findViewById(R.id.remark);
            image = (SimpleDraweeView) itemView.findViewById(R.id.img);
        }
    }

    /**
     * Service row with only a title and an image, so no summary or remark is bound.
     */
    static class VH_SER extends RecyclerView.ViewHolder {
        TextView mainDesc;
        SimpleDraweeView image;

        public VH_SER(@NonNull View itemView) {
            super(itemView);
            mainDesc = (TextView) itemView.findViewById(R.id.main_desc);
            image = (SimpleDraweeView) itemView.findViewById(R.id.img);
        }
    }

}
