/*
 * Fetches the message type list and the paged messages of one type, then totals the unread counts
 * from a loaded type list. Unlike the other providers here it extends PresenterBase, and the
 * paging values are sent as strings exactly as given.
 */
package com.minofen.insurance.provider;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.insurance.data.MessageDetailInfo;
import com.minofen.insurance.data.MessageInfo;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class MessageInfoProvider extends PresenterBase {
  public void loadMessageInfo(int requestCode,String currPage,String pageSize,String isNeedPage,DataCallback callback){
    HashMap<String,Object> params = new HashMap<>();
    params.put("currPage", currPage);
    params.put("isNeedPage", isNeedPage);
    params.put("pageSize", pageSize);
    requestSimple(requestCode, MessageInfo.class,HttpMethod.POST, ApiUrls.messageTypeListUrl(),params,false,callback);
  }

  public void loadMessageDetail(int requestCode,String messageCode,String currPage,String pageSize,String isNeedPage, DataCallback callback){
    HashMap<String,Object> params = new HashMap<>();
    params.put("currPage", currPage);
    params.put("isNeedPage", isNeedPage);
    params.put("messageCode", messageCode);
    params.put("pageSize", pageSize);
    requestSimple(requestCode, MessageDetailInfo.class,HttpMethod.POST, ApiUrls.messageListUrl(),params,false,callback);
  }
  public int countUnreadMessages(MessageInfo messageInfo){
    // A null info or a null type list counts as 0 unread.
    if (messageInfo == null || messageInfo.messageTypeList == null){
      return 0;
    }
    int count = 0;
    try{
      for (int i = 0 ; i < messageInfo.messageTypeList.size(); i ++){
        // Each messageCount is parsed as a decimal string, so counts 2 and 3 give 5, while 2, x, 3
        // gives 2. A sum beyond Integer.MAX_VALUE wraps.
        count += Integer.valueOf(messageInfo.messageTypeList.get(i).messageCount).intValue();
      }
    }
    catch (Throwable throwable){
      // an unparsable count stops the sum; the total so far is returned
    }
    return count;
  }
}
