/*
 * Shows an exercise screen with a list of videos. On each resume it asks the data service for
 * exercise info and for the video list. The replies come back through eventCallback under numeric
 * event IDs, which fill the adapter, switch between the list and an empty view, and raise one-time
 * prompt dialogs whose shown state is stored in AppSettings under keys that include the user's
 * phone number. Tapping a video plays it right away if it is downloaded or the device is on Wi-Fi,
 * asks first on mobile data, and shows a toast otherwise. showProgress counts requests so that
 * overlapping ones share one spinner.
 */
package com.minofen.insurance.module.fragment;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.ImageManager.ImageDownloadCallback;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.VideoManager;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datatransaction.jsonbeans.ExerciseInfo;
import com.minofen.insurance.datatransaction.jsonbeans.ExerciseVideoInfo;
import com.minofen.insurance.ui.activity.JianLiBaoPlayerActivity;
import com.minofen.insurance.module.ZAFragmentFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fragment is its own listener for the mobile-data dialog buttons, for the empty view's retry
 * area, for list item taps and for image download results.
 */
@LogPageName(name = "JLBIndexFragment")
public class JLBIndexFragment extends FragmentBaseAll implements DialogInterface.OnClickListener, OnClickListener,OnItemClickListener,ImageDownloadCallback {

	/**********VIEWS********/
	private Dialog welcomeDialog = null;
	/**
	 * Builder and dialog are created on the first tap made on mobile data and reused after that;
	 * only the message is set again on each tap.
	 */
	private Builder wifiDialogBuilder = null;
	private AlertDialog wifiDialog = null;
	private ListView videoListView;

	
	/********DATAS********/
	private boolean serviceOwned;
	/**用户选择了哪一个视频*/
	private int selectedPosition = -1;
	private VideoListAdapter videoAdapter;
	/**
	 * Replaced by the list delivered with event 3020. The adapter holds this same reference, so
	 * list positions from onItemClick index straight into it.
	 */
	private ArrayList<ExerciseVideoInfo> videoList;
	/**
	 * Shown in place of the list when a request fails; its msgLL child is wired to onClick, which
	 * requests the data again.
	 */
	private View mEmptyView;
	private ExerciseInfo exerciseInfo;
	private Resources resources;
	private AlertDialog taskDialog = null;
	private AlertDialog expiryDialog = null;
	private boolean purchaseClicked = false;
	private LayoutInflater layoutInflater;





	/**
	 * Number of showProgress(true) calls not yet matched by a showProgress(false).
	 */
	int progressCount = 0;

	/*************************************UI Method*******************/

