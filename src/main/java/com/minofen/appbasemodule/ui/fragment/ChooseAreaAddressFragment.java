/*
 * Walks the user through a three-step address pick: a province list, then the cities of the chosen
 * province, then that city's districts, each on its own page of a ViewFlipper, with names taken
 * from the shared ChinaAreaList instance. Each row tap stores the chosen name, builds the next
 * list from it and flips forward. A district tap writes all three names into the fragment's result
 * bundle and signals completion. The level field tracks which page is visible, so the hardware
 * back key and the action bar back icon can step back one page before leaving the fragment.
 */
package com.minofen.appbasemodule.ui.fragment;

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


import com.minofen.appbasemodule.ChinaAreaList;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.FragmentBase;

import java.util.List;

public class ChooseAreaAddressFragment extends FragmentBase {


    ViewFlipper viewFlipper;
    ListView provinceList;
    ListView cityList;
    ListView districtList;

    AddressListAdapter provinceAdapter;
    AddressListAdapter cityAdapter;
    AddressListAdapter districtAdapter;

    /**
     * Choices made so far. Stepping back does not clear them; a later pick overwrites them.
     */
    String province;
    String city;
    String district;


    /**
     * Values of level in page order; handleBack moves down one value per back press.
     */
    static final int LEVEL_PROVINCE = 0;
    static final int LEVEL_CITY = 1;
    static final int LEVEL_DISTRICT = 2;


    // currently shown list page
    int level;
    ChinaAreaList addressSource;


    public static final String KEY_PROVINCE = "province";
    public static final String KEY_CITY = "city";
    public static final String KEY_DISTRICT = "district";
    public static final String KEY_CODE = "code";

    public ChooseAreaAddressFragment() {
        super();
        // Reads from the process-wide ChinaAreaList instance rather than building its own data.
        addressSource = ChinaAreaList.instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.minofen.appbasemodule.R.layout.address_choose_main, null);

        viewFlipper = (ViewFlipper) rootView.findViewById(com.minofen.appbasemodule.R.id.viewflipper);
        provinceList = (ListView) rootView.findViewById(com.minofen.appbasemodule.R.id.province_list);
        cityList = (ListView) rootView.findViewById(com.minofen.appbasemodule.R.id.city_list);
        districtList = (ListView) rootView.findViewById(com.minofen.appbasemodule.R.id.district_list);

        // Only the province list is filled here; the city and district adapters are created as the
        // user picks, because their contents depend on the earlier choice.
        setupProvinces();
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes any soft keyboard still showing on this window so it does not cover the lists.
        manager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }


    private void setupProvinces() {

        provinceAdapter = new AddressListAdapter(getActivity(), addressSource.getProvinceList());
        provinceList.setAdapter(provinceAdapter);

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter holds a List<String>, so the cast always succeeds; the name then
                // keys the city lookup.
                province = (String) provinceAdapter.getItem(position);
                // The next list is filled before flipping, so the new page shows the cities of
                // this province rather than rows from an earlier pick.
                setupCities();
                viewFlipper.showNext();
            }
        });

        level = LEVEL_PROVINCE;
    }


    private void setupCities() {

        // Every province pick installs a fresh adapter and listener, replacing the previous ones.
        cityAdapter = new AddressListAdapter(getActivity(), addressSource.getCitysOfProvince(province));
        cityList.setAdapter(cityAdapter);

        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = (String) cityAdapter.getItem(position);
                setupDistricts();
                viewFlipper.showNext();
            }
        });

        level = LEVEL_CITY;
    }


    private void setupDistricts() {

        // Districts are looked up by both names, so province must already hold the current choice.
        districtAdapter = new AddressListAdapter(getActivity(), addressSource.getDistrictsOfCity(province, city));
        districtList.setAdapter(districtAdapter);

        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                district = (String) districtAdapter.getItem(position);
                // There is no page flip here: the district is the last step, so the result is
                // published directly.
                finishWithResult();
            }
        });

        level = LEVEL_DISTRICT;
    }


    private void finishWithResult() {

        // The bundle from FragmentBase is filled before completion is signalled, so the values are
        // in place when it is read; callers read them back with the public KEY_ constants.
        Bundle bundle = getFragmentResultData();
        bundle.putString(KEY_PROVINCE, province);
        bundle.putString(KEY_CITY, city);
        bundle.putString(KEY_DISTRICT, district);
        notifyFragmentWorkFinish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts on the province page; setupProvinces sets the same value once the view exists.
        level = 0;
        ActionBarPanel.BasePanelAdapter leftAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);

        leftAdapter.addPanel(getResources().getDrawable(com.minofen.appbasemodule.R.drawable.back_icon), null);
        setActionBarPanel(leftAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                // The back icon first tries to step back a page. Only on the province page does it
                // fall through to the activity's own back handling.
                if(!handleBack()) getActivity().onBackPressed();
            }
        });

        setActionBarBackground(getResources().getDrawable(com.minofen.appbasemodule.R.drawable.default_actionbar_background));
        setActionBarTitle(com.minofen.appbasemodule.R.string.module_user_address);
    }



    /**
     * Returns true when it used the back action to flip back one page. Example: after picking a
     * province and a city, level is LEVEL_DISTRICT; two presses return to LEVEL_PROVINCE, and a
     * third returns false so the caller leaves the screen.
     */
    private boolean handleBack() {
        boolean state = true;
        if (level == LEVEL_DISTRICT) {
            viewFlipper.showPrevious();
            level = LEVEL_CITY;
        } else if (level == LEVEL_CITY) {
            viewFlipper.showPrevious();
            level = LEVEL_PROVINCE;
        } else {
            state = false;
        }

        return state;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while there is an earlier page to return to; otherwise
        // FragmentBase's default handling applies.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(handleBack()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }



    /**
     * String list adapter shared by all three pages; row ids are just positions.
     */
    class AddressListAdapter extends BaseAdapter {

        Context context;
        List<String> items;
        LayoutInflater inflater;

        public AddressListAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public List<String> getItems() {
            return items;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            // Reuses a recycled row when the ListView supplies one and inflates a new row only
            // when it does not.
            if(view == null) {
                view = inflater.inflate(com.minofen.appbasemodule.R.layout.address_list_item, null);
            }

            TextView textView = (TextView) view.findViewById(com.minofen.appbasemodule.R.id.address_name);
            textView.setText(items.get(position));

            return view;
        }

    }




}
