/*
 * Integer result codes: zero means success, negative values mean general or connection failures,
 * and positive values mean token states.
 */
package com.minofen.appbasemodule;

public class CommonResults {

	public static final int RESULT_SUCCESS=0;
	/**
	 * 操作失败
	 */
	public static final int RESULT_FAILED=-1;

	/**
	 * 服务器连接异常
	 */
	public static final int RESULT_HOST_CONNECTION_REFUSED=-2;
	
	/**
	 * 连接超时
	 */
	public static final int RESULT_HOST_CONNECTION_TIMEOUT=-3;
	
	/**
	 * 服务端token过期
	 */
	public static final int RESULT_TOKEN_EXPIRED=2;

	/**
	 * token没设置，即用户没有登录
	 */
	public static final int RESULT_TOKEN_NOTSET=8;

}
