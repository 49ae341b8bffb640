/*
 * Subclasses the push SDK's JCommonService without adding or overriding anything.
 */
package com.minofen.insurance.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
