/*
 * Lists policy clauses (PolicyV2.TiaoKuan) passed in by the launching activity and opens a
 * clause's gotoUrl in a web view activity when its row is tapped. onActivityCreated reads the
 * serializable clause list and an optional title from the intent, then binds the list once.
 * TkListAdapter puts each clause in its row's TkHolder tag and sets the fragment as the row's
 * click listener, so onClick reads the clause back from the tag to build the Intent.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datatransaction.jsonbeans.PolicyV2;

import java.util.List;

@LogPageName(name = "TKFragment")
public class TKFragment extends FragmentBaseVersion200 implements View.OnClickListener  {
	/**
	 * Intent extra keys: KEY_POLICY_TK must hold a serializable List of PolicyV2.TiaoKuan;
	 * KEY_TITLE is optional.
	 */
	public static String KEY_POLICY_TK = "KEY_POLICY_TK";
	public static String KEY_TITLE = "KEY_TITLE";
	ListView listView;
	TkListAdapter adapter;
	List<PolicyV2.TiaoKuan> items;
	View errorView;
	 @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {

         View view =  inflater.inflate(R.layout.fragment_policy_detailv2, container, false);
         listView = (ListView)view.findViewById(R.id.detailListView);
         adapter = new TkListAdapter();
         listView.setAdapter(adapter);
         return view;
 }
	 
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		String title = getActivity().getIntent().getStringExtra(KEY_TITLE);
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
				    getActivity().finish();
				}
			});
			// Unchecked cast of the intent extra; when the extra is absent, items stays null and
			// the list shows nothing.
			items = (List<PolicyV2.TiaoKuan>) getActivity().getIntent().getSerializableExtra(KEY_POLICY_TK);
			String title = getActivity().getIntent().getStringExtra(KEY_TITLE);
			if(title != null){
				this.setActionBarTitle(title);
			}
			if(items != null){
				bindData();
			}
		}
	 /**
	  * Does nothing while items is null; otherwise gives the list to the adapter and refreshes it.
	  */
	 void bindData(){
		 if(items != null){
			 adapter.items = items;
			 adapter.notifyDataSetChanged();
		 }
	 }
	 @Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
		return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
	}
		
	@Override
	public void onClick(View v) {
		// Only clause rows carry a TkHolder tag, so clicks on any other view are ignored.
		Object tag = v.getTag();
		if(tag instanceof TkHolder){
			TkHolder holder = (TkHolder) tag;
			// Starts the activity registered for this action string, passing the clause url under
			// the "url" key and a close-menu display mode.
			Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
			intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
			intent.putExtra("url", holder.item.gotoUrl);
			startActivity(intent);
		}
	}
	/**
	 * An inner, non-static class, so getView can use the enclosing fragment as each row's click
	 * listener.
	 */
	class TkListAdapter extends BaseAdapter{

		List<PolicyV2.TiaoKuan> items;
		@Override
		public int getCount() {
			// Returns 0 for a null or empty list, so getItem is only called once items holds
			// clauses.
			return (items != null && !items.isEmpty()) ? items.size(): 0;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			PolicyV2.TiaoKuan item = (PolicyV2.TiaoKuan) getItem(position);
			View view;
			TkHolder holder;
			if (convertView == null) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_property_type1, parent, false);
				holder = new TkHolder();
				holder.labelTxt = (TextView) view.findViewById(R.id.labelTxt);
				holder.valueTxt = (TextView) view.findViewById(R.id.valTxt);
				holder.arrowImg = (ImageView) view.findViewById(R.id.arrowImgView);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (TkHolder) view.getTag();
			}
			// holder.item is reassigned on every bind, so a recycled row opens the url of the
			// clause it currently shows.
			holder.item = item;
			// The shared row layout's label is blanked and shrunk to zero width so the clause name
			// fills the row.
			holder.labelTxt.setText("");
			holder.labelTxt.setWidth(0);
			holder.valueTxt.setText(item.name);
			// clicking a row opens the clause's url
			view.setOnClickListener(TKFragment.this);
			return view;
		}
		
		
	}
	static class TkHolder{
		PolicyV2.TiaoKuan item;
		TextView labelTxt;
		TextView valueTxt;
		ImageView arrowImg;
	}
	
}
