package com.minofen.policy.family.adapter;

import java.util.List;

/**
 * A group and its child items, as the expandable family adapters read them: the group through
 * getGroup / getGroupData, the children through getItems. It is a HeaderWithItems whose key is
 * the group.
 */
public class ExpandableDataSource<T, S> extends HeaderWithItems<T, S> {

    public ExpandableDataSource(T group, List<S> items) {
        super(group, items);
    }

    public T getGroup() {
        return getKey();
    }

    public T getGroupData() {
        return getKey();
    }
}
