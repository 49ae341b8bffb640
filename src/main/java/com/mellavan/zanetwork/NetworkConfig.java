/*
 * Holds a mutable, process-wide base URL that is empty until assigned.
 */
package com.mellavan.zanetwork;

/**
 * 网络配置
 */
public class NetworkConfig {
	public static String baseUrl = "";

}
