/*
 * Keeps a most-recent-first list of search keywords in memory and mirrors it as a JSON string in
 * SpHelper storage under the key namespace + "SEARCH_HISTORY", so each namespace has its own list.
 * The constructor loads the stored list. addKeyword and clearHistory update both the in-memory
 * list and the stored copy. getHistory hands out the live list itself rather than a copy.
 */
package com.minofen.user.search.adapter;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.SpHelper;

import java.util.ArrayList;

@NBSInstrumented
public class SearchHistory {
  public static ChangeQuickRedirect changeQuickRedirect;
  ArrayList<String> history;
  int     maxSize;
  String  namespace;

  public SearchHistory(String namespace, int size) {
    this.namespace = namespace;
    maxSize        = size;
    loadHistory();
  }

  public void addKeyword(String keyword) {
    if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 18628, new Class[]{String.class}, void.class).isSupported) {
      return;
    }

    // When the none_trace preference is true, nothing is recorded: the list and the stored copy
    // stay as they were.
    if(PreferenceCache.instance.getBoolean("none_trace",false)){
      return ;
    }
    // Example: history [b, a, c] plus a becomes [a, b, a, c] here, the loop then drops the later a
    // to give [a, b, c], and with maxSize 2 the last entry is cut to leave [a, b].
    history.add(0, keyword);
    ArrayList<String> arr = new ArrayList<>();
    arr.add(keyword);
    for (int i = 1; i < history.size(); i++) {
      String item = history.get(i);
      if (!keyword.equals(item)) {
        arr.add(item);
      }
    }
    history.clear();
    history.addAll(arr);
    if (history.size() > maxSize) {
      history.remove(history.size() - 1);
    }

    SpHelper.putString(
       namespace + "SEARCH_HISTORY", NBSGsonInstrumentation.toJson(new Gson(), history, new ArrayList<String>().getClass()));
  }

  public void clearHistory() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18629, new Class[0], void.class).isSupported) {
      return;
    }

    history.clear();
    SpHelper.putNull(namespace + "SEARCH_HISTORY");
  }

  public void loadHistory() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18630, new Class[0], void.class).isSupported) {
      return;
    }

    String historyJson = SpHelper.getString(namespace + "SEARCH_HISTORY", "");
    // If parsing yields null, history becomes an empty list, so later calls need no null check.
    history =
        (ArrayList<String>) NBSGsonInstrumentation.fromJson(new Gson(), historyJson, new ArrayList<String>().getClass());
    if (history == null) {
      history = new ArrayList<>();
    }
  }

  public ArrayList<String> getHistory() {
    return history;
  }
}
