/*
 * Holds a gateway reply's error code, message and VerifyResult payload, and can be serialized.
 * isSuccess treats only the code "200" as success. errorDesc turns any other code into a Chinese
 * description, so a caller checks isSuccess first and asks for the description only when it is
 * false.
 */
package minofen.com.idbankcard.zaidcard.model;

import java.io.Serializable;

public class ResponseResult implements Serializable {

    /**
     * Kept as a string because failure codes mix plain numbers such as "201" with prefixed ones
     * such as "SP100" and "DS305".
     */
    private String errCode;

    private String errMsg;

    /**
     * Payload that matters only when isSuccess is true; it travels with the whole object to the
     * success callback.
     */
    private VerifyResult rspInfo;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public VerifyResult getRspInfo() {
        return rspInfo;
    }

    public void setRspInfo(VerifyResult rspInfo) {
        this.rspInfo = rspInfo;
    }

    public boolean isSuccess() {
        // Putting the constant first keeps this false, rather than throwing, when errCode is null.
        return "200".equals(getErrCode());
    }


    /**
     * Maps each known code to fixed text. Any other value, including "200", falls to the default
     * "未知错误" (unknown error). For example, "DS305" gives the flow-control message, while "SP500"
     * and "DS306" share the same system-exception text.
     */
    public String errorDesc() {
        String error = this.errCode;
        switch (error) {
            case "201":
                error = "缓存中未查的";
                break;
            case "SP100":
                error = "请求参数为空";
                break;
            case "SP101":
                error = "流水号不能重复";
                break;
            case "SP102":
                error = "请求参数转换错误";
                break;
            case "SP103":
                error = "返回值转换错误";
                break;
            case "SP104":
                error = "请求参数错误";
                break;
            case "SP105":
                error = "请求的服务不存在";
                break;
            case "SP106":
                error = "请求地址不正确";
                break;
            case "SP111":
                error = "数据源服务异常";
                break;
            case "SP112":
                error = "无法连接数据源";
                break;
            case "SP131":
                error = "数据源系统错误";
                break;
            case "SP133":
                error = "数据源其它错误";
                break;
            case "SP134":
                error = "数据源超时";
                break;
            case "SP201":
                error = "未查得";
                break;
            case "SP500":
                error = "系统异常";
                break;
            case "DS301":
                error = "appkey不可为空";
                break;
            case "DS302":
                error = "appkey不可用";
                break;
            case "DS303":
                error = "接口不可用";
                break;
            case "DS304":
                error = "IP白名单检查未通过";
                break;
            case "DS305":
                error = "触发流量控制";
                break;
            case "DS306":
                error = "系统异常";
                break;
            case "DS307":
                error = "请求参数缺失";
                break;
            case "DS309":
                error = "调用接口超时";
                break;
            case "DS310":
                error = "超出日请求次数限制";
                break;
            case "DS311":
                error = "账号欠费或被锁定";
                break;
            case "DS312":
                error = "参数校验失败";
                break;
            default:
                error = "未知错误";
        }
        return error;
    }
}
