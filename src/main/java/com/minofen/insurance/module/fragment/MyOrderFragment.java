/*
 * Shows the signed-in user's orders in a list and opens the detail screen for the order tapped.
 * Each resume first checks login: a logged-in user sees the cached orders at once while a fresh
 * list is requested, and a logged-out user is sent to the login screen. The reply arrives through
 * eventCallback, which replaces the list, caches it under the user's phone number and shows a
 * retry view only when nothing is on screen. Row views carry a holder tag that links each row to
 * its order for the click handler.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.OrderInfo;
import com.minofen.insurance.ui.activity.GoodDetailActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;

import java.util.Collections;
import java.util.List;

/**
 * 我的订单
 */
@LogPageName( name = "MyOrderFragment" )
public class MyOrderFragment extends FragmentBaseAll implements View.OnClickListener {

	ListView orderListView;

	ActionBarPanel.BasePanelAdapter actionBarPanel;

	ActionBarPanel.BasePanelAdapter panelAdapter;

	View errorView;

	View emptyView;

	List<OrderInfo> orders;

	OrderAdapter adapter;

	/**
	 * Remembers that the login screen was already opened, so the next resume without a login
	 * closes this screen instead of opening it again.
	 */
	boolean loginRequested;

	@Override
	public View onCreateView( LayoutInflater inf, ViewGroup container, Bundle savedInstanceState )
	{
		View fragmentView = inf.inflate( R.layout.fragement_myorder, container, false );

		errorView = fragmentView.findViewById( R.id.newWorkErrorView );

		emptyView = fragmentView.findViewById( R.id.nodataView );

		orderListView = (ListView) fragmentView.findViewById( R.id.orderListView );

		adapter = new OrderAdapter();

		orderListView.setAdapter( adapter );
		orderListView.setEmptyView( emptyView );

		errorView.setOnClickListener( this );

		return fragmentView;
	}

