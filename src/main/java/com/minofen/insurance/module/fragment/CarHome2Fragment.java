/*
 * Shows one user's car summary: a plate number split into two parts, the coverage period, the sum
 * insured, a month calendar of driving status and a list of case details. After the activity is
 * created, getData renders the summary cached under the user's phone number and then asks the
 * module data service for the displayed month. Replies arrive in eventCallback as events 3006,
 * 3007 and 3005; the success paths for 3006 and 3005 merge the reply into carSummary, cache it
 * again and call renderCarSummary. renderCarSummary rebuilds the header texts, the list footer
 * and, through fillCalendarDays, every calendar cell from carSummary, calendarYear and
 * calendarMonth.
 */
package com.minofen.insurance.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.CalendarBaseAdapter;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.CalendarItem;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.DateUtil;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.MyCalendarPackingView;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.CarSummaryInfo;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.QueryPolicyActivity;
import com.minofen.insurance.ui.activity.ZAUpdateUserInfoActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@LogPageName(name = "CarHome2Fragment")
public class CarHome2Fragment extends FragmentBaseAll implements View.OnClickListener,MyCalendarPackingView.OnItmeClickListener {

    CarCalendarAdapter calendarAdapter;

	TextView carNoPrefixText;
	TextView carNoSuffixText;
	TextView effectiveText;
	TextView insureSumText;

	TextView insureLabelText;
	Button getButton;

    ListView listView;
    MyCalendarPackingView calendarView;

    View noDataView;

    CarCaseAdapter caseAdapter;

	/**
	 * The summary on screen. It is null when nothing was cached or after a failed 3006 reply, and
	 * every render path checks for null before reading it.
	 */
	CarSummaryInfo carSummary;
    View headerView;
    View footerView;

    /**
     * The month the calendar shows. This same year and month are sent with each getCarDetail
     * request and used by fillCalendarDays.
     */
    int calendarYear;
    int calendarMonth;

    ActionBarPanel.BasePanelAdapter rightPanelAdapter5;

    ActionBarPanel.BasePanelAdapter leftPanelAdapter5;

	/**
	 * Only builds and wires the views; no data is loaded here, because getData runs later from
	 * onActivityCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragement_car_home2, container, false);

		carNoPrefixText = (TextView)rootView.findViewById(R.id.carNoTxt1);
		carNoSuffixText = (TextView)rootView.findViewById(R.id.carNoTxt2);
		effectiveText = (TextView)rootView.findViewById(R.id.effectiveTxt);
		insureSumText = (TextView)rootView.findViewById(R.id.insureSumTxt);

		insureLabelText = (TextView)rootView.findViewById(R.id.insureLabTxt);
		listView = (ListView)rootView.findViewById(R.id.listView);


		getButton = (Button)rootView.findViewById(R.id.getBt);
		getButton.setOnClickListener(this);

		caseAdapter = new CarCaseAdapter();


		// The views are inflated against listView with attachToRoot false, so they get list layout
		// params but are not attached yet. At most one of footerView and noDataView is added
		// later, in renderCarSummary.
		headerView = inflater.inflate(R.layout.header_car_case, listView, false);
		footerView = inflater.inflate(R.layout.footer_car_case, listView, false);
        noDataView = inflater.inflate(R.layout.car_no_data,listView,false);

        // The no-data view and the footer both use the id tipTxt, so onClick sends a tap on either
        // one to the same web page.
        TextView test = (TextView)noDataView.findViewById(R.id.tipTxt);
        test.setOnClickListener(this);
        test.setText(Html.fromHtml(getString(R.string.tip_car_no_data)));

		TextView tips = (TextView)footerView.findViewById(R.id.tipTxt);
		tips.setText(Html.fromHtml(getString(R.string.tip_chelun)));
        tips.setOnClickListener(this);

		// The header must go in before listView.setAdapter below, because older platforms reject
		// addHeaderView after an adapter is set.
		listView.addHeaderView(headerView);
        calendarView = (MyCalendarPackingView)headerView.findViewById(R.id.myCalendarView);

		calendarAdapter = new CarCalendarAdapter();

		calendarView.setAdapter(calendarAdapter);

		// The calendar opens on the current month. calendarYear and calendarMonth are also what
		// requestCarSummary and fillCalendarDays read.
		calendarYear = DateUtil.getYear();
        calendarMonth = DateUtil.getMonth();
		calendarView.setDefMonth(calendarYear, calendarMonth);
        calendarView.setOnItmeClickListener(this);


		listView.setAdapter(caseAdapter);

		return rootView;
	}

    /**
     * Called when the calendar's month changes. The day argument is ignored; the stored month
     * drives the next render, and the reply comes back through eventCallback.
     */
    @Override
    public void onClick(int year, int month,int day) {
        calendarYear = year;
        calendarMonth = month;
        // 刷新日历数据
        showProgress(true);
        this.getModuleDataServiceMgr().getCarDetail(year, month);
    }
    /**
     * The left back icon finishes the host activity and the right search icon opens
     * QueryPolicyActivity, but only the left adapter is handed to setActionBarPanel here.
     */
    private void setupActionBar() {
        leftPanelAdapter5 = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.LEFT);

