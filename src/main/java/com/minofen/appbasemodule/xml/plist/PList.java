package com.minofen.appbasemodule.xml.plist;

import com.minofen.appbasemodule.xml.plist.domain.PListObject;

/**
 * A parsed property list: the value under its &lt;plist&gt; element.
 */
public class PList {

    private PListObject rootElement;

    public PListObject getRootElement() {
        return rootElement;
    }

    public void setRootElement(PListObject rootElement) {
        this.rootElement = rootElement;
    }
}
