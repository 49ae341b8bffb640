/*
 * Notified with an interface name whenever a URL is accessed.
 */
package com.minofen.appbasemodule.net;

public interface IHttpUrlListener {

    /**
     * 访问url的回调
     */
    void accessUrlCallback(String interfaceName);
}
