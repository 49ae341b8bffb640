/*
 * Lays out a month grid: seven weekday header views fill the first row, then one adapter-supplied
 * view per day fills seven columns. The day views are shifted so the first day lands in the column
 * given by DateUtil.getWeekDayFromDate for the set year and month. setAdapter registers an
 * observer; both it and the observer's onChanged call myRequestLayout, which rebuilds the children
 * from per-type view pools and then requests layout. onMeasure and onLayout share the cell sizes
 * and the static margins and text settings, which MyCalendarPackingView sets before inflating this
 * view. dispatchDraw then paints dot pairs and bottom bitmaps in the gaps between rows, driven by
 * the adapter's items.
 */
package com.minofen.appbasemodule.ui.widget.ZACalendarView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomCalendarView extends ViewGroup {

    /**
     * Header labels in column order; entry m becomes the text of header child m.
     */
    private String[] strings = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final int DATE_POINT_COLOR = 0xff25bd59;
    /**
     * Static, so shared by every instance. It is read in init, so it must be set before the view
     * is constructed, as MyCalendarPackingView does before inflating.
     */
    public static float DATE_NAME_SIZE = 0;
    /**
     * Column and row sizes. onMeasure raises them to the largest measured child (rows only from
     * day views), forces cellHeight to 30dp for an empty grid, and sets cellWidth to width/7 minus
     * the side margin under an EXACTLY width.
     */
    private float cellWidth = 0;
    private float cellHeight = 0;
    /**
     * Horizontal gap added to every column; init sets it to 12dp, so each column spans cellWidth +
     * LEFT_RIGHT_MARGIN.
     */
    private static float LEFT_RIGHT_MARGIN = 0;

    /**
     * Vertical gap between day rows; dots and bottom bitmaps are drawn along its middle.
     */
    public static float TOP_BOTTOM_MARGIN = 0;
    public static int color = 0xffffffff;

    /**
     * Space between the header row and the first day row; onMeasure also adds numberEndMagrin to
     * the total height. Both are static and set by MyCalendarPackingView.
     */
    public static float dateToNumberMagrin;
    public static float numberEndMagrin;

    /**
     * -1 means unset; while either value is -1 the first-day offset stays 0.
     */
    private int year = -1;
    private int mouth = -1;

    private Context mContext;
    /**
     * The seven header TextViews, created once in init and re-added at the front of every rebuild.
     */
    private View[] views;
    private Paint pointPaint;
    /**
     * When false, dispatchDraw paints no dots or bitmaps. Each rebuild reloads it from the
     * adapter's getBool and clears it for months after the current one.
     */
    private boolean isVehicle = true;

    private CalendarBaseAdapter mAdapter;
    AdapterDataSetObserver mDataSetObserver;

    /**
     * Stays true from the start of a rebuild until it finishes, so dispatchDraw skips decorations
     * while children and adapter items may not match.
     */
    private boolean isRemove = true;

    /**
     * View pools indexed by item view type minus one, plus a per-type cursor counting how many
     * pooled views the current rebuild has used.
     */
    private ArrayList<ArrayList<View>> allViews = new ArrayList<ArrayList<View>>();
    private ArrayList<Integer> indexs = new ArrayList<Integer>();

    private Bitmap bitmapType_1, bitmapType_2, bitmapType_3;
    /**
     * Decoded bottom images keyed by resource id, so each resource is decoded only once per view.
     */
    private HashMap<Integer, Bitmap> bitmapHashMap = new HashMap<Integer, Bitmap>();

    public CustomCalendarView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CustomCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(DATE_POINT_COLOR);

        // Week-day header views
        views = new View[7];
        for (int m = 0; m < 7; m++) {
            TextView textView = new TextView(mContext);
            textView.setText(strings[m]);
            textView.setTextColor(color);
            // Size is in pixels and is read from the static at construction, so later changes to
            // DATE_NAME_SIZE do not reach existing headers.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DATE_NAME_SIZE);
            views[m] = textView;
        }

        LEFT_RIGHT_MARGIN = MyCalendarPackingView.dip2px(mContext, 12);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Children 0-6 are headers and the rest are days, so only indexes above 6 feed
            // cellHeight, while every child feeds cellWidth.
            if (i > 6) {
                if (cellHeight < height) {
                    cellHeight = height;
                }
            }

            if (cellWidth < width) {
                cellWidth = width;
            }
        }
        // Weekday of the month's first day, with 0 mapped to 7. Day child m sits in column (m +
        // first_monthday - 1) % 7 and row (m + first_monthday - 1) / 7 - 1, so values 1..7 put the
        // first day in columns 0..6.
        int first_monthday = 0;
        if (year != -1 && mouth != -1) {
            first_monthday = DateUtil.getWeekDayFromDate(year, mouth);
            if (first_monthday == 0) {
                first_monthday = 7;
            }
        }

        // rows counts the day rows before the last one, whose height is added separately. Example:
        // 31 days starting in column 0 gives count 38; since 38 % 7 = 3, rows = 5 - 1 = 4. 28 days
        // gives count 35, an exact multiple, so rows = 5 - 2 = 3.
        int rows = 0;
        if ((count + first_monthday - 1) % 7 == 0) {
            rows = (count + first_monthday - 1) / 7 - 1 - 1;
        } else {
            rows = (count + first_monthday - 1) / 7 - 1;
        }

        int setHeight;
        // With no day views the height is a placeholder built from 30dp rows. For count 7 and
        // first_monthday 1, rows is -1 above and becomes 5.
        if (count == 0 || count == 7) {
            rows = rows + 6;
            cellHeight = MyCalendarPackingView.dip2px(mContext, 30);
            setHeight = (int) (rows * cellHeight);
        } else {
            // Each full row takes a cell height plus the row gap; the header height and both fixed
            // margins are then added.
            setHeight = rows * (int) (cellHeight + TOP_BOTTOM_MARGIN) + getChildAt(0).getMeasuredHeight() + (int) dateToNumberMagrin + (int) numberEndMagrin;
            // Number of cells in the last row: for count 38 and first_monthday 1, (1 + 38 - 8) % 7
            // = 3. A full last row gives 0, which is mapped to 7.
            int last_day = (first_monthday + count - 7 - 1) % 7;
            if (last_day == 0) {
                last_day = 7;
            }
            int lastHeight = 0;
            // The last row's height is its tallest child, read from the end of the child list.
            for (int j = 0; j < last_day; j++) {
                View view = getChildAt(count - 1 - j);
                if (lastHeight < view.getMeasuredHeight()) {
                    lastHeight = view.getMeasuredHeight();
                }
            }
            setHeight += lastHeight;
            // When decorations are on and any last-row item has a bottom image, one more row gap
            // is reserved for the bitmap drawn below that row. Adapter index count - 1 - j matches
            // child count - 1 - j because the children are the 7 headers plus one per item.
            if (mAdapter != null && mAdapter.getBool()) {
                for (int j = 0; j < last_day; j++) {
                    CalendarItem calendarItem = mAdapter.getItem(mAdapter.getCount() - 1 - j);
                    if (calendarItem.bottomImgId != -1) {
                        setHeight += (int) TOP_BOTTOM_MARGIN;
                        break;
                    }
                }
            }
        }
        // The natural width uses the cellWidth found above; under an EXACTLY width the cell width
        // is then recomputed so seven columns fill widthSize.
        int setWidth = (int) (7 * (cellWidth + LEFT_RIGHT_MARGIN));
        if (widthMode == MeasureSpec.EXACTLY) {
            cellWidth = (widthSize / 7f) - LEFT_RIGHT_MARGIN;
        }
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : setWidth, heightMode == MeasureSpec.EXACTLY ? heightSize : setHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();

        int first_monthday = 0;
        if (year != -1 && mouth != -1) {
            first_monthday = DateUtil.getWeekDayFromDate(year, mouth);
            if (first_monthday == 0) {
                first_monthday = 7;
            }
        }
        for (int m = 0; m < childCount; m++) {
            View child = getChildAt(m);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Offset that centers a child horizontally within its column of width cellWidth +
            // LEFT_RIGHT_MARGIN.
            float leftStart = (cellWidth + LEFT_RIGHT_MARGIN - width) / 2;
            if (m < 7) {
                float leftRight = leftStart + (cellWidth + LEFT_RIGHT_MARGIN) * (m % 7);
                child.layout((int) leftRight, 0, width + (int) leftRight, height + 0);
            } else {
                float leftRight = leftStart + (cellWidth + LEFT_RIGHT_MARGIN) * ((m + first_monthday - 1) % 7);
                // Day rows start below the header height plus dateToNumberMagrin. Each child is
                // centered vertically in a cellHeight slot, and rows are spaced by cellHeight +
                // TOP_BOTTOM_MARGIN.
                float topBottom = getChildAt(0).getMeasuredHeight() + dateToNumberMagrin + (cellHeight - height) / 2 + (cellHeight + TOP_BOTTOM_MARGIN) * ((m + first_monthday - 1) / 7 - 1);
                child.layout((int) leftRight, (int) topBottom, width + (int) leftRight, height + (int) topBottom);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the dots and bitmaps paint over them.
        super.dispatchDraw(canvas);
        if (isVehicle && !isRemove && mAdapter != null) {
            int count = mAdapter.getCount();
            int first_day = 0;
            if (year != -1 && mouth != -1) {
                first_day = DateUtil.getWeekDayFromDate(year, mouth);
                if (first_day == 0) {
                    first_day = 7;
                }
            }
            // m is the adapter index, so the day's column is (first_day + m - 1) % 7 and its row
            // is (first_day + m - 1) / 7, the same cell onLayout gives child m + 7.
            for (int m = 0; m < count; m++) {
                CalendarItem calendarItem = mAdapter.getItem(m);
                if (calendarItem == null) {
                    // A null item aborts drawing with an exception instead of being skipped.
                    throw new IllegalArgumentException("The getItem is null.");
                }

                // A marked day other than the first gets two dots joining it to the previous day,
                // unless it starts a row.
                if (m != 0 && calendarItem.isHasLine) {
                    if ((first_day + m - 1) % 7 != 0) {
                        // startX begins at the previous column's center. Two steps of a third of a
                        // column put the dots one sixth of a column either side of the shared
                        // border.
                        float startX = (cellWidth + LEFT_RIGHT_MARGIN) * ((first_day - 1 + m) % 7) - (cellWidth + LEFT_RIGHT_MARGIN) / 2;

                        // Works out to row * (cellHeight + TOP_BOTTOM_MARGIN) + cellHeight +
                        // TOP_BOTTOM_MARGIN / 2 below the day area's top, which is the middle of
                        // the gap under the day's row.
                        float startY = (cellHeight + TOP_BOTTOM_MARGIN) * ((first_day + m - 1) / 7 + 1) + getChildAt(0).getMeasuredHeight() + dateToNumberMagrin - TOP_BOTTOM_MARGIN / 2;
                        for (int j = 0; j < 2; j++) {
                            startX = startX + (cellWidth + LEFT_RIGHT_MARGIN) / 3;
                            canvas.drawCircle(startX, startY, 3.0f, pointPaint);
                        }
                    }
                }

                if (calendarItem.bottomImgId != -1) {
                    Bitmap bitmap = bitmapHashMap.get(calendarItem.bottomImgId);
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(getResources(), calendarItem.bottomImgId);
                        bitmapHashMap.put(calendarItem.bottomImgId, bitmap);
                    }

                    // Centered horizontally in the day's column and vertically on the same gap
                    // line as the dots.
                    float startX = (cellWidth + LEFT_RIGHT_MARGIN) * ((first_day + m - 1) % 7) + (cellWidth + LEFT_RIGHT_MARGIN) / 2;
                    float startY = (cellHeight + TOP_BOTTOM_MARGIN) * ((first_day + m - 1) / 7 + 1) + getChildAt(0).getMeasuredHeight() + dateToNumberMagrin - TOP_BOTTOM_MARGIN / 2;
                    canvas.drawBitmap(bitmap, startX - (bitmap.getWidth() / 2.0f), startY - (bitmap.getHeight() / 2.0f), pointPaint);
                }

            }
        }
    }

    public void setAdapter(CalendarBaseAdapter adapter) {
        // Views and the old observer are dropped only when a new non-null adapter replaces an
        // existing one.
        if (mAdapter != null && mDataSetObserver != null) {
            if (adapter != null) {
                removeAllViews();
                mAdapter.unregisterDataSetObserver(mDataSetObserver);
            }
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mDataSetObserver = new AdapterDataSetObserver();
            mAdapter.registerDataSetObserver(mDataSetObserver);
            myRequestLayout();
        }
    }

    public class AdapterDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            myRequestLayout();
        }
    }

    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    private void myRequestLayout() {
        if (mAdapter != null) {
            // Children are added with addViewInLayout and preventRequestLayout true, so the
            // additions trigger no layout passes; only the single requestLayout at the end does.
            isRemove = true;
            removeAllViews();
            isVehicle = mAdapter.getBool();
            for (int m = 0; m < 7; m++) {
                addViewInLayout(views[m], -1, layoutParams, true);
            }
            // Pools are created once, sized by the type count of the adapter present at the first
            // rebuild.
            if (arrayInitialized == 0) {
                initArray();
                arrayInitialized = 1;
            }

            int typeCount = mAdapter.getItemViewTypeCount();

            // Cursors restart at zero so this rebuild reuses each pool from its start.
            for (int m = 0; m < typeCount; m++) {
                indexs.set(m, 0);
            }

            int count = mAdapter.getCount();
            for (int i = 0; i < count; i++) {

                // View types are 1-based: type t uses pool and cursor t - 1.
                int type = mAdapter.getItemViewType(i);

                int h = indexs.get(type - 1);
                // If a pooled view of this type exists at position h, it is passed to getView for
                // reuse; otherwise getView builds a new one and it joins the pool. Either way the
                // cursor advances, so each pool ends up as large as the largest rebuild needed.
                View view = obtainView(h, type);
                if (view == null) {
                    view = mAdapter.getView(i, null, mAdapter.getItemViewType(i));
                    allViews.get(type - 1).add(view);
                    indexs.set(type - 1, h + 1);
                } else {
                    view = mAdapter.getView(i, view, mAdapter.getItemViewType(i));
                    indexs.set(type - 1, h + 1);
                }
                addViewInLayout(view, -1, layoutParams, true);
            }

            // Months after the current year and month, as reported by DateUtil, never show
            // decorations.
            if (isVehicle) {
                if (year > DateUtil.getYear()) {
                    isVehicle = false;
                } else if (year == DateUtil.getYear()) {
                    if (DateUtil.getMonth() < mouth) {
                        isVehicle = false;
                    }
                }
            }

            // Decorations are allowed again only once every child is in place.
            isRemove = false;
            requestLayout();
        }
    }

    private View obtainView(int p, int type) {
        ArrayList<View> views = allViews.get(type - 1);
        if (p >= views.size()) {
            return null;
        }
        View view = views.get(p);
        return view == null ? null : view;
    }

    int arrayInitialized = 0;

    private void initArray() {
        int count = mAdapter.getItemViewTypeCount();
        for (int i = 0; i < count; i++) {
            ArrayList<View> view = new ArrayList<View>();
            allViews.add(view);
            indexs.add(0);
        }
    }

    /**
     * Only stores the value; it is used at the next measure, layout or draw.
     */
    public void setYear(int year) {
        this.year = year;
    }

    public void setMouth(int mouth) {
        this.mouth = mouth;
    }
}
