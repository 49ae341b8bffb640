/*
 * Holds integer result codes for server replies and two-character operation codes for account
 * actions. The values 1, 11 and 12 appear both in the register/login group and in the
 * reset-password group, so a code only has meaning together with the operation that produced it.
 */
package com.minofen.insurance.application;

public class ResultCodesDef
{
	// common result codes
	public static final int
			RESULT_SUCCESS = 0,
			RESULT_FAILED = -1,
			RESULT_HOST_CONNECTION_REFUSED = -2,
			RESULT_HOST_CONNECTION_TIMEOUT = -3;
	
	
	/**
	 * Operation codes are zero-padded strings, so they must be compared as text, not parsed as
	 * numbers.
	 */
	public static final String OPER_REGISTER_NEW_USER = "01";
	public static final String OPER_USER_LOGIN = "02";
	public static final String OPER_THIRDPARTY_LOGIN = "03";
	public static final String OPER_RESET_PASSWORD = "04";
	public static final String OPER_QUIT_LOGIN = "05";

	/**
	 * Only the common codes are zero or negative; the expired-token code is positive like the
	 * operation-specific codes.
	 */
	public static final int RESULT_TOKEN_EXPIRED = 2;
	
	// 登录逻辑返回码
	public static final int 
		RESULT_REGISTER_PW_FORMAT_ERROR = 1,
		RESULT_REGISTER_VERIFY_ERROR = 11,
		RESULT_REGISTER_USERALREADY_EXIST = 53,
		
		RESULT_USERLOGIN_ACCOUNT_NOFOUND = 52,
		RESULT_USERLOGIN_ACCOUNT_MISMATCH = 55,
		RESULT_TOKEN_NOTSET = 8,
		
		RESULT_3RDUSERLOGIN_LOGIN_FAILED = 12,
		RESULT_3RDUSERLOGIN_TOKENTYPE_MISMATCH = 10;
	
	// 重置密码返回码
	public static final int
		RESULT_RESETPASSWORD_ACCOUNT_NOFOUND = 1,
		RESULT_RESETPASSWORD_PASSWORD_ERROR = 11,
		RESULT_RESETPASSWORD_VERIFY_FAILED = 12;
}
