/*
 * Shows the user's achievement list under an action bar with a back button. On every resume the
 * fragment shows a progress indicator and asks the data service for achievements. The answer
 * arrives in eventCallback, which either fills the list adapter or swaps in an error view that
 * asks again when tapped. The nested adapter turns each MyAchievementInfo into a row with a name,
 * status badge, progress bar and icon, and the icon is loaded asynchronously through ImageManager.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.ImageManager.ImageDownloadCallback;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MyAchievementInfo;

import java.util.ArrayList;
import java.util.List;

@LogPageName(name = "JLBAchievementFragment")
public class JLBAchievementFragment extends FragmentBaseVersion200 implements View.OnClickListener {

	/**
	 * Error view shown in place of the list when the request fails; tapping it sends the request
	 * again.
	 */
	private View badView;

	private JLBAchievementAdapter jlbAchievementAdapter;

	private ListView jlbAchievementList;

	/**
	 * Holds the last list delivered by the service; each successful response replaces it whole
	 * rather than merging.
	 */
	private List<MyAchievementInfo> achievementDatas;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Left-side back panel; its click goes to the activity's back handling, so it behaves like
		// the system back key.
		BasePanelAdapter basePanelAdapter = new BasePanelAdapter(getActivity(),
				PanelSide.LEFT);
		basePanelAdapter.addPanel(getResources().getDrawable(
				R.drawable.back_icon), null);
		setActionBarPanel(basePanelAdapter, null, new BasePanelAdapter.onItemClickListener() {

			@Override
			public void onItemClick(PanelSide panelType,
					BasePanelAdapter adapter, View view, int position) {
				if (panelType == PanelSide.LEFT) {
					getActivity().onBackPressed();
				}
			}
		});
		setActionBarTitle(R.string.achievement);

		// attachToRoot is false because the fragment framework adds the returned view to container
		// itself.
		return inflater.inflate(R.layout.fragment_jlbachievement, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		badView = view.findViewById(R.id.jlb_achieve_bad);
		badView.setOnClickListener(this);

		jlbAchievementList = (ListView)view.findViewById(R.id.jlb_achievement_list);
		achievementDatas = new ArrayList<MyAchievementInfo>();
		// The adapter starts with an empty list, so no rows show until the first response arrives.
		jlbAchievementAdapter = new JLBAchievementAdapter(getContext());
		jlbAchievementList.setAdapter(jlbAchievementAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requesting on each resume refreshes the data when the user returns; the spinner stays
		// until eventCallback or onStop hides it.
		showProgress(true);
		getModuleDataServiceMgr().getMyAchievement("1");
	}

	@Override
	public void onStop() {
		super.onStop();
		// Hides the spinner so it is not left showing when the fragment stops before a response
		// has arrived.
		showProgress(false);
	}

	@Override
	public boolean eventCallback(int moduleID, Object eventTag, int result, String msg, Object eventData) {
		switch (moduleID) {
		// result of getMyAchievement
		case 3012:
			showProgress(false);
			// Zero means success, and eventData is then cast unchecked to a list of
			// MyAchievementInfo.
			if (result == 0) {
				badView.setVisibility(View.GONE);
				jlbAchievementList.setVisibility(View.VISIBLE);
				achievementDatas = (List<MyAchievementInfo>) eventData;
				jlbAchievementAdapter.setData(achievementDatas);
				jlbAchievementAdapter.notifyDataSetChanged();
			} else {
				badView.setVisibility(View.VISIBLE);
				jlbAchievementList.setVisibility(View.GONE);
			}
			break;
		}
		// Every event, whether handled here or not, still reaches the base class.
		return super.eventCallback(moduleID, eventTag, result, msg, eventData);
	}

	/**
	 * Binds MyAchievementInfo items to rows of item_jlb_achievement, reusing recycled rows through
	 * AchievementHolder tags, and receives icon downloads as an ImageDownloadCallback.
	 */
	public static class JLBAchievementAdapter extends BaseAdapter implements ImageDownloadCallback {
		private List<MyAchievementInfo> achievementData = new ArrayList<MyAchievementInfo>();
		private AchievementHolder holder;
		private LayoutInflater layoutInflater;
		private Resources mResources;
		public class AchievementHolder {
			public ImageView levelIcon;
			public TextView levelName;
			public TextView levelTarget;
			public ProgressBar levelProgress;
			public TextView levelStatus;

		}

		public JLBAchievementAdapter(Context context) {
			layoutInflater = LayoutInflater.from(context);
			mResources=context.getResources();
		}

		public void setData(List<MyAchievementInfo> data) {
			achievementData = data;
		}

		@Override
		public int getCount() {
			return achievementData != null ? achievementData.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return achievementData != null ? achievementData.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new AchievementHolder();
				convertView = layoutInflater.inflate(R.layout.item_jlb_achievement, null);
				holder.levelIcon = (ImageView) convertView.findViewById(R.id.jlb_ac_level_icon);
				holder.levelName = (TextView) convertView.findViewById(R.id.jlb_ac_level_name);
				holder.levelTarget = (TextView) convertView.findViewById(R.id.jlb_ac_level_desc);
				holder.levelProgress = (ProgressBar) convertView.findViewById(R.id.jlb_level_progress);
				// The layout's own progress drawable is kept in the tag so a recycled row can be
				// restored to it after a status "3" row swapped in the gray one.
				holder.levelProgress.setTag(holder.levelProgress.getProgressDrawable());
				holder.levelStatus = (TextView) convertView.findViewById(R.id.jlb_level_status);
				convertView.setTag(holder);
			} else {
				holder = (AchievementHolder) convertView.getTag();
			}
			MyAchievementInfo data = achievementData.get(position);

			if (data != null) {
				holder.levelName.setText(data.achievementName);
				holder.levelTarget.setText(data.achievementPercent);
				holder.levelStatus.setText(data.getStatusString());

				// A percent containing a dot is parsed as a float and truncated, so "42.7" gives
				// 42; otherwise it is parsed as an int, so "42" gives 42.
				int progress = data.achievementPercent.contains(".") ? Float.valueOf(data.achievementPercent)
						.intValue() : Integer.valueOf(data.achievementPercent).intValue();

				holder.levelProgress.setProgressDrawable((Drawable) holder.levelProgress.getTag());
				// Status "1" gets a blue badge and "2" a green one, while "3" gets a gray badge
				// and a gray progress bar; any other value keeps the background left on the
				// recycled view.
				if(data.achievementStatus.equals("1"))
					holder.levelStatus.setBackgroundResource(R.drawable.circle_bg_blue);
				else if(data.achievementStatus.equals("2"))
					holder.levelStatus.setBackgroundResource(R.drawable.circle_bg_green);
				else if(data.achievementStatus.equals("3"))
				{
					holder.levelStatus.setBackgroundResource(R.drawable.circle_bg_gray);
					holder.levelProgress.setProgressDrawable(mResources.getDrawable(R.drawable.progressbar_gray_style));
				}

				holder.levelProgress.setProgress(progress);
				// The target line ends up as the level_target format filled with achievementRule,
				// replacing the percent text set earlier.
				holder.levelTarget.setText(String.format(mResources
						.getString(R.string.level_target), data.achievementRule));

				// The row's ImageView is passed along because downloadCallback casts extra to
				// ImageView to set the bitmap.
				ImageManager.getInstance().download(1, data.achievementImgUrl, holder.levelIcon, this);
			}else{
				convertView = null;
			}
			return convertView;
		}

		@Override
		public void downloadCallback(String imageId, boolean success, Bitmap bmp, Object extra) {
			// A failed download leaves whatever image the view already shows.
			if (success)
				((ImageView) extra).setImageBitmap(bmp);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the error view is wired to this listener; a tap retries the same request and shows
		// the spinner again.
		if(v.getId() == R.id.jlb_achieve_bad){
			getModuleDataServiceMgr().getMyAchievement("1");
			showProgress(true);
		}
	}
}
