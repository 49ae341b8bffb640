/*
 * Lists policy property name and value pairs and turns linked properties into clickable rows. Each
 * row's propertyType decides its look: "1" strips the value's compound drawables, and "3" attaches
 * a click handler. That handler dispatches on expandType to a URL jump, a nested property screen,
 * or the policy rights screen built from the stored policy. Rows are filled only when their
 * position matches the list view's current child count.
 */
package com.minofen.insurance.ui.view.policy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyCompatInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyPropertyInfo;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.ui.activity.MyPolicyPropertyActivity;
import com.minofen.insurance.ui.activity.PolicyRightActivity;
import com.minofen.policy.list.ui.detail.ZAListView;

import java.util.ArrayList;

public class PolicyPropertyListAdapter extends BaseAdapter {

    public static final String TAG = PolicyPropertyListAdapter.class.getSimpleName();
	Context mContext;
    LayoutInflater inflater;
	ArrayList<PolicyPropertyInfo> mData; 
	ZAListView mListView;
	PolicyCompatInfo mPolicy;
	
	public PolicyPropertyListAdapter(Context context, 
			ArrayList<PolicyPropertyInfo> data, 
			ZAListView listView, 
			PolicyCompatInfo policy) {
		mContext = context;
		mData = data;
		inflater = LayoutInflater.from(context);
		this.mListView = listView;
		mPolicy = policy;
	}
	
	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			v = inflater.inflate(R.layout.my_policy_property_item, null);
		}
		
		// A row is bound only when its position equals the number of children the list currently
		// holds; for any other position the inflated or recycled view is returned unchanged.
		if(position == mListView.getChildCount()){
			final PolicyPropertyInfo info = mData.get(position);
			TextView key = (TextView) v.findViewById(R.id.name);
			key.setText(info.name);
			TextView value = (TextView) v.findViewById(R.id.value);
			value.setText(info.value);
			
			if("1".equals(info.propertyType)){  // 非链接
				value.setCompoundDrawables(null, null, null, null);
			} else if("3".equals(info.propertyType)){  // 链接
				v.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// expandType "5" matches but does nothing, and unknown types fall through,
						// so clicking such rows has no effect.
						if ("3".equals(info.expandType) || "6".equals(info.expandType)) { //一级页面
							goToInternalApp(info.expandUrl); //直接跳转
	                    } else if ("2".equals(info.expandType)) { // 二级页面
	                    	loadProperties(info);
	                    } else if ("5".equals(info.expandType)) { //理赔
	                    	
	                    } else if ("4".equals(info.expandType)) { //权益
	                    	goToCarRightPage();
	                    }
					}
				});
			}
		}
		
		return v;
	}
	
	public void goToCarRightPage(){
		// Without a policy nothing starts; otherwise the policy number, member user id and policy
		// id are sent as extras.
		if(mPolicy != null){
			Intent intent = new Intent(mContext, PolicyRightActivity.class);         
	        intent.putExtra("KEY_POLICY_NO", mPolicy.policyNo);
	        intent.putExtra("KEY_MEMBERUSERID", mPolicy.memberUserId);
	        intent.putExtra("KEY_POLICY_ID", mPolicy.policyId);
	        mContext.startActivity(intent);  
		}
	}
	
	public void goToInternalApp(String goUrl){
		// Null or empty URLs are ignored rather than passed to JumpManager.
		if(!TextUtils.isEmpty(goUrl)) {
            JumpManager.getInstance(mContext).jump(goUrl).commit();
        }
	}
	
	public void loadProperties(PolicyPropertyInfo info){
		// The whole property object is passed as the KEY_PROPERTY_INFO extra when starting
		// MyPolicyPropertyActivity.
		if(info != null){
			Intent intent = new Intent();
        	intent.putExtra("KEY_PROPERTY_INFO", info);
			intent.setClass(mContext, MyPolicyPropertyActivity.class);
	        mContext.startActivity(intent);
		}
	}

}
