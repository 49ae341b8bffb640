/*
 * Shows the user's insurance guarantee score screen: a pie chart of the guarantee detail, a
 * two-tab list of health and travel "ways", and a panel of equity (benefit) levels. Setup in
 * onViewCreated sends the way query, plus the detail query when a level came in the host intent,
 * and the replies arrive in eventCallback by event ID. Each handler parses its reply into fields
 * that the inner adapter, the tab switchers and the More button read later. The way rows that open
 * local activities use REQ_CODE, and their result triggers a fresh way query, so the list reloads
 * without leaving the screen.
 */
package com.minofen.insurance.module.version200.fragment;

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

import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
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

// 我保障分页
@LogPageName(name = "GuaranteeFragment")
public class GuaranteeFragment extends FragmentBaseVersion200 implements View.OnClickListener {
    /**
     * Level read from the host activity's intent. It is sent with the detail request, stamped onto
     * the pie data, and passed unchanged to the equity screens.
     */
    private String guaranteeLevel;
    /**
     * Starts as a copy of guaranteeLevel. It is raised to at least "2" when equity data arrives
     * and used only to pick the levels shown in the embedded equity panel, so guaranteeLevel
     * itself is never altered.
     */
    private String moreGuaranteeLevel;
    private HealthSecurityPieView pieView;
    private ListView wayList;
    private MyWayAdpaterHealth adpaterHealth;
    private TextView itme_left;
    private TextView itme_right; 
    private View itme_left_line;
    private View itme_right_line;
    private MyGuaranteeEquity equity;
    /**
     * Last parsed way reply, with joined entries already filtered out. It stays null until the
     * first 3014 success, and the tab switchers do nothing while it is null.
     */
    private MyGuaranteeWay way;
    /**
     * Holds only the subset of equity levels shown inline. It is rebuilt on each equity reply, and
     * the full set stays in equity for the More screen.
     */
    private MyGuaranteeEquity equityBuFen = new MyGuaranteeEquity();
    /**
     * Backing list for the adapter. It points at either way.healthWayList or way.travelWayList, so
     * switching tabs swaps the reference and then notifies the adapter.
     */
    private List<MyGuaranteeHealthWay> wayLists = new ArrayList<MyGuaranteeHealthWay>();
    /**
     * Remembers the selected tab so that a later way reply, such as the reload after returning
     * from a local activity, keeps showing the same tab.
     */
    private boolean isLeft = true;
    /**
     * Counts the detail and way replies that have arrived. It is guarded by object because both
     * handlers update it.
     */
    private int hui = 0;
    private Object object = new Object();
    private ScrollView scrollView;
    private MoreQuanYiFragment fragment;
    /**
     * Request code for the local activities launched from way rows. onActivityResult matches it to
     * reload the way list.
     */
    public static final int REQ_CODE = 1002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the level from the host activity's intent rather than from fragment arguments. A
        // missing extra leaves it null, and then no detail request is sent.
        guaranteeLevel = getActivity().getIntent().getStringExtra(Constants.KEY_GUARANTEE_LEVEL);
        moreGuaranteeLevel = guaranteeLevel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guarantee, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle("我的保障分值");
        ActionBarPanel.BasePanelAdapter basePanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        basePanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        // A LEFT tap finishes the host activity and a RIGHT tap opens the score list. Only a left
        // back icon is added to the panel here.
        setActionBarPanel(basePanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter adapter, View view,
                    int id) {
                if (type == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (type == ActionBarPanel.PanelSide.RIGHT) {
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
        // The left tab listens on its text view, while the right tab listens on its enclosing
        // layout at the next registration.
        view.findViewById(R.id.btn_itme_left).setOnClickListener(this);
        itme_left = (TextView) view.findViewById(R.id.btn_itme_left);
        itme_right = (TextView) view.findViewById(R.id.btn_itme_right);
        itme_left_line = view.findViewById(R.id.btn_itme_left_line);
        itme_right_line = view.findViewById(R.id.btn_itme_right_line);

        pieView = (HealthSecurityPieView) view.findViewById(R.id.health_pie);
        wayList = (ListView) view.findViewById(R.id.way_listview);
        view.findViewById(R.id.btn_itme_right_layout).setOnClickListener(this);

        adpaterHealth = new MyWayAdpaterHealth();
        wayList.setAdapter(adpaterHealth);

        // The progress indicator stays up until eventCallback has counted the replies, which is
        // one reply when no level was given and two otherwise.
        showProgress(true);
        getModuleDataServiceMgr().getQueryGuaranteeWay();
        if (!TextUtils.isEmpty(guaranteeLevel)) {
            getModuleDataServiceMgr().getGuaranteeDetail(guaranteeLevel);
        }

        scrollView = (ScrollView) view.findViewById(R.id.scroll);
        // The flag is set the first time the right tab is tapped. After that, the right tab's
        // compound drawable is cleared on every later setup, so the marker appears only until the
        // user has opened that tab once.
        if (AppConfig.instance.getBoolean("guarantee_first_tr", false)) {
            itme_right.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void onClick(View btn) {
        switch (btn.getId()) {
        case R.id.more:
            // equity is filled only by a 3016 reply, so before that reply the More button does
            // nothing. The intent carries the filtered full level list together with the original,
            // unclamped level.
            if (equity != null) {
                Intent intent = new Intent();
                intent.putExtra("args", equity);
                intent.putExtra("lv", guaranteeLevel);
                intent.setClass(getActivity(), MoreQuanYiActivity.class);
                startActivity(intent);
            }
            break;
        case R.id.btn_itme_left:
            initLeft();
            break;
        case R.id.btn_itme_right_layout:
            // Clears the marker and persists the flag only on the first tap. Later taps go
            // straight to the tab switch.
            if (!AppConfig.instance.getBoolean("guarantee_first_tr", false)) {
                itme_right.setCompoundDrawables(null, null, null, null);
                AppConfig.instance.putBoolean("guarantee_first_tr", true);
            }
            initRight();
            break;
        default:
            break;
        }
    }

    /**
     * Selects the health tab. It points the adapter at the filtered health list, colours the left
     * label and underline green, and resets the right ones.
     */
    private void initLeft() {
        if (way != null) {
            isLeft = true;
            wayLists = way.healthWayList;

            itme_left.setTextColor(getResources().getColor(R.color.green));
            itme_right.setTextColor(getResources().getColor(R.color.dark));
            itme_left_line.setBackgroundColor(getResources().getColor(R.color.green));
            itme_right_line.setBackgroundColor(getResources().getColor(R.color.transparent));
            adpaterHealth.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of initLeft for the travel list. The underline updates are written in the opposite
     * order, which has no visible effect.
     */
    private void initRight() {
        if (way != null) {
            isLeft = false;
            wayLists = way.travelWayList;

            itme_left.setTextColor(getResources().getColor(R.color.dark));
            itme_right.setTextColor(getResources().getColor(R.color.green));
            itme_right_line.setBackgroundColor(getResources().getColor(R.color.green));
            itme_left_line.setBackgroundColor(getResources().getColor(R.color.transparent));
            adpaterHealth.notifyDataSetChanged();
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object type, int resultCode, String strMessage, Object objHttpData) {

        boolean result = true;

        if (eventID == 3013) {
            // The counter is shared by the detail (3013) and way (3014) replies, so the progress
            // indicator hides only after both have arrived. It is never reset, so after the first
            // two replies any later one hides the indicator at once. When guaranteeLevel is empty,
            // no detail request is sent and the way reply alone hides the indicator.
            synchronized (object) {
                hui++;
                if (hui >= 2) {
                    showProgress(false);
                }
            }
            if (resultCode == 0) {
                chuliGuaranteeDetail(objHttpData);
            } else {
                showResultInfo(strMessage);
            }
        } else if (eventID == 3016) {
            // Equity replies are not counted in hui. They hide the indicator directly and then
            // scroll to the top, so the newly added equity panel is not left partly scrolled out
            // of view.
            showProgress(false);
            if (resultCode == 0) {
                chuliGuaranteeEquity(objHttpData);
            } else {
                showResultInfo(strMessage);
            }
            scrollView.scrollTo(0, 0);
        } else if (eventID == 3014) {
            synchronized (object) {
                hui++;
                if (hui >= 2 || TextUtils.isEmpty(guaranteeLevel)) {
                    showProgress(false);
                }
            }
            // On failure, way keeps its previous value, so an earlier list stays on screen and
            // only a message is shown.
            if (resultCode == 0) {
                chuliGuaranteeWay(objHttpData);
            } else {
                showResultInfo(strMessage);
            }
        } else {
            result = super.eventCallback(eventID, type, resultCode, strMessage, objHttpData);
        }
        return result;
    }

    // 处理保障详情
    private void chuliGuaranteeDetail(Object objHttpData) {
        if (objHttpData != null) {
            MyGuaranteeDetailInfo result = (MyGuaranteeDetailInfo) objHttpData;
            // The reply itself carries no level, so the requested level is copied onto it before
            // the pie view draws it.
            result.guaranteeLevel = guaranteeLevel;
            pieView.setData(result);
        }
    }

    // 处理路径
    private void chuliGuaranteeWay(Object objHttpData) {
        if (objHttpData != null) {
            way = (MyGuaranteeWay) objHttpData;
            List<MyGuaranteeHealthWay> arrMyWayY = new ArrayList<MyGuaranteeHealthWay>();
            List<MyGuaranteeHealthWay> arrMyWayZ = new ArrayList<MyGuaranteeHealthWay>();
            // Keeps each entry whose isJoin is null or any value other than "1", and drops those
            // marked "1". The remaining entries can still have a non-empty isJoin, which the
            // adapter shows as a go-arrow row.
            for (int i = 0; i < way.healthWayList.size(); i++) {
                if (way.healthWayList.get(i).isJoin == null || !way.healthWayList.get(i).isJoin.equals("1")) {
                    arrMyWayY.add(way.healthWayList.get(i));
                }

            }
            way.healthWayList = arrMyWayY;
            for (int j = 0; j < way.travelWayList.size(); j++) {
                if (way.travelWayList.get(j).isJoin == null || !way.travelWayList.get(j).isJoin.equals("1")) {
                    arrMyWayZ.add(way.travelWayList.get(j));
                }

            }
            way.travelWayList = arrMyWayZ;

            // The filtered lists replace the ones in way, so this reassignment must come after
            // both filters, or the adapter would still point at the old lists.
            if (isLeft) {
                wayLists = way.healthWayList;
            } else {
                wayLists = way.travelWayList;
            }

            // Fixes the list height to the longer of the two tabs, so the list inside the
            // ScrollView shows every row and does not change size when tabs switch. For example,
            // with 4 health and 2 travel rows, if dpToPx returns 106 and the divider is 1 px, the
            // height is 4×106 + 4×1 = 428.
            if (way.healthWayList.size() > way.travelWayList.size()) {
                wayList.getLayoutParams().height = way.healthWayList.size() * ScreenUtils.dpToPx(getActivity(), 53.0F)
                        + wayList.getDividerHeight() * way.healthWayList.size();
            } else {
                wayList.getLayoutParams().height = way.travelWayList.size() * ScreenUtils.dpToPx(getActivity(), 53.0F)
                        + wayList.getDividerHeight() * way.travelWayList.size();
            }

            adpaterHealth.notifyDataSetChanged();
        }
    }

    // 处理权益库
    private void chuliGuaranteeEquity(Object objHttpData) {
        if (objHttpData != null) {
            // Clamps the level for the inline panel to a minimum of 2. For example, "1" becomes
            // "2", while "3" stays "3".
            if (Integer.valueOf(moreGuaranteeLevel) <= 2) {
                moreGuaranteeLevel = "2";
            } 
            equity = (MyGuaranteeEquity) objHttpData;
            List arrEquity = new ArrayList<>();
            // Builds arrEquity from the levels whose equity list is non-empty, and removes null
            // entries inside each kept level. Levels with a null or empty list are left out of
            // arrEquity but are still present in equity.levelList at this point.
            for (int i = 0; i < equity.levelList.size(); i++) {
                if (equity.levelList.get(i).equityList != null && equity.levelList.get(i).equityList.size() != 0) {
                    arrEquity.add(equity.levelList.get(i));
                    List arrEquity1 = new ArrayList<>();
                    for (int j = 0; j < equity.levelList.get(i).equityList.size(); j++) {
                        if (equity.levelList.get(i).equityList.get(j) != null) {
                            arrEquity1.add(equity.levelList.get(i).equityList.get(j));
                        }
                    }
                    equity.levelList.get(i).equityList = arrEquity1;
                }
            }
            equityBuFen.levelList = new ArrayList<>();
            // keep the matching level and the one after it
            int a = 0;
            // Picks the matching level and the level right after it. For levels "1","2","3","4"
            // with a target of "2": at i=1 the match sets a to 1, the level is added, and a
            // becomes 2. At i=2 the level is added and a becomes 3. Nothing after that is added.
            // If the match is the last level, only that one is kept.
            for (int i = 0; i < equity.levelList.size(); i++) {
                if (equity.levelList.get(i).level.equals(moreGuaranteeLevel)) {
                    a++;
                } 
                if (a==1||a == 2){
                    equityBuFen.levelList.add(equity.levelList.get(i));
                    a++;
                }
            }
            // The inline subset is taken from the unfiltered level list, and only afterwards does
            // equity.levelList switch to the filtered arrEquity that the More button passes on.
            setFragment(equityBuFen);
            equity.levelList = arrEquity;
        }
    }

    /**
     * Wraps the chosen levels and the original level in arguments, then adds a new
     * MoreQuanYiFragment into the quanyi_content container and commits.
     */
    private void setFragment(MyGuaranteeEquity equityBuFen) {
        fragment = new MoreQuanYiFragment();
        Bundle args = new Bundle();
        args.putSerializable("args", equityBuFen);
        args.putString("lv", guaranteeLevel);
        fragment.setArguments(args);
        getFragmentManager().beginTransaction().add(R.id.quanyi_content, fragment).commit();

    }

    /**
     * Binds one row per entry of wayLists. It serves both tabs, because only the backing list
     * changes between them.
     */
    private class MyWayAdpaterHealth extends BaseAdapter {
        @Override
        public int getCount() {
            return wayLists.size();
        }

        @Override
        public Object getItem(int position) {
            return wayLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // The item is read before inflation. Its reference is captured by the final click
            // listeners below, so each listener acts on the entry this row was bound for.
            final MyGuaranteeHealthWay w = wayLists.get(position);

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.guarantee_way_item, null);
                holder.img = (ImageView) convertView.findViewById(R.id.way_item_img);
                holder.title = (TextView) convertView.findViewById(R.id.way_item_title);
                holder.buy = (TextView) convertView.findViewById(R.id.buy);
                holder.go = (ImageView) convertView.findViewById(R.id.go);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (w != null) {
                if (!TextUtils.isEmpty(w.name)) {
                    holder.title.setText(w.name);
                } else {
                    holder.title.setText("");
                }

                // A non-empty isJoin gives a go-arrow row where the whole row is clickable. An
                // empty isJoin gives a row with a visible buy button instead.
                if (!TextUtils.isEmpty(w.isJoin)) {
                    holder.buy.setVisibility(View.GONE);
                    holder.go.setVisibility(View.VISIBLE);
                    
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (w.gotoUrl != null) {
                                boolean isShow = false;
                                Intent intent = new Intent();
                                // Only the three local keys launch anything. Any other gotoUrl
                                // leaves isShow false, so the tap is ignored. The launch goes
                                // through the fragment so that the result returns to this
                                // fragment's onActivityResult.
                                if (w.gotoUrl.equals("localWalk")) {
                                    isShow = true;
                                    intent.setClass(getContext(), ZouLuActivity.class);
                                } else if (w.gotoUrl.equals("localExerise")) {
                                    isShow = true;
                                    intent.setClass(getContext(), JianLiBaoIndexActivity.class);
                                } else if (w.gotoUrl.equals("localDrive")) {
                                    isShow = true;
                                    intent.setClass(getContext(), CarHomeActivityV2.class);
                                }
                                if (isShow) {
                                    getActivity().startActivityFromFragment(GuaranteeFragment.this, intent,REQ_CODE);                                   
                                }
                            }
                        }
                    });

                } else {
                    holder.buy.setVisibility(View.VISIBLE);
                    holder.go.setVisibility(View.GONE);
                    holder.buy.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(w.gotoUrl)) {
                                // Opens the product page through an implicit intent action, with
                                // the row's URL, the benefit type and the row's name as extras.
                                // Rows with an empty gotoUrl do nothing.
                                Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                                intent.putExtra(Constants.KEY_PRODUCT_DETAILURL, w.gotoUrl);
                                intent.putExtra(Constants.KEY_TYPE, Constants.TYPE_QUANYI);
                                intent.putExtra(Constants.KEY_CONTENTID, w.name);
                                getActivity().startActivity(intent);
                            }
                        }
                    });
                    // Rows are recycled, so a row listener left from an earlier go-arrow binding
                    // is cleared here. Otherwise, a buy row would still open the local activity.
                    convertView.setOnClickListener(null);
                }

                try {
                    // Any exception from the image manager is caught and ignored, so the row is
                    // still returned with its text and buttons bound.
                    ImageManager.getInstance().display(w.imgUrl, holder.img);
                } catch (Exception e) {
                }
            }
            return convertView;
        }
    }

    /**
     * Caches the four child views of a row inside the row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    private class ViewHolder {
        public TextView title;
        public ImageView img;
        public TextView buy;
        public ImageView go;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from the local way activities reload data. The result code and returned
        // data are not checked, and only the way list is requested again, not the detail or
        // equity.
        if (requestCode == REQ_CODE) {
            showProgress(true);
            getModuleDataServiceMgr().getQueryGuaranteeWay();
        }
    }
}
