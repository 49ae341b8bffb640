/*
 * Shows the list held in a ThreeGoodCarOwnerBean. Each resume asks the module data service for it,
 * and eventCallback stores the returned bean on success and rebinds the list. The inner adapter
 * fills one row per unit with policy number, title, description and an image downloaded through
 * ImageManager. Downloads report back to downloadCallback with the row's ImageView as extra data,
 * which is where the bitmap is applied. Tapping a row turns that unit's goto URL into an intent
 * through IntentParser and starts it when one is produced. The action bar carries a back icon that
 * finishes the activity.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.IntentParser;
import com.minofen.insurance.datatransaction.jsonbeans.ThreeGoodCarOwnerBean;

import java.util.ArrayList;
import java.util.List;

public class ThreeGoodsCarOwnerFragment extends FragmentBaseVersion200 implements ImageManager.ImageDownloadCallback {

    ActionBarPanel.BasePanelAdapter left_panel;

    /**
     * This is the last successful response. It stays null until the first one arrives, which is
     * why the click handler checks it before indexing its list.
     */
    private ThreeGoodCarOwnerBean goodCarOwnerBean;
    private ListView car_owner_list;
    private goodCarOwnerAdapter myAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener can be set here because onViewCreated, which runs earlier, has already
        // bound car_owner_list.
        car_owner_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (goodCarOwnerBean != null) {
                    if (goodCarOwnerBean.getRightList() != null) {
                        // The row position indexes the bean's right list directly, matching the
                        // adapter, which shows that same list in order.
                        final Intent intent = IntentParser.parseIntent(goodCarOwnerBean.getRightList().get(position).getGotoUrl());
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the view is created, and onCreateView below just delegates to
        // the base class.
        setLayout(R.layout.fragment_three_goods_car_owner);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        car_owner_list = (ListView) view.findViewById(R.id.three_goods_car_owner_list);
        initActionBarPanel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is requested on every resume, so returning to the screen refreshes the list; the
        // reply is handled in eventCallback.
        getModuleDataServiceMgr().getGoodCarOwner();
    }

    private void initActionBarPanel() {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(drawable, null);
        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int postion) {
                // Only a left-panel tap finishes the activity, and the adapter built here holds
                // only that side.
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();

                }
            }
        });

        setActionBarTitle(getActivity().getResources().getString(R.string.three_good_car_title));
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        switch (eventID) {
        // three good car owner request
        case 3042:
            // Success with non-null data replaces the stored bean and rebuilds the list; failures
            // and empty replies leave the current list as it is. Every event, this one included,
            // is then passed to the base class.
            if (resultCode == 0) {
                if (data != null) {
                    goodCarOwnerBean = (ThreeGoodCarOwnerBean) data;
                    updateRightList();
                }
            }
            break;
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    private void updateRightList() {
        // A new adapter is made when none exists or when the new list has items; otherwise the
        // existing one is reused. For example, a first reply with three units creates an adapter,
        // and a later reply with an empty list keeps it and sets the empty list, so getCount drops
        // to 0.
        if (myAdapter == null
                || (goodCarOwnerBean.getRightList() != null && goodCarOwnerBean.getRightList().size() != 0)) {
            myAdapter = new goodCarOwnerAdapter(getActivity());
        }
        myAdapter.setData(goodCarOwnerBean.getRightList());
        // Setting the adapter again makes the list redraw from the new data.
        car_owner_list.setAdapter(myAdapter);

    }

    @Override
    public void downloadCallback(String url, boolean success, Bitmap image, Object extraData) {
        // extraData is the row ImageView passed to startDownloadImage in getView; a failed
        // download or null bitmap leaves the view unchanged.
        if (success && extraData != null) {
            ImageView iv = (ImageView) extraData;
            if (image != null) {
                iv.setImageDrawable(new BitmapDrawable(getResources(), image));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    /**
     * This view holder is kept as each row's tag, so recycled rows skip the findViewById lookups.
     */
    public class KillProduct {
        public TextView policy_number_txt;
        public ImageView three_goods_car_icon;
        public TextView three_goods_car_owner_info_txt;
        public ImageView three_goods_car_backgroud;
        public TextView three_goods_car_title;

    }

    public class goodCarOwnerAdapter extends BaseAdapter {
        private Activity mActivity;
        private LayoutInflater layoutInflater;

        /**
         * setData stores the bean's list by reference; null means no rows.
         */
        private List<ThreeGoodCarOwnerBean.ThreeGoodCarUnit> mdata;
        private ImageManager imageManger;

        public goodCarOwnerAdapter(Activity a) {
            mActivity = a;
            layoutInflater = LayoutInflater.from(mActivity);
            // Each new adapter initialises the instance returned by ImageManager.getInstance with
            // its activity.
            imageManger = ImageManager.getInstance();
            imageManger.init(mActivity);
        }

        public void setData(ArrayList<ThreeGoodCarOwnerBean.ThreeGoodCarUnit> mdata) {
            this.mdata = mdata;
        }

        @Override
        public int getCount() {
            return mdata != null ? mdata.size() : 0;
        }

        @Override
        public Object getItem(int position) {

            return mdata != null ? mdata.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The method returns null when there is no data, but the list does not reach that case
            // because getCount then reports 0.
            View result = null;
            if (mdata != null) {
                KillProduct holder = null;
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.three_goods_car_owner_item, null);
                    holder = new KillProduct();
                    holder.policy_number_txt = (TextView) convertView.findViewById(R.id.policy_number_txt);
                    holder.three_goods_car_title = (TextView) convertView.findViewById(R.id.three_goods_car_title);
                    holder.three_goods_car_owner_info_txt = (TextView) convertView.findViewById(R.id.three_goods_car_owner_info_txt);
                    holder.three_goods_car_icon = (ImageView) convertView.findViewById(R.id.three_goods_car_icon);
                    holder.three_goods_car_backgroud = (ImageView) convertView.findViewById(R.id.three_goods_car_backgroud);
                    convertView.setTag(holder);
                } else {
                    // A recycled row already carries its holder as its tag.
                    holder = (KillProduct) convertView.getTag();
                }

                // Concatenating with an empty string turns each field into text, so a null field
                // shows as "null".
                holder.policy_number_txt.setText("" + mdata.get(position).getPolicyNo());
                holder.three_goods_car_title.setText("" + mdata.get(position).getPlayName());
                // A download starts on every bind, recycled rows included, and its result lands in
                // the fragment's downloadCallback.
                startDownloadImage(mdata.get(position).getRightPicUrl(), holder.three_goods_car_icon, ThreeGoodsCarOwnerFragment.this);
                holder.three_goods_car_owner_info_txt.setText("" + mdata.get(position).getDesc());

                result = convertView;

            }
            return result;

        }

    }
}
