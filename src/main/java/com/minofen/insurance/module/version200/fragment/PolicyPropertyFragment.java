/*
 * Lists policy properties supplied by the launching activity: onActivityCreated reads a
 * serializable property list and an optional title from the intent, sets a back button and the
 * action bar title, and binds the list once. No network request is made; eventCallback only
 * forwards to the base class. PropertyListAdapter draws each property as a label and value row,
 * colouring the value by fontColor and showing an arrow only for expandable properties.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.PolicyV2;

import java.util.List;

@LogPageName(name = "PolicyPropertyFragment")
public class PolicyPropertyFragment extends FragmentBaseVersion200 implements View.OnClickListener  {
	/**
	 * Intent extra keys: KEY_POLICY_PROPERTYS must hold a serializable List of
	 * PolicyV2.PolicyProperty; KEY_TITLE is optional.
	 */
	public static String KEY_POLICY_PROPERTYS = "KEY_POLICY_PROPERTYS";
	public static String KEY_TITLE = "KEY_TITLE";
	ListView listView;
	
	PropertyListAdapter adapter;
	List<PolicyV2.PolicyProperty> properties;
	WebView webView;
	View footerView,progressView,errorView,contentView;
	TextView titleTxt,subtitleTxt;
	 @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {

         View view =  inflater.inflate(R.layout.fragment_policy_detailv2, container, false);
         listView = (ListView)view.findViewById(R.id.detailListView);
         
         adapter = new PropertyListAdapter();
         listView.setAdapter(adapter);
         return view;
 }
	 
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		String title = getActivity().getIntent().getStringExtra(KEY_TITLE);
		// The title is logged as page content only when the intent carries one.
		if (title != null) {
			setAppLogPageContentData(getAppLogPageName(), title);
		}
	}
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			setHasOptionsMenu(true);
			ActionBarPanel.BasePanelAdapter panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),ActionBarPanel.PanelSide.LEFT);
			panelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
			this.setActionBarPanel(panelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
				@Override
				public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter adapter, View view, int pos) {
				    // The back panel closes the whole hosting activity, not just this fragment.
				    getActivity().finish();
				}
			});
			// Unchecked cast of the intent extra; when the extra is absent, properties stays null
			// and the list stays empty.
			properties = (List<PolicyV2.PolicyProperty>) getActivity().getIntent().getSerializableExtra(KEY_POLICY_PROPERTYS);
			String title = getActivity().getIntent().getStringExtra(KEY_TITLE);
			if(title != null){
				this.setActionBarTitle(title);
			}
			if(properties != null){
				bindData();
			}
		}
	 /**
	  * Does nothing while properties is null; otherwise gives the list to the adapter and
	  * refreshes it.
	  */
	 void bindData(){
		 if(properties != null){
			 adapter.properties = properties;
			 adapter.notifyDataSetChanged();
		 }
	 }
	 @Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
		return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
	}
		
		@Override
		public void onClick(View v) {
			
		}
	static class PropertyListAdapter extends BaseAdapter{

		List<PolicyV2.PolicyProperty> properties;
		@Override
		public int getCount() {
			// Returns 0 for a null or empty list, so getItem and getView are only called once
			// properties holds items.
			return (properties != null && !properties.isEmpty()) ? properties.size(): 0;
		}

		@Override
		public Object getItem(int position) {
			return properties.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PolicyV2.PolicyProperty property = (PolicyV2.PolicyProperty) getItem(position);
				return newSingleView(convertView, parent, property);
			
			
		}
		private View newSingleView(View convertView, ViewGroup parent,PolicyV2.PolicyProperty property){
			View view;
			PropertyHolder holder;
			// A new row view gets a PropertyHolder as its tag; recycled views reuse it, so every
			// field below is reset on each bind.
			if (convertView == null) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_property_type1, parent, false);
				holder = new PropertyHolder();
				holder.labelTxt = (TextView) view.findViewById(R.id.labelTxt);
				holder.valueTxt = (TextView) view.findViewById(R.id.valTxt);
				holder.arrowImg = (ImageView) view.findViewById(R.id.arrowImgView);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (PropertyHolder) view.getTag();
			}
			holder.property = property;
			holder.labelTxt.setText(property.name);
			holder.valueTxt.setText(property.value);
			// A fontColor of "1" selects the highlight colour; any other value, including null,
			// gets the default grey.
			if("1".equals(property.fontColor)){
				holder.valueTxt.setTextColor(0xFF12C286);
			}else{
				holder.valueTxt.setTextColor(0xFF636363);
			}
			// the arrow is only shown for expandable properties
			if(property.propertyType != PolicyV2.PolicyProperty.PROPERTYTYPE_EXPAND){
				// INVISIBLE rather than GONE keeps the arrow's space, so value columns stay
				// aligned across rows.
				holder.arrowImg.setVisibility(View.INVISIBLE);
			}else{
				holder.arrowImg.setVisibility(View.VISIBLE);
			}
			return view;
		}
	}
	static class PropertyHolder{
		PolicyV2.PolicyProperty property;
		TextView labelTxt;
		TextView valueTxt;
		ImageView arrowImg;
	}
	
}
