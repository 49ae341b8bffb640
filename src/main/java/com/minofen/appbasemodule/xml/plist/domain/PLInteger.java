/*
 * Plist integer node that stores an Integer and can build it from base-10 text.
 */
package com.minofen.appbasemodule.xml.plist.domain;

public class PLInteger extends PListObject implements IPListSimpleObject<Integer> {

    private static final long serialVersionUID = -5952071046933925529L;

    protected Integer intgr;

    public PLInteger() {
        setType(PListObjectType.INTEGER);
    }

    @Override
    public Integer getValue() {
        return intgr;
    }

    @Override
    public void setValue(Integer val) {
        this.intgr = val;
    }

    @Override
    public void setValue(java.lang.String val) {
        // " 42 " becomes 42; null or non-numeric text throws instead of clearing the value.
        this.intgr = new Integer(Integer.parseInt(val.trim()));
    }
}
