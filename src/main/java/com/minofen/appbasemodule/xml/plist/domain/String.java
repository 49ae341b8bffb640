/*
 * Plist string node whose text lives in a Stringer's builder, so getValue returns an empty string
 * until a value is set.
 */
package com.minofen.appbasemodule.xml.plist.domain;

public class String extends PListObject implements IPListSimpleObject<java.lang.String> {

    private static final long serialVersionUID = -8134261357175236382L;

    protected Stringer str;

    public String() {
        setType(PListObjectType.STRING);
        str = new Stringer();
    }

    @Override
    public java.lang.String getValue() {
        return str.getBuilder().toString();
    }

    @Override
    public void setValue(java.lang.String val) {
        // newBuilder empties the builder first, so each call replaces the text instead of adding
        // to it.
        str.newBuilder().append(val);
    }
}
