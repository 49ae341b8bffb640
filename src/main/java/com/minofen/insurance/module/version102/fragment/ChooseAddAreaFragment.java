/*
 * Lets the user pick a province, then a city, then a district from a nested area tree, using three
 * lists inside a ViewFlipper. Choosing an item with children builds the next list's adapter and
 * flips forward. Choosing a leaf writes the chosen names into the fragment result bundle and
 * reports completion. currentType records which list is showing, and both the action bar back icon
 * and the hardware back key use it to step back one level before leaving the screen.
 */
package com.minofen.insurance.module.version102.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ChinaAreaConverter;
import com.minofen.insurance.datatransaction.jsonbeans.AreaItem;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddAreaFragment extends FragmentBase {
    public static final String KEY_CODE = "code";
    /**
     * Keys under which workDone stores the selected names. A level skipped because its parent had
     * no children is stored as an empty string.
     */
    public static final String KEY_PROVINCE = "province";
    public static final String KEY_CITY = "city";
    public static final String KEY_DISTRICT = "district";
    ArrayList<AreaItem> areaDictionary;

    ViewFlipper viewFlipper;
    ListView provinceList;
    ListView cityList;
    ListView districtList;
    /**
     * Holds TYPE_PROVINCE, TYPE_CITY or TYPE_DISTRICT to match the list the flipper shows. It must
     * change in step with every showNext and showPrevious, or back handling will flip too far or
     * not at all.
     */
    int currentType;

    ListAdapter provinceAdapter;
    ListAdapter cityAdapter;
    ListAdapter districtAdapter;
    String province;
    String city;
    String district;
    static final int TYPE_PROVINCE = 0;
    static final int TYPE_CITY = 1;
    static final int TYPE_DISTRICT = 2;
    public ChooseAddAreaFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.address_choose_main, null);
        viewFlipper = (ViewFlipper)view.findViewById(R.id.viewflipper);
        provinceList = (ListView)view.findViewById(R.id.province_list);
        cityList = (ListView)view.findViewById(R.id.city_list);
        districtList = (ListView)view.findViewById(R.id.district_list);
        // Runs after the three lists are looked up, because it attaches the province adapter to
        // provinceList.
        initListData();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Hides any soft keyboard left open by the previous screen; getView is non-null here
        // because onCreateView has already returned.
        InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0) ;
    }

    private void initListData() {
        // The top level of the area tree from ChinaAreaConverter becomes the province list.
        areaDictionary = ChinaAreaConverter.instance.getAreaDirectory().area;
        provinceAdapter = new ListAdapter(getActivity(), areaDictionary);
        provinceList.setAdapter(provinceAdapter);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province = ((AreaItem) provinceAdapter.getItem(position)).name;
                // A province without children ends the choice at once: the province name is set,
                // and city and district are both stored as empty strings.
                if (((AreaItem) provinceAdapter.getItem(position)).childItems.size() == 0)
                {
                    city = "";
                    district = "";
                    workDone();
                }
                else
                {
                    // Each province tap replaces the city adapter and listener with fresh ones
                    // over that province's children, so going back and picking another province
                    // shows the new cities.
                    initCity(((AreaItem) provinceAdapter.getItem(position)).childItems);
                    viewFlipper.showNext();
                }

            }
        });

        currentType = TYPE_PROVINCE;
    }

    private void initCity(List<AreaItem> cityItem) {
        cityAdapter = new ListAdapter(getActivity(), cityItem);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = ((AreaItem) cityAdapter.getItem(position)).name;
                if (((AreaItem) cityAdapter.getItem(position)).childItems.size() == 0)
                {
                    district = "";
                    workDone();
                }
                else
                {
                    initDistrict(((AreaItem) cityAdapter.getItem(position)).childItems);
                    viewFlipper.showNext();
                }

            }
        });
        currentType = TYPE_CITY;
    }
    private void initDistrict(List<AreaItem> cityItem) {
        districtAdapter = new ListAdapter(getActivity(), cityItem);
        districtList.setAdapter(districtAdapter);
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                district = ((AreaItem) districtAdapter.getItem(position)).name;
                workDone();
            }
        });
        currentType = TYPE_DISTRICT;
    }

    /**
     * Fills the bundle from getFragmentResultData with the three names and only then calls
     * notifyFragmentWorkFinish, so the names are in place when completion is reported.
     */
    private void workDone() {

        Bundle bundle = getFragmentResultData();

        bundle.putString(ChooseAddAreaFragment.KEY_PROVINCE, province);
        bundle.putString(ChooseAddAreaFragment.KEY_CITY, city);
        bundle.putString(ChooseAddAreaFragment.KEY_DISTRICT, district);
        notifyFragmentWorkFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentType = TYPE_PROVINCE;
        ActionBarPanel.BasePanelAdapter left = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        left.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(left, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide parentPanel, ActionBarPanel.BasePanelAdapter adapter, View panelField, int position) {

                // At city or district level the tap only flips back one list; at province level
                // the activity's normal back handling runs.
                if (!checkBackEvent())
                    getActivity().onBackPressed();
            }

        });

        setActionBarBackground(getResources().getDrawable(R.color.default_actionbar_background));
        setActionBarTitle(R.string.module_user_address);

    }

    /**
     * Steps back one level and reports whether it did. For example, from the district list it
     * shows the city list and returns true, while from the province list it changes nothing and
     * returns false.
     */
    private boolean checkBackEvent() {
        if (currentType == TYPE_DISTRICT)
        {
            viewFlipper.showPrevious();
            currentType = TYPE_CITY;
            return true;
        } else if (currentType == TYPE_CITY)
        {
            viewFlipper.showPrevious();
            currentType = TYPE_PROVINCE;
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Other keys, and back at province level, go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (checkBackEvent())
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adapter over a list of AreaItem that shows each item's name. getItem returns the AreaItem
     * itself, which the click listeners cast to read name and childItems.
     */
    class ListAdapter extends BaseAdapter {
        Context mContext;
        LayoutInflater layoutInflater;
        List<AreaItem> dataList;
        public ListAdapter(Context context, List<AreaItem> list)
        {
            mContext = context;

            dataList = list;

            layoutInflater = LayoutInflater.from(mContext);

        }
        @Override
        public int getCount() {
            return dataList.size();
        }

        public List<AreaItem> getDataList() {
            return dataList;
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
            {
                // Rows are inflated only when no recycled view is given. The name is set on every
                // call because a reused row still shows its old text.
                convertView = layoutInflater.inflate(R.layout.address_list_item, null);

            }
            TextView name = (TextView) convertView.findViewById(R.id.address_name);

            name.setText(dataList.get(position).name);

            return convertView;
        }
    }
}
