/*
 * Pairs one group header value of type T with its list of child items of type S, keeping the list
 * reference exactly as passed in.
 */
package com.minofen.policy.family.adapter;

import java.util.List;

public class ExpandableGroup<T, S> {
  private T groupInfo;
  private List<S> items;

  public ExpandableGroup(T parTitle, List<S> child) {
    this.groupInfo = parTitle;
    this.items = child;
  }

  public T getGroupInfo() {
    return groupInfo;
  }

  public List<S> getItems() {
    return items;
  }
}
