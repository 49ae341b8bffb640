package com.minofen.insurance.application;

import android.content.Intent;
import android.net.Uri;

import com.minofen.appbasemodule.Utils;
import com.minofen.insurance.datatransaction.jsonbeans.AppConfigJsonBean;
import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;

public class IntentParser
{
	public static final String APP_SCHEME = "zaapp:";
	public static boolean isAppScheme(String url)
	{
		// Checks the prefix without regard to case; a null or empty url gives false.
		return Utils.isEmpty(url) ?false : url.toLowerCase().startsWith(APP_SCHEME);
	}

	/**
	 * url must not be null, because startsWith is called on it right away.
	 */
	public static Intent parseIntent(String url)
	{
		IAppServiceDataMgr appServiceDataMgr = AppModuleMgr.instance.getAppServiceDataMgr();
		if( url.startsWith("http") || url.startsWith("https"))
		{
			Intent ret = null;
			Uri uriUrl = Uri.parse(url);
			String domain = uriUrl.getHost();
			// The host match is exact and case-sensitive, so a subdomain of this host falls
			// through to the default web view action.
			if( !Utils.isEmpty(domain) && domain.equals("qd.insurer.example"))
			{
				ret = new Intent("com.minofen.zaf.card");
				AppConfigJsonBean bean = ZaDataCache.instance.getCacheData("", ZaDataCache.APPCONFIG);
				if( bean != null && bean.personalCenter != null && !Utils.isEmpty(bean.personalCenter.zaPayBillBaseUrl))
					ret.putExtra("url", bean.personalCenter.zaPayBillBaseUrl);
				ret.putExtra("qresult", url);
				if( appServiceDataMgr !=null)
					ret.putExtra("isfin", appServiceDataMgr.getUserData().isZaStaff());
			}
			else if( !Utils.isEmpty(domain) && domain.equals("yxkj.insurer.example"))
			{
				ret = new Intent("com.minofen.zaf.card");
				ret.putExtra("qresult", url);
			}
			else
			{
				ret = new Intent("com.minofen.insurance.webview.product.defaulturl");
				ret.putExtra("url", url);
			}
			return ret;
		}


		Intent ret = new Intent();
		if (url.startsWith("zaapp://"))
		{
			Uri uri = Uri.parse(url);
			AppConfigJsonBean bean = (AppConfigJsonBean)ZaDataCache.instance.getCacheData("", ZaDataCache.APPCONFIG);
			ret.setAction(uri.getHost());
			if( appServiceDataMgr !=null)
				ret.putExtra("isfin", appServiceDataMgr.getUserData().isZaStaff());
			// Every query parameter is added as a String extra, and an empty query adds none.
			for (String param : uri.getQueryParameterNames())
			{
				ret.putExtra(param, uri.getQueryParameter(param));
			}
			// This runs after the query loop, so a configured pay-bill URL replaces any "url"
			// query parameter.
			if( bean != null && bean.personalCenter != null && !Utils.isEmpty(bean.personalCenter.zaPayBillBaseUrl) )
			{
				ret.putExtra("url", bean.personalCenter.zaPayBillBaseUrl);
			}
			ret.putExtra("oriurl", url);
			return ret;
		}
		// format: scheme:action;key1;value1;key2;value2...
		String [] arr = url.split(":", 2);
		// A string with no colon has no action part and gives null.
		if( arr.length<2)
			return null;
		try
		{
			String [] params = arr[1].split(";");
			if( params.length>0)
				ret.setAction(params[0]);
			// Values come in key/value pairs after the action, and a trailing key with no value is
			// dropped. For "zaapp:open;id;7;tab" the action is "open": i=1 adds id=7, then i=3
			// fails 5<=4, so "tab" is ignored.
			for(int i=1;i+2<=params.length;i=i+2)
			{
				ret.putExtra(params[i], params[i+1]);
			}
		}
		catch(Exception e)
		{
		}
		return ret;
	}



}
