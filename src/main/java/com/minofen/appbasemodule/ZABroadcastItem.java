/*
 * Pairs a fixed string ID, set once at construction, with a value of any type that stays null
 * until setItemValue is called.
 */
package com.minofen.appbasemodule;

public class ZABroadcastItem {
    private final String itemID;
    private Object itemValue;

    public ZABroadcastItem(String id){
        this.itemID = id;
    }

    public Object getItemValue() {
        return itemValue;
    }

    public void setItemValue(Object itemValue) {
        this.itemValue = itemValue;
    }

    public String getItemID() {
        return itemID;
    }
}
