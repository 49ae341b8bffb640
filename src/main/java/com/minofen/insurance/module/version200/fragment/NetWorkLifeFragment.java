/*
 * Shows a fixed product catalog as a list with a back button. The catalog key comes from the
 * intent's "extraInfo" extra and the title from its "name" extra. A cached CMS stored under
 * "network_life" plus that key fills the list as soon as the view exists. Each onResume requests
 * fresh content, and the reply arrives in eventCallback, which replaces the cache and the adapter
 * rows on success. On failure it shows the response message, or the tappable error view if no
 * reply has succeeded yet. The inner adapter binds each row and starts an image download;
 * downloadCallback applies a bitmap only if the row's ImageView is still tagged with that URL.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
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
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.jump.JumpManager;

import java.util.List;

/**
 * 网链生活
 */
public class NetWorkLifeFragment extends FragmentBaseVersion200 implements View.OnClickListener,
        ImageManager.ImageDownloadCallback {

    ActionBarPanel.BasePanelAdapter left_panel;
    /**
     * catalogName is set in onCreate and is never null afterwards. It is the request key, the
     * suffix of the cache key, and the tag that eventCallback matches replies against.
     */
    private String catalogName, title;

    private MyAdapter adapter;
    private ListView network_life_list;
    View newWorkErrorView;

    /**
     * Holds the last CMS from a successful reply. It stays null until one arrives, even when the
     * list was filled from the cache, and eventCallback uses it to choose between a message and
     * the error view.
     */
    CMS data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network_life, container, false);
        network_life_list = (ListView) view.findViewById(R.id.network_life_list);
        newWorkErrorView = view.findViewById(R.id.newWorkErrorView);
        // A tap on the error view goes to onClick, which hides it and repeats the catalog request.
        newWorkErrorView.setOnClickListener(this);
        initActionBarPanel();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(title);
        // This runs on every resume, so returning to the screen fetches again; eventCallback
        // clears the progress indicator when the matching reply arrives.
        showProgress(true);
        getModuleDataServiceMgr().getMainCMS(catalogName, "", "", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView and onActivityCreated, so the key is ready for the
        // cache lookup there.
        catalogName = getActivity().getIntent().getStringExtra("extraInfo");
        title = getActivity().getIntent().getStringExtra("name");
        // Defaulting to "" keeps catalogName.equals safe in eventCallback and stops "null" from
        // being appended to the cache key.
        if (catalogName == null) {
            catalogName = "";
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cache may hold nothing for this key; setData ignores null, so the list then starts
        // empty with getCount returning 0.
        infoData = (CMS) ZaDataCache.instance.getCacheData("", "network_life" + catalogName);
        adapter = new MyAdapter(getActivity());
        adapter.setData(infoData);
        network_life_list.setAdapter(adapter);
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
        // Only replies with this event ID whose tag equals catalogName are handled here; all
        // others fall through to the base class unchanged.
        if (eventID == 3029) {
            if (catalogName.equals(eventTag)) {
                showProgress(false);
                if (resultCode == 0) {
                    CMS temp = (CMS) res;
                    if (infoData != null) {
                        infoData.toString();
                    }
                    // If the reply's toString() is empty, it is treated as no content: the cache,
                    // data and the visible rows are all left as they were.
                    if (!"".equals(temp.toString())) {
                        // The reply is cached before the rows update, so the next
                        // onActivityCreated shows it before any network call.
                        ZaDataCache.instance.saveCacheData("", "network_life" + catalogName, temp);
                        data = temp;
                        newWorkErrorView.setVisibility(View.GONE);
                        adapter.setData(temp);
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // On failure with rows already loaded from a reply, only the message is shown;
                    // otherwise the error view appears as the retry point.
                    if (data != null && data.getContentList() != null) {
                        showResultInfo(resultMsg);
                    } else {
                        newWorkErrorView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // The base class receives the field data, which is the last successful CMS, not res.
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
         * A null CMS or a null content list keeps the previous rows, so a bad reply never clears
         * the list.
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
         * The holder is one field that each getView call reassigns, either freshly built or read
         * back from the recycled view's tag.
         */
        private ViewHolder insuranceHolder;

        public class ViewHolder {
            public TextView insuranceName, desc, price;
            public ImageView intrPrdIcon;
            public View upqi;
            public LinearLayout itemGroup;

        }

        public View getView(final int position, View convertView, final ViewGroup parent) {
            // The inflated row stores its holder in its tag, so later calls with a recycled
            // convertView skip the findViewById lookups.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_network_life, null);
                insuranceHolder = new ViewHolder();
                insuranceHolder.insuranceName = (TextView) convertView.findViewById(R.id.new_prd_name);
                insuranceHolder.desc = (TextView) convertView.findViewById(R.id.new_prd_desc);
                insuranceHolder.price = (TextView) convertView.findViewById(R.id.new_prd_price);
                insuranceHolder.intrPrdIcon = (ImageView) convertView.findViewById(R.id.new_prd_icon);
                insuranceHolder.upqi = (View) convertView.findViewById(R.id.up_qi_tag);
                insuranceHolder.itemGroup = (LinearLayout) convertView.findViewById(R.id.item_network_life_group);
                convertView.setTag(insuranceHolder);
            } else {
                insuranceHolder = (ViewHolder) convertView.getTag();
            }
            // The placeholder is reset first, so a recycled row does not keep showing the previous
            // item's image while its own downloads.
            insuranceHolder.intrPrdIcon.setImageResource(R.drawable.default_net_img);


            insuranceHolder.insuranceName.setText(mInsuranceS.get(position).getName());

            String tempDesc = mInsuranceS.get(position).getDesc();
            // The pipes are re-spaced: with S as the space_char text, "a|b" becomes "aS|Sb" and
            // "a|" becomes "aS". Java's split drops trailing empty parts, and cutting at the last
            // "|" removes the final separator.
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

            // For priceType "1", the price gets the money mark in front, and the first character
            // (the start of money_mark) is shrunk to 12dp. A grey 12dp space is appended, and the
            // up_qi_tag view is shown.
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

            // The listener captures the final position and hands that row's item to JumpManager,
            // which builds and commits the navigation.
            insuranceHolder.itemGroup.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mInsuranceS != null) {
                        JumpManager.getInstance(getActivity()).jump(mInsuranceS.get(position)).commit();
                    }
                }
            });


            if (mInsuranceS == null || position >= mInsuranceS.size()) {
                return convertView;
            }
            // Tagging the ImageView with its URL lets downloadCallback tell whether the view has
            // since been rebound to another row.
            insuranceHolder.intrPrdIcon.setTag(mInsuranceS.get(position).getImgUrl());
            startDownloadImage(mInsuranceS.get(position).getImgUrl(), insuranceHolder.intrPrdIcon, NetWorkLifeFragment.this);
            insuranceHolder.insuranceName.setText(mInsuranceS.get(position).getName());

            return convertView;
        }

    }

    @Override
    public void downloadCallback(String imgUrl, boolean success, Bitmap bitmap,
                                 Object extraInfoObj) {

        // extraInfoObj is cast to an ImageView, the view that getView passes to
        // startDownloadImage. A failed download or a missing view leaves the placeholder in place.
        if (!success || extraInfoObj == null) {
            return;
        }
        ImageView imageView = (ImageView) extraInfoObj;
        String currentUrl = (String) imageView.getTag();
        // If the recycled view now carries a different URL, this bitmap belongs to an earlier row
        // and is dropped.
        if (!imgUrl.equals(currentUrl)) {
            return;
        }
        // A detached fragment has no activity, and getResources() would then throw, so the bitmap
        // is discarded instead.
        if (getActivity() == null) {
            return;
        }
        Drawable drawable = new BitmapDrawable(getResources(), (bitmap));
        imageView.setImageDrawable(drawable);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置是否填充控件
    }
}
