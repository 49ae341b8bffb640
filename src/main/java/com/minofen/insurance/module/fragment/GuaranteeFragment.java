/*
 * Shows a guarantee score screen with a pie chart, a two-tab list of ways backed by
 * MyGuaranteeWay, and a child fragment listing equity levels. onViewCreated shows progress and
 * starts the requests. Results arrive through eventCallback, which routes each event id to
 * showPieData, onWaysLoaded or onEquityLoaded. The ways data is filtered once and kept in wayData,
 * and the tab handlers only repoint currentWayList at one of its two lists before the adapter
 * redraws. Rows open either an in-app activity, whose return reloads the ways, or a web page.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeDetailInfo;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeEquity;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeHealthWay;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeWay;
import com.minofen.insurance.ui.activity.CarHomeActivityV2;
import com.minofen.insurance.ui.activity.JianLiBaoIndexActivity;
import com.minofen.insurance.ui.activity.MoreQuanYiActivity;
import com.minofen.insurance.ui.activity.ScoreListActivity;
import com.minofen.insurance.ui.activity.ZouLuActivity;
import com.minofen.insurance.ui.custom.HealthSecurityPieView;
import com.minofen.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

@LogPageName(name = "GuaranteeFragment")
public class GuaranteeFragment extends FragmentBaseAll implements View.OnClickListener {
    private MoreQuanYiFragment moreQuanYiFragment;
    /**
     * Full equity response, handed to MoreQuanYiActivity by the "more" click. After onEquityLoaded
     * finishes, its levelList holds only levels that have at least one equity.
     */
    private MyGuaranteeEquity equityData;
    /**
     * Holds only the level matching levelCode and the level after it, for the embedded
     * MoreQuanYiFragment.
     */
    private MyGuaranteeEquity equityForDisplay = new MyGuaranteeEquity();

    private MyGuaranteeWay wayData;
    /**
     * The list WayAdapter reads. It starts empty, so the list shows no rows until the ways data
     * arrives and onWaysLoaded or a tab handler repoints it.
     */
    private List<MyGuaranteeHealthWay> currentWayList = new ArrayList<MyGuaranteeHealthWay>();

    private TextView leftButton;
    private TextView rightButton;

    private View leftLineView;
    private View rightLineView;

    /**
     * Remembers the active tab so onWaysLoaded, which may run again after onActivityResult, keeps
     * showing the same tab.
     */
    private boolean isHealthSelected = true;

    private HealthSecurityPieView pieView;
    private ListView wayListView;

    private WayAdapter wayAdapter;

    private ScrollView scrollView;

    // Counts the pie and way responses; the progress is hidden once both have arrived.
    private int loadedCount = 0;
    /**
     * Guards loadedCount, because the pie and way callbacks each increment it and check it.
     */
    private final Object loadLock = new Object();
    private String guaranteeLevel;
    /**
     * Working copy of guaranteeLevel that onEquityLoaded may raise to "2". guaranteeLevel keeps
     * the original value for the pie and the screens it opens.
     */
    private String levelCode;

    public static final int REQ_CODE = 1002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The level comes from the host activity's intent, not from fragment arguments. An empty
        // value later cuts the detail request and changes when progress is hidden.
        guaranteeLevel = getActivity().getIntent().getStringExtra(AppConstants.EXTRA_GUARANTEE_LEVEL);
        levelCode = guaranteeLevel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guarantee, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle("我的保障分值");

        ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        leftPanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        // Only a left panel is supplied. A left tap closes the host activity and a right tap would
        // open the score list.
        setActionBarPanel(leftPanelAdapter,
                null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                    View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ScoreListActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.more).setOnClickListener(this);
        view.findViewById(R.id.btn_itme_left).setOnClickListener(this);
        leftButton = (TextView) view.findViewById(R.id.btn_itme_left);
        rightButton = (TextView) view.findViewById(R.id.btn_itme_right);
        leftLineView = view.findViewById(R.id.btn_itme_left_line);
        rightLineView = view.findViewById(R.id.btn_itme_right_line);

        pieView = (HealthSecurityPieView) view.findViewById(R.id.health_pie);
        wayListView = (ListView) view.findViewById(R.id.way_listview);

        view.findViewById(R.id.btn_itme_right_layout).setOnClickListener(this);
        wayAdapter = new WayAdapter();
        wayListView.setAdapter(wayAdapter);

        // Progress stays up until the callbacks in eventCallback hide it.
        showProgress(true);
        getModuleDataServiceMgr().getQueryGuaranteeWay();
        // The detail request is only sent when a level is known. Otherwise only one response is
        // expected, which is why the 3014 branch also hides progress when guaranteeLevel is empty.
        if (!TextUtils.isEmpty(guaranteeLevel)) {
            getModuleDataServiceMgr().getGuaranteeDetail(guaranteeLevel);
        }
        scrollView = (ScrollView) view.findViewById(R.id.scroll);


        // Once the right tab has been tapped, the saved flag keeps its compound drawable removed
        // on later visits.
        if (AppSettings.prefs.getBoolean("guarantee_first_tr", false)) {
            rightButton.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_itme_left:
                selectHealthTab();
                break;
            case R.id.more:
                if (equityData != null) {
                    Intent intent = new Intent();
                    intent.putExtra("args", equityData);
                    intent.putExtra("lv", guaranteeLevel);
                    intent.setClass(getActivity(), MoreQuanYiActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_itme_right_layout:
                // The first tap on the right tab clears its drawable and stores the flag, so this
                // branch only does work once per install of these preferences.
                if (!AppSettings.prefs.getBoolean("guarantee_first_tr", false)) {
                    rightButton.setCompoundDrawables(null, null, null, null);
                    AppSettings.prefs.putBoolean("guarantee_first_tr", true);
                }
                selectTravelTab();
                break;
        }
    }


    /**
     * Does nothing until the ways data has loaded. Otherwise it updates the flag, the list
     * reference, the text colours and the underline, then redraws.
     */
    private void selectHealthTab() {
        if (wayData != null) {
            isHealthSelected = true;
            currentWayList = wayData.healthWayList;
            leftButton.setTextColor(getResources().getColor(R.color.green));
            rightButton.setTextColor(getResources().getColor(R.color.dark));
            leftLineView.setBackgroundColor(getResources().getColor(R.color.green));
            rightLineView.setBackgroundColor(getResources().getColor(R.color.transparent));
            wayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of selectHealthTab for travelWayList. Taps before wayData is set are ignored.
     */
    private void selectTravelTab() {
        if (wayData != null) {
            isHealthSelected = false;
            currentWayList = wayData.travelWayList;
            leftButton.setTextColor(getResources().getColor(R.color.dark));
            rightButton.setTextColor(getResources().getColor(R.color.green));
            rightLineView.setBackgroundColor(getResources().getColor(R.color.green));
            leftLineView.setBackgroundColor(getResources().getColor(R.color.transparent));
            wayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Returns true for the three ids handled here. Any other id goes to the superclass, and
        // its answer is returned.
        boolean hint = true;
        if (eventID == 3013) {

            // Progress is hidden only after both counted responses arrive. For example, if the pie
            // arrives first the count is 1, and the way response then makes it 2 and hides
            // progress.
            synchronized (loadLock) {
                loadedCount++;
                if (loadedCount >= 2) {
                    showProgress(false);
                }
            }

            if (resultCode == 0) {
                showPieData(data);
            } else {
                showResultInfo(resultMsg);
            }
        } else if (eventID == 3016) {
            // This branch hides progress immediately and does not touch loadedCount.
            showProgress(false);
            if (resultCode == 0) {
                onEquityLoaded(data);
            } else {
                showResultInfo(resultMsg);
            }
            // Resets the scroll position after the equity content is added, even when the request
            // failed.
            scrollView.scrollTo(0, 0);
        } else if (eventID == 3014) {
            synchronized (loadLock) {
                loadedCount++;
                if (loadedCount >= 2 || TextUtils.isEmpty(guaranteeLevel)) {
                    showProgress(false);
                }
            }
            if (resultCode == 0) {
                onWaysLoaded(data);
            } else {
                showResultInfo(resultMsg);
            }
        } else {
            hint = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }
        return hint;
    }

    /**
     * Stamps the fragment's own level onto the detail before passing it to the pie view, so the
     * pie sees the level from the intent. A null result leaves the pie unchanged.
     */
    private void showPieData(Object data) {
        if (data != null) {
            MyGuaranteeDetailInfo guaranteeDetailInfo = (MyGuaranteeDetailInfo) data;
            guaranteeDetailInfo.guaranteeLevel = guaranteeLevel;
            pieView.setData(guaranteeDetailInfo);
        }
    }

    /**
     * Replaces both lists with copies that drop every way whose isJoin equals "1". Entries with a
     * null or any other isJoin value are kept.
     */
    private void onWaysLoaded(Object data) {
        if (data != null) {
            wayData = (MyGuaranteeWay) data;

            List<MyGuaranteeHealthWay> healthwaytemp = new ArrayList<MyGuaranteeHealthWay>();
            List<MyGuaranteeHealthWay> traveltemp = new ArrayList<MyGuaranteeHealthWay>();
            for (int i = 0; i < wayData.healthWayList.size(); i++) {
                if (wayData.healthWayList.get(i).isJoin == null || !wayData.healthWayList.get(i).isJoin.equals("1")) {
                    healthwaytemp.add(wayData.healthWayList.get(i));
                }
            }
            wayData.healthWayList = healthwaytemp;

            for (int i = 0; i < wayData.travelWayList.size(); i++) {
                if (wayData.travelWayList.get(i).isJoin == null || !wayData.travelWayList.get(i).isJoin.equals("1")) {
                    traveltemp.add(wayData.travelWayList.get(i));
                }
            }
            wayData.travelWayList = traveltemp;

            // Keeps the active tab after a reload instead of resetting to health.
            if (isHealthSelected) {
                currentWayList = wayData.healthWayList;
            } else {
                currentWayList = wayData.travelWayList;
            }
            // The list is given an explicit height sized to the longer of the two lists, so either
            // tab fits without the list scrolling. For example, 3 health and 2 travel ways, with
            // 53dp equal to 106px and a 1px divider, give 3*106 + 3*1 = 321px.
            if (wayData.healthWayList.size() > wayData.travelWayList.size()) {
                wayListView.getLayoutParams().height = wayData.healthWayList.size()
                        * ScreenUtils.dpToPx(getActivity(), 53.0F) + wayListView.getDividerHeight()
                        * wayData.healthWayList.size();
            } else {
                wayListView.getLayoutParams().height = wayData.travelWayList.size()
                        * ScreenUtils.dpToPx(getActivity(), 53.0F) + wayListView.getDividerHeight()
                        * wayData.travelWayList.size();
            }
            wayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Cleans the equity levels, picks the current and next level for the embedded fragment, then
     * leaves equityData with only the non-empty levels for the "more" screen.
     */
    private void onEquityLoaded(Object data) {
        if (data != null) {
            List temp = new ArrayList<>();
            // Any level of 2 or below is treated as "2" when choosing levels to show. For example,
            // "1" becomes "2", so levels "2" and "3" are shown. levelCode must parse as an integer
            // here.
            if (Integer.parseInt(levelCode) <= 2) {
                levelCode = "2";
            }
            equityData = (MyGuaranteeEquity) data;
            // Levels with a null or empty equityList are skipped and not collected into temp. The
            // other levels have their null equity entries removed in place.
            for (int n = 0; n < equityData.levelList.size(); n++) {
                if (equityData.levelList.get(n).equityList == null
                    || equityData.levelList.get(n).equityList.size() == 0) {
                    continue;
                }
                temp.add(equityData.levelList.get(n));
                List temp2 = new ArrayList<>();
                for (int m = 0; m < equityData.levelList.get(n).equityList.size(); m++) {
                    if (equityData.levelList.get(n).equityList.get(m) == null) {
                        continue;
                    }
                    temp2.add(equityData.levelList.get(n).equityList.get(m));
                }
                equityData.levelList.get(n).equityList = temp2;
            }

            // Shows the current level and the one after it.
            equityForDisplay.levelList = new ArrayList<>();
            // Counter for the level walk: 0 before the match, 1 on the matching level, 2 on the
            // next one, then 3 or more so nothing else is added. For example, with levels
            // "2","3","4","5" and levelCode "3", it adds "3" and "4".
            int i = 0;
            // This walk runs over levelList before it is swapped for temp, so levels with no
            // equities can still be picked here.
            for (int j = 0; j < equityData.levelList.size(); j++) {
                if (equityData.levelList.get(j).level.equals(levelCode)) {
                    i++;
                }
                if (i == 1 || i == 2) {
                    equityForDisplay.levelList.add(equityData.levelList.get(j));
                    i++;
                }
            }
            showMoreQuanYi(equityForDisplay);
            // The swap happens only after the display list is built. Only the "more" screen,
            // through equityData, sees the filtered levels.
            equityData.levelList = temp;
        }
    }

    /**
     * Passes the chosen levels and the original level as arguments and adds a new
     * MoreQuanYiFragment into the quanyi_content container.
     */
    private void showMoreQuanYi(MyGuaranteeEquity equityForDisplay2) {
        moreQuanYiFragment = new MoreQuanYiFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("args", equityForDisplay2);
        bundle.putString("lv", guaranteeLevel);
        moreQuanYiFragment.setArguments(bundle);
        getFragmentManager().beginTransaction().add(R.id.quanyi_content, moreQuanYiFragment).commit();
    }


    /**
     * Reads currentWayList on every call. Switching tabs is just repointing that field and calling
     * notifyDataSetChanged.
     */
    private class WayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return currentWayList.size();
        }

        @Override
        public Object getItem(int position) {
            return currentWayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MyGuaranteeHealthWay way = currentWayList.get(position);
            WayViewHolder holder;
            // Standard holder reuse: child views are looked up once per inflated row and kept in
            // its tag.
            if (convertView == null) {
                holder = new WayViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.guarantee_way_item, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.way_item_img);
                holder.titleView = (TextView) convertView.findViewById(R.id.way_item_title);
                holder.buyView = (TextView) convertView.findViewById(R.id.buy);
                holder.arrowIcon = (ImageView) convertView.findViewById(R.id.go);
                convertView.setTag(holder);
            } else {
                holder = (WayViewHolder) convertView.getTag();
            }
            if (way != null) {

                if (!TextUtils.isEmpty(way.name)) {
                    holder.titleView.setText(way.name);
                } else {
                    holder.titleView.setText("");
                }


                // A non-empty isJoin shows the arrow and makes the whole row clickable. An empty
                // or null one shows the buy button instead.
                if (!TextUtils.isEmpty(way.isJoin)) {
                    holder.buyView.setVisibility(View.GONE);
                    holder.arrowIcon.setVisibility(View.VISIBLE);
                    convertView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (way.gotoUrl != null) {
                                Intent intent = new Intent();
                                boolean isShowDetail = true;
                                // Only these three gotoUrl values map to local activities. Any
                                // other value leaves isShowDetail false and the tap does nothing.
                                if (way.gotoUrl.equals("localWalk")) {
                                    intent.setClass(getContext(), ZouLuActivity.class);
                                } else if (way.gotoUrl.equals("localExerise")) {
                                    intent.setClass(getContext(), JianLiBaoIndexActivity.class);
                                } else if (way.gotoUrl.equals("localDrive")) {
                                    intent.setClass(getContext(), CarHomeActivityV2.class);
                                } else {
                                    isShowDetail = false;
                                }
                                if (isShowDetail) {
                                    // Started with REQ_CODE so onActivityResult can refresh the
                                    // ways when the user returns.
                                    getActivity().startActivityFromFragment(GuaranteeFragment.this, intent, REQ_CODE);
                                }
                            }
                        }
                    });
                } else {
                    holder.buyView.setVisibility(View.VISIBLE);
                    holder.arrowIcon.setVisibility(View.GONE);


                    holder.buyView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(way.gotoUrl)) {
                                // Opens the web page through an implicit intent action, passing
                                // the way's URL, the default webview mode and its name as title.
                                // An empty gotoUrl makes the button do nothing.
                                Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                                intent.putExtra(AppConstants.EXTRA_URL, way.gotoUrl);
                                intent.putExtra(AppConstants.EXTRA_WEBVIEW_MODE, AppConstants.WEBVIEW_MODE_DEFAULT);
                                intent.putExtra(AppConstants.EXTRA_TITLE, way.name);
                                getActivity().startActivity(intent);
                            }
                        }
                    });

                    // Rows are recycled, so the row listener set in the joined branch has to be
                    // cleared. Otherwise a reused row would still open a local activity.
                    convertView.setOnClickListener(null);
                }


                // Any exception from loading the icon is caught, so the row still returns its
                // view.
                try {
                    ImageManager.getInstance().display(way.imgUrl, holder.icon);
                } catch (Exception e) {

                }

            }
            return convertView;
        }
    }

    /**
     * Caches a row's child views so getView avoids repeated findViewById calls on recycled rows.
     */
    private class WayViewHolder {
        public ImageView icon;
        public TextView titleView;
        public TextView buyView;
        public ImageView arrowIcon;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from rows launched with REQ_CODE reload the ways. Progress is shown again
        // and the 3014 callback handles the new data.
        if (requestCode == REQ_CODE) {
            showProgress(true);
            getModuleDataServiceMgr().getQueryGuaranteeWay();
        }
    }
}
