/*
 * Orders FamilyRelationShip values by declaration order, for sorting raw collections of them.
 */
package com.minofen.policy.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

public class FamilyRelationShipComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int compare(Object o1, Object o2) {
        // Any argument that is not a FamilyRelationShip throws ClassCastException here.
        return compareRelation((FamilyRelationShip) o1, (FamilyRelationShip) o2);
    }

    public int compareRelation(FamilyRelationShip o1, FamilyRelationShip o2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 11119, new Class[]{FamilyRelationShip.class, FamilyRelationShip.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Enum compareTo uses declaration order, not the key string: Friend ("9") sorts before
        // BrotherAndSister ("10"), and Family comes first.
        return o1.compareTo(o2);
    }
}
