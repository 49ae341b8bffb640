/*
 * Immutable pairing of a header key with the list of items shown under it.
 */
package com.minofen.policy.family.adapter;

import java.util.List;

public class HeaderWithItems<T, S> {
    private List<S> items;
    private T key;

    public HeaderWithItems(T key, List<S> items) {
        this.key = key;
        this.items = items;
    }

    public T getKey() {
        return this.key;
    }

    public List<S> getItems() {
        return this.items;
    }
}
