/*
 * Shows a logged-in user's car summary: a plate number, a coverage period, an insured sum, a month
 * calendar that marks days with recorded events, and a list of detail entries with a tip footer.
 * onActivityCreated sets up the action bar and calls getData. getData draws the cached
 * CarSummaryInfo for the user's phone number at once, then requests fresh details for the selected
 * year and month. eventCallback merges each service response into summaryInfo, caches it again and
 * calls updateUI. updateUI rebuilds the header texts and footers, and through updateCalendar the
 * calendar cells, from the shared year, month and summaryInfo fields.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.CalendarBaseAdapter;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.CalendarItem;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.DateUtil;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.MyCalendarPackingView;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.CarSummaryInfo;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.QueryPolicyActivity;
import com.minofen.insurance.ui.activity.ZAUpdateUserInfoActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles plain view clicks through onClick(View) and calendar day clicks through onClick(int,
 * int, int).
 */
@LogPageName(name = "CarHome2Fragment")
public class CarHome2Fragment extends FragmentBaseVersion200 implements View.OnClickListener, MyCalendarPackingView.OnItmeClickListener {


    /**
     * The plate number is split across the two views: the first two characters go in carNoTxt1 and
     * the rest in carNoTxt2.
     */
    TextView carNoTxt1;
    TextView carNoTxt2;

    TextView effectiveTxt;
    TextView insureSumTxt;
    TextView insureLabTxt;

    MyCalendarPackingView myCalendarPackingView;
    MyCalendarAdapter calendarBaseAdapter;
    View header;
    View footer;
    ListView listView;
    MyAdapter myAdapter;
    /**
     * The single data state read by updateUI, updateCalendar, hasEvent and the button handler;
     * null means nothing is loaded, and the no-data footer is shown.
     */
    CarSummaryInfo summaryInfo;

    ActionBarPanel.BasePanelAdapter left_panel;
    ActionBarPanel.BasePanelAdapter right_panel;

    Button getBt;

    //当前年，月
    int year;
    /**
     * The month shown in the calendar and sent with every getCarDetail request; it starts at the
     * current month and changes only on calendar clicks.
     */
    int month;

