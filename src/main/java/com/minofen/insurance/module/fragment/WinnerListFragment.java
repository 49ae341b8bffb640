/*
 * Shows the winners of one flash-sale round, fetched by the id passed in the hosting activity's
 * intent. onCreate reads that id, and onResume asks the native data-service manager for the list
 * on every resume. The result comes back through eventCallback under event 2003. On success the
 * list goes into a lazily created WinnerAdapter, which recycles rows through a ViewHolder. On
 * failure a network-error view is shown instead.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.Winner;

import java.util.List;

@LogPageName(name="WinnerListFragment")
public class WinnerListFragment extends FragmentBaseAll
{
	private ListView listView;
	private WinnerAdapter adapter = null;
	private View emptyView;
	/**
	 * Holds the last list delivered by event 2003; the adapter keeps its own reference to the same
	 * list.
	 */
	private List<Winner> winners = null;
	/**
	 * Read once in onCreate and sent with every reload; it stays null when the intent carries no
	 * such extra.
	 */
	private String seckillId;
	
	/**
	 * Adds a single back icon on the left of the action bar and no right panel; tapping it
	 * finishes the hosting activity.
	 */
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		 ActionBarPanel.BasePanelAdapter leftAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
		 leftAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
		 setActionBarPanel(leftAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
				
				@Override
				public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter baseAdapter, View view, int position) {
					
					getActivity().finish();
			}
		});
		  setActionBarTitle(getResources().getString(R.string.title_activity_winner_list));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_winner_list, container,
				false);
		setupViews(view);
		return view;
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Activity activity = getActivity();
		// This must run before onResume, because onResume sends this value with its request;
		// Android calls onCreate first, so that order holds.
		seckillId = activity.getIntent().getStringExtra("KEY_SECKILLID");
	}
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to the screen refetches the list; the answer arrives
		// asynchronously as event 2003 in eventCallback.
		getModuleDataServiceMgrNative().getWinnerList(seckillId);
	}
	private void setupViews(View v) {
		listView = (ListView) v.findViewById(R.id.winer_list);
		emptyView = (View)v.findViewById(R.id.winner_net_work_error);
	}
	
	@Override
	public boolean eventCallback(int eventID, Object eventTag, int result,
			String msg, Object obj)
	{
		// Hides the progress indicator for every event that reaches this fragment, not only for
		// event 2003.
		showProgress(false);
		switch(eventID)
		{
			// winner list loaded
			case 2003:
				if(result == 0)
				{
					emptyView.setVisibility(View.GONE);
					// Unchecked cast: the service is relied on to deliver a List of Winner for
					// this event.
					winners = (List<Winner>)obj;
					if(winners != null && winners.size()!=0){
						emptyView.setVisibility(View.GONE);
						// The adapter is built on the first non-empty result and then reused, so
						// later reloads only swap its list and redraw.
						if (adapter == null) {
							adapter = new WinnerAdapter(getActivity());
							listView.setAdapter(adapter);
						}
						adapter.setWinners(winners);
						adapter.notifyDataSetChanged();
						listView.invalidate();
						AppLog.log("getWinnerDataCallBack");
					}else{
						// A successful but empty or null result only shows the server message; the
						// error view stays hidden and any rows already set stay on screen.
						Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
					// On failure the error view is shown, but the adapter keeps its previous list.
					emptyView.setVisibility(View.VISIBLE);
				}
		
				break;
		}
		// Event 2003 is not consumed here: after handling it, the event is still passed on to the
		// base class.
		return super.eventCallback(eventID, eventTag, result, msg, obj);
	}

	
	
	 /**
	  * Non-static inner class, so each instance keeps a reference to the fragment.
	  */
	 public class WinnerAdapter extends BaseAdapter implements ImageManager.ImageDownloadCallback
	 {
		 private LayoutInflater inflater;
		 private List<Winner> winners;
		 private ImageManager imageManager;

		 public WinnerAdapter(Activity activity)
		 {
			 inflater = LayoutInflater.from(activity);
			 imageManager = ImageManager.getInstance();
			 imageManager.init(activity);
		 }
		 
		 public void setWinners(List<Winner> winners)
		 {
			 this.winners = winners;
		 }
		 @Override
		 public int getCount()
		 {
			 // A null list counts as zero rows, so the ListView draws nothing before the first
			 // result.
			 return (winners != null) ? winners.size() : 0;
		 }

		 @Override
		 public Object getItem(int position)
		 {
			 return (winners != null) ? winners.get(position) : null;
		 }

		 @Override
		 public long getItemId(int position)
		 {
			 return position;
		 }

		 @Override
		 public View getView(int position, View convertView, ViewGroup parent)
		 {
		
			 View view = null;
			 // Returns null when no list is set; getCount is 0 in that case, so the ListView
			 // should not ask for a row.
			 if (winners == null)
			 {
				 return view;
			 }
			 
			 ViewHolder viewHolder = null;
			 if (convertView == null)
			 {
				 convertView = inflater.inflate(
						 R.layout.item_winner, null);
				 viewHolder = new ViewHolder();
				 viewHolder.indexView = (TextView) convertView.findViewById(R.id.winner_index);
				 viewHolder.phoneView = (TextView) convertView.findViewById(R.id.winner_phone);
				 viewHolder.statusView = (TextView) convertView.findViewById(R.id.winner_status);
				 convertView.setTag(viewHolder);
			 }
			 else
			 {
				 viewHolder = (ViewHolder)convertView.getTag();
			 }
			 			 
			 Winner item = winners.get(position);
			 if (item != null)
			 {
				 // The row number comes from the bean's own number rather than the list position;
				 // for example, getNo() of 3 shows as "3.".
				 viewHolder.indexView.setText(item.getNo() + ".");
				 viewHolder.phoneView.setText(item.getPhoneNo());
				 // Every row gets the same fixed status text; nothing in the Winner item changes
				 // it.
				 viewHolder.statusView.setText("抢购成功");
			 }
			 
			 return convertView;
		 }

		 @Override
		 public void downloadCallback(String url, boolean isSuccess,
				 Bitmap bitmap, Object extraData)
		 {
			 // Redraws all rows after any successful image download; failed downloads are ignored.
			 if (isSuccess)
			 {
				 notifyDataSetChanged();
			 }
		 }
		 
		 public class ViewHolder{ 
			 public TextView indexView;
			 public TextView phoneView;
			 public TextView statusView;
		 }

	 }


}
