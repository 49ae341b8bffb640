package com.minofen.appbasemodule.ui.widget.ZACalendarView;

/**
 * One day cell of the calendar. bottomImgId is a drawable drawn under the day (-1: none);
 * isHasLine joins the day to the one before it with a line.
 */
public class CalendarItem {
    public int bottomImgId = -1;
    public boolean isHasLine;
}
