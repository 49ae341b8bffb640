/*
 * Lets the user pick a province and, if it has subcities, one of them, from the citys array. A
 * ViewFlipper moves from the province list to the city list. When a choice is complete, workDone
 * writes the chosen apikey values into the fragment result bundle and notifies that the fragment's
 * work is finished. currentType records which page is showing, so the back key and the action-bar
 * back button move back one page before leaving the screen.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.Car;

@LogPageName(name = "CarSupportCityFragment")
public class CarSupportCityFragment extends FragmentBase {
    /**
     * These are keys in the result bundle. Each value stored is the apikey of the item the user
     * chose.
     */
    public static final String KEY_PROVINCE = "province";
    public static final String KEY_CITY = "city";
    public static final String KEY_DISTRICT = "district";

    static final int TYPE_PROVINCE =0;
    static final int TYPE_CITY =1;
    static final int TYPE_DISTRICT =2;

    /**
     * citys must be set before onCreateView, because the province adapter reads its length.
     * province and city hold the current selections.
     */
    public Car.City province;
    public Car.City city;
    public Car.City[] citys;

    ViewFlipper viewFlipper;
    ListView provinceList;
    ListView cityList;
    ListView districtList;
    ListAdapter provinceAdapter;
    ListAdapter cityAdapter;
    int currentType;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.address_choose_main, null);
        viewFlipper = (ViewFlipper) view.findViewById(R.id.viewflipper);
        provinceList = (ListView) view.findViewById(R.id.province_list);
        cityList = (ListView) view.findViewById(R.id.city_list);
        districtList = (ListView) view.findViewById(R.id.district_list);
        initListData();
        return view;
    }


    private void initListData() {
        provinceAdapter = new ListAdapter(getActivity(),citys);
        provinceList.setAdapter(provinceAdapter);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A province with no subcities finishes at once with only the province key.
                // Otherwise the city list is built for it and the flipper moves forward.
                province = (Car.City)provinceAdapter.getItem(position);
                if( province.subcities == null || province.subcities.length == 0 ){
                    workDone();
                }else {
                    initCity();
                    viewFlipper.showNext();
                }
            }
        });

        currentType = TYPE_PROVINCE;
    }

    private void initCity() {
        // The list is rebuilt on every province choice, so going back and picking another province
        // shows that province's subcities.
        cityAdapter = new ListAdapter(getActivity(),province.subcities);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = (Car.City) cityAdapter.getItem(position);
                workDone();
            }
        });

        currentType = TYPE_CITY;
    }


    /**
     * The bundle comes from getFragmentResultData and is filled in place. A null selection is left
     * out, so a province without subcities yields only KEY_PROVINCE.
     */
    private void workDone() {
        Bundle b = this.getFragmentResultData();
        if( province != null ) {
            b.putString(KEY_PROVINCE,province.apikey );
        }
        if( city != null) {
            b.putString(KEY_CITY, city.apikey);
        }
        notifyFragmentWorkFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentType = TYPE_PROVINCE;
        ActionBarPanel.BasePanelAdapter panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable d = getResources().getDrawable(R.drawable.back_icon);
        panel.addPanel(d, null);
        setActionBarPanel(panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                // The action-bar back button first steps back within the flipper. It leaves
                // through onBackPressed only when the province page is already showing.
                if( !checkBackEvent())
                    getActivity().onBackPressed();
            }
        });
        setActionBarBackground(getResources().getDrawable(R.color.default_actionbar_background));
        setActionBarTitle("查询地区");
    }

    /**
     * Returns true when it used up the back press by flipping to the previous page. Example: on
     * the city page it shows the province page and returns true. On the province page it returns
     * false.
     */
    private boolean checkBackEvent(){
        boolean ret = true;
        if( currentType == TYPE_DISTRICT ){

            viewFlipper.showPrevious();
            currentType = TYPE_CITY;
        }else if( currentType == TYPE_CITY ){
            viewFlipper.showPrevious();
            currentType = TYPE_PROVINCE;
        }else{
            ret = false;
        }
        return ret;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if( keyCode == KeyEvent.KEYCODE_BACK ){
            // The back key is used up when a page was flipped, and otherwise goes to the base
            // handling.
            if( checkBackEvent() )
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class ListAdapter extends BaseAdapter{
        Context mContext;
        LayoutInflater layoutInflater;
        Car.City[] dataList;
        /**
         * Wraps the given array as it is. getCount and getView index into it directly.
         */
        public ListAdapter(Context context,Car.City[] list){
            mContext = context;
            dataList = list;
            layoutInflater = LayoutInflater.from(mContext);
        }
        @Override
        public int getCount() {
            return dataList.length;
        }

        @Override
        public Object getItem(int position) {
            return dataList[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, but the name view is looked up on every call.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.address_list_item, null);
            }
            TextView nameText = (TextView) convertView.findViewById(R.id.address_name);
            nameText.setText(dataList[position].name);
            return convertView;
        }
    }
}
