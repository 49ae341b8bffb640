/*
 * Shows the exercise home screen: a list of exercise videos under a header holding counts, level,
 * insurance status and task links. Each resume sends two data requests through the module data
 * service. eventCallback handles results by event ID: it fills the header and the video adapter,
 * shows one-time prompt dialogs, and switches between the list and an error view. The showProgress
 * counter keeps the progress overlay up until every request it was raised for has answered.
 * Tapping a video starts the player activity, either directly or after a Wi-Fi prompt, depending
 * on download and network state.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.VideoManager;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datatransaction.jsonbeans.ExerciseInfo;
import com.minofen.insurance.datatransaction.jsonbeans.ExerciseVideoInfo;
import com.minofen.insurance.module.ZAFragmentFactory;
import com.minofen.insurance.ui.activity.JianLiBaoPlayerActivity;
import com.minofen.insurance.ui.activity.JianLiBaoTaskActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fragment that owns all views of the screen and acts as its own listener for header clicks, list
 * item clicks, dialog buttons and the level icon image download.
 */
@LogPageName(name = "JLBIndexFragment")
public class JLBIndexFragment extends FragmentBaseVersion200 implements DialogInterface.OnClickListener, View.OnClickListener, AdapterView.OnItemClickListener, ImageManager.ImageDownloadCallback {

    private View badView;
    private View reviewMyTask;
    private View joinInsurance;
    private View noJoinInsurance;
    private ListView videoLists;
    private VideoListAdapter videoListAdapter;
    private LayoutInflater mLayoutInflater;

    private TextView exerciseCounter;
    private TextView exerciseDay;
    private TextView jlbLevelName;
    private ImageView jlbLevelUrl;
    private TextView currentInsurance;
    /**
     * Video list from the last successful list result; it is replaced rather than merged, and the
     * same list is handed to both the adapter and the player intent.
     */
    private ArrayList<ExerciseVideoInfo> exerciseDatas;
    private Resources mResources;
    /**
     * Latest exercise result; it stays null until the first one arrives, so every handler that
     * reads it either checks for null or runs only after it is set.
     */
    private ExerciseInfo exerciseInfo;
    private Dialog welcomeDialog;

    private AlertDialog.Builder mBuilder;
    private AlertDialog wifiDialog;
    private boolean fromXG = false;

    /**
     * Data index of the last tapped video, kept so the Wi-Fi dialog's positive button can play it
     * later; -1 means nothing has been chosen yet.
     */
    private int videoPosition = -1;
    private AlertDialog localDialog;
    private AlertDialog manualXubaoDialog;

    private boolean isInterrupt = false;

    /**
     * Number of progress requests still waiting; showProgress(true) raises it and
     * showProgress(false) lowers it.
     */
    int showCount = 0;

