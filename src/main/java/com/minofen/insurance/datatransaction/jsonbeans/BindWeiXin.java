/*
 * Request and response for linking a WeChat account by open id, nickname and avatar URL. The
 * response returns an avatar URL.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * BindWeiXin
 *
 */
public class BindWeiXin  implements Serializable {

    public static class BindWeiXinRequest extends Request {

        public String openId;        //openid
        public String nickName;
        public String headPicUrl;
    }

    public static class BindWeiXinResponse extends Response {
        public String returnCode;
        public String returnMsg;
        public String headPicUrl;
    }
}
