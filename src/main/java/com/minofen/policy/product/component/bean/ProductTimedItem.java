/*
 * Describes an item shown during a time window, with an order, text fields and a link, and tells
 * whether it is active now.
 */
package com.minofen.policy.product.component.bean;

public class ProductTimedItem {
	int order;
	long startTime;
	long endTime;
	boolean enabled;
	String title;
	String code;
	String description;
	String extra;
	String url;

	public ProductTimedItem(int order, long startTime, long endTime, boolean enabled, String code, String extra,
			String description, String title,
			String url) {
		this.order = order;
		this.startTime = startTime;
		this.endTime = endTime;
		this.enabled = enabled;
		this.code = code;
		this.extra = extra;
		this.title = title;
		this.description = description;
		this.url = url;
	}

	public int getOrder() {
		return order;
	}

	public long getEndTime() {
		return endTime;
	}

	public String getCode() {
		return code;
	}

	public String getExtra() {
		return extra;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

	public boolean isActive() {
		long now = System.currentTimeMillis();
		// Both bounds are exclusive and compared with System.currentTimeMillis, so startTime and
		// endTime must be epoch milliseconds. For example, start 1000 and end 2000 count as active
		// only for now from 1001 to 1999. The item is never active when enabled is false.
		return enabled && now > startTime && now < endTime;
	}
}
