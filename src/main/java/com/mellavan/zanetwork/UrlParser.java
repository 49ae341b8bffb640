/*
 * Splits a URL into a service name and a resource path for the IM configuration.
 */
package com.mellavan.zanetwork;

import com.mellavan.zanetwork.websocket.im.IMConfiguration;

public class UrlParser {

    public static IMConfiguration.ServiceAliasBean parseServiceAlias(String originalUrl) {
        IMConfiguration.ServiceAliasBean parsedServiceAlias = new IMConfiguration.ServiceAliasBean();
        // Everything after "://" is split on "/"; without "://", indexOf gives -1 and the first
        // two characters are dropped.
        String[] splitArray = originalUrl.substring(originalUrl.indexOf("://") + 3).split("/");
        StringBuilder sb = new StringBuilder();
        if (splitArray == null || splitArray.length <= 3) {
            DebugLog.log("getServiceAliasAndContactAlias =>>>>>>result<4");
            return null;
        } else {
            parsedServiceAlias.setServiceName(splitArray[2]);
            for (int i = 3; i != splitArray.length; i++) {
                sb.append(splitArray[i]);
                sb.append("/");
            }
            parsedServiceAlias.setResourceName(sb.substring(0, sb.length() - 1));
            DebugLog.log("getServiceAliasAndContactAlias service =>>>>>>"+parsedServiceAlias.getServiceName() +"  contactAlias====>"+parsedServiceAlias.getResourceName());
        }
        return parsedServiceAlias;
    }
}
