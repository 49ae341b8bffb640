/*
 * Integer codes 1 through 15 for loggable events, each labelled by a short Chinese comment:
 * application start, moving to background or foreground, registration, page access, login,
 * password and profile changes, USB, ordering, policy query, order payment, in-page click, order
 * view and password recovery. The registration code 4 matches the "event:4" custom point that
 * AppLogUploadProxy.onUserRegister records.
 */
package com.minofen.appbasemodule.applog;

public class LogEventId {
	public static final int LOG_EVENT_ID_Start_Application = 1;      //应用启动                                  
	public static final int LOG_EVENT_ID_Switch_To_Background = 2;   //切换至后台                                
	public static final int LOG_EVENT_ID_Switch_To_Forgeground = 3;  //切换至前台  
	public static final int LOG_EVENT_ID_Register = 4;               //注册                                      
	public static final int LOG_EVENT_ID_Page_Access = 5;            //页面访问                                  
	public static final int LOG_EVENT_ID_Login = 6;                  //登录                                      
	public static final int LOG_EVENT_ID_Password_Modify = 7;        //密码修改                                  
	public static final int LOG_EVENT_ID_Personal_Information_Modify = 8; //个人信息修改                          
	public static final int LOG_EVENT_ID_Usb = 9;                     //usb                                    
	public static final int LOG_EVENT_ID_Order = 10;                   //下单                                  
	public static final int LOG_EVENT_ID_Policy_Query = 11;           //保单查询                                   
	public static final int LOG_EVENT_ID_Order_Pay = 12;              //订单支付                                  
	public static final int LOG_EVENT_ID_Page_Click = 13;             //页面内点击事件                                                   
	public static final int LOG_EVENT_ID_Order_View = 14;           //订单查看                                
	public static final int LOG_EVENT_ID_Find_Password = 15;         //找回密码           
}
