/*
 * Static table from payment channel names to the classes that handle them. It is filled once in
 * the static block and read by PayManager.resolveChannel when it turns a name into a handler
 * instance.
 */
package com.minofen.user.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.user.pay2.AlipayChannel;
import com.minofen.user.pay2.UnionPayChannel;
import com.minofen.user.pay2.UnionPayHandler;
import com.minofen.user.pay2.WeChatPayHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付渠道与具体的支付类的缓存
 */
public final class PayChannelRegistry {
    /**
     * A raw HashMap with Class values; being private, it is only written by the static block
     * below.
     */
    private static Map channels = new HashMap();
    static {
        channels.put("alipay_app", AlipayChannel.class);
        channels.put("wxpay_app", WeChatPayHandler.class);
        // UNIONPAY_CHANNEL maps to UnionPayHandler, while HUAWEI_CHANNEL maps to UnionPayChannel.
        channels.put(PayManager.ChannelNames.UNIONPAY_CHANNEL, UnionPayHandler.class);
        channels.put(PayManager.ChannelNames.HUAWEI_CHANNEL, UnionPayChannel.class);
    }

    public static Class findChannelClass(String channelName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{channelName}, null, changeQuickRedirect, true, 20598, new Class[]{String.class}, Class.class);
        if (proxyResult.isSupported) {
            return (Class) proxyResult.result;
        }
        // An unknown name, or a null one, returns null; whether the class implements PayChannel is
        // checked by the caller, not here.
        return (Class) channels.get(channelName);
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