    /**
     * A footer used in place of the tip footer when there is no summary or its detail list is
     * empty.
     */
    View nodataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_car_home2, container, false);

        carNoTxt1 = (TextView) view.findViewById(R.id.carNoTxt1);
        carNoTxt2 = (TextView) view.findViewById(R.id.carNoTxt2);

        effectiveTxt = (TextView) view.findViewById(R.id.effectiveTxt);
        insureSumTxt = (TextView) view.findViewById(R.id.insureSumTxt);
        insureLabTxt = (TextView) view.findViewById(R.id.insureLabTxt);

        listView = (ListView) view.findViewById(R.id.listView);

        getBt = (Button) view.findViewById(R.id.getBt);
        getBt.setOnClickListener(this);

        myAdapter=new MyAdapter();

        // Inflated with listView as parent but not attached, so the layout params fit the list and
        // each view can be added later as a header or footer.
        header = inflater.inflate(R.layout.header_car_case,listView,false);

        footer= inflater.inflate(R.layout.footer_car_case,listView,false);

        nodataView =inflater.inflate(R.layout.car_no_data,listView,false);
        TextView tip =(TextView) nodataView.findViewById(R.id.tipTxt);
        tip.setOnClickListener(this);
        // Html.fromHtml renders markup in the string resource; the click goes to the tipTxt case
        // in onClick, which serves this tip and the footer tip alike because both share that id.
        tip.setText(Html.fromHtml(getString(R.string.tip_car_no_data)));

        tip =(TextView) footer.findViewById(R.id.tipTxt);
        tip.setText(Html.fromHtml(getString(R.string.tip_chelun)));
        tip.setOnClickListener(this);

        // The header is added before setAdapter below, as older ListView versions allow headers
        // only before an adapter is set.
        listView.addHeaderView(header);

        myCalendarPackingView = (MyCalendarPackingView) header.findViewById(R.id.myCalendarView);
        calendarBaseAdapter = new MyCalendarAdapter();
        myCalendarPackingView.setAdapter(calendarBaseAdapter);

        // Initialised before setDefMonth so the calendar's first month and the first request made
        // in getData are the same month.
        year = DateUtil.getYear();
        month = DateUtil.getMonth();
        myCalendarPackingView.setDefMonth(year, month);
        myCalendarPackingView.setOnItmeClickListener(this);

        listView.setAdapter(myAdapter);

        return view;
    }

    /**
     * Calendar click: the day is ignored, and the stored year and month make the next updateUI and
     * updateCalendar build that month once the response arrives in eventCallback.
     */
    @Override
    public void onClick(int year, int month, int days) {
        this.year = year;
        this.month = month;
        showProgress(true);
        getModuleDataServiceMgr().getCarDetail(year, month);
    }

    /**
     * The listener finishes the activity for the left panel and opens QueryPolicyActivity for the
     * right one.
     */
    private void initActionBarPanel() {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(drawable, null);

        right_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        Drawable drawable1 = getResources().getDrawable(R.drawable.icon_search);
        right_panel.addPanel(drawable1, null);

        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), QueryPolicyActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * getData runs here rather than in onCreateView because it needs the activity, for example to
     * start the login screen.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();
        getData();
    }

    /**
     * A user who is not logged in is sent to the login screen and nothing is loaded; otherwise
     * cached data is shown first so the screen is not empty while the request runs.
     */
    public void getData() {

        if (getServiceDataMgr().isUserLogined()) {

            String phoneNum = getServiceDataMgr().getUserData().getPhoneNumber();
            // The cache is keyed by phone number, so each user reads and writes only their own
            // summary.
            summaryInfo = (CarSummaryInfo) ZaDataCache.instance.getCacheData(phoneNum, ZaDataCache.CAR_Detail);
            updateUI();

            showProgress(true);
            getModuleDataServiceMgr().getCarDetail(year, month);

        } else {
            Intent i = new Intent(getActivity(), UserOtpLoginActivity.class);
            startActivity(i);
        }
    }

    /**
     * Rebuilds the whole header and list from summaryInfo; removing both footers first means at
     * most one footer is attached after each call.
     */
    void updateUI() {

        listView.removeFooterView(footer);
        listView.removeFooterView(nodataView);

        // Defaults are written first and overwritten below only by fields that are present.
        carNoTxt1.setText("-");
        carNoTxt2.setText("-");
        effectiveTxt.setText("保障期限:无");
        insureSumTxt.setText("0");
        updateCalendar();

        if(summaryInfo==null){
            listView.addFooterView(nodataView);
        }else {
            // When detailInfos is null, no footer is added and the list adapter keeps whatever
            // list it had before.
            if (summaryInfo.detailInfos != null) {
                myAdapter.detailInfos = summaryInfo.detailInfos;
                if(!summaryInfo.detailInfos.isEmpty()){
                    listView.addFooterView(footer);
                }else{
                    listView.addFooterView(nodataView);
                }
            }

            if (!Utils.isEmpty(summaryInfo.carno)) {
                // For example, a seven-character plate "AB12345" shows as "AB" and "12345".
                carNoTxt1.setText(summaryInfo.carno.substring(0, 2));
                carNoTxt2.setText(summaryInfo.carno.substring(2));
            }

            if (!Utils.isEmpty(summaryInfo.effectiveDate)) {
                effectiveTxt.setText("保障期限:" + summaryInfo.effectiveDate + "-" + summaryInfo.expiryDate);
            }

            if (!Utils.isEmpty(summaryInfo.sumInsured)) {
                // "%,.0f" groups thousands and drops decimals: "150000" becomes "150,000" and
                // "1234.6" becomes "1,235".
                insureSumTxt.setText(String.format("%,.0f",Float.parseFloat(summaryInfo.sumInsured)));
            }
        }

        // isShowButton "0" hides the button and shows the insured sum; any other value, null
        // included, shows the button and resets the coverage text to "none".
        if (summaryInfo != null && "0".equals(summaryInfo.isShowButton)) {
            getBt.setVisibility(View.GONE);
            insureLabTxt.setVisibility(View.VISIBLE);
            insureSumTxt.setVisibility(View.VISIBLE);
            if (!Utils.isEmpty(summaryInfo.sumInsured)) {
                insureSumTxt.setText(String.format("%,.0f",Float.parseFloat(summaryInfo.sumInsured)));
            }
        } else {
            getBt.setVisibility(View.VISIBLE);
            insureLabTxt.setVisibility(View.GONE);
            insureSumTxt.setVisibility(View.GONE);
            effectiveTxt.setText("保障期限:无");
        }


        // The coverage period survives only when the button is hidden and an effective date
        // exists.
        if (summaryInfo != null && "0".equals(summaryInfo.isShowButton) && !Utils.isEmpty(summaryInfo.effectiveDate)) {
            effectiveTxt.setText("保障期限:" + summaryInfo.effectiveDate + "-" + summaryInfo.expiryDate);
        }


        if (summaryInfo != null && !Utils.isEmpty(summaryInfo.carno)) {
            carNoTxt1.setText(summaryInfo.carno.substring(0, 2));
            carNoTxt2.setText(summaryInfo.carno.substring(2));
        }

        // Needed after myAdapter.detailInfos is swapped, because the adapter holds the list by
        // reference.
        myAdapter.notifyDataSetChanged();
    }


    /**
     * Builds one Item per day of the shown month; days are decorated only when a summary exists
     * and the month is not after the current one.
     */
    void updateCalendar() {
        calendarBaseAdapter.items.clear();

        int days = DateUtil.getMonthDays(year, month);

        int curr_year = DateUtil.getYear();
        int curr_month = DateUtil.getMonth();
        int curr_day = DateUtil.getDay();

        for (int i = 0; i < days; i++) {
            Item item = new Item();

            item.date = i + 1;//日期时间值，必须设置

            // For example, browsing the month after the current one leaves every cell a plain day
            // number.
            if (summaryInfo != null && (year < curr_year || (year == curr_year && month <= curr_month))) {

                // A day listed in monthStatus gets the stop image and the wrong mark, in any
                // month.
                if (hasEvent(year, month, item.date)) {
                    item.img = R.drawable.car_stop;
                    item.bottomImgId = R.drawable.icon_wrong;
                } else {
                    item.isHasLine = true;
                    // In the current month with today being the 10th: i from 9 upward (dates 10
                    // and later) gets no line; i = 8 (date 9) gets the go image; date 1 gets the
                    // start mark; the other earlier dates get points.
                    if (year == curr_year && month == curr_month) {
                        if (i + 2 > curr_day) {
                            item.isHasLine = false;
                        } else if (i + 2 == curr_day) {
                            item.img = R.drawable.car_go;
                            item.bottomImgId = R.drawable.icon_car_point;
                        } else if (i == 0) {
                            item.bottomImgId = R.drawable.icon_driver_start;
                        } else {
                            item.bottomImgId = R.drawable.icon_car_point;
                        }
                    } else {
                        // In earlier months, every day without an event is lined; the first day
                        // gets the start mark and the rest get points.
                        if (i == 0) {
                            item.bottomImgId = R.drawable.icon_driver_start;
                        } else {
                            item.bottomImgId = R.drawable.icon_car_point;
                        }
                    }
                }

            }

            calendarBaseAdapter.items.add(item);
        }
        calendarBaseAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false whenever there is no summary or no monthStatus, so such days are never marked
     * as events.
     */
    boolean hasEvent(int year, int month, int day) {
        if (summaryInfo == null || summaryInfo.monthStatus == null) {
            return false;
        }

        // Month and day are zero-padded to two digits: month 3 and day 12 become "03" and "12",
        // joined after the year with hyphens, then looked up in monthStatus with contains.
        String date = "" + year + "-" + (month > 9 ? month : "0" + month) + "-" + (day > 9 ? day : "0" + day);
        if (summaryInfo.monthStatus.contains(date)) {
            return true;
        }

        return false;
    }

    /**
     * Every event is also passed on to the base class, after this fragment's handling.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (eventID == 3006) {
            showProgress(false);
            // When a summary already exists, only its detailInfos is replaced, keeping the other
            // fields from the cache or from an earlier 3005 response.
            if (resultCode == 0) {
                if (this.summaryInfo == null) {
                    this.summaryInfo = (CarSummaryInfo) data;
                } else {
                    this.summaryInfo.detailInfos = ((CarSummaryInfo) data).detailInfos;
                }
                String phoneNum = getServiceDataMgr().getUserData().getPhoneNumber();
                ZaDataCache.instance.saveCacheData(phoneNum, ZaDataCache.CAR_Detail, this.summaryInfo);

                updateUI();
            }else{
                // On failure the summary is cleared, so the calendar loses its decorations and the
                // no-data footer appears.
                summaryInfo=null;
                showResultInfo(resultMsg);
                updateUI();
            }

        } else if (eventID == 3007) {
            showProgress(false);
            // On success, progress is shown again and the current year and month are requested
            // anew, which ends in the 3006 branch.
            if (resultCode == 0) {
                showProgress(true);
                getModuleDataServiceMgr().getCarDetail(year, month);
            }else if(resultMsg!=null){
                showResultInfo(resultMsg);
            }
        } else if (eventID == 3005) {
            showProgress(false);
            // The new summary replaces the old one but keeps the previous detailInfos; a null
            // payload or a failure leaves the state unchanged.
            if (resultCode == 0 && data != null) {
                CarSummaryInfo tmp = summaryInfo;
                summaryInfo = (CarSummaryInfo) data;
                if (tmp != null) {
                    summaryInfo.detailInfos = tmp.detailInfos;
                }
                String phoneNum = getServiceDataMgr().getUserData().getPhoneNumber();
                ZaDataCache.instance.saveCacheData(phoneNum, ZaDataCache.CAR_Detail, summaryInfo);
                updateUI();
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    /**
     * img stays -1 unless updateCalendar sets an image; -1 makes the cell a text cell in
     * MyCalendarAdapter.
     */
    static class Item extends CalendarItem {
        public int date;
        public int img = -1;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Clicks on this id are received but do nothing.
            case R.id.newWorkErrorView: {
                break;
            }

            case R.id.actionBt: {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ZAUpdateUserInfoActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.tipTxt:{
                // Opens the product web view through an intent action with a fixed page address
                // and the menu state that always shows the close menu.
                Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
                intent.putExtra("url", "http://h5.eclicks.cn/2016/cwz/index.html");
                startActivity(intent);
                break;
            }

            // buttonType "1" with an acquire URL logs the click and opens that page; buttonType
            // "2" shows progress and calls renewCarPolicy; any other value does nothing.
            case R.id.getBt:{

                if(summaryInfo!=null && "1".equals(summaryInfo.buttonType)
                        && !Utils.isEmpty(summaryInfo.indexAcquireUrl)){
                    sendPageItemClickLog("button");
                    Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                    intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
                    intent.putExtra("url", summaryInfo.indexAcquireUrl);
                    startActivity(intent);
                    break;
                }

                if(summaryInfo!=null && "2".equals(summaryInfo.buttonType)){
                    showProgress(true);
                    getModuleDataServiceMgr().renewCarPolicy();
                    break;
                }

                break;
            }

            default: {
                break;
            }
        }

    }

    /**
     * Every progress call in this fragment passes true as the second argument of the base class's
     * version.
     */
    @Override
    protected void showProgress(boolean isShow) {
        super.showProgress(isShow, true);
    }

    /**
     * Its items list is cleared and refilled by updateCalendar, which then notifies the calendar.
     */
    class MyCalendarAdapter extends CalendarBaseAdapter {
        List<Item> items = new ArrayList<Item>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean getBool() {
            return true;
        }

        /**
         * Cells with an image are type 2 and drawn as ImageView; the rest are type 1 and drawn as
         * TextView, matching the count of 2 below.
         */
        @Override
        public int getItemViewType(int position) {
            int id = items.get(position).img;
            return id != -1 ? 2 : 1;
        }

        @Override
        public int getItemViewTypeCount() {
            return 2;
        }

        /**
         * A given view is reused by casting it to the type's class, so the calendar must return
         * views only to cells of the same type; an unknown type returns the given view unchanged,
         * or null.
         */
        @Override
        public View getView(int postion, View view, int type) {
            Context context = CarHome2Fragment.this.getContext();
            // Fully opaque ARGB colour applied to new text cells only; reused cells keep the
            // colour they already have.
            int color = 0xff282828;
            if (view != null) {
                switch (type) {//按需显示数据
                    case 1:     //文本数据
                        TextView txt = (TextView) view;
                        txt.setText("" + items.get(postion).date);
                        break;
                    case 2:     //图片
                        ImageView img = (ImageView) view;
                        img.setImageResource(items.get(postion).img);
                        break;
                }
            } else {
                //创建view 实例
                switch (type) {//按需显示数据
                    case 1:     //文本数据
                        TextView txt = new TextView(context);
                        txt.setTextColor(color);
                        view = txt;
                        txt.setText("" + items.get(postion).date);
                        break;
                    case 2:     //图片
                        ImageView img = new ImageView(context);
                        view = img;
                        img.setImageResource(items.get(postion).img);
                        break;
                }
            }
            return view;
        }

        @Override
        public CalendarItem getItem(int i) {
            return items.get(i);
        }

    }


    /**
     * Cached in each row's tag so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        TextView detailTxt;
        TextView moneyTxt;
        TextView addressTxt;
        TextView timeTxt;
        TextView fenTxt;
    }

    class MyAdapter extends BaseAdapter {

        /**
         * Starts as an immutable empty list, so getCount is 0 before any data; updateUI replaces
         * it with the summary's list.
         */
        List<CarSummaryInfo.DetailInfo> detailInfos = Collections.emptyList();

        @Override
        public int getCount() {
            return detailInfos.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the DetailInfo entry.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            CarSummaryInfo.DetailInfo info = detailInfos.get(position);



            ViewHolder viewHolder = null;

            // A new row is inflated and its holder filled only when ListView offers no recycled
            // view.
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView =layoutInflater.inflate(R.layout.item_car_case,parent,false);
                convertView.setTag(viewHolder);

                viewHolder.addressTxt=(TextView) convertView.findViewById(R.id.addressTxt);
                viewHolder.detailTxt=(TextView) convertView.findViewById(R.id.detailTxt);
                viewHolder.fenTxt=(TextView) convertView.findViewById(R.id.fenTxt);
                viewHolder.moneyTxt=(TextView) convertView.findViewById(R.id.moneyTxt);
                viewHolder.timeTxt=(TextView) convertView.findViewById(R.id.timeTxt);
            }else{
                viewHolder= (ViewHolder) convertView.getTag();
            }

            viewHolder.addressTxt.setText(info.address);
            viewHolder.detailTxt.setText(info.detail);
            viewHolder.fenTxt.setText(info.point);
            viewHolder.moneyTxt.setText(info.money);
            // Only the time gets a label prefix; the other fields are shown as received.
            viewHolder.timeTxt.setText("时间:"+info.breakTime);
            return convertView;
        }
    }

}
