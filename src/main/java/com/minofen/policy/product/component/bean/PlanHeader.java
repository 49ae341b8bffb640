package com.minofen.policy.product.component.bean;

/**
 * The tab of one plan: its name, the line under it and whether the plan is recommended.
 */
public class PlanHeader {
	String title;
	String subTitle;
	boolean recommended;

	public PlanHeader(String title, String subTitle, boolean recommended) {
		this.title = title;
		this.subTitle = subTitle;
		this.recommended = recommended;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The plan's name, as the plan comparison heads its columns: the title.
	 */
	public String getName() {
		return title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public boolean isRecommended() {
		return recommended;
	}
}