    /**
     * Builds the welcome dialog on first use and reuses it afterwards; its OK button logs a
     * "popup" click and sends the same achievement request as the header's join button.
     */
    private void showWalkWelcomeDialog() {
        if (welcomeDialog == null) {
            welcomeDialog = new Dialog(this.getContext());

            welcomeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            welcomeDialog.setCancelable(true);

            welcomeDialog.setContentView(R.layout.exercise_welcome_dialog_layout);

            View dialogView = welcomeDialog.getWindow().getDecorView();

            dialogView.findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    welcomeDialog.dismiss();
                }
            });

            dialogView.findViewById(R.id.dlg_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendPageItemClickLog("popup");
                    showProgress(true);

                    getModuleDataServiceMgr().requestAchievement(String.valueOf(1));
                }
            });

        }

        welcomeDialog.show();
    }

    // 获取一笔免费的保险
    private void getFreeInsurance(String url) {
        // Opens the given URL in the web view activity that listens for this action.
        Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
        intent.putExtra(Constants.KEY_PRODUCT_DETAILURL, url);
        getActivity().startActivity(intent);
    }

    /**
     * Keeps the inflater so onViewCreated can inflate the list header, then sets up the action
     * bar: a single left-side back icon that passes the tap to the activity's back handling.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutInflater = inflater;

        ActionBarPanel.BasePanelAdapter basePanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        basePanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(basePanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int index) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().onBackPressed();
                }
            }
        });
        setActionBarTitle(R.string.user_protection_zuocao);

        return inflater.inflate(R.layout.fragment_jian_li_bao_index, container, false);
    }

    /**
     * Looks up the header's views and wires its clickable parts to this fragment's onClick. It
     * must run before any result arrives, because eventCallback writes straight into these fields.
     */
    private void initHead(View view) {
        exerciseCounter = (TextView) view.findViewById(R.id.exercise_counter);
        exerciseDay = (TextView) view.findViewById(R.id.exercise_day);
        jlbLevelName = (TextView) view.findViewById(R.id.jlb_level_name);
        jlbLevelUrl = (ImageView) view.findViewById(R.id.jlb_level_icon);
        jlbLevelUrl.setOnClickListener(this);

        reviewMyTask = view.findViewById(R.id.jlb_review_my_task);
        reviewMyTask.setOnClickListener(this);
        joinInsurance = view.findViewById(R.id.jbl_take_insurace);
        noJoinInsurance = view.findViewById(R.id.jlb_un_take);
        noJoinInsurance.setOnClickListener(this);
        currentInsurance = (TextView) view.findViewById(R.id.jlb_current_insurace_value);

        view.findViewById(R.id.jlb_go_to_help).setOnClickListener(this);
    }

    /**
     * The header is added with isSelectable false and before setAdapter, which older ListView
     * versions require. Because of this header, the adapter's rows sit one position lower in the
     * list than their data index.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        badView = view.findViewById(R.id.jlb_main_bad);
        // The error view's retry area calls loadInitData again, as handled in onClick.
        badView.findViewById(R.id.msgLL).setOnClickListener(this);
        mResources = getResources();
        videoLists = (ListView) view.findViewById(R.id.jlb_video_list);
        View headView = mLayoutInflater.inflate(R.layout.head_jlb_index, null);
        initHead(headView);
        exerciseDatas = new ArrayList<ExerciseVideoInfo>();
        videoListAdapter = new VideoListAdapter(this.getContext());
        videoLists.setOnItemClickListener(this);
        videoLists.addHeaderView(headView, null, false);
        videoLists.setAdapter(videoListAdapter);
    }

    /**
     * Data is reloaded on every resume, so counts refresh when the user returns from the player or
     * task activities.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadInitData();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (welcomeDialog != null && welcomeDialog.isShowing()) {
            welcomeDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fromXG) {
            getServiceDataMgr().close();
        }
    }

    /**
     * Two requests are sent, each with its own showProgress(true), so the counter reaches 2 and
     * the overlay stays until both results have called showProgress(false).
     */
    private void loadInitData() {
        showProgress(true);
        getModuleDataServiceMgr().getExerciseInfo();
        showProgress(true);
        getModuleDataServiceMgr().getExerciseVideoList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jlb_review_my_task: {
                Intent it = new Intent();
                it.putExtra("TASK_CLASS", 1);
                it.setClass(getContext(), JianLiBaoTaskActivity.class);
                startActivity(it);
            }
            break;
            case R.id.jlb_level_icon: {
                navToAchievement();
            }
            break;
            case R.id.jlb_go_to_help: {
                navToHelpView();
            }
            break;
            // The "not taken" view either opens the task list (already joined) or sends the
            // achievement request (not joined); before the first exercise result arrives,
            // exerciseInfo is null and the tap does nothing.
            case R.id.jlb_un_take: {
                if (exerciseInfo != null && exerciseInfo.isJoin()) {
                    Intent it = new Intent();
                    it.setClass(getContext(), JianLiBaoTaskActivity.class);
                    it.putExtra("TASK_CLASS", 1);
                    startActivity(it);
                } else {
                    if (exerciseInfo != null && !exerciseInfo.isJoin()) {
                        sendPageItemClickLog("button");
                        showProgress(true);
                        getModuleDataServiceMgr().requestAchievement(String.valueOf(1));
                    }
                }
            }
            break;
            // Retry from the error view.
            case R.id.msgLL:
                loadInitData();
                break;
        }
    }

    /**
     * Opens the help page only when the latest result carries a non-empty help URL; otherwise the
     * tap is ignored.
     */
    private void navToHelpView() {

        if (exerciseInfo != null && !Utils.isEmpty(exerciseInfo.getToHelpUrl())) {
            Intent intent = new Intent("com.minofen.insurance.webview.product");
            intent.putExtra(Constants.KEY_TYPE, Constants.TYPE_PRODUCT);
            intent.putExtra(Constants.KEY_PRODUCT_DETAILURL, exerciseInfo.getToHelpUrl());
            intent.putExtra(Constants.KEY_WEBVIEW_TITLE, getString(R.string.jlb_help));
            startActivity(intent);
        }
    }

    /**
     * Puts the fragment made by the factory on top of R.id.activity_base and adds it to the back
     * stack, so Back returns to this screen.
     */
    private void navToCalFragment() {

        ZAFragmentFactory zaFragmentFactory = ZAFragmentFactory.instance();
        FragmentBase targetFragment = zaFragmentFactory.createFragment("exercise_reach_days");

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.activity_base, targetFragment, targetFragment.getFragmentTag());
        transaction.addToBackStack(targetFragment.getFragmentTag());
        transaction.commit();
    }

    /**
     * Same add-and-back-stack pattern as navToCalFragment, using the achievement fragment.
     */
    private void navToAchievement() {
        ZAFragmentFactory zaFragmentFactory = ZAFragmentFactory.instance();
        FragmentBase targetFragment = zaFragmentFactory.createFragment("jianlibao_achievement");

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.activity_base, targetFragment, targetFragment.getFragmentTag());
        transaction.addToBackStack(targetFragment.getFragmentTag());
        transaction.commit();
    }

    /**
     * Starts the player with the tapped index, the current count and goal, and the whole video
     * list packed as a parcelable list inside a bundle. Nothing happens while exerciseInfo is
     * still null.
     */
    private void navToPlay(int position) {

        if (exerciseInfo != null) {
            Intent it = new Intent();
            it.putExtra("position", position);
            it.putExtra("exercise_current", exerciseInfo.getExerciseCount());
            it.putExtra("exercise_goal", exerciseInfo.getExerciseGoal());
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("videos", exerciseDatas);
            it.putExtra("videos", bundle);
            it.setClass(this.getContext(), JianLiBaoPlayerActivity.class);
            startActivity(it);
        }
    }

    /**
     * Buttons of the Wi-Fi dialog: -2 is DialogInterface.BUTTON_NEGATIVE and -1 is
     * BUTTON_POSITIVE; positive plays the stored videoPosition only if a video was chosen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == -2) {
            wifiDialog.cancel();
        } else if (which == -1 && videoPosition > -1) {
            navToPlay(videoPosition);
        }
    }

    /**
     * Handles results by event ID. Each branch shows the list and lowers the progress counter
     * before looking at resultCode, so a failed result still closes its share of the progress
     * overlay. Branch 3024 returns true on its own; every other ID, including the ones handled
     * here, goes on to the base class.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (eventID == 3019) {
            switchView(true);
            showProgress(false);
            // On success the header is filled from the new result. The expiry dialogs and the bind
            // prompt are checked here too, so they are judged again on each resume.
            if (resultCode == 0) {
                exerciseInfo = (ExerciseInfo) data;
                showExpiredDialog(exerciseInfo.isTaskComplete());
                jlbLevelName.setText(exerciseInfo.getExerciseLevelName());
                exerciseCounter.setText(exerciseInfo.getExerciseSumCount());
                exerciseDay.setText(exerciseInfo.getExerciseSumDays());
                startDownloadImage(exerciseInfo.getExerciseLevel(), jlbLevelUrl, this);

                if (!exerciseInfo.isJoin()) {
                    ZALog.d("BUGTRACKis not Join");
                    joinInsurance.setVisibility(View.VISIBLE);

                } else {
                    ZALog.d("BUGTRACKis Join");
                    joinInsurance.setVisibility(View.GONE);

                    // Only the integer part of the amount is shown: "12.50" becomes "12" followed
                    // by the money unit, while "300" is shown as is.
                    String policyAmountStr = exerciseInfo.getPolicyAmount();
                    if (policyAmountStr.contains(".")) {
                        currentInsurance.setText(policyAmountStr.substring(0, policyAmountStr.indexOf(".")) + mResources.getString(R.string.money_unit));
                    } else {
                        currentInsurance.setText(exerciseInfo.getPolicyAmount() + mResources.getString(R.string.money_unit));
                    }
                }

                checkUserInfoBindPromptDialog();


            } else {
                // Failure replaces the list with the error view, undoing the switchView(true)
                // above.
                switchView(false);
            }
        } else if (eventID == 3020) {
            showProgress(false);
            switchView(true);
            if (resultCode == 0) {
                // The adapter update is posted to the UI thread; the list keeps the same ArrayList
                // that navToPlay later sends to the player.
                exerciseDatas = (ArrayList<ExerciseVideoInfo>) data;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoListAdapter.setData(exerciseDatas);
                        videoLists.invalidate();
                    }
                });
            } else {
                switchView(false);
            }
        } else if (eventID == 3023) {

            switchView(true);
            showProgress(false);
            // An empty URL is treated as success with nothing to open: the exercise info is
            // requested again (with its own progress count) and a toast confirms it. A non-empty
            // URL is opened in the web view.
            if (resultCode == 0) {

                String url = (String) data;
                ZALog.d("BUGTRACK Url orignal" + url);
                if (Utils.isEmpty(url)) {
                    showProgress(true);
                    getModuleDataServiceMgr().getExerciseInfo();
                    Toast.makeText(getContext(), getString(R.string.continue_insurance_success), Toast.LENGTH_SHORT).show();
                } else {
                    getFreeInsurance(url);
                }
            } else {

                showResultInfo(resultMsg);
            }

        } else if (eventID == 3024) {

            // On success the account info is refreshed; the result message is shown either way.
            if (resultCode == 0) {
                getServiceDataMgr().getUserAccountInfo(null);
            }

            showResultInfo(resultMsg);
            return true;
        }

        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    AlertDialog bindingPromptDialog;

    /**
     * Shows the binding prompt at most once per phone number: the stored flag defaults to true and
     * is set to false before the dialog opens. It needs exerciseInfo to be set already, and
     * returns early when the prompt text is empty.
     */
    private void checkUserInfoBindPromptDialog() {

        if (Utils.isEmpty(exerciseInfo.getPrompt())) {
            return;
        }

        String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();

        if (AppConfig.instance.getBoolean("APPCONFIG_EXERCISE_USERDATA_BIND_PROMPT" + phoneNumber, true)) {

            AppConfig.instance.putBoolean("APPCONFIG_EXERCISE_USERDATA_BIND_PROMPT" + phoneNumber, false);

            String appBind = getString(R.string.app_bind);
            String cancel = getString(R.string.cancel);

            // Confirm dismisses the dialog, clears the field and requests an account sync with 1;
            // cancel only dismisses and clears it.
            bindingPromptDialog = showZAAppPromptDialog(getString(R.string.app_prompt), exerciseInfo.getPrompt(), appBind, cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindingPromptDialog.dismiss();
                    bindingPromptDialog = null;
                    getModuleDataServiceMgr().syncAccountInfo(1);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindingPromptDialog.dismiss();
                    bindingPromptDialog = null;
                }
            });

            bindingPromptDialog.show();
        }

    }

    /**
     * Decides between two one-time dialogs from the task state: 1 on the expiry day itself, or 2
     * once the expiry day has started. Each dialog stores the expiry date under a key made from
     * the phone number, so it does not show again while that stored value is non-empty.
     */
    private void showExpiredDialog(int state) {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = simpleDateFormat.format(date);

        String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();

        //  任务够了
        if (exerciseInfo.getTaskExpiryDate().equals(today) && state == 1) {

            // Before the first display the stored string is empty; after it, the stored string
            // holds the expiry date, which blocks later displays for this phone number.
            String lastTime = AppConfig.instance.getString(phoneNumber + "DLG_COM_TASK");

            if (lastTime.isEmpty()) {
                if (localDialog == null) {
                    localDialog = showZAAppPromptDialog(getString(R.string.congratulate), exerciseInfo.getTaskPrompt(), getString(R.string.ok), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            localDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            localDialog.dismiss();
                        }
                    });
                }
                localDialog.show();
                AppConfig.instance.putString(phoneNumber + "DLG_COM_TASK", exerciseInfo.getTaskExpiryDate());
            }
        }

        // 任务不够 唤醒不了
        if (state == 2 && date.after(new Date(exerciseInfo.getTaskExpiryYear()-1900,exerciseInfo.getTaskExpiryMonth()-1,exerciseInfo.getTaskExpiryDay()))) {
            if (AppConfig.instance.getString(phoneNumber + "DLG_EXP_INS").isEmpty()) {
                if (manualXubaoDialog == null) {

                    // The positive button dismisses the dialog and sends the same achievement
                    // request as the join button, raising the progress counter first.
                    manualXubaoDialog = showZAAppPromptDialog(getString(R.string.unfortunately), exerciseInfo.getTaskPrompt(), mResources.getString(R.string.get_insurance_for_free), mResources.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            manualXubaoDialog.dismiss();
                            showProgress(true);
                            getModuleDataServiceMgr().requestAchievement(String.valueOf(1));
                            isInterrupt = true;
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            manualXubaoDialog.dismiss();
                        }
                    });
                }

                manualXubaoDialog.show();
                AppConfig.instance.putString(phoneNumber + "DLG_EXP_INS", exerciseInfo.getTaskExpiryDate());
            }
        }

    }

    /**
     * Shows either the video list or the error view, never both.
     */
    private void switchView(boolean isSuccess) {
        if (isSuccess) {
            videoLists.setVisibility(View.VISIBLE);
            badView.setVisibility(View.GONE);
        } else {
            videoLists.setVisibility(View.GONE);
            badView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void downloadCallback(String url, boolean success, Bitmap bitmap, Object extraData) {
        if (success) {
            ImageView v = (ImageView) extraData;
            v.setImageBitmap(bitmap);
        }
    }

    /**
     * List positions include the header at 0, so 1 is subtracted to get the data index: the first
     * video row reports position 1 and maps to exerciseDatas index 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ZALog.d("onItemClick" + position);
        videoPosition = position - 1;
        ExerciseVideoInfo videoInfo = exerciseDatas.get(position - 1);
        // A video that is already downloaded plays at once, whatever the network state.
        if (videoInfo != null
                && VideoManager.getInstance(getContext()).isDownloaded(videoInfo.getVideoUrl(), Long.valueOf(videoInfo.getVideoSize()))
                ) {
            navToPlay(videoPosition);
        } else {
            // Otherwise the network state decides the path: 1 plays directly, 0 opens the
            // confirmation dialog with the video size, and any other value shows a no-network
            // toast.
            int netWorkState = Utils.isWifiConnected(this.getContext());
            if (netWorkState == 1) {
                navToPlay(position - 1);
                badView.setVisibility(View.GONE);
                videoLists.setVisibility(View.VISIBLE);
            } else if (netWorkState == 0) {
                // The builder and dialog are created once and reused; only the message is reset on
                // each tap.
                if (mBuilder == null) {
                    mBuilder = new AlertDialog.Builder(this.getContext());
                    mBuilder.setTitle(mResources.getString(R.string.promp));
                    mBuilder.setPositiveButton(R.string.ok, this);
                    mBuilder.setNegativeButton(R.string.cancel, this);
                    wifiDialog = mBuilder.create();
                }
                if (videoInfo != null) {
                    // The size string is parsed as an int and divided by 1024 with integer
                    // division, so "3072" is shown as "3" and "1000" as "0".
                    wifiDialog.setMessage(String.format(mResources.getString(R.string.wifi_not_open_tips),
                            String.valueOf(Integer.valueOf(videoInfo.getVideoSize()) / 1024)));
                }
                wifiDialog.show();
                badView.setVisibility(View.GONE);
                videoLists.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Reference count for the overlay: each true shows it and raises the count, while each false
     * lowers the count and hides it only at zero or below. For example, loadInitData raises the
     * count to 2; the first result lowers it to 1 and the overlay stays, the second lowers it to 0
     * and the overlay hides.
     */
    @Override
    protected void showProgress(boolean show) {

        if (show) {
            showCount++;
        } else {
            showCount--;
        }

        if (!show) {
            if (showCount <= 0) {
                super.showProgress(false, true);
            }
        } else {
            super.showProgress(show, true);
        }
    }

    /**
     * Adapter for the video rows, without the header. It keeps its own reference to the list
     * passed to setData and loads each row's thumbnail through ImageManager, with itself as the
     * callback.
     */
    public static class VideoListAdapter extends BaseAdapter implements ImageManager.ImageDownloadCallback {

        private LayoutInflater layoutInflater;
        private List<ExerciseVideoInfo> exerciseDatas;
        private VideoItem videoItemHolder = null;


        public VideoListAdapter(Context context) {
            layoutInflater = LayoutInflater.from(context);
            exerciseDatas = new ArrayList<>();
        }

        /**
         * A non-null list replaces the current one and refreshes the list view; null only resets
         * the adapter to an empty list.
         */
        public void setData(List<ExerciseVideoInfo> exerciseDatas) {
            if (exerciseDatas == null) {
                this.exerciseDatas = new ArrayList<>();
            } else {

                this.exerciseDatas = exerciseDatas;
                notifyDataSetChanged();
            }
        }

        /**
         * Holder stored as the row view's tag, so recycled rows skip the findViewById lookups.
         */
        public class VideoItem {
            public TextView videoName;
            public TextView videoLength;
            public ImageView videoThumbnail;
        }


        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);

        }

        /**
         * Both getCount and getItem allow a null list.
         */
        public int getCount() {
            return exerciseDatas != null ? exerciseDatas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return exerciseDatas != null ? exerciseDatas.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }


        /**
         * Reuses convertView and its tagged holder when the list offers one, or inflates
         * item_video and builds a holder otherwise. A null entry in the data makes the method
         * return null for that row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_video, null);
                videoItemHolder = new VideoItem();
                videoItemHolder.videoLength = (TextView) convertView.findViewById(R.id.exercise_video_length);
                videoItemHolder.videoName = (TextView) convertView.findViewById(R.id.exercise_video_name);
                videoItemHolder.videoThumbnail = (ImageView) convertView.findViewById(R.id.exercise_video_thumbnail);
                convertView.setTag(videoItemHolder);
            } else {
                videoItemHolder = (VideoItem) convertView.getTag();
            }

            ExerciseVideoInfo videoInfo = exerciseDatas.get(position);
            if (videoInfo != null) {
                videoItemHolder.videoName.setText(videoInfo.getVideoName());
                // The duration text comes from the seconds string, converted with string2Long and
                // formatted by formatTimeMS.
                videoItemHolder.videoLength.setText(Utils.formatTimeMS(Utils.string2Long(videoInfo.getVideoSec())));
                // The placeholder is set before the async download, so a recycled row does not
                // keep showing a previous thumbnail while the new one loads.
                videoItemHolder.videoThumbnail.setImageResource(R.drawable.tu1);
                ImageManager.getInstance().download(0, videoInfo.getVideoThumUrl(), videoItemHolder.videoThumbnail, this);
            } else {
                convertView = null;
            }
            return convertView;
        }

        /**
         * Puts a thumbnail into the ImageView passed as extraData whenever a bitmap arrives;
         * unlike the fragment's callback, this ignores the flag and checks only that the bitmap is
         * not null.
         */
        @Override
        public void downloadCallback(String url, boolean loadLocal, Bitmap bitmap, Object extraData) {
            if (bitmap != null) {
                ImageView v = (ImageView) extraData;
                v.setImageBitmap(bitmap);
            }
        }

    }
}
