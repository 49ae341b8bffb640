/*
 * Describes a downloadable plugin jar: its version, download URL, last-modified time, and the
 * server's return code and message.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

public class AppPluginDesc {

    public String        version;                      //版本号
    
    public String        updateJarUrl;                 //更新jar包的地址
    
    public long lastModified;
    
    public String returnCode;
    
    public String returnMsg;
}
