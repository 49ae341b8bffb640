package com.minofen.appbasemodule.xml.plist.domain;

import java.util.ArrayList;

/**
 * A plist &lt;array&gt;: its values in document order.
 */
public class Array extends PListObject {

    private static final long serialVersionUID = 1L;

    protected ArrayList<PListObject> items;

    public Array() {
        setType(PListObjectType.ARRAY);
        items = new ArrayList<PListObject>();
    }

    public boolean add(PListObject value) {
        return items.add(value);
    }

    public PListObject get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }
}
