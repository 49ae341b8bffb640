/*
 * Orders HistoryData records by their summary start time, earliest first, through a raw Comparator
 * that casts both arguments and delegates to compareStartTime.
 */
package com.minofen.user.pelrerex;

import com.pelrerex.sdk.core.sleepdot.domain.HistoryData;

import java.util.Comparator;

public class HistoryStartTimeComparator implements Comparator {
  public int compareStartTime(HistoryData o1, HistoryData o2) {
    if (o1.getSummary().getStartTime() < o2.getSummary().getStartTime()) {
      return -1;
    } else if (o1.getSummary().getStartTime() > o2.getSummary().getStartTime()) {
      return 1;
    }
    return 0;
  }

  @Override
  public int compare(Object o1, Object o2) {
    // Either argument that is not a HistoryData throws ClassCastException here.
    return compareStartTime((HistoryData) o1, (HistoryData) o2);
  }
}
