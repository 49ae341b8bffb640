/*
 * Base of the plist nodes: it carries the type tag that each subclass sets in its constructor, and
 * the tag stays null until setType is called.
 */
package com.minofen.appbasemodule.xml.plist.domain;

import java.io.Serializable;

public class PListObject implements Serializable, Cloneable {

    private static final long serialVersionUID = -5258056855425643835L;

    private PListObjectType type;

    public PListObjectType getType() {
        return this.type;
    }

    public void setType(PListObjectType type) {
        this.type = type;
    }
}