        Resources rs = getResources();
        Drawable drawable = rs.getDrawable(R.drawable.back_icon);
        leftPanelAdapter5.addPanel(drawable, null);

        rightPanelAdapter5 = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.RIGHT);

        rs = getResources();
        drawable = rs.getDrawable(R.drawable.icon_search);
        rightPanelAdapter5.addPanel(drawable, null);

        setActionBarPanel(leftPanelAdapter5, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View itemView,
                                    int position) {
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
	 * Runs after onCreateView, so every view field that getData and renderCarSummary touch is
	 * already bound.
	 */
	@Override
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupActionBar();

		this.getData();

	}

	/**
	 * 此处是获取你的车生活概要信息
	 */

	public void getData(){

		// When no user is logged in, this only opens the login screen: nothing is rendered and the
		// calendar stays empty.
		if(this.getServiceDataMgr().isUserLogined()) {

			// 本地车生活信息
			String phoneNumber = this.getServiceDataMgr().getUserData().getPhoneNumber();
			// The cache key is the phone number plus carSummaryKey, and the result may be null;
			// renderCarSummary handles null by showing noDataView.
			this.carSummary = (CarSummaryInfo) AppGlobals.dataCache.get(phoneNumber, AppGlobals.carSummaryKey);
			renderCarSummary();

			// The progress indicator stays up until eventCallback handles the reply.
			this.showProgress(true);
			// 网络更新车生活信息
			this.getModuleDataServiceMgr().getCarDetail(calendarYear, calendarMonth);
		}else{
            startActivity(new Intent(getActivity(), UserOtpLoginActivity.class));
        }

	}

	/**
	 * Both footers are removed first, so repeated calls never stack footers. At most one footer is
	 * added back, and none when detailInfos is null; in that case caseAdapter keeps its previous
	 * list.
	 */
	void renderCarSummary(){
        listView.removeFooterView(footerView);
        listView.removeFooterView(noDataView);
		carNoPrefixText.setText("-");
		carNoSuffixText.setText("-");
		effectiveText.setText("保障期限:无");
		insureSumText.setText("0");
        fillCalendarDays();
        if(carSummary == null) {
            listView.addFooterView(noDataView);
        }else{
            if(carSummary.detailInfos != null) {
                caseAdapter.details = carSummary.detailInfos;
                if(!carSummary.detailInfos.isEmpty()){
                    listView.addFooterView(footerView);
                }else{
                    listView.addFooterView(noDataView);
                }
            }

            if(!StringUtils.isEmpty(carSummary.carno)) {
                // The first two characters of carno go to the prefix and the rest to the suffix,
                // so "AB12345" shows as "AB" and "12345". carno needs at least two characters
                // here.
                carNoPrefixText.setText(carSummary.carno.substring(0,2));
                carNoSuffixText.setText(carSummary.carno.substring(2));
            }

            if(!StringUtils.isEmpty(carSummary.effectiveDate)) {
                effectiveText.setText("保障期限:" + carSummary.effectiveDate + "-" + carSummary.expiryDate);
            }

            if(!StringUtils.isEmpty(carSummary.sumInsured)) {
                // Adds grouping separators with no decimals, so "1500000" shows as "1,500,000" in
                // a locale that uses commas. A value that is not numeric makes parseFloat throw
                // NumberFormatException.
                insureSumText.setText(String.format("%,.0f", Float.parseFloat(carSummary.sumInsured)));
            }

        }


		// Only isShowButton "0" shows the sum and hides the button. Any other value, or a null
		// summary, shows the button, hides the sum and resets the coverage text, overriding what
		// was set above.
		if(carSummary != null && "0".equals(carSummary.isShowButton)) {
            getButton.setVisibility(View.GONE);
            insureLabelText.setVisibility(View.VISIBLE);
			insureSumText.setVisibility(View.VISIBLE);
            if(!StringUtils.isEmpty(carSummary.sumInsured)) {
                insureSumText.setText(String.format("%,.0f", Float.parseFloat(carSummary.sumInsured)));
            }
        }else{
            getButton.setVisibility(View.VISIBLE);
            insureLabelText.setVisibility(View.GONE);
			insureSumText.setVisibility(View.GONE);
            effectiveText.setText("保障期限:无");
        }

		// In the "0" case, this puts back the coverage period that the reset above would otherwise
		// hide.
		if (carSummary != null && "0".equals(carSummary.isShowButton) && !StringUtils.isEmpty(carSummary.effectiveDate)) {
			effectiveText.setText("保障期限:" + carSummary.effectiveDate + "-" + carSummary.expiryDate);
		}

		if(carSummary != null && !StringUtils.isEmpty(carSummary.carno)) {
            carNoPrefixText.setText(carSummary.carno.substring(0,2));
            carNoSuffixText.setText(carSummary.carno.substring(2));
        }

        // Tells the list to read caseAdapter.details again, which may have been replaced above.
        caseAdapter.notifyDataSetChanged();

	}

	/**
	 * Rebuilds one cell per day of the displayed month. Status marks appear only when a summary
	 * exists and the month is not later than the current one. A cell that gets imageResId is drawn
	 * as an image instead of its day number.
	 */
	void fillCalendarDays(){
        calendarAdapter.items.clear();
        int dayCount = DateUtil.getMonthDays(calendarYear, calendarMonth);
        int year = DateUtil.getYear();
        int moth = DateUtil.getMonth();
        int day = DateUtil.getDay();
        for(int k = 0; k < dayCount; k++){
            CalendarDayItem item = new CalendarDayItem();
            item.day = k+1;
            // 只为当前及以前的月份标记行车状态
            if(carSummary != null && (calendarYear < year || (calendarYear == year && calendarMonth <= moth))){
                // Days listed in monthStatus get the stop marks whether they are past or future
                // days.
                if(hasMonthStatus(calendarYear,calendarMonth,item.day)){
                    item.imageResId = R.drawable.car_stop;
                    item.bottomImgId = R.drawable.icon_wrong;
                }else {
                    item.isHasLine = true;
                    // In the current month, k+2 > today means the cell's day is today or later,
                    // and those cells lose the line. k+2 == today marks yesterday with car_go. For
                    // example, if today is day 15, day 14 gets car_go, days 15 and later get no
                    // line, day 1 gets driver_start and days 2 to 13 get car_point.
                    if(calendarYear == year && calendarMonth == moth && (k+2) > day){
                        item.isHasLine = false;
                    }else if (calendarYear == year && calendarMonth == moth && (k+2) == day) {
                        item.imageResId = R.drawable.car_go;
                        item.bottomImgId = R.drawable.icon_car_point;
                    } else {
                        if (k == 0) {
                            item.bottomImgId = R.drawable.icon_driver_start;
                        } else {
                            item.bottomImgId = R.drawable.icon_car_point;
                        }
                    }
                }
            }

            calendarAdapter.items.add(item);
        }
        calendarAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds the year, then a two-digit month and a two-digit day joined by hyphens (month 3, day
	 * 12 gives "…-03-12"), and checks it against monthStatus with contains. A null summary or a
	 * null monthStatus returns false.
	 */
	boolean hasMonthStatus(int year,int moth,int day){

		if(carSummary == null){
			return  false;
		}

		if(carSummary.monthStatus == null){
			return  false;
		}
		String dateStr = year+"-";
		if(moth > 9){
			dateStr+=moth;
		}else{
		  dateStr+="0"+moth;
		}
		dateStr+="-";
		if(day > 9){
			dateStr+=day;
		}else{
			dateStr+="0"+day;
		}
		if(carSummary.monthStatus.contains(dateStr)){
			return  true;
		}

		return  false;
	}

	/**
	 * 3006 carries detail results: on success the stored summary is either replaced or keeps its
	 * header fields and takes only the new detailInfos, and on failure the summary is cleared.
	 * 3007 reloads the details on success. 3005 replaces the summary but keeps the old
	 * detailInfos. Every event is then passed on to the superclass.
	 */
	@Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {

		if (eventID == 3006) {
			this.showProgress(false);
			if (resultCode == 0){

				if (this.carSummary == null) {
					// 如果没有存储的，存了
					this.carSummary = (CarSummaryInfo) data;
				} else {
					// 如果有存储的，则与拉取的信息相合并
					this.carSummary.detailInfos = ((CarSummaryInfo) data).detailInfos;
				}

				// 保存本地
				String phoneNumber = this.getServiceDataMgr().getUserData().getPhoneNumber();
				AppGlobals.dataCache.put(phoneNumber, AppGlobals.carSummaryKey, this.carSummary);

                renderCarSummary();

			} else {
				// Clearing the summary makes renderCarSummary show noDataView and the button in
				// place of stale data.
				this.carSummary = null;
                showResultInfo(resultMsg);
                renderCarSummary();
			}

			/**
			 * 成功后需要再拉取一次信息
			 */
		} else if (eventID == 3007) {
			this.showProgress(false);
			if (resultCode == 0) {
				this.showProgress(true);
				this.getModuleDataServiceMgr().getCarDetail(calendarYear,calendarMonth);
			} else {
				if (resultMsg != null) {
					showResultInfo(resultMsg);
				}
			}
		} else if (eventID == 3005) {
			this.showProgress(false);
			if (resultCode == 0 && data != null) {
                // The old list is kept because this 3005 payload replaces the whole object, and
                // its own detailInfos would otherwise take the place of the cached case list.
                CarSummaryInfo fCarSummary = this.carSummary;
                this.carSummary = (CarSummaryInfo) data;
                if(fCarSummary != null){
                    this.carSummary.detailInfos = fCarSummary.detailInfos;
                }

                // 保存本地
                String phoneNumber = this.getServiceDataMgr().getUserData().getPhoneNumber();
                AppGlobals.dataCache.put(phoneNumber, AppGlobals.carSummaryKey, this.carSummary);
                renderCarSummary();
            }
		}
		return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
	}

	/**
	 * For getBt, buttonType "1" opens indexAcquireUrl in the web view only when that URL is not
	 * empty, and "2" starts a policy renewal request. Any other buttonType, or a null summary,
	 * does nothing.
	 */
	@Override
	public void onClick(View v) {

		final int actionId = v.getId();
		if (actionId == R.id.actionBt) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), ZAUpdateUserInfoActivity.class);
			startActivity(intent);

		}else if(actionId == R.id.tipTxt){
            Intent intent = new Intent(
                    "com.minofen.insurance.webview.product.defaulturl");
            intent.putExtra(AppConstants.extraWebType, AppConstants.webTypeDefault);
            intent.putExtra("url", "http://h5.eclicks.cn/2016/cwz/index.html");
            startActivity(intent);
        }else if(actionId == R.id.getBt){

			if(carSummary != null && "1".equals(carSummary.buttonType)) {
				if (!StringUtils.isEmpty(carSummary.indexAcquireUrl)) {

					sendPageItemClickLog("button");

					Intent intent = new Intent(
							"com.minofen.insurance.webview.product.defaulturl");
					intent.putExtra(AppConstants.extraWebType, AppConstants.webTypeDefault);
					intent.putExtra("url",carSummary.indexAcquireUrl);
					startActivity(intent);
				}
			}else if(carSummary != null && "2".equals(carSummary.buttonType)){
                showProgress(true);
                getModuleDataServiceMgr().renewCarPolicy();
            }
        }
	}

	/**
	 * imageResId -1 means the cell shows its day number; any other value makes it an image cell.
	 */
	static class CalendarDayItem extends  CalendarItem{
        public int day;
        public int imageResId = -1;
    }

	/**
	 * getItemViewType returns 2 for image cells and 1 for number cells. getView casts convertView
	 * by that type, so it depends on the calendar handing back a recycled view of the same type.
	 */
	class CarCalendarAdapter extends  CalendarBaseAdapter{

		List<CalendarDayItem> items = new ArrayList<CalendarDayItem>();

		@Override
		public int getCount() {
			return items.size();
		}


		@Override
		public boolean getBool(){

			return true;
		}

		@Override
		public int getItemViewType(int postion){
			if(items.get(postion).imageResId != -1){
				return 2;
			}

			return 1;
		}

		@Override
		public int getItemViewTypeCount(){
			return 2;
		}

		@Override
		public View getView(int postion, View convertView,int type) {

			Context ctx = CarHome2Fragment.this.getContext();
			View view =null;
			if(convertView != null) {
				view = convertView;
				switch (type) {
					case 1: {
						TextView txt = (TextView) view;
						txt.setText(""+items.get(postion).day);
					}
						break;
					case 2:{
						ImageView imgView = (ImageView) view;
						imgView.setImageResource(items.get(postion).imageResId);
					}break;
				}
			}else{
				switch(type){
					case 1: {
						TextView txt = new TextView(ctx);
						txt.setTextColor(0xff282828);
						txt.setText("" + items.get(postion).day);
						view = txt;
					}break;
					case 2:{
						ImageView imgView = new ImageView(ctx);
						imgView.setImageResource(items.get(postion).imageResId);
						view = imgView;
					}break;	
				}
			}

			return view;
		}

		@Override
		public CalendarItem getItem(int position) {
			return items.get(position);
		}
	}

	class CarCaseAdapter extends BaseAdapter{
		/**
		 * Starts as an empty list, so getCount and getView work before the first render;
		 * renderCarSummary swaps in the summary's list.
		 */
		List<CarSummaryInfo.DetailInfo> details = Collections.emptyList();
		@Override
		public int getCount() {
			return details.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the DetailInfo at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class DetailViewHolder {
			TextView addressText;
			TextView detailText;
			TextView pointText;
			TextView moneyText;
			TextView timeText;
		}

    /**
     * A new row stores its holder in the tag, so a recycled row skips the findViewById lookups and
     * only rebinds the five texts.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        DetailViewHolder holder = null;
        CarSummaryInfo.DetailInfo info = details.get(position);
        if (convertView == null){
            holder = new DetailViewHolder();
            view = inflater.inflate(R.layout.item_car_case,parent,false);
            view.setTag(holder);

            holder.addressText = (TextView)view.findViewById(R.id.addressTxt);
            holder.detailText = (TextView)view.findViewById(R.id.detailTxt);
            holder.pointText = (TextView)view.findViewById(R.id.fenTxt);
            holder.moneyText = (TextView)view.findViewById(R.id.moneyTxt);
            holder.timeText = (TextView)view.findViewById(R.id.timeTxt);
        }else{
            view = convertView;
            holder = (DetailViewHolder)view.getTag();
        }

        holder.addressText.setText(info.address);
        holder.detailText.setText(info.detail);
        holder.pointText.setText(info.point);
        holder.moneyText.setText(info.money);
        holder.timeText.setText("时间:"+info.breakTime);

        return view;
    }
}

	/**
	 * Every progress call in this class goes through the base two-argument version with true.
	 */
	@Override
	protected void showProgress(boolean bShow) {

		super.showProgress(bShow,true);
	}



}
