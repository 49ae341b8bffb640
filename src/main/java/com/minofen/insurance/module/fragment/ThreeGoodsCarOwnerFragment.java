/*
 * Shows a list of car-owner entries fetched from the module data service each time the fragment
 * resumes. The reply arrives in eventCallback as a ThreeGoodCarOwnerBean, which is kept and fed to
 * a CarOwnerAdapter on the ListView. Tapping a row looks up that row's goto URL in the kept bean
 * and starts whatever intent CmsItemNavigator builds for it. Row icons load through the fragment's
 * image download path, and downloadCallback sets a bitmap only on an ImageView still tagged with
 * that URL. The back panel on the action bar finishes the activity.
 */
package com.minofen.insurance.module.fragment;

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
import com.minofen.insurance.navigation.CmsItemNavigator;
import com.minofen.insurance.datatransaction.jsonbeans.ThreeGoodCarOwnerBean;

import java.util.ArrayList;
import java.util.List;

public class ThreeGoodsCarOwnerFragment extends FragmentBaseAll implements ImageManager.ImageDownloadCallback {

    private ListView ownerListView;
    private CarOwnerAdapter listAdapter;
    private ThreeGoodCarOwnerBean ownerBean;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onViewCreated has already assigned ownerListView by this point, so the click listener
        // can be attached here.
        super.onActivityCreated(savedInstanceState);

        // 跳转
        ownerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the bean's current list, which is the same list handed to the
                // adapter in initViews.
                if (ownerBean != null && ownerBean.getRightList() != null) {
                    Intent intent = CmsItemNavigator.intentFor(ownerBean.getRightList()
                            .get(position)
                            .getGotoUrl());
                    // A null intent means no target was built for the URL, and the tap is ignored.
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is set here, before onCreateView runs, and onCreateView only defers to the
        // base class.
        setLayout(R.layout.fragment_three_goods_car_owner);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ownerListView = (ListView) view.findViewById(R.id.three_goods_car_owner_list);
        applyDefaultActionBar();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to this screen fetches the list again and rebuilds it
        // when the reply comes.
        super.onResume();
        //获取车主列表
        getModuleDataServiceMgr().getGoodCarOwner();
    }

    ActionBarPanel.BasePanelAdapter actionBarAdapter;

    private void applyDefaultActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);

        // Only one left panel, with the back icon, is added. The listener finishes the activity
        // for any tap on the LEFT side.
        Drawable leftImage = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(leftImage, null);
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                    View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });

        String titleTxt = getActivity().getResources().getString(R.string.three_good_car_title);
        setActionBarTitle(titleTxt);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Only a successful 3042 reply with data replaces the bean, but every event still reaches
        // the base class.
        if (eventID == 3042) {
            if (resultCode == 0 && data != null) {
                ownerBean = (ThreeGoodCarOwnerBean) data;
                initViews();
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    private void initViews() {
        // Each non-empty reply builds a new adapter. An empty or null list keeps any adapter from
        // an earlier reply, which is then given that empty or null list and shows no rows.
        if (ownerBean.getRightList() != null && ownerBean.getRightList().size() != 0) {
            listAdapter = new CarOwnerAdapter(getActivity());
        }
        // no adapter yet when the first list is empty
        if (listAdapter != null) {
            listAdapter.setUnits(ownerBean.getRightList());
            ownerListView.setAdapter(listAdapter);
        }
    }


    /**
     * Caches one row's views in the row's tag, so a recycled row skips the findViewById lookups.
     */
    public class ItemViewHolder {
        public TextView policyNoText;
        public TextView titleText;
        public TextView infoText;
        public ImageView iconImage;
        public ImageView backgroundImage;
    }

    public class CarOwnerAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ImageManager imageManager;
        private Activity activity;
        private List<ThreeGoodCarOwnerBean.ThreeGoodCarUnit> units;

        /**
         * Stores the list without copying, so the adapter reads the same list the bean holds.
         */
        public void setUnits(ArrayList<ThreeGoodCarOwnerBean.ThreeGoodCarUnit> units) {
            this.units = units;
        }

        public CarOwnerAdapter(Activity activity) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(activity);
            this.imageManager = ImageManager.getInstance();
            this.imageManager.init(activity);
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView never asks getView for a row in
            // that case.
            if (units != null) {
                return units.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (units != null) {
                return units.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (units != null) {
                ItemViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.three_goods_car_owner_item, null);
                    holder = new ItemViewHolder();
                    holder.policyNoText = (TextView) convertView.findViewById(R.id.policy_number_txt);
                    holder.titleText = (TextView) convertView.findViewById(R.id.three_goods_car_title);
                    holder.infoText = (TextView) convertView.findViewById(R.id.three_goods_car_owner_info_txt);
                    holder.iconImage = (ImageView) convertView.findViewById(R.id.three_goods_car_icon);
                    holder.backgroundImage = (ImageView) convertView.findViewById(R.id.three_goods_car_backgroud);
                    convertView.setTag(holder);
                } else {
                    holder = (ItemViewHolder) convertView.getTag();
                }

                // Concatenating with "" turns each field into text whatever its type.
                holder.policyNoText.setText("" + units.get(position)
                        .getPolicyNo());
                holder.titleText.setText("" + units.get(position)
                        .getPlayName());
                // Clearing the icon first keeps a recycled row from showing the previous entry's
                // image until the new one loads. The tag records which URL the view now wants.
                holder.iconImage.setImageDrawable(null);
                holder.iconImage.setTag(units.get(position).getRightPicUrl());
                startDownloadImage(units.get(position)
                        .getRightPicUrl(), holder.iconImage, ThreeGoodsCarOwnerFragment.this);
                holder.infoText.setText("" + units.get(position)
                        .getDesc());
                return convertView;
            }
            return null;
        }
    }

    @Override
    public void downloadCallback(String url, boolean result, Bitmap bitmap, Object extraData) {
        if (result && extraData != null) {
            ImageView imageView = (ImageView) extraData;
            // The tag check drops a late bitmap for a URL the view no longer shows, for example
            // after the row was recycled for another entry.
            if (bitmap != null && url != null && url.equals(imageView.getTag())) {
                imageView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }
}
