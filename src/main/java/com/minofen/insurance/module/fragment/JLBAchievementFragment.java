/*
 * Loads the user's achievements from the module data service and shows each one with an icon, a
 * name, target text, a progress bar and a coloured status badge. onResume shows a progress
 * indicator and sends the request with "1". The result arrives in eventCallback. On success it
 * swaps the list into AchievementAdapter and refreshes it. On failure it shows an error view, and
 * a click on that view repeats the request. Row icons load through ImageManager and return through
 * the adapter's downloadCallback.
 */
package com.minofen.insurance.module.fragment;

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
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MyAchievementInfo;

import java.util.ArrayList;
import java.util.List;

@LogPageName(name = "JLBAchievementFragment")
public class JLBAchievementFragment extends FragmentBaseAll implements View.OnClickListener {

    private ListView listView;
    private List<MyAchievementInfo> achievementList;
    private AchievementAdapter adapter;
    private View badView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        this.setActionBarPanel(adapter, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                                            ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                        // Only the left side has a panel here, so the check keeps any other side
                        // from triggering back navigation.
                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            getActivity().onBackPressed();
                        }
                    }
                });
        this.setActionBarTitle(R.string.achievement);

        View root = inflater.inflate(R.layout.fragment_jlbachievement, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        badView = view.findViewById(R.id.jlb_achieve_bad);
        badView.setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.jlb_achievement_list);
        // Until the first successful result, the adapter keeps its own empty list, so the list
        // shows no rows instead of failing.
        achievementList = new ArrayList<>();
        adapter = new AchievementAdapter(getContext());
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        showProgress(true);
        // The request is sent again on every resume, so returning to this screen reloads the
        // achievements.
        getModuleDataServiceMgr().getMyAchievement("1");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the indicator shown by onResume or onClick when the fragment leaves the screen,
        // whether or not a result has come back.
        showProgress(false);
    }


    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {

        // Result of the achievement list request
        if (eventID == 3012) {
            showProgress(false);
            // Only resultCode 0 counts as success; any other code hides the list and shows the
            // retry view.
            if (resultCode == 0) {
                badView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // This is an unchecked cast: data must be a List of MyAchievementInfo. The adapter
                // is given this same reference, not a copy.
                achievementList = (List<MyAchievementInfo>) data;
                adapter.setAchievements(achievementList);
                // setAchievements only swaps the reference, so without this notification the
                // ListView would keep drawing the old rows.
                adapter.notifyDataSetChanged();
            } else {
                badView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }


        // Every event, including this one, is also passed to the base class, so its handling still
        // runs.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jlb_achieve_bad) {
            // The error view acts as a retry button, sending the same request as onResume.
            getModuleDataServiceMgr().getMyAchievement("1");
            showProgress(true);
        }
    }


    public static class AchievementAdapter extends BaseAdapter implements ImageManager.ImageDownloadCallback {


        private List<MyAchievementInfo> achievements = new ArrayList<>();
        private LayoutInflater inflater;
        /**
         * A single holder field is shared by every getView call; it only refers to the row being
         * bound during the current call.
         */
        private LevelViewHolder holder;
        private Resources resources;

        public AchievementAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.resources = context.getResources();
        }

        /**
         * Stores the caller's list by reference. A null list is allowed, because getCount then
         * reports 0 rows.
         */
        public void setAchievements(List<MyAchievementInfo> achievementList) {
            this.achievements = achievementList;
        }

        @Override
        public int getCount() {
            return achievements != null ? achievements.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return achievements != null ? achievements.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable when the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                holder = new LevelViewHolder();
                convertView = inflater.inflate(R.layout.item_jlb_achievement, null);
                holder.levelIcon = (ImageView) convertView.findViewById(R.id.jlb_ac_level_icon);
                holder.levelName = (TextView) convertView.findViewById(R.id.jlb_ac_level_name);
                holder.levelDesc = (TextView) convertView.findViewById(R.id.jlb_ac_level_desc);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.jlb_level_progress);
                // Keeps the layout's original drawable so that a recycled row can undo the gray
                // drawable that status "3" installs.
                holder.defaultProgressDrawable = holder.progressBar.getProgressDrawable();
                holder.statusText = (TextView) convertView.findViewById(R.id.jlb_level_status);
                convertView.setTag(holder);
            } else {
                holder = (LevelViewHolder) convertView.getTag();
            }
            MyAchievementInfo achievement = achievements.get(position);
            if (achievement != null) {
                holder.levelName.setText(achievement.achievementName);
                holder.levelDesc.setText(achievement.achievementPercent);
                holder.statusText.setText(achievement.getStatusString());
                // A decimal percent is truncated, for example "72.5" becomes 72.5f and then 72,
                // while "60" parses straight to 60. A non-numeric value throws
                // NumberFormatException.
                int progress = achievement.achievementPercent.contains(".") ? Float.valueOf(achievement.achievementPercent).intValue() : Integer.parseInt(achievement.achievementPercent);
                // Restores the default drawable before any status is applied, because a recycled
                // view may still carry the gray style from an earlier status-"3" row.
                if (!achievement.achievementStatus.equals("3")) {
                    holder.progressBar.setProgressDrawable(holder.defaultProgressDrawable);
                }
                // Status "1" gives a blue badge, "2" green and "3" gray. Any other value leaves
                // the badge background the recycled view already had.
                if (achievement.achievementStatus.equals("1")) {
                    holder.statusText.setBackgroundResource(R.drawable.circle_bg_blue);
                } else if (achievement.achievementStatus.equals("2")) {
                    holder.statusText.setBackgroundResource(R.drawable.circle_bg_green);
                } else if (achievement.achievementStatus.equals("3")) {
                    holder.statusText.setBackgroundResource(R.drawable.circle_bg_gray);
                    holder.progressBar.setProgressDrawable(resources.getDrawable(R.drawable.progressbar_gray_style));
                }
                holder.progressBar.setProgress(progress);

                // Replaces the text set from achievementPercent above, so the description finally
                // shown is the level_target string formatted with achievementRule.
                holder.levelDesc.setText(String.format(resources.getString(R.string.level_target), achievement.achievementRule));
                // The adapter passes itself as the callback, so the result comes back through
                // downloadCallback below.
                ImageManager.getInstance().download(1, achievement.achievementImgUrl, holder.levelIcon, this);
            } else {
                convertView = null;
            }
            return convertView;
        }

        @Override
        public void downloadCallback(String requestURL, boolean success, Bitmap getBitmap, Object extraData) {
            if (success) {
                ((ImageView) extraData).setImageBitmap(getBitmap);
            }
        }


        /**
         * Looked up once when a row view is inflated and kept as the view's tag, so recycled rows
         * skip the findViewById calls.
         */
        public class LevelViewHolder {
            public ImageView levelIcon;
            public TextView levelName;
            public TextView levelDesc;
            public ProgressBar progressBar;
            public Drawable defaultProgressDrawable;
            public TextView statusText;
        }
    }

}
