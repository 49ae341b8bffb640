/*
 * Shows the "new recommendation" product list under the fixed catalog key "app_list_newrecommend".
 * onActivityCreated fills it from a CMS cached under ZaDataCache.NEW_ECOMEND plus that key. Each
 * onResume requests fresh content, and the reply in eventCallback updates both the cache and the
 * rows. On failure it shows a message, or the tappable error view if no reply has succeeded yet.
 * The inner adapter binds each row, sends taps to an Intent parsed from the item's goToUrl, and
 * starts image downloads. downloadCallback applies a bitmap only while the row's ImageView is
 * still tagged with that URL.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.IntentParser;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;

import java.util.List;

/**
 * 新品推荐
 */
public class NewRecommendactionFragment extends FragmentBaseVersion200 implements View.OnClickListener,
        ImageManager.ImageDownloadCallback {

    ActionBarPanel.BasePanelAdapter left_panel;

    private MyAdapter adapter;
    private ListView new_recmmendation_list;
    /**
     * This key is sent in every request, forms the cache key suffix, and must equal a reply's tag
     * for eventCallback to handle it.
     */
    private String catalogName = "app_list_newrecommend";
    View newWorkErrorView;

    /**
     * Holds the last CMS from a successful reply. It stays null when the list came only from the
     * cache, which decides whether a failure shows a message or the error view.
     */
    CMS data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_recommendation, container, false);
        new_recmmendation_list = (ListView) view.findViewById(R.id.new_recmmendation_list);
        newWorkErrorView = view.findViewById(R.id.newWorkErrorView);
        // A tap on the error view goes to onClick, which hides it and fetches again.
        newWorkErrorView.setOnClickListener(this);
        initActionBarPanel();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the list refreshes whenever the screen returns;
        // eventCallback hides the progress indicator when the matching reply arrives.
        showProgress(true);
        getModuleDataServiceMgr().getMainCMS(catalogName, "", "", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty cache yields null, which setData ignores, so the list starts with zero rows
        // until a reply arrives.
        infoData = (CMS) ZaDataCache.instance.getCacheData("", ZaDataCache.NEW_ECOMEND + catalogName);
        adapter = new MyAdapter(getActivity());
        adapter.setData(infoData);
        new_recmmendation_list.setAdapter(adapter);
    }

    private void initActionBarPanel() {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        Drawable backDrawable = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(backDrawable, null);
        // Pressing the back icon on the left panel finishes the host activity.
        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }

            }
        });
    }

    private CMS infoData;

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object res) {
        // Only this event ID with a tag equal to catalogName is handled; any other event is
        // forwarded to the base class untouched.
        if (eventID == 3029) {
            if (catalogName.equals(eventTag)) {
                showProgress(false);
                if (resultCode == 0) {
                    CMS temp = (CMS) res;

                    if (infoData != null) {
                        infoData.toString();
                    }
                    // If toString() on the reply is empty, it counts as no content, and the cache,
                    // data and rows stay as they were.
                    if (!"".equals(temp.toString())) {
                        // The reply is cached first, so the next onActivityCreated can show it
                        // immediately.
                        ZaDataCache.instance.saveCacheData("", ZaDataCache.NEW_ECOMEND + catalogName, temp);
                        data = temp;
                        newWorkErrorView.setVisibility(View.GONE);
                        adapter.setData(temp);
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // When a reply has already filled the rows, a failure only shows its message;
                    // otherwise the error view becomes the retry point.
                    if (data != null && data.getContentList() != null) {
                        showResultInfo(resultMsg);
                    } else {
                        newWorkErrorView.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
        // The base class receives the field data, the last successful CMS, not res.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.newWorkErrorView) {
            newWorkErrorView.setVisibility(View.GONE);
            showProgress(true);
            getModuleDataServiceMgr().getMainCMS(catalogName, "", "", "");
        }
    }

    class MyAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        List<CMS.CMSItem> mInsuranceS;

        MyAdapter(Activity context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        /**
         * A null CMS or a null content list keeps the previous rows.
         */
        public void setData(CMS data) {
            if (data != null && data.getContentList() != null) {
                mInsuranceS = data.getContentList();
            }
        }

        public int getCount() {
            return mInsuranceS == null ? 0 : mInsuranceS.size();
        }

        public Object getItem(int position) {
            // Returns null for an empty list and otherwise the item at position.
            return ((mInsuranceS != null && mInsuranceS.size() == 0) ? null : mInsuranceS.get(position));
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * The holder is one shared field that each getView call overwrites, with either a new
         * holder or the one read from the recycled view's tag.
         */
        private ViewHodler insuranceHolder;

        public class ViewHodler {
            public TextView insuranceName, desc, price;
            public ImageView intrPrdIcon;
            public View upqi;
            public LinearLayout itemGroup;

        }

        public View getView(final int position, View convertView, final ViewGroup parent) {
            // A new row stores its holder in its tag, so recycled rows reuse the looked-up views.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_new_recommendation, null);
                insuranceHolder = new ViewHodler();
                insuranceHolder.insuranceName = (TextView) convertView.findViewById(R.id.new_prd_name);
                insuranceHolder.desc = (TextView) convertView.findViewById(R.id.new_prd_desc);
                insuranceHolder.price = (TextView) convertView.findViewById(R.id.new_prd_price);
                insuranceHolder.intrPrdIcon = (ImageView) convertView.findViewById(R.id.new_prd_icon);
                insuranceHolder.upqi = (View) convertView.findViewById(R.id.up_qi_tag);
                insuranceHolder.itemGroup = (LinearLayout) convertView.findViewById(R.id.item_new_reconmmend_group);
                convertView.setTag(insuranceHolder);
            } else {
                insuranceHolder = (ViewHodler) convertView.getTag();
            }
            // The placeholder is reset before binding, so a recycled row does not keep the
            // previous item's picture while its own loads.
            insuranceHolder.intrPrdIcon.setImageResource(R.drawable.default_net_img);


            insuranceHolder.insuranceName.setText(mInsuranceS.get(position).getName());

            String tempDesc = mInsuranceS.get(position).getDesc();
            // With S as the space_char text, "a|b" becomes "aS|Sb" and "x|y|" becomes "xS|SyS".
            // split discards trailing empty parts, and the substring removes the final appended
            // separator.
            if (tempDesc != null && tempDesc.contains("|")) {
                String[] splitTemps = tempDesc.split("\\|");
                if (splitTemps != null) {
                    String temp = "";
                    for (String s : splitTemps) {
                        temp += s + getString(R.string.space_char) + "|" + getString(R.string.space_char);
                    }
                    tempDesc = temp.substring(0, temp.lastIndexOf("|"));

                }

            }

            insuranceHolder.desc.setText(tempDesc);

            // For priceType "1", money_mark is put before the price and the first character is
            // shrunk to 12dp. A grey 12dp space follows, and the up_qi_tag view becomes visible.
            if ("1".equals(mInsuranceS.get(position).priceType)) {
                SpannableStringBuilder spannablePrice =
                        new SpannableStringBuilder(getString(R.string.money_mark) + mInsuranceS.get(position).getPrice());
                spannablePrice.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 0);
                SpannableString spannableUnit = new SpannableString(" ");
                spannableUnit.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 0);
                spannableUnit.setSpan(new ForegroundColorSpan(0xff909090), 0, 1, 0);
                spannablePrice.append(spannableUnit);
                insuranceHolder.price.setText(spannablePrice);
                insuranceHolder.upqi.setVisibility(View.VISIBLE);

            } else if ("3".equals(mInsuranceS.get(position).priceType)) {
                SpannableStringBuilder spannablePrice = new SpannableStringBuilder(mInsuranceS.get(position).getPrice());
                SpannableString oldPrice = new SpannableString(getString(R.string.space_char) + getString(R.string.money_mark) + mInsuranceS.get(position).originalPrice);
                oldPrice.setSpan(new AbsoluteSizeSpan(12, true), 0, oldPrice.length(), 0);
                oldPrice.setSpan(new ForegroundColorSpan(0xff909090), 0, oldPrice.length(), 0);
                oldPrice.setSpan(new StrikethroughSpan(), 2, oldPrice.length(), 0);
                spannablePrice.append(oldPrice);
                insuranceHolder.price.setText(spannablePrice);
                insuranceHolder.upqi.setVisibility(View.GONE);
            } else {
                insuranceHolder.price.setText(mInsuranceS.get(position).getPrice());
                insuranceHolder.upqi.setVisibility(View.GONE);
            }

            // The listener captures the final position. When IntentParser yields null for that
            // item's goToUrl, the tap does nothing.
            insuranceHolder.itemGroup.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = IntentParser.parseIntent(mInsuranceS.get(position).getGoToUrl());
                    if(intent!=null){
                        startActivity(intent);
                    }
                }
            });


            if (mInsuranceS == null || position >= mInsuranceS.size()) {
                return convertView;
            }
            // The URL tag marks which item this ImageView currently shows, so downloadCallback can
            // reject late results for an earlier row.
            insuranceHolder.intrPrdIcon.setTag(mInsuranceS.get(position).getImgUrl());
            startDownloadImage(mInsuranceS.get(position).getImgUrl(), insuranceHolder.intrPrdIcon, NewRecommendactionFragment.this);
            insuranceHolder.insuranceName.setText(mInsuranceS.get(position).getName());

            return convertView;
        }

    }


    @Override
    public void downloadCallback(String imgUrl, boolean success, Bitmap bitmap,
                                 Object extraInfoObj) {

        // The extra object is cast to an ImageView, the view that getView hands to
        // startDownloadImage. A failed download or a missing view leaves the placeholder.
        if (!success || extraInfoObj == null) {
            return;
        }
        ImageView imageView = (ImageView) extraInfoObj;
        String currentUrl = (String) imageView.getTag();
        // A recycled view now tagged with another URL must not receive this bitmap.
        if (!imgUrl.equals(currentUrl)) {
            return;
        }
        // Without an activity, getResources() would throw, so results that arrive after the
        // fragment detaches are dropped.
        if (getActivity() == null) {
            return;
        }
        Drawable drawable = new BitmapDrawable(getResources(), (bitmap));
        imageView.setImageDrawable(drawable);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置是否填充控件
    }

}
