/*
 * Builds the three JSONP endpoint URLs by appending fixed paths to one base URL, which is chosen
 * once at class load from ZALog.DEBUG.
 */
package com.minofen.validate.network;

import com.minofen.validate.utils.ZALog;

public class ZaUrl {
	private final static String DEBUG_BASEURL = "http://test.validate.example";
	private final static String PRD_BASEURL = "https://validate.example";

	/**
	 * Public and non-final, so reassigning it changes every URL built afterwards, e.g.
	 * getAntibotURL() returns this value plus "/api/v1/antibot.jsonp".
	 */
	public static String SERVER_BASEURL = PRD_BASEURL;
	
	static{
		if(ZALog.DEBUG){
			SERVER_BASEURL=DEBUG_BASEURL;
		}else{
			SERVER_BASEURL=PRD_BASEURL;
		}
	};



	public static String getAntibotURL(){
		return SERVER_BASEURL+"/api/v1/antibot.jsonp";
		
	}
	
	public static String getAnalyzeURL(){
		return SERVER_BASEURL+"/api/v1/analyze.jsonp";
		
	}
	
	public static String getRecaptchaURL(){
		return SERVER_BASEURL+"/api/v1/recaptcha.jsonp";
	}

}
