/*
 * Shows the signed-in user's point total and a paged history of point changes, loading more pages
 * when the list is pulled up from the end. getDate shows cached page 1 and requests page 1, or
 * opens login when the user is logged out; onResume retries once the user has logged in.
 * eventCallback merges each reply into the list, updates the total, and turns off pulling when a
 * later page is empty or page 1 has no rows. pageIndex is shared by the pull, the retry view and
 * the reply handler, and it is rolled back when a later page fails.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.PointDetail;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@LogPageName( name = "MyPointFragment" )
public class MyPointFragment extends FragmentBaseAll implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

	PullToRefreshListView pointListView;

	ActionBarPanel.BasePanelAdapter actionBarPanel;

	ActionBarPanel.BasePanelAdapter panelAdapter;

	View errorView;

	View emptyView;

	View headerView;

	View footerView;

	List<PointDetail> points;

	PointAdapter adapter;

	TextView totalPointView;

	/**
	 * The 1-based page last requested; onRefresh moves it forward and a failed later page moves it
	 * back, so a retry asks for the same page again.
	 */
	int pageIndex = 1;

	int pageSize = 30;

	int currentPoint = 0;

	/**
	 * Set only when a request is actually sent, so a load that stopped at the login screen runs
	 * again on the next resume after login.
	 */
	private boolean pointRequested;

	@Override
	public View onCreateView( LayoutInflater inf, ViewGroup container, Bundle savedInstanceState )
	{
		View fragmentView = inf.inflate( R.layout.fragement_mypoint, container, false );

		errorView = fragmentView.findViewById( R.id.newWorkErrorView );

		pointListView = (PullToRefreshListView) fragmentView.findViewById( R.id.pointListView );

		ListView listView = pointListView.getRefreshableView();

		headerView = inf.inflate( R.layout.header_mypoint, listView, false );
		footerView = inf.inflate( R.layout.footer_mypoint, listView, false );
		// The empty view is not set on the list; eventCallback adds it as a footer when page 1 has
		// no rows.
		emptyView = inf.inflate( R.layout.include_empty_point, listView, false );

		listView.addHeaderView( headerView );

		totalPointView = (TextView) headerView.findViewById( R.id.pointTxt );

		// Only pulling up from the end is enabled, so a pull always loads the next page and never
		// reloads page 1.
		pointListView.setMode( PullToRefreshBase.Mode.PULL_FROM_END );
		pointListView.setOnRefreshListener( this );

		adapter = new PointAdapter();

		pointListView.setAdapter( adapter );
		errorView.setOnClickListener( this );

		String point = this.getServiceDataMgr().getUserData().getPointCount();

		if ( !StringUtils.isEmpty( (CharSequence) point ) )
		{
			// Shows the stored total before the server replies; Integer.parseInt throws when the
			// text is not a plain integer.
			currentPoint = Integer.parseInt( point );
		}

		pointListView.getLoadingLayoutProxy( false, true ).setPullLabel( "上拉加载更多" );
		pointListView.getLoadingLayoutProxy( false, true ).setRefreshingLabel( "正在加载..." );
		pointListView.getLoadingLayoutProxy( false, true ).setReleaseLabel( "释放加载更多" );

		return fragmentView;
	}

	@Override
	public void onRefresh( PullToRefreshBase<ListView> refreshView )
	{
		// The counter moves before the request; for example, after page 1 a pull asks for page "2"
		// with size "30".
		pageIndex++;
		getModuleDataServiceMgrNative().queryPoint( pageIndex + "", pageSize + "" );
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

		// Points load here, or on the first resume after the user logs in.
		getDate();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if ( !pointRequested && this.getServiceDataMgr().isUserLogined() )
		{
			getDate();
		}
	}

	public void getDate()
	{
		if ( this.getServiceDataMgr().isUserLogined() )
		{
			pointRequested = true;
			String tel = this.getServiceDataMgr().getUserData().getPhoneNumber();
			points = (List<PointDetail>) AppGlobals.dataCache.get( tel, AppGlobals.CACHE_KEY_MY_POINTS );

			this.showPoints();

			this.showProgress( true );
			getModuleDataServiceMgrNative().queryPoint( pageIndex + "", pageSize + "" );
		}
		else
		{
			Intent intent = new Intent( getActivity(), UserOtpLoginActivity.class );
			startActivity( intent );
		}
	}

	void showPoints()
	{
		// The total is redrawn even when there is no list yet; the grouping flag shows 12345 as
		// "12,345" in the default locale.
		totalPointView.setText( String.format( "%,d", currentPoint ) );

		if ( points != null )
		{
			this.adapter.points = points;
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean eventCallback( int eventID, Object eventTag, int resultCode, String resultMsg, Object data )
	{
		// 3062: point details loaded
		if ( eventID == 2012 )
		{
			pointListView.onRefreshComplete();
			this.showProgress( false );

			if ( resultCode == 0 )
			{
				// currentPoint changes only when the payload is not null, so a null payload keeps
				// the old total.
				List<PointDetail> pointDetails = null;

				PointDetail.PointDetails details = (PointDetail.PointDetails) data;

				if ( details != null )
				{
					pointDetails = details.pointDetails;
					currentPoint = details.currPoint;
				}

				if ( pointDetails != null )
				{
					if ( pageIndex == 1 )
					{
						points = pointDetails;
					}
					else
					{
						// Later pages are added to a new copy, so the list stored in the cache for
						// page 1, or an immutable empty list, is never changed. For example, 30
						// rows plus a second page of 12 gives 42.
						points = points == null ? new ArrayList<PointDetail>() : new ArrayList<PointDetail>( points );
						points.addAll( pointDetails );
					}
				}
				else if ( pageIndex == 1 )
				{
					points = Collections.emptyList();
				}

				errorView.setVisibility( View.GONE );

				showPoints();

				// An empty later page means the end is reached: the end footer is added and
				// pulling is turned off, so no more pages are asked for.
				if ( pageIndex > 1 && ( pointDetails == null || pointDetails.isEmpty() ) )
				{
					ListView listView = pointListView.getRefreshableView();
					listView.addFooterView( footerView );

					pointListView.setMode( PullToRefreshBase.Mode.DISABLED );
				}

				// If page 1 returns no rows, the empty view is added as a footer and pulling
				// stops, because there are no pages to fetch.
				if ( pageIndex == 1 && points.isEmpty() )
				{
					ListView listView = pointListView.getRefreshableView();
					listView.addFooterView( emptyView );

					pointListView.setMode( PullToRefreshBase.Mode.DISABLED );
				}

				// Only page 1 is cached, so getDate can show the first page right away next time.
				if ( data != null && this.getServiceDataMgr().isUserLogined() && pageIndex == 1 )
				{
					String tel = this.getServiceDataMgr().getUserData().getPhoneNumber();
					AppGlobals.dataCache.put( tel, AppGlobals.CACHE_KEY_MY_POINTS, points );
				}
			}
			else
			{
				if ( pageIndex > 1 )
				{
					// Undoes the onRefresh step, so after a failure on page 3 the retry or next
					// pull asks for page 3 again; page 1 is never decremented.
					pageIndex--;
				}

				if ( points == null || points.isEmpty() )
				{
					errorView.setVisibility( View.VISIBLE );
				}
			}
		}

		return super.eventCallback( eventID, eventTag, resultCode, resultMsg, data );
	}

	@Override
	public void onClick( View view )
	{
		if ( view.getId() == R.id.newWorkErrorView )
		{
			errorView.setVisibility( View.GONE );

			// Retries with the current pageIndex, which the failure branch has already rolled back
			// to the failed page.
			getModuleDataServiceMgrNative().queryPoint( pageIndex + "", pageSize + "" );
		}
	}

	public class PointAdapter extends BaseAdapter {

		List<PointDetail> points = Collections.emptyList();

		@Override
		public int getCount()
		{
			return points.size();
		}

		@Override
		public Object getItem( int position )
		{
			return points.get( position );
		}

		@Override
		public long getItemId( int position )
		{
			return position;
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent )
		{
			if ( convertView == null )
			{
				convertView = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_point, parent, false );

				PointViewHolder holder = new PointViewHolder();

				holder.nameView = (TextView) convertView.findViewById( R.id.pointNameTxt );
				holder.pointView = (TextView) convertView.findViewById( R.id.pointTxt );
				holder.timeView = (TextView) convertView.findViewById( R.id.timeTxt );

				holder.shortLineView = convertView.findViewById( R.id.shortLine );
				holder.longLineView = convertView.findViewById( R.id.longLine );

				convertView.setTag( holder );
			}

			PointDetail detail = points.get( position );
			PointViewHolder holder = (PointViewHolder) convertView.getTag();

			holder.nameView.setText( detail.pointName );
			holder.timeView.setText( detail.achieveTime );

			// The plus flag always shows the sign: 50 shows as "+50" and -20 as "-20"; zero shows
			// "+0" and, not being above zero, gets the second colour.
			holder.pointView.setText( String.format( "%,+d", detail.point ) );

			if ( detail.point > 0 )
			{
				holder.pointView.setTextColor( 0xff2cbc5c );
			}
			else
			{
				holder.pointView.setTextColor( 0xffff0000 );
			}

			// The last row swaps the short divider for the full-width one; the check runs on every
			// bind because recycled rows keep their old visibility.
			if ( position == points.size() - 1 )
			{
				holder.shortLineView.setVisibility( View.GONE );
				holder.longLineView.setVisibility( View.VISIBLE );
			}
			else
			{
				holder.shortLineView.setVisibility( View.VISIBLE );
				holder.longLineView.setVisibility( View.GONE );
			}

			return convertView;
		}

	}

	public static class PointViewHolder {

		TextView nameView;

		TextView pointView;

		TextView timeView;

		View shortLineView;

		View longLineView;
	}
}
