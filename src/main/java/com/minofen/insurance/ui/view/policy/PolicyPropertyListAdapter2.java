/*
 * Lists policy property name and value pairs, using a view holder so that recycled rows are
 * rebound from a known state. When a row is first inflated, its text views and the value view's
 * original compound drawables are saved in a MyViewHolder kept as the view's tag. Every bind
 * restores those drawables and clears any click handler before applying the item's propertyType,
 * so settings from the previously shown item do not carry over. Linked rows use the same
 * expandType dispatch as the other property adapter.
 */
package com.minofen.insurance.ui.view.policy;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyCompatInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyPropertyInfo;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.ui.activity.MyPolicyPropertyActivity;
import com.minofen.insurance.ui.activity.PolicyRightActivity;

import java.util.ArrayList;

public class PolicyPropertyListAdapter2 extends BaseAdapter {

    public static final String TAG = PolicyPropertyListAdapter2.class.getSimpleName();
	Context mContext;
    LayoutInflater inflater;
	ArrayList<PolicyPropertyInfo> mData; 
	ListView mListView;
	PolicyCompatInfo mPolicy;
    /**
     * Holds the holder from the most recent getView call and is overwritten on each call, so it is
     * not tied to any particular row.
     */
    MyViewHolder myViewHolder;
	
	public PolicyPropertyListAdapter2(Context context, 
			ArrayList<PolicyPropertyInfo> data, 
			ListView listView, 
			PolicyCompatInfo policy) {
		mContext = context;
		mData = data;
		inflater = LayoutInflater.from(context);
		this.mListView = listView;
		mPolicy = policy;
	}
	
	/**
	 * valueDrawables keeps the drawables the layout declared so they can be put back after a "1"
	 * row has removed them.
	 */
	class  MyViewHolder{
        public TextView keyView ;
        public TextView valueView;
        public Drawable[] valueDrawables;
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
        TextView keyView , valueView;
		if (v == null) {
			v = inflater.inflate(R.layout.my_policy_property_item2, null);
			myViewHolder = new MyViewHolder();

            keyView = (TextView) v.findViewById(R.id.name);
            valueView = (TextView) v.findViewById(R.id.value);

            myViewHolder.keyView = keyView;
            myViewHolder.valueView = valueView;
            myViewHolder.valueDrawables = valueView.getCompoundDrawables();

            v.setTag(myViewHolder);
        } else {
          myViewHolder = (MyViewHolder)v.getTag();
	    }

            final PolicyPropertyInfo info = mData.get(position);

            myViewHolder.keyView.setText(info.name);

            myViewHolder.valueView.setText(info.value);

            // Restoring the saved drawables first lets a recycled row that last showed a "1" item
            // show them again.
            Drawable[] d = myViewHolder.valueDrawables;
            myViewHolder.valueView.setCompoundDrawables(d[0], d[1], d[2], d[3]);
            // setOnClickListener marks a view clickable even when given null, so clickable is
            // reset afterwards to leave non-linked rows inert.
            v.setOnClickListener(null);
            v.setClickable(false);

            if ("1".equals(info.propertyType)) {  // 非链接
                 myViewHolder.valueView.setCompoundDrawables(null, null, null, null);
            }else if("3".equals(info.propertyType)){  // 链接
				v.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						if ("3".equals(info.expandType) || "6".equals(info.expandType)) { //一级页面
							goToInternalApp(info.expandUrl); //直接跳转
	                    } else if("2".equals(info.expandType)) { // 二级页面
	                    	loadProperties(info);
	                    } else if ("5".equals(info.expandType)) { //理赔
	                    	
	                    } else if ("4".equals(info.expandType)) { //权益
	                    	goToCarRightPage();
	                    }
					}
				});
			}
		return v;
	}
	
	public void goToCarRightPage(){
		// Starts the rights screen only when a policy was supplied, passing its number, member
		// user id and policy id.
		if(mPolicy != null){
			Intent intent = new Intent(mContext, PolicyRightActivity.class);         
	        intent.putExtra("KEY_POLICY_NO", mPolicy.policyNo);
	        intent.putExtra("KEY_MEMBERUSERID", mPolicy.memberUserId);
	        intent.putExtra("KEY_POLICY_ID", mPolicy.policyId);
	        mContext.startActivity(intent);  
		}
	}
	
	/**
	 * Opens a web page through an implicit intent action and asks for the close menu to stay
	 * shown. A fixed default address is substituted when the URL is null or empty.
	 */
	public void loadUrl(String url){
		if (TextUtils.isEmpty(url)) {
            url = "http://www.insurer.example";
        }

        Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
        intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
        intent.putExtra("url", url);
        intent.putExtra("LOG_WEBVIEW", "xubaoliucheng");
        mContext.startActivity(intent);
	}
	
	public void goToInternalApp(String goUrl){
		// Null or empty URLs are skipped.
		if(!TextUtils.isEmpty(goUrl)) {
			JumpManager.getInstance(mContext).jump(goUrl).commit();
        }
	}
	
	public void loadProperties(PolicyPropertyInfo info){
		// Passes the property object itself as KEY_PROPERTY_INFO to the nested property screen.
		if(info != null){
			Intent intent = new Intent();
        	intent.putExtra("KEY_PROPERTY_INFO", info);
			intent.setClass(mContext, MyPolicyPropertyActivity.class);
	        mContext.startActivity(intent);
		}
	}

}
