/*
 * Lets the user pick an area in up to three steps (province, then city, then district) from the
 * directory held by ChinaAreaConverter.instance, with one ListView per step on the pages of a
 * ViewFlipper. Each tap stores the tapped name. If the tapped item has child items, the next list
 * is filled with them and the flipper moves forward one page. If it has none, the lower levels are
 * set to empty and the three names go into the fragment result Bundle before
 * notifyFragmentWorkFinish is called. currentLevel mirrors the page on show, so the back key and
 * the action bar back icon step back one page and only leave the screen from the province page.
 */
package com.minofen.insurance.module.fragment;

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
	
	/**
	 * Levels follow the order in which pages are reached through showNext, so moving one level up
	 * is exactly one showPrevious.
	 */
	static final int LEVEL_PROVINCE = 0;
	static final int LEVEL_CITY = 1;
	static final int LEVEL_DISTRICT = 2;
	/**
	 * Keys of the result Bundle filled in finishWithSelectedArea; KEY_CITY and KEY_DISTRICT hold
	 * an empty string when that step was skipped.
	 */
	public static final String KEY_PROVINCE = "province";
	public static final String KEY_CITY = "city";
	public static final String KEY_CODE = "code";
	public static final String KEY_DISTRICT = "district";
	
	
	ViewFlipper flipper;
	ListView provinceList;
	ListView cityList;
	ListView districtList;
	ArrayList<AreaItem> provinces;
	AddressAdapter provinceAdapter;
	AddressAdapter cityAdapter;
	AddressAdapter districtAdapter;
	/**
	 * Names chosen so far. A level whose parent had no child items is set to "" rather than left
	 * as an earlier choice.
	 */
	String selectedProvince;
	String selectedCity;
	String selectedDistrict;
	/**
	 * Page now on show; setup methods raise it and goBackOneLevel lowers it.
	 */
	int currentLevel;
	
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.address_choose_main, null);
    	flipper = (ViewFlipper) view.findViewById(R.id.viewflipper);
    	provinceList = (ListView) view.findViewById(R.id.province_list);
    	cityList = (ListView) view.findViewById(R.id.city_list);
    	districtList = (ListView) view.findViewById(R.id.district_list);
        // The province list is bound here, so it is ready as the first flipper page before any
        // tap.
        setupProvinceList();
        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// Hides any soft keyboard open for this window, since input on this screen is only by
    	// tapping list rows.
    	InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    	imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
    
    private void setupProvinceList() {
    	// Without a loaded directory the province list gets no adapter and stays empty;
    	// currentLevel keeps the LEVEL_PROVINCE set in onCreate.
    	if(ChinaAreaConverter.instance.getAreaDirectory() == null) {
    		return;
    	}
    	provinces = ChinaAreaConverter.instance.getAreaDirectory().area;
    	provinceAdapter = new AddressAdapter(getActivity(), provinces);
    	provinceList.setAdapter(provinceAdapter);
    	provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
    		
    		@Override
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    			ChooseAddAreaFragment.this.selectedProvince = ((AreaItem) provinceAdapter.getItem(position)).name;

    			// A province with no cities ends the choice at once, e.g. a tap on such a province
    			// gives province set, city "" and district "".
    			if(((AreaItem) provinceAdapter.getItem(position)).childItems.size() == 0){
    				ChooseAddAreaFragment.this.selectedCity = "";
        			ChooseAddAreaFragment.this.selectedDistrict = "";
    				finishWithSelectedArea();
    			}else{
    				// A new adapter is built on each tap, so after stepping back and tapping
    				// another province the city page shows only that province's children.
    				setupCityList(((AreaItem) provinceAdapter.getItem(position)).childItems);
    				flipper.showNext();
    			}
    		}});
    	currentLevel = LEVEL_PROVINCE;
    }
    
    private void setupCityList(List<AreaItem> cities) {
	    cityAdapter = new AddressAdapter(getActivity(), cities);
	    cityList.setAdapter(cityAdapter);
	    cityList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	    	@Override
	    	public void onItemClick(AdapterView<?> parent,
	    			View view, int position, long id) {
	    		ChooseAddAreaFragment.this.selectedCity = ((AreaItem) cityAdapter.getItem(position)).name;
	    		// Same rule one level down: a city with no districts finishes with district "".
	    		if(((AreaItem) cityAdapter.getItem(position)).childItems.size() == 0){
	    			ChooseAddAreaFragment.this.selectedDistrict = "";
	    			finishWithSelectedArea();
	    		}else{
	    			setupDistrictList(((AreaItem) cityAdapter.getItem(position)).childItems);
	    			flipper.showNext();
	    		}
	    	}});
	    currentLevel = LEVEL_CITY;
    }
    
    private void setupDistrictList(List<AreaItem> districts) {
	    districtAdapter = new AddressAdapter(getActivity(), districts);
	    districtList.setAdapter(districtAdapter);
	    districtList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	    	@Override
	    	public void onItemClick(AdapterView<?> parent,
	    			View view, int position, long id) {
	    		// District is the last level, so any tap here finishes.
	    		ChooseAddAreaFragment.this.selectedDistrict = ((AreaItem) districtAdapter.getItem(position)).name;
	    		finishWithSelectedArea();

	    	}});
	    currentLevel = LEVEL_DISTRICT;

    }
    
    private void finishWithSelectedArea() {
    	// The names are written into the shared result Bundle before notifyFragmentWorkFinish, so
    	// they are in place when the finish is reported.
    	Bundle result = getFragmentResultData();
		result.putString(KEY_PROVINCE, ChooseAddAreaFragment.this.selectedProvince);
		result.putString(KEY_CITY, ChooseAddAreaFragment.this.selectedCity);
		result.putString(KEY_DISTRICT, ChooseAddAreaFragment.this.selectedDistrict);
        notifyFragmentWorkFinish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    currentLevel = LEVEL_PROVINCE;
        ActionBarPanel.BasePanelAdapter panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        panelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        // Back first moves up through the lists; only when goBackOneLevel returns false (province
        // page) does the activity handle back.
        setActionBarPanel(panelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
			@Override
			public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
				if (!goBackOneLevel())
					getActivity().onBackPressed();
			}
		});
        setActionBarBackground(getResources().getDrawable(R.color.default_actionbar_background));
        setActionBarTitle(R.string.module_user_address);
    }
    
    /**
     * Returns true when it moved a page back: district goes to city, city goes to province; at
     * province it changes nothing and returns false so the caller lets the screen close.
     */
    private boolean goBackOneLevel() {
    	boolean gotCallback = true;
		if (currentLevel == LEVEL_DISTRICT) {
			flipper.showPrevious();
			currentLevel = LEVEL_CITY;
		}else if (currentLevel == LEVEL_CITY) {
			flipper.showPrevious();
			currentLevel = LEVEL_PROVINCE;
		}else {
			gotCallback = false;
		}
		return gotCallback;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while a city or district page is shown; at province level it
        // passes on to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (goBackOneLevel())
            	return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Shows the name of each AreaItem; getCount treats a null list as empty and getItemId is the
     * row position.
     */
    class AddressAdapter extends BaseAdapter {
    	
    	Context context;
    	List<AreaItem> areas;
    	LayoutInflater inflater;
    	
    	public AddressAdapter(Context context, List<AreaItem> areas) {
    		this.context = context;
    		this.areas = areas;
    		inflater = LayoutInflater.from(this.context);
    	}
    	
    	@Override
    	public int getCount() {
    		return areas == null ? 0 : areas.size();
    	}
    	
    	public List<AreaItem> getAreas() {
    		return areas;
    	}

    	@Override
    	public Object getItem(int position) {
    		return areas.get(position);
    	}

    	@Override
    	public long getItemId(int position) {
    		return position;
    	}

    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {
    		// Recycled row views are reused and only their text is reset.
    		if (convertView == null){
	    		convertView = inflater.inflate(R.layout.address_list_item, null);
	    	}
	    	TextView apartmentView = (TextView) convertView.findViewById(R.id.address_name);
	    		apartmentView.setText(areas.get(position).name);
	    	return convertView;
    	}
    	
    };
}
