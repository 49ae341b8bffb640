/*
 * Single-method callback; implementers receive overTimeResult with no arguments.
 */
package minofen.com.idbankcard.zaidcard.utils;

public interface OverTimeTaskCallBack {
	public void overTimeResult();
}
