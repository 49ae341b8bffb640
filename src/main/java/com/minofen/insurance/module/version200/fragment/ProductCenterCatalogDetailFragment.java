/*
 * Shows the product list for one catalog code. When the activity is created it first shows any
 * cached CMS content saved under that code, then requests fresh content. The result comes back
 * through eventCallback as event 3029, which replaces the data, saves it to the cache and switches
 * between the list, the no-data view and the network-error view. The adapter draws each CMS item
 * either as a finance card (show type "4") or as a common product row, and tapping a row hands
 * that item to JumpManager. A header built from the Program's description, channel URL and icon is
 * shown above the list only when both the description and the URL are present.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.za.deviceinfo.EventManager;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.ProductCenterTab;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.ui.activity.QueryPolicyActivity;
import com.minofen.policy.product.ui.SizeAdjustingTextView;
import com.minofen.base.utils.ScreenUtils;

/**
 * Acts as its own click listener for both the error-view retry and list rows, as the image
 * callback for the header icon, and as the target through which ProductCenterFragment pushes a
 * Program via navigationsNeedSet.
 */
@LogPageName(name = "ProductCenterCatalogDetailFragment")
public class ProductCenterCatalogDetailFragment extends FragmentBaseVersion200 implements View.OnClickListener, ImageManager.ImageDownloadCallback,
        ProductCenterFragment.refreshNavigationStatus {
    private LayoutInflater layoutInflater = null;
    ActionBarPanel.BasePanelAdapter left_panel;
    ActionBarPanel.BasePanelAdapter right_panel;
    public int idx;
    /**
     * Header source; onCreateView applies it, and the parent can apply a new one later through
     * navigationsNeedSet.
     */
    public ProductCenterTab.Program program = null;
    /**
     * Catalog code used three ways: as the cache key suffix, as the request argument, and to match
     * the response tag in eventCallback, so it must be set and non-null before the activity is
     * created.
     */
    public String catacodeName;
    ListView listView;

    View titleLayout;
    View spaceView;
    View newWorkErrorView;
    View nodataView;
    TextView msgTxt;
    Button actionBt;

    /**
     * Content currently shown; it stays null until the cache or the network supplies it, and the
     * adapter reads it on every getCount and getView call.
     */
    CMS data;

    BaseAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_product_catalog_detail, container, false);
        newWorkErrorView = view.findViewById(R.id.newWorkErrorView);
        spaceView = view.findViewById(R.id.space_view);
        nodataView = view.findViewById(R.id.nodataView);
        msgTxt = (TextView) nodataView.findViewById(R.id.msgTxt);
        msgTxt.setText("还没有任何产品信息");
        actionBt = (Button) nodataView.findViewById(R.id.actionBt);
        // The no-data view shows only its message and offers no action.
        actionBt.setVisibility(View.GONE);
        // Tapping the error view reaches onClick, which hides both status views and sends the
        // request again.
        newWorkErrorView.setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.listView);
        // The header is inflated without a parent, wrapped in a LinearLayout and added as the list
        // header; it stays hidden until navigationsNeedSet finds both a description and a URL.
        titleLayout = inflater.inflate(R.layout.product_center_title_info_layout, null);
        LinearLayout layout = new LinearLayout(container.getContext());
        titleLayout.setVisibility(View.GONE);
        layout.addView(titleLayout);
        listView.addHeaderView(layout);
        // Must run after listView and titleLayout exist, because navigationsNeedSet does nothing
        // while listView is null; a program set before view creation takes effect only here.
        navigationsNeedSet(program);

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Returns zero while data or its content list is null, so the list is empty before
                // the first load.
                if (data != null && data.getContentList() != null) {
                    return data.getContentList().size();
                } else {
                    return 0;
                }
            }

            @Override
            public Object getItem(int i) {
                // Returns the position, not the CMS item; click handling reads the bound item from
                // ViewHolder.item instead.
                return i;
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                final CMS.CMSItem item = data.getContentList().get(i);
                final CMS.CMSItem nextItem;
                // True only for i < size - 1, so nextItem is the following entry, or null for the
                // last row; common rows use it to decide on their spacer.
                if (i + 1 <= data.getContentList().size() - 1) {
                    nextItem = data.getContentList().get(i + 1);
                } else {
                    nextItem = null;
                }
                ViewHolder holder = null;
                // New rows get the fragment as click listener once; recycled rows keep it and only
                // their holder is rebound.
                if (view == null) {
                    holder = new ViewHolder();
                    view = inflater
                            .inflate(R.layout.item_product_summary, viewGroup, false);


                    holder.commonProductLL = view.findViewById(R.id.commonProductLL);
                    holder.productImageView = (ImageView) view.findViewById(R.id.productImageView);
                    holder.productNameTxt = (TextView) view.findViewById(R.id.productNameTxt);
                    holder.detailLL = (LinearLayout) view.findViewById(R.id.detailLL);
                    holder.priceTxt = (TextView) view.findViewById(R.id.priceTxt);
                    holder.priceSysTxt = (TextView) view.findViewById(R.id.priceSysTxt);
                    holder.commonProductSpaceView = view.findViewById(R.id.commonProductSpaceView);


                    holder.finProductLL = view.findViewById(R.id.finProductLL);
                    holder.d7Txt = (SizeAdjustingTextView) view.findViewById(R.id.d7Txt);
                    holder.finProductName = (TextView) view.findViewById(R.id.finProductName);
                    holder.remarkTxt = (TextView) view.findViewById(R.id.remarkTxt);
                    holder.specTxt1 = (TextView) view.findViewById(R.id.specTxt1);
                    holder.specTxt2 = (TextView) view.findViewById(R.id.specTxt2);
                    holder.specLL = (LinearLayout) view.findViewById(R.id.specLL);

                    view.setTag(holder);
                    view.setOnClickListener(ProductCenterCatalogDetailFragment.this);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                // Resets the top margin to 12dp on every bind, because a recycled view may still
                // carry the zero margin given to a finance card at position 0.
                ViewGroup.MarginLayoutParams finProductLLParams = (ViewGroup.MarginLayoutParams) holder.finProductLL.getLayoutParams();
                finProductLLParams.topMargin = ScreenUtils.dpToPx(viewGroup.getContext(), 12f);
                holder.finProductLL.setLayoutParams(finProductLLParams);
                holder.item = item;
                // Only show type "4" gives the finance layout; any other value, including null,
                // gives the common product layout.
                if ("4".equals(item.getShowType())) {
                    if (i == 0) {
                        finProductLLParams.topMargin = 0;
                        holder.finProductLL.setLayoutParams(finProductLLParams);
                    }
                    holder.commonProductLL.setVisibility(View.GONE);
                    holder.commonProductSpaceView.setVisibility(View.GONE);
                    // finance
                    holder.finProductLL.setVisibility(View.VISIBLE);
                    // The finance figure starts at 12dip with a minimum text size of 10.
                    holder.d7Txt.setMinTextSize(10f);
                    holder.d7Txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                    String income = item.getIncomeRate();
                    if (income != null && !income.trim().equals("")) {
                        // Only the first character of the rate is enlarged to 35dip; for example
                        // "4.5%" shows "4" at 35dip and ".5%" at the default size. The trim check
                        // guarantees at least one character for the span.
                        SpannableStringBuilder ssb = new SpannableStringBuilder(income);
                        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(35, true);
                        ssb.setSpan(span1, 0, 1, 0);
                        // A non-empty special income is appended after a space, in dark gray at
                        // 14dip across the whole appended part.
                        if (!Utils.isEmpty(item.getSpecialIncome())) {
                            String appendOriginalPrice = " " + item.getSpecialIncome().trim();
                            SpannableString ss2 = new SpannableString(appendOriginalPrice);
                            ForegroundColorSpan ids = new ForegroundColorSpan(0xff464646);
                            ss2.setSpan(ids, 0, appendOriginalPrice.length(), 0);
                            AbsoluteSizeSpan span12 = new AbsoluteSizeSpan(14, true);
                            ss2.setSpan(span12, 0, appendOriginalPrice.length(), 0);
                            ssb.append(ss2);
                        }
                        holder.d7Txt.setText(ssb);
                    } else {
                        // Cleared so that a recycled row does not keep the previous item's rate.
                        holder.d7Txt.setText("");
                    }
                    holder.remarkTxt.setText(item.getIncomeDesc());
                    holder.finProductName.setText(item.getName());
                    // Two or more tags show the first two, exactly one tag hides the second label,
                    // and no tags makes the tag row INVISIBLE so it still takes its space.
                    // specTxt2 is made visible again in the first branch because a recycled row
                    // may have hidden it.
                    if (item.getTags() != null && item.getTags().size() >= 2) {
                        holder.specLL.setVisibility(View.VISIBLE);
                        holder.specTxt2.setVisibility(View.VISIBLE);
                        holder.specTxt1.setText(item.getTags().get(0));
                        holder.specTxt2.setText(item.getTags().get(1));
                    } else if (item.getTags() != null && item.getTags().size() >= 1) {
                        holder.specLL.setVisibility(View.VISIBLE);
                        holder.specTxt1.setText(item.getTags().get(0));
                        holder.specTxt2.setVisibility(View.GONE);
                    } else {
                        holder.specLL.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // common product
                    holder.commonProductLL.setVisibility(View.VISIBLE);
                    holder.finProductLL.setVisibility(View.GONE);
                    // The spacer appears only when the next item exists and is also a common row.
                    // It stays hidden before a finance card and after the last row.
                    if (nextItem != null && !"4".equals(nextItem.getShowType())) {
                        holder.commonProductSpaceView.setVisibility(View.VISIBLE);
                    } else {
                        holder.commonProductSpaceView.setVisibility(View.GONE);
                    }
                    // The placeholder is set before the asynchronous display so that a recycled
                    // row does not briefly show the previous product's image.
                    holder.productImageView.setImageResource(R.drawable.default_net_img);
                    ImageManager.getInstance().display(item.getImgUrl(), holder.productImageView);
                    holder.productNameTxt.setText(item.getName());
                    setDetail(holder.detailLL, item.getDesc());
                    if (item.getPrice() != null) {
                        // The price symbol view stays visible only for price type "1"; every other
                        // branch hides it.
                        holder.priceSysTxt.setVisibility(View.VISIBLE);
                        if ("1".equals(item.priceType)) {
                            SpannableStringBuilder ssb = new SpannableStringBuilder(item.getPrice());
                            // The appended text is space_char followed by up_qi. The 12dip size
                            // covers its first two characters and the gray colour covers only the
                            // first character.
                            SpannableString ss2 = new SpannableString(getString(R.string.space_char) + getString(R.string.up_qi));
                            AbsoluteSizeSpan span12 = new AbsoluteSizeSpan(12, true);
                            ss2.setSpan(span12, 0, 2, 0);
                            ForegroundColorSpan ids = new ForegroundColorSpan(0xff909090);
                            ss2.setSpan(ids, 0, 1, 0);
                            ssb.append(ss2);
                            holder.priceTxt.setText(ssb);
                        } else if ("3".equals(item.priceType)) {
                            holder.priceSysTxt.setVisibility(View.GONE);
                            SpannableStringBuilder ssb = new SpannableStringBuilder(item.getPrice());
                            // The suffix is space_char, money_mark and the original price, all in
                            // 12dip gray. The strikethrough starts at index 2, so with a
                            // one-character space and a one-character mark only the original price
                            // is struck through.
                            SpannableString ss2 = new SpannableString(getString(R.string.space_char) + getString(R.string.money_mark) + item.originalPrice);
                            AbsoluteSizeSpan span12 = new AbsoluteSizeSpan(12, true);
                            ss2.setSpan(span12, 0, ss2.length(), 0);
                            ForegroundColorSpan ids = new ForegroundColorSpan(0xff909090);
                            ss2.setSpan(ids, 0, ss2.length(), 0);
                            StrikethroughSpan sts = new StrikethroughSpan();
                            ss2.setSpan(sts, 2, ss2.length(), 0);
                            ssb.append(ss2);
                            holder.priceTxt.setText(ssb);
                        } else {
                            holder.priceSysTxt.setVisibility(View.GONE);
                            // Any other price type shows the price text as it is, with no suffix.
                            holder.priceTxt.setText(item.getPrice());
                        }
                    } else {
                        // With a null price the text is cleared and the symbol is hidden, so
                        // nothing carries over from a recycled row.
                        holder.priceSysTxt.setVisibility(View.GONE);
                        holder.priceTxt.setText("");
                    }
                }
                return view;
            }
        };
        listView.setAdapter(adapter);
        return view;
    }

    /**
     * Splits desc on '|' and adds one 12dip gray TextView per piece, with a divider between
     * neighbouring pieces; for example "A|B|C" gives A, divider, B, divider, C. String.split drops
     * trailing empty pieces, so "A|B|" gives only two entries.
     */
    void setDetail(LinearLayout detailLL, String desc) {
        // Clearing is required because detailLL belongs to a recycled row; an empty desc leaves it
        // empty.
        detailLL.removeAllViews();
        if (Utils.isEmpty(desc)) {
            return;
        }
        Context context = detailLL.getContext();
        String[] descArray = desc.split("\\|");
        for (int i = 0; i < descArray.length; i++) {
            String str = descArray[i];
            TextView textView = new TextView(context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            textView.setTextColor(0xff909090);
            textView.setText(str);
            detailLL.addView(textView);
            // thin vertical divider between entries
            if (descArray.length != 1 && i != descArray.length - 1) {
                // The divider is 1 pixel wide and as tall as the row, with 2dp vertical and 4dp
                // horizontal margins converted to pixels.
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                linearLayoutParams.topMargin = ScreenUtils.dpToPx(context, 2f);
                linearLayoutParams.bottomMargin = ScreenUtils.dpToPx(context, 2f);
                linearLayoutParams.leftMargin = ScreenUtils.dpToPx(context, 4f);
                linearLayoutParams.rightMargin = ScreenUtils.dpToPx(context, 4f);
                View view = new View(context);
                view.setLayoutParams(linearLayoutParams);
                view.setBackgroundColor(0xffdadada);
                detailLL.addView(view);
            }
        }
    }

    /**
     * Builds a left adapter with the back icon and a right adapter with the search icon, but only
     * the left one is passed to setActionBarPanel. The listener finishes the host activity on a
     * LEFT tap and starts QueryPolicyActivity on a RIGHT tap.
     */
    private void initActionBarPanel() {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable icon_back = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(icon_back, null);
        right_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        Drawable icon_search = getResources().getDrawable(R.drawable.icon_search);
        right_panel.addPanel(icon_search, null);
        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter basePanelAdapter, View view, int i) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), QueryPolicyActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();
        // Reads the same key that eventCallback saves to after a successful load, so content from
        // an earlier load appears before the network answers.
        data = (CMS) ZaDataCache.instance.getCacheData("", ZaDataCache.PRODUCT_LIST_PREFIX + catacodeName);
        updateUI();

        showProgress(false);

        ZALog.d("++++++++++++++++++++++++++++++ catacodeName = " + catacodeName);
        // The reply reaches eventCallback, which handles event 3029 only when its tag equals
        // catacodeName.
        getModuleDataServiceMgr().getMainCMS(catacodeName, "", "", "");
    }

    /**
     * Both branches only notify the adapter, which reads the data field itself; getCount returns
     * zero when data is missing.
     */
    void updateUI() {

        if (data != null && data.getContentList() != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean eventCallback(int eventID, Object tag, int resultCode, String resultMsg, Object data) {
        // Progress is dismissed for every event, including events this fragment does not handle.
        this.showProgress(false);
        switch (eventID) {
            case 3029:
                // Ignores replies for other catalogs; calling equals on catacodeName requires it
                // to be non-null at this point.
                if (catacodeName.equals(tag)) {
                    if (resultCode == 0) {
                        // On success the field is replaced even with a null result, but the cache
                        // is written only when the content list is non-null, so a null result
                        // never overwrites a good cached copy.
                        this.data = (CMS) data;
                        updateUI();
                        newWorkErrorView.setVisibility(View.GONE);
                        if (this.data != null && this.data.getContentList() != null) {
                            ZaDataCache.instance.saveCacheData("", ZaDataCache.PRODUCT_LIST_PREFIX + catacodeName, data);
                        }
                        // A null or empty list shows the no-data message and keeps the error view
                        // hidden.
                        if (this.data == null || this.data.getContentList() == null || this.data.getContentList().isEmpty()) {
                            nodataView.setVisibility(View.VISIBLE);
                            newWorkErrorView.setVisibility(View.GONE);
                        }
                    } else {
                        // On failure, content that is already shown stays in place with only a
                        // message; with nothing shown, the error view appears and a tap on it
                        // retries.
                        if (this.data != null && this.data.getContentList() != null) {
                            showResultInfo(resultMsg);
                        } else {
                            newWorkErrorView.setVisibility(View.VISIBLE);
                            nodataView.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
        // Passes the fragment's data field to the superclass, not the callback's own data
        // parameter.
        return super.eventCallback(eventID, tag, resultCode, resultMsg, this.data);
    }

    @Override
    public void onClick(View view) {
        // The error view retries the request. Any other clicked view is treated as a list row,
        // whose ViewHolder tag holds the bound item.
        if (view.getId() == R.id.newWorkErrorView) {
            nodataView.setVisibility(View.GONE);
            newWorkErrorView.setVisibility(View.GONE);
            showProgress(false);
            getModuleDataServiceMgr().getMainCMS(catacodeName, "", "", "");
        } else {
            Object tag = view.getTag();
            if (tag instanceof ViewHolder) {
                ViewHolder productHolder = (ViewHolder) tag;
                if (productHolder.item != null) {
                    JumpManager.getInstance(getActivity())
                            .setFragment(ProductCenterCatalogDetailFragment.this)
                            .jump(productHolder.item)
                            .commit();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void showProgress(boolean isShow) {
        showProgress(isShow, true);
    }


    @Override
    public void navigationsNeedSet(final ProductCenterTab.Program program) {
        if (listView != null && program != null) {
            final String url = program.channelUrl;
            String seoDesc = program.seoDesc;
            String imageUrl = program.icoImgUrl;
            if (getContext() != null) {
                TextView textView = (TextView) titleLayout.findViewById(R.id.product_center_info_txt);
                ImageView imageView = (ImageView) titleLayout.findViewById(R.id.product_notice_image);
                ViewGroup productNoticeGroup = (ViewGroup) titleLayout.findViewById(R.id.product_notice_group);
                if (!Utils.isEmpty(seoDesc) && !Utils.isEmpty(url)) {
                    titleLayout.setVisibility(View.VISIBLE);
                    spaceView.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.GONE);
                    spaceView.setVisibility(View.VISIBLE);
                }
                startDownloadImage(imageUrl, imageView, ProductCenterCatalogDetailFragment.this);
                textView.setText(seoDesc);
                productNoticeGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records a custom event named from the program's materialId before
                        // opening channelUrl through JumpManager.
                        EventManager.getInstance().setCustomPoint("eventid:A_" + program.materialId);
                        JumpManager.getInstance(getActivity())
                                .setFragment(ProductCenterCatalogDetailFragment.this)
                                .jump(url)
                                .commit();
                    }
                });
            }
        }
    }

    @Override
    public void downloadCallback(String url, boolean success, Bitmap data, Object targetView) {
        if (success && targetView != null && getActivity() != null) {
            ImageView imageView = (ImageView) targetView;
            if (data != null) {
                imageView.setImageDrawable(new BitmapDrawable(getResources(), data));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    /**
     * Each row inflates both layouts and getView toggles between them, so the holder keeps views
     * for both. item is the currently bound entry that onClick opens.
     */
    static class ViewHolder {
        TextView productNameTxt;
        ImageView productImageView;
        LinearLayout detailLL;
        TextView priceTxt;
        TextView priceSysTxt;
        View commonProductSpaceView;

        SizeAdjustingTextView d7Txt;
        TextView finProductName;
        TextView remarkTxt;
        LinearLayout specLL;
        TextView specTxt1;
        TextView specTxt2;

        View commonProductLL;
        View finProductLL;
        CMS.CMSItem item;
    }
}
