/*
 * Builds the request bodies for the bank-card steps of a policy: listing the cards the service
 * supports, listing the cards tied to a policy, reading the card holder's details, looking up a
 * card's BIN data, sending an SMS verification code and binding a card. Each method fills a new
 * HashMap with the caller's values under the server's field names. It then hands that map to the
 * inherited requestSimple as a POST to one ApiUrls address, together with the class the reply is
 * parsed into and the caller's DataCallback. The methods share no state.
 */
package com.minofen.policy.list.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.bankcard.data.PolicyBankCardBinDTO;
import com.minofen.user.bankcard.data.PolicyBankCardListDTO;
import com.minofen.user.bankcard.data.PolicyBindCardVerifyCodeDTO;
import com.minofen.user.bankcard.data.SupportBankCardListDTO;
import com.minofen.user.bankcard.data.UserInfoOfBankCard;

import java.util.HashMap;

public class BankCardRequest extends PresenterBase {
    /**
     * Request codes passed to requestSimple by the methods below, one distinct value each from
     * 20001 to 20006.
     */
    public static int CODE_BANK_CARD_LIST = 20001;
    public static int CODE_USER_BANK_CARD_INFO = 20002;
    public static int CODE_BIND_CARD_VERIFY = 20003;
    public static int CODE_BANK_CARD_4 = 20004;
    public static int CODE_BIND_CARD = 20005;
    public static int CODE_BANK_CARD_BIN = 20006;

    /**
     * 获取支持的银行卡列表
     */
    public void getSupportBankCards(DataCallback dataCallback) {
        // Sends an empty body with request code 0 instead of one of the constants above, and
        // passes false where every other method in this class passes true.
        HashMap<String, Object> dataMap = new HashMap<>();
        requestSimple(0, SupportBankCardListDTO.class, HttpMethod.POST,
                ApiUrls.supportBankListUrl(), dataMap, false, dataCallback);
    }

    /**
     * 获取保单关联银行卡列表
     */
    public void getPolicyBankCards(String policyNo, DataCallback dataCallback) {
        HashMap<String, Object> dataMap = new HashMap<>();
        // A null policyNo is still put into the map, since HashMap accepts null values.
        dataMap.put("policyNo", policyNo);

        requestSimple(CODE_BANK_CARD_LIST, PolicyBankCardListDTO.class, HttpMethod.POST,
                ApiUrls.bankCardListUrl(), dataMap, true, dataCallback);
    }

    /**
     * 鉴权并发送短信验证码
     */
    public void verifyBindCardCode(String cardNo, String certiNum, String phoneNo, String userName, DataCallback dataCallback) {
        HashMap<String, Object> dataMap = new HashMap<>();
        // The card number goes under bankCardNo and the ID number under certiNo, the same keys
        // bindBankCard and getBankCardBin use.
        dataMap.put("bankCardNo", cardNo);
        dataMap.put("certiNo", certiNum);
        dataMap.put("phoneNo", phoneNo);
        dataMap.put("cardUserName", userName);

        requestSimple(CODE_BIND_CARD_VERIFY, PolicyBindCardVerifyCodeDTO.class, HttpMethod.POST,
                ApiUrls.authAndSendSmsUrl(), dataMap, true, dataCallback);
    }

    /**
     * 绑定银行卡
     */
    public void bindBankCard(String policyNo, String phoneNo, String cardNo, String certiNum
            , String userName, String orderNo, String verifyCode, String backCode
            , String bankName, int bindType, DataCallback dataCallback) {
        HashMap<String, Object> dataMap = new HashMap<>();
        // Ten fields go into one map: the backCode argument is sent under the key bankCode,
        // orderNo under orgOrderNo, and bindType is boxed to an Integer rather than turned into
        // text.
        dataMap.put("policyNo", policyNo);
        dataMap.put("phoneNo", phoneNo);
        dataMap.put("bankCardNo", cardNo);
        dataMap.put("certiNo", certiNum);
        dataMap.put("cardUserName", userName);
        dataMap.put("orgOrderNo", orderNo);
        dataMap.put("verCode", verifyCode);
        dataMap.put("bankCode", backCode);
        dataMap.put("bankName", bankName);
        dataMap.put("bindType", bindType);

        // The reply is parsed only into ResponseBase, so no card-specific reply class reaches the
        // callback.
        requestSimple(CODE_BIND_CARD, ResponseBase.class
                , HttpMethod.POST
                , ApiUrls.submitBankCardInfoUrl()
                , dataMap
                , true
                , dataCallback);
    }

    /**
     * 获取用户基本信息
     */
    public void getUserBankCardInfo(String policyNo, DataCallback dataCallback) {
        HashMap<String, Object> dataMap = new HashMap<>();
        // Only the policy number is sent, and the reply is parsed into UserInfoOfBankCard.
        dataMap.put("policyNo", policyNo);

        requestSimple(CODE_USER_BANK_CARD_INFO, UserInfoOfBankCard.class, HttpMethod.POST,
                ApiUrls.authInfoUrl(), dataMap, true, dataCallback);
    }

    /**
     * 根据银行卡号查询卡bin信息
     */
    public void getBankCardBin(String cardNum, DataCallback dataCallback) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("bankCardNo", cardNum);

        requestSimple(CODE_BANK_CARD_BIN, PolicyBankCardBinDTO.class, HttpMethod.POST,
                ApiUrls.policyBankCardBinUrl(), dataMap, true, dataCallback);
    }
}
