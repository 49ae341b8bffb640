/*
 * A typed value holder, set directly or from a string.
 */
package com.minofen.appbasemodule.xml.plist.domain;

public interface IPListSimpleObject<E> {

	public E getValue();
	
	void setValue(java.lang.String valueStr);
	
	void setValue(E value);

}
