/*
 * Splits a URI into a service name and a resource path for an IM configuration bean.
 */
package com.mellavan.zanetwork;

import com.mellavan.zanetwork.websocket.im.IMConfiguration;

public class ServiceAliasParser {

	/**
	 * 解析start send请求返回的uri 拼接值
	 */
	public static IMConfiguration.ServiceAliasBean parseServiceAlias(String uri) {
		int startIndex = uri.indexOf("://");
		String contactName = uri.substring(startIndex + 3);
		String[] results = contactName.split("/");
		IMConfiguration.ServiceAliasBean serviceAliasBean = new IMConfiguration.ServiceAliasBean();
		StringBuilder builder = new StringBuilder();
		if (results != null && results.length > 3) {
			//获取服务账号
			serviceAliasBean.setServiceName(results[2]);
			//获取资源ID
			for (int i = 3; i != results.length; i++) {
				builder.append(results[i]);
				builder.append("/");
			}
			// Removes the trailing slash appended after the last part.
			serviceAliasBean.setResourceName(builder.substring(0, builder.length() - 1));
			DebugLog.log("getServiceAliasAndContactAlias service =>>>>>>" + serviceAliasBean.getServiceName()+"  contactAlias====>"+serviceAliasBean.getResourceName());
			return serviceAliasBean;
		} else {
			DebugLog.log("getServiceAliasAndContactAlias =>>>>>>result<4");
		}
		return null;
	}
}
