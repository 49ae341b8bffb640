package com.minofen.appbasemodule.xml.plist.domain;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A plist &lt;dict&gt;: its keys in document order, each with its value.
 */
public class Dict extends PListObject {

    private static final long serialVersionUID = 1L;

    protected Map<java.lang.String, PListObject> configMap;

    public Dict() {
        setType(PListObjectType.DICT);
        configMap = new LinkedHashMap<java.lang.String, PListObject>();
    }

    public Map<java.lang.String, PListObject> getConfigMap() {
        return configMap;
    }

    public void putConfig(java.lang.String key, PListObject value) {
        configMap.put(key, value);
    }

    /**
     * @return the array under key, or null when the key is absent or holds no array
     */
    public Array getConfigurationArray(java.lang.String key) {
        PListObject value = configMap.get(key);
        return value instanceof Array ? (Array) value : null;
    }
}
