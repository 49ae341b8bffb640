/*
 * Serializable wrapper for the top-level list of area entries, each of which can nest children.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 地区字典
 *
 */
public class AreaDictionary implements Serializable {

	private static final long	serialVersionUID	= 1L;
	
	public ArrayList<AreaItem> area;

}
