/*
 * Describes one flash-sale gift and works out its display state from times, purchase flags and
 * order data. getStatus compares the current clock against startTime, endTime and insureDate, all
 * in milliseconds, and returns one of 1, 2, 3, 5, 6 or 7. isValid only checks that an id is
 * present.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.StringUtils;

import java.io.Serializable;
import java.util.Date;

public class GoodDetail implements Serializable {

    public String seckillId = null;
    public int seckillStatus = 0;

    public String seckillPrice = null;
    public String oldPrice = null;

    public String activeRule = null;// 活动规则说明
    public String seckillImgUrl = null;
    public String giftDetailUrl = null;// 礼品详情页面
    public String productName = null;// 商品名称
    public String seckillName = null;// 礼品名称
    public int isbuy = 0; // 是否是欲购买的秒杀礼品 1 是 ；2 否；3 中安券购买，不能用；

    public long insureDate = 0l;// 成功购买的时间
    public long endTime = 0l;// 礼品欲购买商品结束时间（毫秒）
    public long startTime = 0l;// 礼品欲购买商品开始时间（毫秒）

    public String times = null;// 第几期时间
    public String formatDateTime = null;// 格式化之后的时间

    public String orderNo = null;// 订单号

    public int isRemind = 0;     //是否已经点击提醒 0 未点击， 1点击

    public long winnerNumber = 0l; // 中奖号 默认为 0
    public int count = 0;// 份数

    public boolean isValid() {
        return !StringUtils.isEmpty(seckillId);
    }

    /**
     * 活动的状态
     * <p/>
     * 1已过期或已结束；2已购买且可领取；3已下单（半小时内）；5即将开始（距开始不足3min）；6进行中；7其他（未开始或已结束）
     *
     * @return
     */
    public int getStatus() {
        Date now = new Date();
        Date start = new Date(startTime);
        Date end = new Date(endTime);
        AppLog.debug("gd","getStatus now = " + now.getTime() + " start = " + startTime + " endTime = " + endTime + " insureDate = " + insureDate +
                " isbuy = " + isbuy + " seckillStatus = " + seckillStatus + " orderNo = " + orderNo);
        // The checks run in a fixed order and the first match wins: a completed purchase beats an
        // open order, which beats expiry, which beats the time-window checks.
        int status = 1;
        if (insureDate > 0 && isbuy == 1)
        {
            if(now.after(end) || seckillStatus == 3){
                status = 1;
            }else {
                status = 2;
            }
        } else if (orderNo != null && !orderNo.trim().equals("") && isbuy == 2 && (now.getTime() - insureDate <= 30 * 60 * 1000))//快速过滤,且订单时间小于等于半小时
        {
            // Reached when an order exists with isbuy 2 and insureDate is at most 1,800,000 ms (30
            // minutes) ago. An insureDate of 0 puts the gap far past that.
            status = 3;
        } else if (now.after(end) || seckillStatus == 3) {// 快速过滤
            status = 1;
        }
        else if (now.before(start))// now时间<startTime
        {
            // For example, a startTime 120,000 ms after now gives 5, and 300,000 ms after now
            // gives 7.
            if (startTime - now.getTime() < (3 * 60 * 1000)) {//距离开始时间小于3*60*1000,准备开始
                status = 5;
            } else {
                status = 7;
            }
        }else if (now.after(start) && now.before(end))// 中间
        {
            status = 6;
        }else{
            // Also reached when now equals startTime exactly, since neither after(start) nor
            // before(start) holds then.
            status = 7;
        }

        return status;
    }
}
