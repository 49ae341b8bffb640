/*
 * Shows a policy's liability list: onActivityCreated reads the policy id, number and type from the
 * launching intent, binds any cached response at once, then asks the module data service for fresh
 * data. eventCallback takes the asynchronous result, caches it and rebinds on success, and shows a
 * tap-to-retry error view only when the request fails and nothing is on screen yet. bindData
 * passes the response to LiabilityListAdapter, which draws one row per liability. Each row's table
 * of strings is flattened into coloured cells for a nested LiabilityGridAdapter, with the table's
 * first row styled as a header. The grid's column count is also written into the static Constant
 * fields, which alignColumnHeight reads, so that state is shared across every row and fragment
 * instance.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.PolicyV2;
import com.minofen.insurance.ui.custom.MyGridViewV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@LogPageName(name = "PolicyLiabilityFragment")
public class PolicyLiabilityFragment extends FragmentBaseVersion200 implements View.OnClickListener  {
	/**
	 * Intent extra keys read in onActivityCreated; the launching activity must put the policy
	 * number, id and type under these names.
	 */
	public static String KEY_POLICY_NO = "KEY_POLICY_NO";
	public static String KEY_POLICY_ID = "KEY_POLICY_ID";
	public static String KEY_POLICY_TYPE = "KEY_POLICY_TYPE";
	ListView listView;
	TextView libityTxt;
	TextView productNameTxt;
	
	LiabilityListAdapter adapter;
	/**
	 * Last bound response, from the cache or the network; while it is null a failed request
	 * reveals errorView instead of leaving old content.
	 */
	PolicyV2.PolicyLiabilityResponse response;
	String policyId,policyNo,policyType;
	View errorView;
	String phoneNumber;
	 @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {

         View view =  inflater.inflate(R.layout.fragment_policy_liability, container, false);
         listView = (ListView)view.findViewById(R.id.detailListView);
         productNameTxt = (TextView)view.findViewById(R.id.productNameTxt);
         libityTxt = (TextView)view.findViewById(R.id.libityTxt);
         // errorView is the retry control: onClick hides it, shows progress and repeats the same
         // request.
         errorView = view.findViewById(R.id.newWorkErrorView);
         errorView.setOnClickListener(this);
         adapter = new LiabilityListAdapter();
         listView.setAdapter(adapter);
         return view;
 }
	 
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		String titleStr = "" + activity.getTitle();
		if (titleStr != null) {
			setAppLogPageContentData(getAppLogPageName(), titleStr);
		}
	}
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			setHasOptionsMenu(true);
			ActionBarPanel.BasePanelAdapter panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),ActionBarPanel.PanelSide.LEFT);
			panelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
			this.setActionBarPanel(panelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
				@Override
				public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter adapter,View view, int pos) {
				    getActivity().finish();
				}
			});
			policyType = getActivity().getIntent().getStringExtra(KEY_POLICY_TYPE);
			policyId = getActivity().getIntent().getStringExtra(KEY_POLICY_ID);
			policyNo = getActivity().getIntent().getStringExtra(KEY_POLICY_NO);
			// Cache entries are keyed by the user's phone number plus POLICY_LIBILITY_PREFIX and
			// the policy id, so each user's copy of a policy is stored separately.
			phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
			response = (PolicyV2.PolicyLiabilityResponse) ZaDataCache.instance.getCacheData(phoneNumber, ZaDataCache.POLICY_LIBILITY_PREFIX+policyId);

			// Cached data is bound before the request so the page has content while loading; the
			// network result replaces it later.
			if(response != null){
				bindData();
			}
			showProgress(true);
			// The result arrives asynchronously in eventCallback, matched by event id and the
			// "getPolicyAbilitys" tag.
			getModuleDataServiceMgr().getPolicyAbilitys(policyId, policyNo,policyType);
		}
	 /**
	  * Does nothing while response is null; otherwise hands it to the adapter, refreshes the list
	  * and sets the product and liability header texts.
	  */
	 void bindData(){
		 if(response != null){
			 adapter.response = response;
			 adapter.notifyDataSetChanged();
			 productNameTxt.setText(response.productName);
			 libityTxt.setText(response.liabilityName);
		 }
	 }
	 @Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
		
		// result of getPolicyAbilitys
		if(eventID == 3028
		 && "getPolicyAbilitys".equals(eventTag)){
			 showProgress(false);
			 // On success errorView is hidden even when data is null; in that case the previous
			 // response stays shown and the cache is left untouched.
			 if(resultCode == 0){
				 errorView.setVisibility(View.GONE);
				 if(data != null){
					 response = (PolicyV2.PolicyLiabilityResponse) data;
					 ZaDataCache.instance.saveCacheData(phoneNumber, ZaDataCache.POLICY_LIBILITY_PREFIX+policyId, response);
					 bindData();
				 }
			 	}else{
			 		// On failure any earlier content, cached or fetched, stays visible; the error
			 		// view appears only when there is nothing to show.
			 		if(response == null){
			 			errorView.setVisibility(View.VISIBLE);
			 		}
			 }
		 }
		// Every event, handled here or not, is passed on to the base class, and its return value
		// is returned.
		return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
	}
		
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.newWorkErrorView) {
				errorView.setVisibility(View.GONE);
				showProgress(true);
				getModuleDataServiceMgr().getPolicyAbilitys(policyId, policyNo,policyType);
			}
		}
	/**
	 * response is set from bindData; getCount returns 0 when response or its liabilities list is
	 * null, so getView only runs for positions inside that list.
	 */
	static class LiabilityListAdapter extends BaseAdapter{

		PolicyV2.PolicyLiabilityResponse response;
		@Override
		public int getCount() {
			return (response != null && response.liabilities != null) ? response.liabilities.size(): 0;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LiabilityRowHolder holder;
			// A new row view gets its holder and its own LiabilityGridAdapter; recycled rows reuse
			// both, so the cast at the grid adapter lookup always holds.
			if(convertView == null){
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liability, parent, false);
				holder = new LiabilityRowHolder();
				holder.sumNameTxt = (TextView) convertView.findViewById(R.id.labelTxt);
				holder.sumValueTxt = (TextView) convertView.findViewById(R.id.valTxt);
				holder.liabilityNameTxt = (TextView) convertView.findViewById(R.id.libityTxt);
				holder.summaryLayout = convertView.findViewById(R.id.summaryLL);
				holder.gridView = (MyGridViewV2) convertView.findViewById(R.id.itemGridView);
				holder.gridView.setAdapter(new LiabilityGridAdapter());
				convertView.setTag(holder);
			}else{
				holder = (LiabilityRowHolder) convertView.getTag();
			}
			
			holder.liability = response.liabilities.get(position);
			// Visibility is set in both branches because a recycled row may still carry the
			// previous liability's state; empty name or sumName hides that part.
			if(Utils.isEmpty(holder.liability.name)){
				holder.liabilityNameTxt.setVisibility(View.GONE);
				
			}else{
				holder.liabilityNameTxt.setVisibility(View.VISIBLE);
				holder.liabilityNameTxt.setText(holder.liability.name);
			}
			if(Utils.isEmpty(holder.liability.sumName)){
				holder.summaryLayout.setVisibility(View.GONE);
			}else{
				holder.summaryLayout.setVisibility(View.VISIBLE);
				holder.sumNameTxt.setText(holder.liability.sumName);
				holder.sumValueTxt.setText(holder.liability.sumValue);
			}
			
			LiabilityGridAdapter gridAdapter = (LiabilityGridAdapter) holder.gridView.getAdapter();
			List<LiabilityCell> tempCells;
			LiabilityCell cell;
			// Flattens the table row by row: for [[A,B,C],[1,2,3]] the cells become A,B,C,1,2,3
			// and the grid gets 3 columns, so A to C form the header row.
			if(holder.liability.liabilityTable != null && !holder.liability.liabilityTable.isEmpty()){
				tempCells= new ArrayList<PolicyLiabilityFragment.LiabilityCell>();
				for(int i=0;i<holder.liability.liabilityTable.size();i++){
					List<String> colList = holder.liability.liabilityTable.get(i);
					for(int j=0;j<colList.size();j++){
						cell = new LiabilityCell();
						cell.text = colList.get(j);
						// first row is the table header
						if(i==0){
							cell.textColor 		= 0xFF12C286;
							cell.backgroundColor 	= 0xFFF7F7F7;
						}else{
							cell.textColor 		= 0xFF636363;
							cell.backgroundColor 	= 0xFFFFFFFF;
						}
						tempCells.add(cell);
					}
					// The column count comes from the header row only, and the same value is
					// stored in Constant.GRIVEW_COLUMN_NUMS, shared by all rows and read by
					// alignColumnHeight.
					if(i==0){
						holder.gridView.setNumColumns(Constant.GRIVEW_COLUMN_NUMS=colList.size());
					}
				}
				gridAdapter.cells = tempCells;
			}
			else{
				// A missing or empty table clears the grid, so a recycled row does not keep
				// another liability's cells.
				gridAdapter.cells = Collections.emptyList();
			}
			// Called after cells is replaced on both paths, so the grid is refreshed whether or
			// not the row has a table.
			holder.gridView.updateDataSource();
			return convertView;
		}
		
	}
	/**
	 * Mutable static fields shared by every adapter and fragment instance; GRIVEW_COLUMN_NUMS
	 * starts at 4 and is overwritten with each bound table's header width.
	 */
	public static class Constant {
		public static int GRIVIEW_COLUMN_HEIGHT = 0;
		public static int GRIVEW_COLUMN_NUMS = 4;
	}
	/**
	 * Stored as the row view's tag; liability is reassigned on every getView so it matches the
	 * position the row currently shows.
	 */
	static class LiabilityRowHolder{
		PolicyV2.PolicyLiabilityResponse.Liability liability;
		TextView sumNameTxt;
		TextView sumValueTxt;
		TextView liabilityNameTxt;
		MyGridViewV2 gridView;
		View summaryLayout;
		
	}
	/**
	 * textColor and backgroundColor are ARGB ints passed straight to setTextColor and
	 * setBackgroundColor.
	 */
	static class LiabilityCell{
		int textColor,backgroundColor;
		String text;
	}
	static class LiabilityGridAdapter extends BaseAdapter{
		/**
		 * Starts as an empty list so getCount is 0 before the row adapter first assigns cells; the
		 * row adapter replaces the list rather than changing it.
		 */
		List<LiabilityCell> cells = Collections.emptyList();
		 @Override
		public int getCount() {
			return cells.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
		 	final View view;
            LiabilityItemHolder holder;
            if ( convertView == null ) {
            	view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liability_1, parent, false);
            	holder = new LiabilityItemHolder();
            	holder.text = (TextView) view.findViewById(R.id.txt);
                view.setTag(holder);

            } else {
                view = convertView;
                holder = (LiabilityItemHolder)view.getTag();
            }
		 	
		 	// Text and both colours are set on every bind, so a recycled cell never keeps header
		 	// styling from an earlier position.
		 	LiabilityCell cell = cells.get(position);
            holder.text.setText( cell.text );
            holder.text.setTextColor(cell.textColor);
            holder.text.setBackgroundColor(cell.backgroundColor);
            return view;
		}
		 // makes all cells of a grid row as high as its tallest cell
		 public void alignColumnHeight( final View view, final int position ) {
		    	// The listener removes itself on its first callback, so each call handles exactly
		    	// one layout pass.
		    	view.getViewTreeObserver()
		                .addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
		                    @Override
		                    public void onGlobalLayout() {

		                        view.getViewTreeObserver()
		                        .removeGlobalOnLayoutListener( this );

		                        // position modulo the column count finds the first cell of each
		                        // grid row; with 3 columns, positions 0, 3 and 6 reset the running
		                        // maximum, so each cell takes the tallest height seen so far in
		                        // its row.
		                        if ( position % Constant.GRIVEW_COLUMN_NUMS == 0 ) {
		                            Constant.GRIVIEW_COLUMN_HEIGHT = 0;
		                        }

		                        if ( view.getHeight() > Constant.GRIVIEW_COLUMN_HEIGHT ) {
		                        	Constant.GRIVIEW_COLUMN_HEIGHT = view.getHeight();
		                        }
		                        setLayoutHeight(view, Constant.GRIVIEW_COLUMN_HEIGHT);
		                    }
		                } );
		    }
		 public void setLayoutHeight(View view,int height){
			 // Replaces the cell's layout params with full width and the given fixed height.
			 view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height, Gravity.CENTER));
		 }
	}
	static class LiabilityItemHolder{
		TextView text;
	}
	
}
