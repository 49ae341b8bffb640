package com.minofen.appbasemodule.xml.plist.domain;

/**
 * The kinds of plist values the parser builds.
 */
public enum PListObjectType {
    DICT, ARRAY, STRING, INTEGER, DATE
}
