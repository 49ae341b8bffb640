package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * The answer of the home page's finance query (HostUrls.getMainFinance).
 */
public class MainFinance implements Serializable {
}
