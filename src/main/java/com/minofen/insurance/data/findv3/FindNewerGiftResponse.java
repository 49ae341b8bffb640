/*
 * Holds the result of a newcomer-gift query: a channel code and name, a list of upgrade-gift
 * services, and one newcomer activity. The services and the activity share the ItemServiceInfo
 * shape. ResultInfo and ItemServiceInfo are inner classes marked Serializable and have no Parcel
 * code.
 */
package com.minofen.insurance.data.findv3;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

public class FindNewerGiftResponse extends ResponseBase {

  public ResultInfo result;

  public class ResultInfo implements Serializable {

    public String channelCode; // 渠道code
    public String channelName; // 渠道名称
    public ArrayList<ItemServiceInfo> service; // 升级礼包服务
    public ItemServiceInfo activity;   // 新人礼包活动

    public class ItemServiceInfo implements Serializable {
      public long id;                  // 服务Id
      public String type;              // 服务类型
      public String title;             // 服务标题
      public String summary;           // 服务简介
      public String button;            // 按钮名称
      public String gotoUrl;           // 跳转地址
      public int sendStatus;           // 领取状态
      public String imgUrl;            // 图片url
    }
  }
}