	private void showWelcomeDialog() {
		// The dialog is built once per fragment instance; later calls just show the existing one
		// again.
		if(welcomeDialog==null) {
			welcomeDialog = new Dialog(getContext());
			welcomeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			welcomeDialog.setCancelable(true);
			welcomeDialog.setContentView(R.layout.exercise_welcome_dialog_layout);
			// Child views are looked up through the window's decor view because the content was
			// set by layout id on the dialog.
			final View dialogRoot = welcomeDialog.getWindow().getDecorView();
			View closeView = dialogRoot.findViewById(R.id.icon_close);
			closeView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					welcomeDialog.dismiss();
				}
			});
			View okView = dialogRoot.findViewById(R.id.dlg_ok);
			okView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					sendPageItemClickLog("popup");
					// Each request adds one to progressCount, so the spinner stays up until a
					// reply calls showProgress(false).
					showProgress(true);
					getModuleDataServiceMgr().requestAchievement(String.valueOf(1));}
			});
		}
		welcomeDialog.show();
	}

	private void openWebUrl(String url) {
		// The target activity is resolved by this action string and reads the URL under KEY_URL.
		Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
		intent.putExtra(AppConstants.KEY_URL, url);
		getActivity().startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layoutInflater = inflater;
		// Builds a left-side action bar panel holding only a back icon; tapping it is forwarded to
		// the activity's back handling.
		BasePanelAdapter adapter = new BasePanelAdapter(getActivity(), PanelSide.LEFT);
		adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
		setActionBarPanel(adapter, null, new BasePanelAdapter.onItemClickListener() {
			@Override
			public void onItemClick(PanelSide panelType, BasePanelAdapter parent, View panelView, int panelIndex) {
				if (panelType == PanelSide.LEFT) getActivity().onBackPressed();
			}
		});
		setActionBarTitle(R.string.user_protection_zuocao);
		return inflater.inflate(R.layout.fragment_jian_li_bao_index, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The empty view and its retry area are bound here, before any reply can call
		// setListVisible.
		mEmptyView = view.findViewById(R.id.jlb_main_bad);
		mEmptyView.findViewById(R.id.msgLL).setOnClickListener(this);
		resources = getResources();
		videoListView = (ListView) view.findViewById(R.id.jlb_video_list);
		// Starts with an empty list, so the adapter reports zero rows until the video list
		// arrives.
		videoList = new ArrayList<ExerciseVideoInfo>();
		videoAdapter = new VideoListAdapter(getContext());
		videoAdapter.setVideos(videoList);
		videoListView.setAdapter(videoAdapter);
		videoListView.setOnItemClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Data is requested on every resume, so coming back from the player or a web page loads
		// fresh counts.
		requestExerciseData();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Closes the welcome dialog when the fragment stops, so it is not left showing over a
		// screen that is no longer visible.
		if(welcomeDialog!=null && welcomeDialog.isShowing()) welcomeDialog.dismiss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(serviceOwned) getServiceDataMgr().close();
	}

	private void requestExerciseData() {
		// Two separate requests, each counted by showProgress. eventCallback handles the
		// ExerciseInfo reply under 3019 and the video list under 3020.
		showProgress(true);
		getModuleDataServiceMgr().getExerciseInfo();
		showProgress(true);
		getModuleDataServiceMgr().getExerciseVideoList();
	}

	@Override
	public void onClick(View clickView) {
		// msgLL inside the empty view is the only view registered with this listener, so the click
		// acts as a retry.
		if(clickView.getId() ==R.id.msgLL) this.requestExerciseData();
	}

	private void openHelpPage(){
		// Does nothing until exercise info has loaded and it carries a non-empty help URL.
		if(exerciseInfo!=null && !StringUtils.isEmpty((CharSequence)exerciseInfo.getToHelpUrl())){
			Intent intent = new Intent("com.minofen.insurance.webview.product");
			intent.putExtra(AppConstants.KEY_WEB_TYPE, AppConstants.WEB_TYPE_HELP);
			intent.putExtra(AppConstants.KEY_URL, exerciseInfo.getToHelpUrl());
			intent.putExtra(AppConstants.KEY_TITLE, getString(R.string.jlb_help));
			startActivity(intent);
		}
	}

    private void openReachDaysPage() {
        // The fragment is made by name from the factory and added over R.id.activity_base. It is
        // added rather than replaced and pushed onto the back stack under its tag, so Back removes
        // it and shows this screen again.
        FragmentBase exerciseFrag = ZAFragmentFactory.instance().createFragment("exercise_reach_days");
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.add(R.id.activity_base, exerciseFrag, exerciseFrag.getFragmentTag());
		transaction.addToBackStack(exerciseFrag.getFragmentTag());
		transaction.commit();

    }

	private void openAchievementPage() {
		FragmentBase exerciseFrag = ZAFragmentFactory.instance().createFragment("jianlibao_achievement");
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.add(R.id.activity_base, exerciseFrag, exerciseFrag.getFragmentTag());
		transaction.addToBackStack(exerciseFrag.getFragmentTag());
		transaction.commit();
	}

	private void playVideo(int position){
		// Playback needs the loaded exercise info for the current count and goal, so a tap before
		// 3019 succeeds does nothing.
		if(exerciseInfo!=null){
			Intent intent = new Intent();
			intent.putExtra("position",position);
			intent.putExtra("exercise_current",exerciseInfo.getExerciseCount());
			intent.putExtra("exercise_goal",exerciseInfo.getExerciseGoal());
			Bundle bundle = new Bundle();
			// The list is wrapped in a Bundle, so the player must read the "videos" bundle extra
			// and then the "videos" parcelable list inside it.
			bundle.putParcelableArrayList("videos",videoList);
			intent.putExtra("videos",bundle);
			intent.setClass(getContext(), JianLiBaoPlayerActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the mobile-data dialog uses this listener. Negative cancels it; positive plays the
		// video saved in selectedPosition.
		if (which == DialogInterface.BUTTON_NEGATIVE){
			wifiDialog.cancel();
		} else if( which == DialogInterface.BUTTON_POSITIVE ){
			if(selectedPosition>-1)
				playVideo(selectedPosition);
		}
	}

	/**
	 * Handles replies by event ID, where resultCode 0 means success. Events 3020 and 3024 return
	 * true directly. Events 3019, 3023 and any other ID fall through to the base class, and its
	 * answer is returned.
	 */
	@Override
	public boolean eventCallback(int eventID,Object eventTag, int resultCode, String resultMsg, Object data) {
		boolean result = true;
		if (eventID == 3019){
			// The list is shown first and hidden again on failure, so the empty view appears only
			// when resultCode is not zero.
			setListVisible(true);
            showProgress(false);
			if (resultCode == 0) {
				exerciseInfo = (ExerciseInfo) data;
				// Task and expiry prompts are checked before the bind prompt, so both kinds of
				// dialog can open from one reply.
				checkTaskPrompts(exerciseInfo.isTaskComplete());
				if (!exerciseInfo.isJoin()) AppLog.debug("BUGTRACKis not Join");
				else {
					// 已投保
					AppLog.debug("BUGTRACKis Join");
					if (exerciseInfo.getPolicyAmount().contains(".")) {

					}
				}
				showBindPrompt();
			} else {
				setListVisible(false);
			}
		} else if (eventID == 3020) {
			showProgress(false);
			setListVisible(true);
			if (resultCode == 0) {
				// The adapter is handed the new list, and that also refreshes the rows.
				videoList = (ArrayList<ExerciseVideoInfo>) data;
				AppLog.debug("exerciseListSize====>"+videoList.size());
				videoAdapter.setVideos(videoList);
			} else{
				setListVisible(false);
			}
			return result;
		} else if(eventID == 3023){
			setListVisible(true);
			showProgress(false);
			if (resultCode == 0) {
				String url = (String) data;
				AppLog.debug("BUGTRACK Url orignal"+url);
				// An empty URL means nothing needs to open in a web page: exercise info is fetched
				// again, under a counted spinner, and a success toast is shown. Otherwise the URL
				// opens in the web view activity.
				if (StringUtils.isEmpty((CharSequence) url)) {
					showProgress(true);
					getModuleDataServiceMgr().getExerciseInfo();
					Toast.makeText(getContext(), getString(R.string.continue_insurance_success), Toast.LENGTH_SHORT).show();
				} else {
					openWebUrl(url);
				}
			} else {
				showResultInfo(resultMsg);
			}
		} else if (eventID == 3024) {
			// On success the account info is refreshed. The message is shown in both cases, and
			// returning true keeps the base class from handling this event.
			if (resultCode == 0) {
				getServiceDataMgr().getUserAccountInfo("");
			}
			showResultInfo(resultMsg);
			return true;
		}
		// Reached by 3019, 3023 and unknown IDs, so the base class also sees these replies.
		result = super.eventCallback(eventID,eventTag, resultCode, resultMsg,data);
		return result;
	}

	private void showBindPrompt() {
		// Shown at most once per phone number. For phone P the key is
		// "APPCONFIG_EXERCISE_USERDATA_BIND_PROMPT" + P. The first read defaults to true, and the
		// flag is stored as false before the dialog opens, so closing it without answering still
		// keeps it from coming back.
		if (!StringUtils.isEmpty((CharSequence) exerciseInfo.getPrompt())) {
			String phoneNumber = this.getServiceDataMgr().getUserData().getPhoneNumber();
			boolean showPrompt = AppSettings.instance.getBoolean("APPCONFIG_EXERCISE_USERDATA_BIND_PROMPT" + phoneNumber, true);
			if (showPrompt) {
				AppSettings.instance.put("APPCONFIG_EXERCISE_USERDATA_BIND_PROMPT" + phoneNumber, Boolean.valueOf(false));
				String bindText = getString(R.string.app_bind);
				String cancelText = getString(R.string.cancel);
				promptDialog = showZAAppPromptDialog(getString(R.string.app_prompt), exerciseInfo.getPrompt(), bindText, cancelText,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Bind dismisses the dialog, clears the field and asks the service
								// to sync the account with argument 1.
								promptDialog.dismiss();
								promptDialog = null;
								getModuleDataServiceMgr().syncAccountInfo(1);
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// close the bind-prompt
								promptDialog.dismiss();
								promptDialog = null;
							}
						});
				promptDialog.show();
			}
		}
	}


    private void checkTaskPrompts(int taskComplete) {
        // Today is formatted as yyyy-MM-dd and compared as a string with getTaskExpiryDate, so
        // both must use that exact format for the completed-task prompt to match.
        Date date = new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        final String today = sdf.format(date);
        String phoneno = getServiceDataMgr().getUserData().getPhoneNumber();
        // The completed-task prompt needs taskComplete 1 on the expiry day. After it is shown, the
        // expiry date is stored under phone + "DLG_COM_TASK", and any non-empty stored value keeps
        // it from showing again.
        if (exerciseInfo.getTaskExpiryDate().equals(today) && taskComplete == 1) {
            // 完成探步任务的弹窗
            String dialogTag = phoneno + "DLG_COM_TASK";
            String taskFlag = AppSettings.instance.getString(dialogTag);
            if (taskFlag.isEmpty()) {
                // The dialog is built once per fragment instance and reused on later replies.
                if (taskDialog == null) {
                    String title = getString(R.string.congratulate);
                    String content = exerciseInfo.getTaskPrompt();
                    String ok = getString(R.string.ok);
                    String cancel = "";
                    taskDialog = showZAAppPromptDialog(title, content, ok, cancel, new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            taskDialog.dismiss();
                        }
                    }, new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            taskDialog.dismiss();
                        }
                    });
                }
                taskDialog.show();
                AppSettings.instance.put(dialogTag, exerciseInfo.getTaskExpiryDate());
            }
        }
        // For taskComplete 2, the Date constructor takes the year minus 1900 and a zero-based
        // month, hence the offsets; the result is midnight, local time, of the expiry day. If the
        // expiry day is D, a check at 10:00 on D is already after D at 00:00, so the prompt can
        // show on the expiry day itself.
        if (taskComplete == 2) {
            // 已经过期
            Date expiryDate = new Date(exerciseInfo.getTaskExpiryYear() - 1900, exerciseInfo.getTaskExpiryMonth() - 1,
                    exerciseInfo.getTaskExpiryDay());
            if (date.after(expiryDate)) {
                // The flag is kept per phone number under a key of its own, separate from the
                // completed-task key, so each prompt shows once on its own.
                String dialogTag = phoneno + "DLG_EXP_INS";
                String taskFlag = AppSettings.instance.getString(dialogTag);
                if (taskFlag.isEmpty()) {
                    // 获得过期的提示
                    if (expiryDialog == null) {
                        String title = getString(R.string.unfortunately);
                        String content = exerciseInfo.getTaskPrompt();
                        String ok = resources.getString(R.string.get_insurance_for_free);
                        String cancel = resources.getString(R.string.cancel);
                        expiryDialog = showZAAppPromptDialog(title, content, ok, cancel, new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                expiryDialog.dismiss();
                                // The free-insurance button closes the dialog and sends the same
                                // counted achievement request as the welcome dialog.
                                showProgress(true);
                                getModuleDataServiceMgr().requestAchievement(String.valueOf(1));
                                purchaseClicked = true;
                            }
                        }, new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                expiryDialog.dismiss();
                            }
                        });
                    }
                    expiryDialog.show();
                    AppSettings.instance.put(dialogTag, exerciseInfo.getTaskExpiryDate());
                }
            }
        }
    }

    /**
     * Kept as a field so the anonymous click listeners can dismiss it; each listener sets it back
     * to null.
     */
    AlertDialog promptDialog;

    /**true 展示主页panel<br/>false 展示空白页*/
	private void setListVisible(boolean show) {
		if (show) {
			videoListView.setVisibility(View.VISIBLE);
			mEmptyView.setVisibility(View.GONE);
		} else {
			videoListView.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void downloadCallback(String url, boolean succeeded, Bitmap bitmap, Object tag) {
		// The tag is the ImageView that was passed when the download started; the bitmap is
		// applied only on success.
		if(succeeded){
			((ImageView)tag).setImageBitmap(bitmap);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppLog.debug("onItemClick"+position);
		// Saved so the mobile-data dialog's positive button knows which video to play.
		selectedPosition = position;
		//检查情况 video
		ExerciseVideoInfo videoInfo = videoList.get(position);
		// The downloaded check uses the video URL and its size parsed as a long. A downloaded
		// video plays whatever the network state.
		if(videoInfo != null && VideoManager.getInstance(getContext()).isDownloaded(videoInfo.getVideoUrl(),Long
				.parseLong(videoInfo.getVideoSize()))){
			playVideo(selectedPosition);
		} else {
			// The network type picks the path: Wi-Fi plays at once, mobile data asks first, and
			// anything else, including no connection, shows a toast and plays nothing.
			int netType = StringUtils.getNetworkType(getContext());
			if (netType == ConnectivityManager.TYPE_WIFI) {
				// WIFI下直接播放
				playVideo(position);
				mEmptyView.setVisibility(View.GONE);
				videoListView.setVisibility(View.VISIBLE);
				return;
			} else if (netType == ConnectivityManager.TYPE_MOBILE) {
				if (wifiDialogBuilder == null) {
					wifiDialogBuilder = new Builder(getContext());
					wifiDialogBuilder.setTitle(resources.getString(R.string.promp));
					wifiDialogBuilder.setPositiveButton(R.string.ok, this);
					wifiDialogBuilder.setNegativeButton(R.string.cancel, this);
					wifiDialog = wifiDialogBuilder.create();
				}
				// The size is divided by 1024 in integer math before it goes into the message; for
				// example, a size of "5242880" shows as 5120.
				if(videoInfo!=null) wifiDialog.setMessage(String.format(resources.getString(R.string.wifi_not_open_tips),String.valueOf(Integer.parseInt(videoInfo.getVideoSize())/1024)));
				wifiDialog.show();
				// The list is forced visible so the screen behind the dialog does not show the
				// empty view.
				mEmptyView.setVisibility(View.GONE);
				videoListView.setVisibility(View.VISIBLE);
				return;
			} else {
				Toast.makeText(getContext(), getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
				return;
			}
		}
	}

	@Override
	protected void showProgress(boolean show) {
		// Shows are counted so that overlapping requests share one spinner. After requestExerciseData
		// the count is 2. The first reply brings it to 1 and the spinner stays. The second brings
		// it to 0 and the spinner hides.
		if(show)progressCount++;
		else progressCount--;
		if(!show){
			// Hides the spinner only when the count is zero or below. After requestExerciseData
			// the first reply leaves 1 pending and the second brings it to 0.
			if(progressCount<=0){
				super.showProgress(false,true);
			}
		}else{
			super.showProgress(show,true);
		}
	}


	/**
	 * Static, so it keeps no reference to the fragment. It keeps the list reference passed to
	 * setVideos and reads rows from it directly.
	 */
	public static class VideoListAdapter extends BaseAdapter implements ImageManager.ImageDownloadCallback{

		private List<ExerciseVideoInfo> videos;
		private LayoutInflater layoutInflater;

		public VideoListAdapter(Context context) {
			layoutInflater = LayoutInflater.from(context);
			videos = new ArrayList<ExerciseVideoInfo>();
		}

		public void setVideos(List<ExerciseVideoInfo> videoList){
			// A null list is turned into an empty one, so getView and getCount never index into
			// null.
			if(videoList == null){
				videos = new ArrayList<ExerciseVideoInfo>();
			} else {
				this.videos = videoList;
				this.notifyDataSetChanged();
			}

		}

		@Override
		public int getCount() {
			return videos!=null?videos.size():0;
		}

		@Override
		public Object getItem(int i) {
			return videos!=null?videos.get(i):null;
		}

		@Override
		public long getItemId(int i) {
			// The row position doubles as the id, which is why hasStableIds reports false: ids
			// move when the list is replaced.
			return i;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		/**
		 * Caches a row's child views in the row's tag, so recycled rows skip the findViewById
		 * lookups.
		 */
		public class ViewHolder{
			public ImageView thumbnailView;
			public TextView nameView;
			public TextView lengthView;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			// A null view means a fresh row that must be inflated; otherwise a recycled row is
			// reused along with its holder.
			if(view==null){
				view = layoutInflater.inflate(R.layout.item_video,null);
				holder = new ViewHolder();
				holder.lengthView = (TextView)view.findViewById(R.id.exercise_video_length);
				holder.nameView = (TextView)view.findViewById(R.id.exercise_video_name);
				holder.thumbnailView = (ImageView)view.findViewById(R.id.exercise_video_thumbnail);
				view.setTag(holder);
			} else {
				holder = (ViewHolder)view.getTag();
			}
			ExerciseVideoInfo video = videos.get(i);
			if(video!=null){
				holder.nameView.setText(video.getVideoName());
				// Raw seconds from getVideoSec are converted and formatted for display.
				holder.lengthView.setText(StringUtils.formatDuration(StringUtils.toSeconds(video.getVideoSec())));
				// A placeholder is set first, so a recycled row does not keep showing the previous
				// video's thumbnail while the new one downloads.
				holder.thumbnailView.setImageResource(R.drawable.tu1);
				ImageManager.getInstance().download(0,video.getVideoThumUrl(),holder.thumbnailView,this);
			} else view = null;
			return view;
		}

		@Override
		public void downloadCallback(final String url, boolean success, final Bitmap bitmap,Object view) {
			// Only a non-null bitmap is applied; otherwise the placeholder stays.
			if(bitmap!=null){
				((ImageView)view).setImageBitmap(bitmap);
			}
		}

	}
}
