/*
 * Shows a month calendar as a list header, above a list of days on which a reach target was
 * tracked. Subclasses pass ReachDayItem lists to updateReachDaysData. The whole list becomes the
 * calendar's data, and only the days from earliestDate through today feed the list below.
 * onViewCreated has to run before updateReachDaysData, because that method uses the views it looks
 * up. Calendar taps go to onDayClick, and taps on the network-error view go to onErrorViewClick.
 */
package com.minofen.insurance.module.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.CalendarBaseAdapter;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.CalendarItem;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.MyCalendarPackingView;
import com.minofen.insurance.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class ReachTargetDaysFragmentBase extends FragmentBaseAll implements View.OnClickListener {

	/**
	 * Receives the year, month and day exactly as the calendar's click listener reports them.
	 */
	abstract void onDayClick(int year, int month, int day);
	protected class CalendarAdapter extends CalendarBaseAdapter
	{
		static final int VIEW_TYPE_DAY = 1;
		static final int VIEW_TYPE_CHECKED = 2;

		@Override
		public int getCount() {
			return calendarDataList.size();
		}

		@Override
		public boolean getBool() {
			return false;
		}

		@Override
		public CalendarItem getItem(int position) {
			return calendarDataList.get(position);
		}

		/**
		 * Every position reports VIEW_TYPE_DAY, which matches the view type count of one, so any
		 * recycled convertView is a CalendarDayView and the cast in getView holds.
		 */
		@Override
		public int getItemViewType(int position) {
			return VIEW_TYPE_DAY;
		}

		@Override
		public int getItemViewTypeCount() {
			return 1;
		}

		@Override
		public View getView(int postion, View convertView, int type) {
			CalendarDayView dayView = (CalendarDayView)convertView;
			if (null == dayView)
				dayView = new CalendarDayView(ReachTargetDaysFragmentBase.this.getContext());
			ReachDayItem rdi = (ReachDayItem)getItem(postion);
			dayView.setDay(rdi.day);
			// Only REACH_STATUS_SUCCESS draws the circle and check mark; doing and failed days
			// show plain white text.
			if(rdi.status == REACH_STATUS_SUCCESS){
				dayView.setChecked(true);
			}  else{
				dayView.setChecked(false);
			}
			return dayView;
		}
	}

	protected class ReachDaysListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return reachDataList.size();
		}

		@Override
		public Object getItem(int i) {
			return reachDataList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			// The row is inflated with no parent and reused when ListView passes one back; its
			// three TextViews are then overwritten for the new item.
			if(null == convertView) {
				convertView = layoutInflater.inflate(R.layout.reach_days_list_item, null);
			}
			ReachDayItem rdi = (ReachDayItem)getItem(position);

			TextView tewDate = (TextView)convertView.findViewById(R.id.reach_day_item_date);
			String date = composeDateString(rdi.year, rdi.month, rdi.day, ".");
			tewDate.setText(date);

			TextView tewWorkTime = (TextView)convertView.findViewById(R.id.reach_day_item_work_time);
			// Count-type work takes one unit suffix and every other work type takes the step
			// suffix; workType starts as WORK_TYPE_STEP.
			if(workType == WORK_TYPE_COUNT) {
				tewWorkTime.setText(rdi.workCount + "次");
			} else {
				tewWorkTime.setText(rdi.workCount + "步");
			}

			TextView tewLevel = (TextView)convertView.findViewById(R.id.reach_day_item_level);
			if(rdi.status == REACH_STATUS_FAILED){
				tewLevel.setTextColor(getResources().getColor(R.color.dark));
				tewLevel.setText(failedStatusText);
			}else if(rdi.status == REACH_STATUS_SUCCESS){
				tewLevel.setTextColor(getResources().getColor(R.color.green));
				tewLevel.setText(okStatusText);
			}else if(rdi.status == REACH_STATUS_DOING){
				tewLevel.setTextColor(getResources().getColor(R.color.reach_days_status_working_color));
				tewLevel.setText(workingStatusText);
			}
			return convertView;
		}
	}

	protected void setWorkType(int type){
		workType = type;
	}

	/**
	 * A null list clears both lists. Otherwise the passed list itself becomes calendarDataList
	 * without being copied, so a later null call clears the caller's list too. The list rows are
	 * rebuilt from the items whose dates fall in range.
	 */
	protected void updateReachDaysData(List<ReachDayItem> datalist) {
		if(null == datalist) {
			calendarDataList.clear();
			reachDataList.clear();
		} else {
			calendarDataList = datalist;
			reachDataList.clear();
			// When earliestDate is empty, no item is copied, so the list below the calendar stays
			// empty; setEarliestDate must come first for rows to appear.
			boolean filterWithEarlyDate = !StringUtils.isEmpty((CharSequence) earliestDate);
			if(filterWithEarlyDate) {
				// keep only the days between the earliest date and today
				Date cDate = new Date();
				String curDate = dateFormat.format(cDate);
				for (ReachDayItem rdi : datalist) {
					String date = rdi.getDate();
					// The dates are compared as plain strings, which orders them correctly only
					// because both sides are zero-padded "yyyy-MM-dd". With month 3 padded to
					// "03", it sorts before "10", whereas an unpadded "3" would sort after it.
					// Every item must have had setDate called, since a null date here throws.
					if ((date.compareTo(earliestDate) >= 0) && (date.compareTo(curDate) <= 0))
						reachDataList.add(rdi);
				}
			}
		}
		emptyRecordText.setVisibility(View.GONE);
		reachListView.setVisibility(View.VISIBLE);
		// If no day in range is successful, in progress or has a positive workCount, the filtered
		// list is emptied, failed days included, and the empty-record text is shown instead.
		if(hasReachedDay(reachDataList)) {
			reachListView.setVisibility(View.VISIBLE);
		} else {
			reachDataList.clear();
			emptyRecordText.setVisibility(View.VISIBLE);
		}
		// The adapters are null until onViewCreated, so updates made before then only change the
		// lists.
		if(null != calendarAdapter)
			calendarAdapter.notifyDataSetChanged();
		if(null != reachListAdapter)
			reachListAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns true on the first item that counts as activity; an empty list returns false.
	 */
	private boolean hasReachedDay(List<ReachDayItem> rdiList){
		for(ReachDayItem rdi : rdiList){
			if((rdi.status == REACH_STATUS_SUCCESS) || (rdi.status == REACH_STATUS_DOING) || (rdi.workCount > 0)) {
				return true;
			}
		}
		return false;
	}

	protected void setDateForCalendar(int year, int month) {
		if (null != calendarView)
		calendarView.setDefMonth(year, month);
	}

	protected void setEarliestDate(String userRegisterDate) {
		earliestDate = userRegisterDate;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.reach_days_fragment_base);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The status strings are loaded once here and reused for every list row.
		layoutInflater = getActivity().getLayoutInflater();
		okStatusText = getString(R.string.reach_day_status_ok);
		failedStatusText = getString(R.string.reach_day_status_failed);
		workingStatusText = getString(R.string.reach_day_status_working);

		// The calendar lives in a header view that is added to the ListView before setAdapter, the
		// order older ListView releases require, so it scrolls together with the rows.
		View calendarHeaderView = layoutInflater.inflate(R.layout.cell_calendar_layout, null);
		MyCalendarPackingView calendarView = (MyCalendarPackingView)calendarHeaderView.findViewById(R.id.calendar);
		calendarView.setOnItmeClickListener(new MyCalendarPackingView.OnItmeClickListener(){
			@Override
			public void onClick(int year, int month, int days) {
				ReachTargetDaysFragmentBase.this.onDayClick(year, month, days);
			}
		});
		calendarAdapter = new CalendarAdapter();
		this.calendarView = (MyCalendarPackingView)calendarHeaderView.findViewById(R.id.calendar);
		this.calendarView.setAdapter(calendarAdapter);

		reachListView = (ListView)view.findViewById(R.id.reach_days_list);
		reachListView.addHeaderView(calendarHeaderView);
		reachListAdapter = new ReachDaysListAdapter();
		reachListView.setAdapter(reachListAdapter);

		// Decoded once and shared by every CalendarDayView for drawing the check mark.
		checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_check);
		emptyRecordText = (TextView)view.findViewById(R.id.no_sport_record);

		contentView = (ViewGroup)view.findViewById(R.id.reachview_baseok);
		networkErrorView = (ViewGroup)view.findViewById(R.id.reachview_networkerror);
		networkErrorView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.reachview_networkerror)
			onErrorViewClick();
	}

	protected void showNetworkError(boolean show)
	{
		// The content and error containers are toggled as a pair, so exactly one of them is
		// visible after each call.
		if(show){
			contentView.setVisibility(View.GONE);
			networkErrorView.setVisibility(View.VISIBLE);
		}else{
			contentView.setVisibility(View.VISIBLE);
			networkErrorView.setVisibility(View.GONE);
		}
	}

	protected abstract void onErrorViewClick();

	protected String composeDateString(int y, int m, int d){
		return composeDateString(y, m, d, "-");
	}

	/**
	 * Pads single-digit month and day with one leading zero, and leaves the year as given. For
	 * example, month 3, day 7 and separator "." give year + ".03.07". The default overload uses
	 * "-", which matches dateFormat.
	 */
	protected String composeDateString(int y, int m, int d, String splitStr){
		StringBuilder sbMsg = new StringBuilder();

		sbMsg.append(y).append(splitStr);
		String strMonth = "" + m;
		sbMsg.append(strMonth.length() == 1 ? "0" + strMonth : strMonth).append(splitStr);
		String strDay = "" + d;
		sbMsg.append(strDay.length() == 1 ? "0" + strDay : strDay);
		return sbMsg.toString();
	}

	/**
	 * Square calendar cell that draws a two-digit day number in green or white, plus a green ring
	 * and a check bitmap when it is checked.
	 */
	private class CalendarDayView extends View{
		String dayText;
		Paint textPaint;
		Paint circlePaint;
		Rect textBounds;
		boolean checked = false;
		PointF textPosition, checkPosition;
		int day;

		public CalendarDayView(Context c){
			super(c);
			initPaints();
		}

		public CalendarDayView(Context context, AttributeSet attrs) {
			super(context, attrs);
			initPaints();
		}

		public CalendarDayView(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
			initPaints();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The cell ignores the measure specs and always takes a fixed square size from a
			// dimension resource.
			int w = getResources().getDimensionPixelSize(R.dimen.calendar_itemview_width);
			setMeasuredDimension(w, w);
		}

		private void initPaints(){
			textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			circlePaint = new Paint();
			circlePaint.setStrokeWidth(getResources().getDimension(R.dimen.calendar_circle_width));
			circlePaint.setStyle(Paint.Style.STROKE);
			circlePaint.setAntiAlias(true);
			circlePaint.setColor(getResources().getColor(R.color.green));
			textPaint.setColor(getResources().getColor(R.color.green));
			textPaint.setTypeface(Typeface.SANS_SERIF);
			textPaint.setTextSize(getResources().getDimension(R.dimen.calendar_text_size));
		}

		/**
		 * Pads the day to two digits and measures its text bounds, which onDraw uses to center the
		 * number.
		 */
		public void setDay(int d){
			day = d;
			dayText = "" + d;
			if(dayText.length() == 1)
				dayText = "0" + dayText;
			textBounds = new Rect();
			textPaint.getTextBounds(dayText, 0, dayText.length(), textBounds);
		}

		/**
		 * Changing the text color is what makes unchecked days white; invalidate redraws the cell
		 * with the new state.
		 */
		public void setChecked(boolean isChecked){
			checked = isChecked;
			if(checked) {
				textPaint.setColor(getResources().getColor(R.color.green));
			}else{
				textPaint.setColor(getResources().getColor(R.color.white));
			}
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if(checked) {
				// The radius is half the width minus 2 pixels, so the stroked ring stays inside
				// the cell.
				canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - 2, circlePaint);
			}
			// The text position is computed on the first draw and then cached. Subtracting
			// textBounds.left and top centers the glyphs themselves rather than their origin. For
			// example, with width 100, bounds width 30 and left 1, x = 35 - 1 = 34.
			if(null == textPosition) {
				int textPaddingTop = getResources().getDimensionPixelSize(R.dimen.calendar_text_padding_top);
				textPosition = new PointF((getWidth() - textBounds.width()) / 2f - textBounds.left,
						(getHeight() - textBounds.height()) / 2f - textBounds.top - textPaddingTop);
			}
			canvas.drawText(dayText, textPosition.x, textPosition.y, textPaint);
			if(checked) {
				if (null == checkPosition) {
					int imgPaddingTop = getResources().getDimensionPixelSize(R.dimen.calendar_check_padding_top);
					// The check sits horizontally centered, with its top below the middle. With
					// height 100, check height 20 and padding 4, y = 4 + (100 + 20) / 2 = 64.
					checkPosition = new PointF((getWidth() - getResources().getDimensionPixelSize(R.dimen.calendar_item_check_width)) / 2f,
							imgPaddingTop + (getHeight() + getResources().getDimensionPixelSize(R.dimen.calendar_item_check_height)) / 2f);
				}
				canvas.drawBitmap(checkBitmap, checkPosition.x, checkPosition.y, textPaint);
			}
		}
	}

	Bitmap checkBitmap;
	TextView emptyRecordText;
	CalendarAdapter calendarAdapter;
	MyCalendarPackingView calendarView;
	ReachDaysListAdapter reachListAdapter;
	ListView reachListView;
	ViewGroup contentView, networkErrorView;
	LayoutInflater layoutInflater;
	String okStatusText, failedStatusText, workingStatusText;
	/**
	 * Produces today's date in the same zero-padded "-" form that composeDateString writes, so the
	 * string comparisons in updateReachDaysData line up.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	String earliestDate;

	/**
	 * Status values kept in ReachDayItem.status; the adapters match them exactly.
	 */
	public static final int REACH_STATUS_DOING = 1;
	public static final int REACH_STATUS_SUCCESS = 2;
	public static final int REACH_STATUS_FAILED = 3;
	private static final int WORK_TYPE_COUNT = 1;
	private static final int WORK_TYPE_STEP = 2;
	int workType = WORK_TYPE_STEP;

	/**
	 * Items start as failed with a workCount of 0. setDate stores the parts used for display and
	 * the joined "-" string used for filtering.
	 */
	class ReachDayItem extends CalendarItem{
		public int status = REACH_STATUS_FAILED;
		public int workCount = 0;
		int year, month, day;
		public String date;

		public void setDate(int y, int m, int d){
			year = y;
			month = m;
			day = d;
			date = composeDateString(y, m, d);
		}

		public String getDate(){
			return date;
		}
	}

	/**
	 * Holds every day shown on the calendar, while reachDataList holds only the filtered days
	 * shown as list rows.
	 */
	public List<ReachDayItem> calendarDataList = new ArrayList<>();
	public List<ReachDayItem> reachDataList = new ArrayList<ReachDayItem>();
	int pendingCountA;
	int pendingCountB;
}
