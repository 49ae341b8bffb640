/*
 * Shows the product list for one catalog code, with an optional header banner above the rows. When
 * the activity is created, the fragment shows any cached CMS for that code and then asks for fresh
 * data. The reply arrives in eventCallback, which replaces the shared cms field, caches it and
 * switches between the list, the empty view and the error view. The adapter reads cms directly and
 * draws each item with one of two row layouts. Row taps find their item through the ItemViewHolder
 * tag, and navigationsNeedSet and downloadCallback fill in the header.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.ProductCenterTab;
import com.minofen.insurance.ui.activity.QueryPolicyActivity;
import com.minofen.policy.product.ui.SizeAdjustingTextView;
import com.minofen.base.utils.ScreenUtils;

import com.minofen.insurance.navigation.CmsItemNavigator;

@LogPageName(name = "ProductCenterCatalogDetailFragment")
public class ProductCenterCatalogDetailFragment extends FragmentBaseAll implements
        View.OnClickListener, ImageManager.ImageDownloadCallback, ProductCenterFragment.refreshNavigationStatus {
    public static final String TAG = ProductCenterCatalogDetailFragment.class.getSimpleName();

    /**
     * Shown only when a load fails while nothing is displayed; tapping it hides it and requests
     * the data again.
     */
    View errorView;

    /**
     * Shown when a successful reply has a null or empty content list; its text is set once in
     * onCreateView.
     */
    View noDataView;

    TextView msgText;

    Button actionButton;

    ListView listView;

    /**
     * Spacer shown in place of the header whenever the header has no content, so the two are never
     * visible together.
     */
    View spaceView;

    /**
     * Shared by the adapter and eventCallback; null until the cache or a reply supplies data, and
     * the adapter then reports zero rows.
     */
    CMS cms;

    BaseAdapter contentAdapter;

    private LayoutInflater layoutInflater;

    /**
     * Must be set before onActivityCreated: it is the suffix of the cache key, the argument of
     * getMainCMS, and the value that eventCallback compares the reply's tag against with equals.
     */
    public String catacodeName;

    ActionBarPanel.BasePanelAdapter leftPanelAdapter;

    ActionBarPanel.BasePanelAdapter rightPanelAdapter;

    public int idx;

    /**
     * Header row holding the info text and notice icon; it starts hidden and navigationsNeedSet
     * decides its visibility.
     */
    View titleInfoView;

    /**
     * Read by onCreateView to fill the header, so it has to be assigned before the view is created
     * for that first fill to do anything.
     */
    public ProductCenterTab.Program program;



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(
                R.layout.fragement_product_catalog_detail, container, false);

        // The error view is looked up here and listened to below, so onClick can tell it apart
        // from list rows by its id.
        errorView = mainView.findViewById(R.id.newWorkErrorView);
        spaceView = mainView.findViewById(R.id.space_view);

        noDataView = mainView.findViewById(R.id.nodataView);
        msgText = (TextView) noDataView.findViewById(R.id.msgTxt);
        msgText.setText("还没有任何产品信息");
        actionButton = (Button) noDataView.findViewById(R.id.actionBt);
        actionButton.setVisibility(View.GONE);

        errorView.setOnClickListener(this);

        listView = (ListView) mainView.findViewById(R.id.listView);
        titleInfoView = inflater.inflate(R.layout.product_center_title_info_layout, null);

        // The header is added inside a wrapper layout, so only the inner view's visibility is
        // toggled later and the wrapper stays the list's header.
        LinearLayout wrapLayout = new LinearLayout(container.getContext());
        // 有内容时才显示
        titleInfoView.setVisibility(View.GONE);
        wrapLayout.addView(titleInfoView);
        listView.addHeaderView(wrapLayout);

        // Called only after listView and titleInfoView exist, because navigationsNeedSet returns
        // early while listView is null.
        navigationsNeedSet(program);

        contentAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Returning zero for missing data lets the adapter be attached before any load has
                // finished.
                return cms != null && cms.getContentList() != null ? cms
                        .getContentList().size() : 0;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                ItemViewHolder holder;

                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                final CMS.CMSItem item = cms.getContentList().get(position);

                final CMS.CMSItem nextItem;

                // The next item decides whether a common row shows its bottom spacer; with 3
                // items, position 2 has no next item, so nextItem is null.
                if(position + 1 <= cms.getContentList().size()-1){
                    nextItem = cms.getContentList().get(position+1);
                }else{
                    nextItem = null;
                }

                // A new row inflates the layout and caches every child in the holder; the row
                // itself becomes the click target, and onClick reads the holder back from its tag.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_product_summary, parent, false);
                    holder = new ItemViewHolder();
                    holder.commonProductLayout = convertView.findViewById(R.id.commonProductLL);
                    holder.productImage = (SimpleDraweeView) convertView.findViewById(R.id.productImageView);
                    holder.productNameText = (TextView) convertView.findViewById(R.id.productNameTxt);
                    holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.detailLL);
                    holder.priceText = (TextView) convertView.findViewById(R.id.priceTxt);
                    holder.priceSysText = (TextView) convertView.findViewById(R.id.priceSysTxt);
                    holder.commonSpaceView = convertView.findViewById(R.id.commonProductSpaceView);

                    holder.finProductLayout = convertView.findViewById(R.id.finProductLL);
                    holder.incomeText = (SizeAdjustingTextView) convertView.findViewById(R.id.d7Txt);
                    holder.finProductNameText = (TextView) convertView.findViewById(R.id.finProductName);
                    holder.remarkText = (TextView) convertView.findViewById(R.id.remarkTxt);
                    holder.spec1Text = (TextView) convertView.findViewById(R.id.specTxt1);
                    holder.spec2Text = (TextView) convertView.findViewById(R.id.specTxt2);
                    holder.specLayout = (LinearLayout) convertView.findViewById(R.id.specLL);

                    convertView.setTag(holder);
                    convertView.setOnClickListener(ProductCenterCatalogDetailFragment.this);
                } else {
                    holder = (ItemViewHolder) convertView.getTag();
                }

                // The 12dp top margin is restored on every bind because a recycled view may still
                // carry the 0 margin set for position 0.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)holder.finProductLayout.getLayoutParams();
                params.topMargin = ScreenUtils.dpToPx(parent.getContext(), 12);
                holder.finProductLayout.setLayoutParams(params);

                // The holder's item is replaced on each bind, so a recycled row always opens the
                // item it currently shows.
                holder.item = item;

                // Show type "4" uses the income-style layout and hides the common product layout
                // and its spacer; every other type uses the common layout.
                if ("4".equals(item.getShowType())) {
                    if(position == 0){
                        params.topMargin = 0;
                        holder.finProductLayout.setLayoutParams(params);
                    }
                    holder.commonProductLayout.setVisibility(View.GONE);
                    holder.commonSpaceView.setVisibility(View.GONE);
                    holder.finProductLayout.setVisibility(View.VISIBLE);

                    // 其他文字大小维持
                    holder.incomeText.setMinTextSize(10);
                    holder.incomeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                    String rate = item.getIncomeRate();
                    if(rate != null && !rate.trim().equals("")){
                        SpannableStringBuilder builder = new SpannableStringBuilder(rate);
                        // Only the first character is drawn at 35dp; for a rate such as "4.5%"
                        // only the "4" is enlarged, and the rest keeps the 12dp text size set
                        // above.
                        builder.setSpan(new AbsoluteSizeSpan(35, true), 0, 1, 0);
                        // 再看是否有其他的收益数值
                        if (!StringUtils.isEmpty(item.getSpecialIncome())) {
                            // The special income goes after a leading space, in dark grey at 14dp,
                            // so it reads as a smaller note after the main rate.
                            String otherRate = " " + item.getSpecialIncome().trim();
                            SpannableString otherString = new SpannableString(otherRate);
                            ForegroundColorSpan specialColor = new ForegroundColorSpan(0xff464646);
                            otherString.setSpan(specialColor, 0, otherRate.length(), 0);
                            otherString.setSpan(new AbsoluteSizeSpan(14, true), 0, otherRate.length(), 0);
                            builder.append(otherString);
                        }



                        holder.incomeText.setText(builder);
                    }else{
                        holder.incomeText.setText("");
                    }

                    String remark = item.getIncomeDesc();
                    holder.remarkText.setText(remark);
                    holder.finProductNameText.setText(item.getName());

                    // With two or more tags only the first two are shown; the second view is made
                    // visible again because a recycled row may have hidden it.
                    if(item.getTags() != null && item.getTags().size()>=2){
                        holder.specLayout.setVisibility(View.VISIBLE);
                        holder.spec2Text.setVisibility(View.VISIBLE);
                        holder.spec1Text.setText(item.getTags().get(0));
                        holder.spec2Text.setText(item.getTags().get(1));
                    }else if(item.getTags() != null && item.getTags().size()>=1){
                        holder.specLayout.setVisibility(View.VISIBLE);
                        holder.spec1Text.setText(item.getTags().get(0));
                        holder.spec2Text.setVisibility(View.GONE);
                    } else{
                        // INVISIBLE rather than GONE keeps the tag row's height, so rows without
                        // tags keep the same layout.
                        holder.specLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.commonProductLayout.setVisibility(View.VISIBLE);
                    holder.finProductLayout.setVisibility(View.GONE);

                    // The spacer appears only when a next item exists and is also a common item;
                    // there is none before a type "4" row or after the last row.
                    if(nextItem != null && !"4".equals(nextItem.getShowType())){
                        holder.commonSpaceView.setVisibility(View.VISIBLE);
                    } else{
                        holder.commonSpaceView.setVisibility(View.GONE);
                    }

                    // The image view is tagged with its URL; a null URI below clears any picture
                    // left from a recycled row.
                    holder.productImage.setTag(item.getImgUrl());
                    if (!TextUtils.isEmpty(item.getImgUrl())) {
                        holder.productImage.setImageURI(Uri
                                .parse(item.getImgUrl()));
                    } else {
                        holder.productImage.setImageURI((Uri) null);
                    }
                    holder.productNameText.setText(item.getName());

                    // The description line is rebuilt on every bind because the layout's children
                    // are created per item.
                    addDescriptionTags(holder.detailLayout, item.getDesc());

                    if (item.getPrice() != null) {
                        holder.priceSysText.setVisibility(View.VISIBLE);
                        // Price type "1" appends a space and the "up_qi" text after the price. The
                        // first two appended characters get 12dp and the first one gets grey, and
                        // this is the only case that keeps priceSysText visible.
                        if("1".equals(item.priceType)){
                            /*
                             * 1：XXX起 如：188元起
                             */
                            SpannableStringBuilder builder = new SpannableStringBuilder(item.getPrice());
                            SpannableString unitSpan = new SpannableString(ProductCenterCatalogDetailFragment.this.getString(R.string.space_char) + ProductCenterCatalogDetailFragment.this.getString(R.string.up_qi));
                            unitSpan.setSpan(new AbsoluteSizeSpan(12, true), 0,2,0);
                            unitSpan.setSpan(new ForegroundColorSpan(0xff909090), 0,1,0);
                            builder.append(unitSpan);
                            holder.priceText.setText(builder);
                        } else if ("3".equals(item.priceType)) {
                            /*
                             * 3：价格划线
                             */
                            holder.priceSysText.setVisibility(View.GONE);
                            // Price type "3" appends a space, the money mark and the original
                            // price, all at 12dp grey. The strikethrough starts at index 2, which
                            // skips the space and money mark when each of those strings is one
                            // character.
                            SpannableStringBuilder builder = new SpannableStringBuilder(item.getPrice());
                            SpannableString originSpan = new SpannableString(ProductCenterCatalogDetailFragment.this.getString(R.string.space_char) + ProductCenterCatalogDetailFragment.this.getString(R.string.money_mark) + item.originalPrice);
                            originSpan.setSpan(new AbsoluteSizeSpan(12, true),0, originSpan.length(), 0);
                            originSpan.setSpan(new ForegroundColorSpan(0xff909090), 0, originSpan.length(), 0);
                            originSpan.setSpan(new StrikethroughSpan(), 2, originSpan.length(), 0);
                            builder.append(originSpan);
                            holder.priceText.setText(builder);
                        } else{
                            holder.priceSysText.setVisibility(View.GONE);
                            holder.priceText.setText(item.getPrice());
                        }
                    } else {
                        // Without a price both the price and the extra price label are cleared, so
                        // a recycled row shows no old price.
                        holder.priceSysText.setVisibility(View.GONE);
                        holder.priceText.setText("");
                    }
                }
                return convertView;
            }
        };

        listView.setAdapter(contentAdapter);

        return mainView;
    }

    /**
     * Splits the description on "|" and adds one grey 12dp label per part, with 1px vertical
     * divider lines only between parts. For example, "A|B|C" gives three labels and two dividers.
     */
    void addDescriptionTags(LinearLayout descriptionLayout,String description) {
        // Old children are removed first because recycled rows would otherwise pile up labels; an
        // empty description leaves the layout empty.
        descriptionLayout.removeAllViews();
        if(StringUtils.isEmpty(description)){
            return;
        }
        Context context = descriptionLayout.getContext();
        // split drops trailing empty strings, so "A|" yields one label and no divider.
        String[] tags = description.split("\\|");
        for(int i=0;i<tags.length;i++){
            String curTag = tags[i];
            TextView descTxt = new TextView(context);
            descTxt.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            descTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            descTxt.setTextColor(0xff909090);
            descTxt.setText(curTag);
            descriptionLayout.addView(descTxt);

            // A divider follows every part except the last; i != tags.length-1 already rules out
            // the single-part case.
            if(tags.length != 1 && i != tags.length-1){
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params.topMargin = ScreenUtils.dpToPx(context, 2);
                params.bottomMargin = ScreenUtils.dpToPx(context, 2);
                params.leftMargin = ScreenUtils.dpToPx(context, 4);
                params.rightMargin = ScreenUtils.dpToPx(context, 4);
                View lineView = new View(context);
                lineView.setLayoutParams(params);
                lineView.setBackgroundColor(0xffdadada);
                descriptionLayout.addView(lineView);
            }
        }
    }

    /**
     * Builds a back icon for the left panel and a search icon for the right panel. The click
     * listener finishes the activity for the left side and opens QueryPolicyActivity for the right
     * side.
     */
    private void setUpActionBarPanels() {
        leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable backDrawable = getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter.addPanel(backDrawable, null);
        rightPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        Drawable searchDrawable = getResources().getDrawable(R.drawable.icon_search);
        rightPanelAdapter.addPanel(searchDrawable, null);
        setActionBarPanel(leftPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int index) {
                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            getActivity().finish();
                        } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(),QueryPolicyActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }
                }
        );
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setUpActionBarPanels();

        // The cached list is shown first and the network request follows, so the screen isn't
        // blank while the reply is pending; the reply is handled in eventCallback.
        cms = (CMS) AppGlobals.dataCache.get("", AppGlobals.CMS_CACHE_KEY
                + catacodeName);
        refreshContentList();
        this.showProgress(false);
        AppLog.debug("++++++++++++++++++++++++++++++ catacodeName = " + catacodeName);
        getModuleDataServiceMgr().getMainCMS(catacodeName,
                "",
                "", "");
    }

    /**
     * Refreshes the list only when cached data was found; with nothing cached the adapter already
     * reports zero rows.
     */
    void refreshContentList() {
        if (cms == null || cms.getContentList() == null) {
            return;
        }
        contentAdapter.notifyDataSetChanged();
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
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
                                 String resultMsg, Object res) {
        this.showProgress(false);

        // Only event 3029 whose tag equals catacodeName is handled; replies tagged with another
        // catalog code leave the list unchanged.
        if (eventID == 3029) {

            if (catacodeName.equals(eventTag)) {
                if (resultCode == 0) {
                    // On success the reply replaces cms even when it is null, and the adapter is
                    // refreshed at once.
                    cms = (CMS) res;
                    contentAdapter.notifyDataSetChanged();
                    errorView.setVisibility(View.GONE);
                    // The cache is written only when the content list is non-null, so a reply
                    // without a list does not overwrite the cached copy; an empty list is cached.
                    if (cms != null && cms.getContentList() != null) {
                        AppGlobals.dataCache.put("", AppGlobals.CMS_CACHE_KEY
                                + catacodeName, res);
                    }

                    if (cms == null || cms.getContentList() == null
                            || cms.getContentList().isEmpty()) {
                        noDataView.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    // On failure the error view appears only when nothing is displayed; otherwise
                    // the message is shown and the current list stays.
                    if (cms == null || cms.getContentList() == null) {
                        errorView.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                    } else {
                        showResultInfo(resultMsg);
                    }
                }
            }
        }

        // The superclass receives the current cms rather than the raw reply.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg,
                cms);
    }

    @Override
    public void onClick(View view) {
        // Retry from the error view hides both status views and sends the same request as
        // onActivityCreated.
        if (view.getId() == R.id.newWorkErrorView) {
            noDataView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            this.showProgress(false);

            getModuleDataServiceMgr().getMainCMS(catacodeName,
                    "",
                    "", "");
        } else {
            // Row views carry an ItemViewHolder tag set in getView, so any other view reaching
            // this listener is ignored.
            Object info = view.getTag();
            if(info instanceof ItemViewHolder){
                ItemViewHolder holder = (ItemViewHolder) info;
                CMS.CMSItem item = holder.item;
                if(item != null){
                    CmsItemNavigator.with(getActivity())
                            .from(this)
                            .open(item, false)
                            .start();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the children of both row layouts, since one recycled view can switch between the
     * common and type "4" layouts.
     */
    static class ItemViewHolder{
        CMS.CMSItem item;

        View commonProductLayout;
        SimpleDraweeView productImage;
        TextView productNameText;
        LinearLayout detailLayout;
        TextView priceText;
        TextView priceSysText;
        View commonSpaceView;

        View finProductLayout;
        SizeAdjustingTextView incomeText;
        TextView finProductNameText;
        TextView remarkText;
        TextView spec1Text;
        TextView spec2Text;
        LinearLayout specLayout;
    }

    @Override
    protected void showProgress(boolean show) {
        showProgress(show, true);
    }

    @Override
    public void navigationsNeedSet(final ProductCenterTab.Program program) {

        if(listView == null || program == null){
            return;
        }

        final String url = program.channelUrl;
        final String seoDesc = program.seoDesc;
        final String icoImgUrl = program.icoImgUrl;

        Context context = getContext();

        if(context!=null){
            TextView infoText = (TextView) titleInfoView.findViewById(R.id.product_center_info_txt);
            ImageView noticeImageView = (ImageView) titleInfoView.findViewById(R.id.product_notice_image);
            ViewGroup noticeGroup = (ViewGroup) titleInfoView.findViewById(R.id.product_notice_group);
            // The header shows only when both the description and the channel URL are non-empty;
            // otherwise the spacer takes its place.
            if(!StringUtils.isEmpty(seoDesc) && !StringUtils.isEmpty(url)){
                titleInfoView.setVisibility(View.VISIBLE);

                spaceView.setVisibility(View.GONE);
            } else{
                titleInfoView.setVisibility(View.GONE);
                spaceView.setVisibility(View.VISIBLE);
            }

            // The icon download and the text are set even when the header stays hidden, so a later
            // visibility change shows current content.
            startDownloadImage(icoImgUrl, noticeImageView, this);
            infoText.setText(seoDesc);

            noticeGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the notice logs an event built from the program's materialId, then
                    // opens the channel URL.
                    com.za.tracker.EventTracker.getInstance().onEvent("eventid:A_" + program.materialId);

                    CmsItemNavigator.with(getActivity())
                            .from(ProductCenterCatalogDetailFragment.this)
                            .open((Object) url, false)
                            .start();
                }
            });
        }
    }

    @Override
    public void downloadCallback(String url, boolean success, Bitmap bm,Object extraData) {
        // extraData is cast to the target ImageView; the activity check keeps getResources from
        // running after the fragment has detached.
        if (success && extraData != null && getActivity() != null) {
            ImageView targetImageView = (ImageView) extraData;
            // The bitmap is applied only when the view has no tag or a tag equal to this URL, so a
            // download for a URL the view no longer shows is dropped.
            if (bm != null && (targetImageView.getTag() == null || (url != null && url.equals(targetImageView.getTag())))) {
                targetImageView.setImageDrawable(new BitmapDrawable(getResources(), bm));
                targetImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }
}
