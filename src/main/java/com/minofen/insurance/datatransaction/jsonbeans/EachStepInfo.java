package com.minofen.insurance.datatransaction.jsonbeans;

/**
 * 步数日数据结构
 *	
 */
public class EachStepInfo {

    public String returnCode; // 接口返回码

    public String returnMsg; // 返回提示信息

	/**
	 * Step counts are Strings. Parse them before comparing or subtracting.
	 */
	public String targetsteps; // 目标步数

	public String stepCount; // 当前步数

	public String stepLeft; // 剩余步数

    /**
     * Counted in units of ten thousand, per the field comment.
     */
    public String targetcoverage; // 开放范围多少万

}
