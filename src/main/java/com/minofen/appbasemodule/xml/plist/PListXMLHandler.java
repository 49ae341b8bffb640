package com.minofen.appbasemodule.xml.plist;

import com.minofen.appbasemodule.xml.plist.domain.Array;
import com.minofen.appbasemodule.xml.plist.domain.Date;
import com.minofen.appbasemodule.xml.plist.domain.Dict;
import com.minofen.appbasemodule.xml.plist.domain.PLInteger;
import com.minofen.appbasemodule.xml.plist.domain.PListObject;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * SAX handler that builds a {@link PList} from plist XML: dict, key, array, string, integer and
 * date elements. Each value goes into the dict or array that encloses it; the outermost one becomes
 * the root element.
 */
public class PListXMLHandler extends DefaultHandler {

    private PList plist;

    private final Deque<PListObject> containers = new ArrayDeque<PListObject>();
    private final Deque<java.lang.String> dictKeys = new ArrayDeque<java.lang.String>();
    private java.lang.String pendingKey;
    private StringBuilder text;

    public PList getPlist() {
        return plist;
    }

    @Override
    public InputSource resolveEntity(java.lang.String publicId, java.lang.String systemId) {
        // The plist DOCTYPE names a DTD on the web: nothing is fetched, the parse needs no DTD.
        return new InputSource(new StringReader(""));
    }

    @Override
    public void startDocument() {
        plist = new PList();
        containers.clear();
        dictKeys.clear();
        pendingKey = null;
    }

    @Override
    public void startElement(java.lang.String uri, java.lang.String localName, java.lang.String qName, Attributes attributes) {
        java.lang.String name = localName == null || localName.length() == 0 ? qName : localName;
        if ("dict".equals(name) || "array".equals(name)) {
            PListObject container = "dict".equals(name) ? new Dict() : new Array();
            // The key this container was given waits until the container closes.
            dictKeys.push(pendingKey == null ? "" : pendingKey);
            pendingKey = null;
            containers.push(container);
        } else {
            text = new StringBuilder();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (text != null) {
            text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(java.lang.String uri, java.lang.String localName, java.lang.String qName) {
        java.lang.String name = localName == null || localName.length() == 0 ? qName : localName;
        if ("dict".equals(name) || "array".equals(name)) {
            PListObject container = containers.pop();
            pendingKey = dictKeys.pop();
            addValue(container);
        } else if ("key".equals(name)) {
            pendingKey = text.toString();
        } else if ("string".equals(name)) {
            com.minofen.appbasemodule.xml.plist.domain.String value = new com.minofen.appbasemodule.xml.plist.domain.String();
            value.setValue(text.toString());
            addValue(value);
        } else if ("integer".equals(name)) {
            PLInteger value = new PLInteger();
            value.setValue(text.toString());
            addValue(value);
        } else if ("date".equals(name)) {
            Date value = new Date();
            value.setValue(text.toString());
            addValue(value);
        }
        text = null;
    }

    private void addValue(PListObject value) {
        PListObject parent = containers.peek();
        if (parent == null) {
            plist.setRootElement(value);
        } else if (parent instanceof Dict) {
            ((Dict) parent).putConfig(pendingKey, value);
        } else {
            ((Array) parent).add(value);
        }
        pendingKey = null;
    }
}
