/*
 * Orders HistoryData records by ascending summary start time for the sort in
 * PelreRexManager.downloadHistory; equal times compare as 0, and the raw Comparator casts both
 * arguments to HistoryData.
 */
package com.minofen.user.pelrerex;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.pelrerex.sdk.core.sleepdot.domain.HistoryData;

import java.util.Comparator;

public class StartTimeComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareStartTime((HistoryData) obj1, (HistoryData) obj2);
    }

    public int compareStartTime(HistoryData historyData1, HistoryData historyData2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{historyData1, historyData2}, this, changeQuickRedirect, false, 18758, new Class[]{HistoryData.class, HistoryData.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Explicit less and greater checks keep the result to -1, 0 or 1 without subtracting; e.g.
        // 100 against 250 gives -1.
        if (historyData1.getSummary().getStartTime() < historyData2.getSummary().getStartTime()) {
            return -1;
        }
        return historyData1.getSummary().getStartTime() > historyData2.getSummary().getStartTime() ? 1 : 0;
    }
}
