/*
 * Fixed set of family relationships, each pairing a string key with a display label; one from()
 * maps a key to its constant and the other maps constants to their labels in the same order.
 */
package com.minofen.policy.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭成员关系
 */
public enum FamilyRelationShip {
    /**
     * Keys are the strings "0" to "11" in declaration order; Family stands for all members rather
     * than one relation.
     */
    Family("0", "全部"),
    Self("1", "本人"),
    Mate("2", "配偶"),
    Children("3", "子女"),
    Parent("4", "父母"),
    Other("5", "其他亲友"),
    GrandParent("6", "祖父母"),
    HusbandParent("7", "公婆"),
    WifeParent("8", "岳父母"),
    Friend("9", "朋友"),
    BrotherAndSister("10", "兄弟姐妹"),
    ChildrenInLow("11", "女婿儿媳");

    public static ChangeQuickRedirect changeQuickRedirect;
    private String key;
    private String relation;

    private FamilyRelationShip(String key, String relation) {
        this.key = key;
        this.relation = relation;
    }

    public String getKey() {
        return key;
    }

    public String getRelation() {
        return relation;
    }

    public static FamilyRelationShip from(String key) {
        // When PatchProxy reports the call as supported, its result replaces the lookup below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect,
                true, 11122, new Class[]{String.class}, FamilyRelationShip.class);
        if (proxyResult.isSupported) {
            return (FamilyRelationShip) proxyResult.result;
        }
        FamilyRelationShip[] values = values();
        for (FamilyRelationShip value : values) {
            // Linear search by exact key: from("3") returns Children, an unknown key such as "12"
            // returns null, and a null key throws NullPointerException because equals is called on
            // it.
            if (key.equals(value.getKey())) {
                return value;
            }
        }
        return null;
    }

    public static List<String> from(List<FamilyRelationShip> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect,
                true, 11123, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        // Builds a new list in the input order, keeping duplicates; an empty list gives an empty
        // list, and a null list or element throws NullPointerException.
        List<String> relationShipList = new ArrayList<>();
        for (FamilyRelationShip faRexm : list) {
            relationShipList.add(faRexm.getRelation());
        }
        return relationShipList;
    }
}
