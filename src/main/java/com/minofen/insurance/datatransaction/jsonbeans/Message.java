/*
 * Holds one push message: its id, begin and end times as longs, read and show flags, and a type
 * meant to match TYPE_PRODUCT or TYPE_POLICY.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class Message implements Serializable {

    static public final int TYPE_PRODUCT = 0x1;
    static public final int TYPE_POLICY = 0x2;

    /**
     * 推送id
     */
    public String id;

    /**
     * 开始时间
     */
    public long beginDate;

    /**
     * 结束时间
     */
    public long endDate;

    public boolean isRead;

    /**
     * 是否在首页的最下面展示
     */
    public boolean isSoonShow;

    /**
     * 推送类型  1是消息推广类 2 保单提醒类
     */
    public int type;

    /**
     * Two messages are equal only when both ids are non-null and equal, so a message whose id is
     * null is not equal even to itself.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Message) {
            Message message = (Message) o;
            if (id != null && message.id != null) {
                return id.equals(message.id);
            }
        }
        return false;
    }
}
