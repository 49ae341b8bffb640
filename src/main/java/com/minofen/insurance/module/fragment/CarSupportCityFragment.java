/*
 * Lets the user pick a province and, when it has sub-cities, a city, using a ViewFlipper to slide
 * between lists. The choices come from the public citys array, which must be non-null when the
 * view is created because the adapter reads its length. Picking a province with no subcities, or
 * any city, writes their apikey values into the fragment result bundle and signals completion.
 * Back, from the action bar or the hardware key, first steps the flipper back a level and leaves
 * the screen only from the province level.
 */
package com.minofen.insurance.module.fragment;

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

	ListView provinceList;
	ListView cityList;
	ListView districtList;
	ViewFlipper viewFlipper;

	// -- Multi-level address Key strings
	public static final String KEY_PROVINCE = "province";
	public static final String KEY_CITY = "city";
	public static final String KEY_DISTRICT = "district";

	// -- Address levels
	static final int STAGE_PROVINCE = 0;
	static final int STAGE_CITY = 1;
	static final int STAGE_DISTRICT = 2;

	CityAdapter provinceAdapter;
	CityAdapter cityAdapter;
	/**
	 * Level currently shown. showProvinceList and showCityList set it, and handleBack steps it
	 * down.
	 */
	int stage;

	public Car.City province;
	public Car.City city;
	public Car.City[] citys;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.address_choose_main,
				null);
		viewFlipper = (ViewFlipper) mainView.findViewById(R.id.viewflipper);
		provinceList = (ListView) mainView
				.findViewById(R.id.province_list);
		cityList = (ListView) mainView.findViewById(R.id.city_list);
		districtList = (ListView) mainView
				.findViewById(R.id.district_list);
		showProvinceList();

		return mainView;
	}

	private void showProvinceList() {
		provinceAdapter = new CityAdapter(getActivity(), citys);
		provinceList.setAdapter(provinceAdapter);
		provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				province = (Car.City) provinceAdapter.getItem(position);
				// A province with null or empty subcities is itself the answer. Otherwise a city
				// list is built for it and the flipper advances to that list.
				if (province.subcities != null && province.subcities.length != 0) {

					showCityList();

					viewFlipper.showNext();
				} else {
					finishWithResult();
				}
			}
		});
		stage = STAGE_PROVINCE;
	}

	/**
	 * Builds a new city adapter each time a province is chosen, so the list always matches the
	 * latest pick.
	 */
	private void showCityList() {
		cityAdapter = new CityAdapter(getActivity(), province.subcities);
		cityList.setAdapter(cityAdapter);
		cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				city = (Car.City) cityAdapter.getItem(position);
				finishWithResult();
			}
		});
		stage = STAGE_CITY;
	}

	/**
	 * Writes the apikey of each non-null selection into the result bundle, then signals the host
	 * through notifyFragmentWorkFinish.
	 */
	private void finishWithResult() {
		Bundle bundle = getFragmentResultData();
		if (province != null)
			bundle.putString(KEY_PROVINCE, province.apikey);
		if (city != null)
			bundle.putString(KEY_CITY, city.apikey);

		notifyFragmentWorkFinish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		stage = STAGE_PROVINCE;

		ActionBarPanel.BasePanelAdapter leftPanel = new ActionBarPanel.BasePanelAdapter(
				getActivity(), ActionBarPanel.PanelSide.LEFT);
		Drawable backIcon = getResources()
				.getDrawable(R.drawable.back_icon);
		leftPanel.addPanel(backIcon, null);
		setActionBarPanel(leftPanel, null,
				new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
					@Override
					public void onItemClick(ActionBarPanel.PanelSide panelType,
							ActionBarPanel.BasePanelAdapter parent, View panelView,
							int position) {
						// The action-bar back button mirrors the hardware key. A level step-back
						// is consumed, and only at the province level does the activity's own back
						// handling run.
						if (handleBack() == false) {
							getActivity().onBackPressed();
						}
					}
				});

		setActionBarBackground(getResources().getDrawable(
				R.color.default_actionbar_background));
		setActionBarTitle("查询地区");
	}

	/**
	 * Returns true when it consumed the press by flipping one list back: DISTRICT goes to CITY and
	 * CITY goes to PROVINCE. At PROVINCE it returns false.
	 */
	private boolean handleBack() {
		boolean rc = false;
		if (stage == STAGE_DISTRICT) {
			viewFlipper.showPrevious();
			stage = STAGE_CITY;
			rc = true;

		} else if (stage == STAGE_CITY) {
			viewFlipper.showPrevious();
			stage = STAGE_PROVINCE;
			rc = true;

		}

		return rc;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hardware back is swallowed only when handleBack stepped back a level.
		if (keyCode == KeyEvent.KEYCODE_BACK && handleBack()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Adapter over a plain Car.City array; getItem returns the entry itself, and each row shows
	 * only its name.
	 */
	class CityAdapter extends BaseAdapter {
		Context context;
		Car.City[] cityData;
		LayoutInflater inflater;

		public CityAdapter(Context c, Car.City[] data) {
			context = c;
			cityData = data;

			// get layout inflater
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return cityData.length;
		}

		@Override
		public Object getItem(int position) {
			return cityData[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int pos, View row, ViewGroup parent) {

			if (row == null) {
				// Rows are inflated without a parent and reused through the row argument; the name
				// is set again on every bind.
				row = inflater.inflate(R.layout.address_list_item, null);
			}

			TextView name = (TextView) row.findViewById(R.id.address_name);
			name.setText(cityData[pos].name);

			return row;
		}

	}

}
