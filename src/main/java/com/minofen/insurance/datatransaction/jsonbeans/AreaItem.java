/*
 * One node of a serializable area tree, carrying its ids, codes, level and display values as
 * strings.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaItem implements Serializable {
    private static final long    serialVersionUID = 1L;

    public String id;

    public String name;

    public String parentId;

    public String extra;

    public String code;

    public String value;

    public String level;

    public String dictId;

    /**
     * Children of the same type, so the tree can go to any depth. The field is null unless it is
     * filled.
     */
    public ArrayList<AreaItem> childItems;

}
