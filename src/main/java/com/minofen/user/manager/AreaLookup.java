/*
 * Answers code-to-name and name-to-code questions over an area dictionary with up to three levels:
 * the top items in area, their childItems, and those children's childItems. The dictionary is read
 * once from the AREA_DICTIONARY_DATA preference when the singleton is built, and only
 * setDictionary replaces it afterwards. Each lookup returns an empty string when the dictionary is
 * missing or nothing matches, and otherwise returns the first match in list order. Child and
 * grandchild lookups first find the top item whose code equals parentCode and then search only
 * under it.
 */
package com.minofen.user.manager;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.SpHelper;
import com.minofen.user.data.AreaDictionary;
import com.minofen.user.data.AreaItem;

import java.util.ArrayList;
import java.util.Iterator;

@NBSInstrumented
public class AreaLookup {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created when the class loads, so the cached dictionary is read at that moment. Anything
     * saved to the preference later is not seen unless setDictionary is called.
     */
    private static final AreaLookup instance = new AreaLookup();
    public static AreaLookup getInstance() {
        return instance;
    }

    /**
     * Shared by every lookup method; null means no dictionary is available.
     */
    AreaDictionary dictionary;

    private AreaLookup() {
        loadCachedDictionary();
    }

    private void loadCachedDictionary() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18186, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike AreaDictionaryManager, only null counts as absent here. An empty string is passed
        // to Gson, whose fromJson returns null for empty input, which leaves dictionary null.
        String data = SpHelper.getString("AREA_DICTIONARY_DATA", null);
        AreaDictionary d = null;
        if (data != null) {
            Gson gson = new Gson();
            d = (AreaDictionary) (!(gson instanceof Gson) ? gson.fromJson(data, AreaDictionary.class)
                    : NBSGsonInstrumentation.fromJson(gson, data, AreaDictionary.class));
        }
        dictionary = d;
    }

    public void setDictionary(AreaDictionary dictionary) {
        this.dictionary = dictionary;
    }

    /**
     * Returns the field unchanged, which is null when nothing has been loaded or set.
     */
    public AreaDictionary getDictionary() {
        if (dictionary != null) {
            return this.dictionary;
        }
        return null;
    }

    /**
     * Matches top-level names by substring, not equality. With items Hubei (42) and Hunan (43) in
     * that order, getCodeByName("Hu") returns "42". An empty name matches the first item.
     */
    public String getCodeByName(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 18188, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (dictionary == null) {
            return "";
        }

        AreaItem item;
        for (Iterator<AreaItem> areaIterator = dictionary.area.iterator(); areaIterator.hasNext(); ) {
            item = areaIterator.next();
            if (item.name.contains(name)) {
                return item.code;
            }
        }
        return "";
    }

    /**
     * Searches top-level items only, using exact code equality; child codes are never matched
     * here.
     */
    public String getNameByCode(String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 18189, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (dictionary == null) {
            return "";
        }

        AreaItem item;
        for (Iterator<AreaItem> areaIterator = dictionary.area.iterator(); areaIterator.hasNext(); ) {
            item = areaIterator.next();
            if (item.code.equals(code)) {
                return item.name;
            }
        }
        return "";
    }

    /**
     * Uses an exact name match, unlike getCodeByName. The result is empty if no top item has
     * parentCode, or if that item's childItems is null.
     */
    public String getChildCodeByName(String parentCode, String childName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parentCode, childName}, this, changeQuickRedirect, false, 18190, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (dictionary == null) {
            return "";
        }

        AreaItem item;
        ArrayList<AreaItem> children = null;
        for ( Iterator<AreaItem> areaIterator = dictionary.area.iterator(); areaIterator.hasNext(); ) {
            item  = areaIterator.next();
            if (item.code.equals(parentCode)) {
                // The loop stops at the first top item with parentCode. children stays null when
                // no item matched or when its childItems is null, and the check below turns that
                // into an empty result.
                children = item.childItems;
                String parentName = item.name;
                break;
            }
        }

        if (children == null) {
            return "";
        }

        for (Iterator<AreaItem> childIterator = children.iterator(); childIterator.hasNext(); ) {
            item = childIterator.next();
            if (item.name.equals(childName)) {
                return item.code;
            }
        }

        return "";
    }

    /**
     * Mirrors getChildCodeByName, matching the child by exact code and returning its name.
     */
    public String getChildNameByCode(String parentCode, String childCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parentCode, childCode}, this, changeQuickRedirect, false, 18191, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (dictionary == null) {
            return "";
        }

        AreaItem item;
        ArrayList<AreaItem> children = null;
        for (Iterator<AreaItem> areaIterator = dictionary.area.iterator();  areaIterator.hasNext();) {
            item = areaIterator.next();
            if (item.code.equals(parentCode)) {
                children = item.childItems;
                String parentName = item.name;
                break;
            }
        }

        if (children == null) {
            return "";
        }

        for (Iterator<AreaItem> childIterator = children.iterator(); childIterator.hasNext(); ) {
            item = childIterator.next();
            if (item.code.equals(childCode)) {
                return item.name;
            }
        }
        return "";
    }

    /**
     * For example, with parent 42 holding child 4201, whose grandchild list contains a name mapped
     * to 420102, the arguments 42, 4201 and that name return "420102".
     */
    public String getGrandchildCodeByName(String parentCode, String childCode, String grandchildName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parentCode, childCode, grandchildName}, this, changeQuickRedirect, false, 18192, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (dictionary == null) {
            return "";
        }

        AreaItem item;
        ArrayList<AreaItem> children = null;
        for (Iterator<AreaItem> areaIterator = dictionary.area.iterator(); areaIterator.hasNext(); ) {
            item = areaIterator.next();
            if (item.code.equals(parentCode)) {
                children = item.childItems;

                break;
            }
        }

        if (children == null) {
            return "";
        }

        // Only the grandchildren of the child with childCode are searched, so the same name under
        // another child is never taken. That child must have non-null childItems.
        for (Iterator<AreaItem> childIterator = children.iterator(); childIterator.hasNext(); ) {
            AreaItem child = childIterator.next();
            if (!child.code.equals(childCode)) {
                continue;
            }
            AreaItem grandItem;
            for (Iterator<AreaItem> grandchildIterator = child.childItems.iterator(); grandchildIterator.hasNext(); ) {
                grandItem = grandchildIterator.next();
                if (grandItem.name.equals(grandchildName)) {
                    return grandItem.code;
                }
            }
        }

        return "";
    }

    /**
     * Unlike getGrandchildCodeByName, childCode plays no part: all grandchildren under parentCode
     * are searched, and the first code match is returned.
     */
    public String getGrandchildNameByCode(String parentCode, String childCode, String grandchildCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parentCode, childCode, grandchildCode}, this, changeQuickRedirect, false, 18193, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (dictionary == null) {
            return "";
        }

        AreaItem item;
        ArrayList<AreaItem> children = null;
        for (Iterator<AreaItem> areaIterator = dictionary.area.iterator(); areaIterator.hasNext(); ) {
            item = areaIterator.next();
            if (item.code.equals(parentCode)) {
                children = item.childItems;

                break;
            }
        }

        if (children == null) {
            return "";
        }

        // Children are walked in order and each child's grandchild list is searched in full, so
        // when two children hold the same grandchild code, the earlier child wins. Every child
        // visited before a match must have a non-null childItems.
        for (Iterator<AreaItem> childIterator = children.iterator(); childIterator.hasNext(); ) {
            AreaItem child = childIterator.next();
            AreaItem grandItem;
            for (Iterator<AreaItem> grandchildIterator = child.childItems.iterator(); grandchildIterator.hasNext(); ) {
                grandItem = grandchildIterator.next();
                if (grandItem.code.equals(grandchildCode)) {
                    return grandItem.name;
                }
            }
        }

        return "";
    }

}