	private void setupBackActionBar()
	{
		actionBarPanel = new ActionBarPanel.BasePanelAdapter( getActivity(), ActionBarPanel.PanelSide.LEFT );

		Drawable cardDrawable = this.getResources().getDrawable( R.drawable.back_icon );
		actionBarPanel.addPanel( cardDrawable, null );

		this.setActionBarPanel( actionBarPanel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

			@Override
			public void onItemClick( ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position )
			{
				if ( panelType == ActionBarPanel.PanelSide.LEFT )
				{
					getActivity().finish();
				}
			}
		} );
	}

	@Override
	public void onActivityCreated( Bundle savedInstanceState )
	{
		super.onActivityCreated( savedInstanceState );

		setupBackActionBar();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// onResume runs each time the screen returns, so orders are requested again every time.
		// When logged out, the login screen opens instead; coming back still logged out closes this screen.
		if ( this.getServiceDataMgr().isUserLogined() )
		{
			// Cleared once logged in, so a later logout sends the user to login again rather than
			// closing the screen.
			loginRequested = false;
			String tel = this.getServiceDataMgr().getUserData().getPhoneNumber();
			// The cached list for this phone number, or null when nothing was cached; showOrders
			// ignores null, so the empty adapter list stays.
			orders = (List<OrderInfo>) AppGlobals.dataCache.get( tel, AppGlobals.CACHE_KEY_MY_ORDERS );

			// Cached orders are drawn before the request goes out, so the list is not blank while
			// the progress indicator runs.
			this.showOrders();

			this.showProgress( true );
			getModuleDataServiceMgrNative().seckillOrderList();
		}
		else if ( loginRequested )
		{
			getActivity().finish();
		}
		else
		{
			loginRequested = true;
			Intent intent = new Intent( getActivity(), UserOtpLoginActivity.class );
			startActivity( intent );
		}
	}

	/**
	 * Null means no data yet, so the adapter keeps its current list; an empty list still replaces
	 * it and lets the list's empty view show.
	 */
	void showOrders()
	{
		if ( orders != null )
		{
			this.adapter.items = orders;
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean eventCallback( int eventID, Object eventTag, int resultCode, String resultMsg, Object data )
	{
		// 3060: my order list loaded
		if ( eventID == 2010 )
		{
			this.showProgress( false );

			if ( resultCode == 0 )
			{
				if ( data != null )
				{
					// The reply payload is taken to be a List of OrderInfo; a null payload becomes
					// an empty list so showOrders clears the rows.
					orders = (List<OrderInfo>) data;
				}
				else
				{
					orders = Collections.emptyList();
				}

				errorView.setVisibility( View.GONE );

				showOrders();

				// Only a real payload is cached, so an empty reply does not overwrite the cached
				// list; the key is the phone number, matching the read in onResume.
				if ( data != null && this.getServiceDataMgr().isUserLogined() )
				{
					String tel = this.getServiceDataMgr().getUserData().getPhoneNumber();
					AppGlobals.dataCache.put( tel, AppGlobals.CACHE_KEY_MY_ORDERS, orders );
				}
			}
			else
			{
				// On failure the retry view appears only when there is nothing to show, so cached
				// or earlier orders stay visible.
				if ( orders == null || orders.isEmpty() )
				{
					errorView.setVisibility( View.VISIBLE );
				}
			}
		}

		// Every event, handled here or not, is still passed to the base class.
		return super.eventCallback( eventID, eventTag, resultCode, resultMsg, data );
	}

	@Override
	public void onClick( View view )
	{
		// The retry view hides itself and asks again; any other clicked view is taken to be an
		// order row.
		if ( view.getId() == R.id.newWorkErrorView )
		{
			errorView.setVisibility( View.GONE );

			getModuleDataServiceMgrNative().seckillOrderList();
		}
		else
		{
			Object tag = view.getTag();
			// Rows get their holder as the tag in getView, so the tag tells row clicks apart from
			// other views.
			if ( tag instanceof OrderViewHolder )
			{
				OrderViewHolder holder = (OrderViewHolder) tag;

				Intent intent = new Intent( view.getContext(), GoodDetailActivity.class );
				// The holder's order is reset on every bind, so a recycled row opens the order it
				// shows now, not the one it first showed.
				intent.putExtra( "KEY_SECKILLID", holder.order.seckillId );
				startActivity( intent );
			}
		}
	}

	public class OrderAdapter extends BaseAdapter {

		/**
		 * Starts as an empty list so getCount works before any data arrives.
		 */
		List<OrderInfo> items = Collections.emptyList();

		@Override
		public int getCount()
		{
			return items.size();
		}

		@Override
		public Object getItem( int position )
		{
			return items.get( position );
		}

		@Override
		public long getItemId( int position )
		{
			// Rows have no stable id, so the position is used.
			return position;
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent )
		{
			if ( convertView == null )
			{
				convertView = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_order, parent, false );

				OrderViewHolder holder = new OrderViewHolder();

				holder.seckillNameView = (TextView) convertView.findViewById( R.id.seckillNameTxt );
				holder.orderNoView = (TextView) convertView.findViewById( R.id.oderNoTxt );
				holder.policyNoView = (TextView) convertView.findViewById( R.id.policyNoTxt );
				holder.orderTimeView = (TextView) convertView.findViewById( R.id.orderTimeTxt );
				holder.statusView = (TextView) convertView.findViewById( R.id.statusTxt );

				convertView.setTag( holder );
				// The listener is attached only when a row is first inflated; recycled rows keep
				// it and their holder.
				convertView.setOnClickListener( MyOrderFragment.this );
			}

			OrderInfo order = items.get( position );
			OrderViewHolder holder = (OrderViewHolder) convertView.getTag();
			holder.order = order;

			holder.seckillNameView.setText( order.seckillName );
			holder.orderNoView.setText( activityBase.getString( R.string.orderNo ) + order.orderNo );

			// The policy line is hidden when there is no policy number, but its text is still set
			// below.
			if ( order.policyNo == null )
			{
				holder.policyNoView.setVisibility( View.GONE );
			}
			else
			{
				holder.policyNoView.setVisibility( View.VISIBLE );
			}

			holder.policyNoView.setText( activityBase.getString( R.string.policyNo ) + order.policyNo );
			holder.orderTimeView.setText( activityBase.getString( R.string.orderTime ) + order.insureDate );
			holder.statusView.setText( order.orderStatus );

			// The status colour comes from comparing the server text with the localized unpaid and
			// paid labels; any other status gets the grey fallback.
			if ( activityBase.getString( R.string.daiPayStatus ).equals( order.orderStatus ) )
			{
				holder.statusView.setTextColor( 0xffe42930 );
			}
			else if ( activityBase.getString( R.string.payedStatus ).equals( order.orderStatus ) )
			{
				holder.statusView.setTextColor( 0xff2cbc5c );
			}
			else
			{
				holder.statusView.setTextColor( 0xffcccccc );
			}

			return convertView;
		}
	}

	public static class OrderViewHolder {

		TextView seckillNameView;

		TextView orderNoView;

		TextView policyNoView;

		TextView orderTimeView;

		TextView statusView;

		/**
		 * Set in getView so the click handler can read the order for this row.
		 */
		OrderInfo order;
	}
}
