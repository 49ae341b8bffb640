/*
 * Shows a policy's liabilities as a list that always stays expanded. Each liability item is a
 * group with an optional name, and each row of its liability table is a child with one to three
 * text cells. onCreate takes the data from the host activity's dutyInfo and derives two flags from
 * its shape; onCreateView and the inner adapter read these flags to pick layouts and to add a sum
 * footer. Group clicks are consumed and every group is expanded right after the adapter is set, so
 * groups cannot be collapsed. The adapter reuses a child view only when that view was built for
 * the same column count.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyLiabilityInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyLiabilityItem;
import com.minofen.insurance.ui.activity.MyPolicyDutyActivity;

import java.util.ArrayList;

@LogPageName(name = "MyPolicyDutyFragment")
public class MyPolicyDutyFragment extends FragmentBaseVersion200 {
	public static final String TAG = MyPolicyDutyFragment.class
        .getSimpleName();

	private String mTitle;
	private boolean mIsCarCommercial;
	private boolean mIsTeam;
	/**
	 * Liability items shown as groups. A null value gives an empty list.
	 */
	private PolicyLiabilityItem[] mData;
	private ExpandableListView mList;
	private PolicyDutyExpandListAdapter mAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The host must be MyPolicyDutyActivity or this cast throws, and its dutyInfo must already
		// be set when the fragment is created.
		PolicyLiabilityInfo info = ((MyPolicyDutyActivity) getActivity()).dutyInfo;
		mData = info.liabilityList;
		// Car commercial means exactly one item that has a sum name; that item's sumName and
		// sumValue then go in a footer row. Example: one item with sumName set gives true, while
		// two items give false whatever their names.
		mIsCarCommercial = (mData!=null 
			&& mData.length==1 
				&& !TextUtils.isEmpty(mData[0].sumName));
		// Team means more than one item. It selects the two-column layout without a divider.
		mIsTeam = (mData!=null && mData.length>1);
		// Read here, before onActivityCreated sets it as the action bar title.
		mTitle = info.title;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		setActionBar();
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_policy_duty_detail, container, false);
		
		mList = (ExpandableListView) view.findViewById(R.id.dutylist);
		// Returning true consumes group clicks, so groups cannot be collapsed.
		mList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}});
		mAdapter = new PolicyDutyExpandListAdapter(getContext());
		mList.setAdapter(mAdapter);
		// While every group is still collapsed and no footer has been added, the list count equals
		// the group count, so each group gets expanded. Example: 3 items give a count of 3, and
		// groups 0 to 2 are expanded.
		int groupCount = mList.getCount();
		for(int index = 0 ; index < groupCount; index++) {
			mList.expandGroup(index);
		}
		
        // The footer reuses the three-column row layout and leaves col1 as the layout has it.
        if (mIsCarCommercial) {
            View footer = LayoutInflater.from(getContext()).inflate(R.layout.my_policy_duty_item_detail_three_col, null);
            TextView col2 = (TextView) footer.findViewById(R.id.col2);
            TextView col3 = (TextView) footer.findViewById(R.id.col3);
            col2.setText(mData[0].sumName);
            col3.setText(mData[0].sumValue);
            mList.setFooterDividersEnabled(false);
            mList.addFooterView(footer);
        }
		
		return view;
	}
	
	/**
	 * Called from onActivityCreated, after onCreate has set mTitle. setHasOptionsMenu asks the
	 * host to include this fragment's menu items.
	 */
	void setActionBar() {
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter adapterLeft = new ActionBarPanel.BasePanelAdapter(
        		getActivity(), ActionBarPanel.PanelSide.LEFT);
		adapterLeft.addPanel(getResources()
				.getDrawable(R.drawable.back_icon), null);
        this.setActionBarPanel(adapterLeft, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
	            @Override
				public void onItemClick(ActionBarPanel.PanelSide panelType,
						ActionBarPanel.BasePanelAdapter parent, View view, int position) {
	            	getActivity().finish();
				}
			});
        this.setActionBarTitle(mTitle);
    }
	
	/**
	 * Reads mData and the flags of the enclosing fragment directly and keeps no copy of them.
	 */
	class PolicyDutyExpandListAdapter extends BaseExpandableListAdapter {

        private Context mContext;

        public PolicyDutyExpandListAdapter(Context c) {
            super();
            mContext = c;
        }
        
        public void setData() {
        	
        }

        @Override
        public int getGroupCount() {
            return (mData==null)?0:mData.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A group whose liabilityTable is null has no rows.
            return (mData!=null&&mData[groupPosition].liabilityTable!=null)?mData[groupPosition].liabilityTable.size():0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mData[groupPosition];
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mData[groupPosition].liabilityTable.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which matches hasStableIds returning false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                ViewGroup parent) {
        	DutyGroupTitleHolder holder;
            View v = convertView;
            if (v==null) {
                v = LayoutInflater.from(mContext).inflate(R.layout.item_policy_group, null);
                holder = new DutyGroupTitleHolder();
                holder.groupName = (TextView) v.findViewById(R.id.policy_duty_group_name);
                holder.divider = (View) v.findViewById(R.id.divider_line);
                v.setTag(holder);
            } else {
                holder = (DutyGroupTitleHolder) v.getTag();
            }

            // The first group hides its top divider line. An empty name hides the title but keeps
            // the row.
            if(groupPosition==0){
                holder.divider.setVisibility(View.GONE); 
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            
            if(TextUtils.isEmpty(mData[groupPosition].name)){
                holder.groupName.setVisibility(View.GONE);                 
            } else {
            	holder.groupName.setVisibility(View.VISIBLE);
            	holder.groupName.setText(mData[groupPosition].name);
            }
            return v;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                ViewGroup parent) {
        	DutyHolderBase holder = null;
            View v = convertView;
            ArrayList<String> detail = mData[groupPosition].liabilityTable.get(childPosition);
            // A recycled view built for another column count is dropped. Example: convertView
            // holds a DutyItem3Holder (colCnt 3) and the row has two cells, so v becomes null and
            // a two-column view is inflated. Rows must have one to three cells.
            if (v != null && detail.size() >= 1 && detail.size() <= 3
                    && ((DutyHolderBase) v.getTag()).colCnt != detail.size()) {
                v = null;
            }
            if (v==null) {
                if (detail.size() == 3) {
                	v = LayoutInflater.from(mContext).inflate(R.layout.my_policy_duty_item_detail_three_col, null);
                	// The three-column divider shows only in the car commercial case, where the
                	// footer uses the same layout.
                	if (!mIsCarCommercial) {
                		View divider = (View) v.findViewById(R.id.divider_line);
                		divider.setVisibility(View.GONE); 
                	}
                	holder = new DutyItem3Holder();
                	((DutyItem3Holder)holder).col1 = (TextView) v.findViewById(R.id.col1);
                	((DutyItem3Holder)holder).col2 = (TextView) v.findViewById(R.id.col2);
                	((DutyItem3Holder)holder).col3 = (TextView) v.findViewById(R.id.col3);
                } else if (detail.size() == 2) {
                	// Non-team policies use the layout with a divider.
                	if (!mIsTeam) {
                		v = LayoutInflater.from(mContext).inflate(R.layout.my_policy_duty_item_detail_two_col_with_divider, null);
                	} else {
                		v = LayoutInflater.from(mContext).inflate(R.layout.my_policy_duty_item_detail_two_col_no_divider_for_team_insurance, null);
                	}
                    holder = new DutyItem2Holder();
                	((DutyItem2Holder)holder).col1 = (TextView) v.findViewById(R.id.col1);
                	((DutyItem2Holder)holder).col2 = (TextView) v.findViewById(R.id.col2);
                } else if (detail.size() == 1) {
                	v = LayoutInflater.from(mContext).inflate(R.layout.my_policy_duty_item_one_col, null);
                    holder = new DutyItem1Holder();
                    ((DutyItem1Holder)holder).col1 = (TextView) v.findViewById(R.id.col1);
                }
                // The recycle check above compares against the colCnt of the holder stored here.
                v.setTag(holder);
            }
            holder = (DutyHolderBase) v.getTag();
            // Text is set only when the holder type and the cell count agree.
            if (holder instanceof DutyItem3Holder && detail.size() == 3) {
            	((DutyItem3Holder)holder).col1.setText(detail.get(0));
            	((DutyItem3Holder)holder).col2.setText(detail.get(1));
            	((DutyItem3Holder)holder).col3.setText(detail.get(2));
            } else if (holder instanceof DutyItem2Holder && detail.size() == 2) {
            	((DutyItem2Holder)holder).col1.setText(detail.get(0));
            	((DutyItem2Holder)holder).col2.setText(detail.get(1));
            } else if (holder instanceof DutyItem1Holder && detail.size() == 1) {
            	((DutyItem1Holder)holder).col1.setText(detail.get(0));
            }
            return v;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows cannot be selected, and group clicks are consumed, so the list cannot be
            // interacted with.
            return false;
        }
        
        /**
         * colCnt holds how many cells the view behind this holder was built for. Each subclass
         * sets it in its constructor.
         */
        class DutyHolderBase {
        	public int colCnt;
        }
        
        class DutyItem3Holder extends DutyHolderBase {
        	public DutyItem3Holder() {
        		super();
				colCnt=3;
			}
        	public TextView col1;
        	public TextView col2;
        	public TextView col3;
        }
        
        class DutyItem2Holder extends DutyHolderBase {
        	public DutyItem2Holder() {
        		super();
				colCnt=2;
			}
        	public TextView col1;
        	public TextView col2;
        }
        
        class DutyItem1Holder extends DutyHolderBase {
        	public DutyItem1Holder() {
        		super();
				colCnt=1;
			}
        	public TextView col1; 
        }
        
        class DutyGroupTitleHolder{
            public TextView groupName;
            public View divider;
        }
        
    }
}
