/*
 * Wraps the bank card endpoints used from the policy screens: listing a policy's cards, reading
 * the card-holder info, sending a bind SMS code, binding a card, listing supported banks and
 * looking up a card bin. Each method builds a fresh HashMap from its arguments. It hands that map
 * to the inherited request method with a request code, the response class to parse, POST, a URL
 * from UrlConfig and the caller's DataCallback, so results arrive only through that callback. No
 * instance state is kept, and the only shared values are the static request codes.
 */
package com.minofen.policy.list.api;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.bankcard.data.PolicyBankCardBinDTO;
import com.minofen.user.bankcard.data.PolicyBankCardListDTO;
import com.minofen.user.bankcard.data.PolicyBindCardVerifyCodeDTO;
import com.minofen.user.bankcard.data.SupportBankCardListDTO;
import com.minofen.user.bankcard.data.UserInfoOfBankCard;

import java.util.HashMap;

public class BankCardApi extends BasePresenter {

    /**
     * Request codes passed as the first argument to request, one per call below, from 20001 for
     * the card list to 20006 for the card bin lookup. They are public, static and not final, so
     * any code can reassign them and later calls will send the new value.
     */
    public static int bankCardListType = 20001;
    public static int userBankCardInfoType = 20002;
    public static int verifyCodeType = 20003;
    public static int bindCardType = 20004;
    public static int bindResultType = 20005;
    public static int cardBinType = 20006;

    public void queryBankCardList(String policyNo, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyNo", policyNo);
        request(bankCardListType, PolicyBankCardListDTO.class, HttpMethod.POST, UrlConfig.getPolicyScreenBankCardListUrl(), params, true, callback);
    }

    public void queryUserBankCardInfo(String policyNo, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyNo", policyNo);
        request(userBankCardInfoType, UserInfoOfBankCard.class, HttpMethod.POST, UrlConfig.getPolicyScreenAuthInfoUrl(), params, true, callback);
    }

    /**
     * The four card-holder fields go into the map unchecked, and HashMap keeps any null among them
     * as a null value.
     */
    public void requestBindVerifyCode(String bankCardNo, String certiNo, String phoneNo, String cardUserName,
                                      DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bankCardNo", bankCardNo);
        params.put("certiNo", certiNo);
        params.put("phoneNo", phoneNo);
        params.put("cardUserName", cardUserName);
        request(verifyCodeType, PolicyBindCardVerifyCodeDTO.class, HttpMethod.POST, UrlConfig.getPolicyScreenAuthAndSendSmsUrl(), params, true, callback);
    }

    /**
     * 绑定银行卡
     *
     * @param policyNo      保单号
     * @param phoneNo       银行卡手机号码
     * @param bankCardNo    银行卡号
     * @param certiNo       身份证号
     * @param cardUserName  用户名
     * @param orgOrderNo    订单号
     * @param verCode       短信验证码
     * @param bankCode      银行code
     * @param bankName      银行名字
     * @param bindType      绑卡类型
     * @param callback      回调
     */
    public void bindBankCard(String policyNo, String phoneNo, String bankCardNo, String certiNo,
                             String cardUserName, String orgOrderNo, String verCode, String bankCode,
                             String bankName, int bindType, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyNo", policyNo);
        params.put("phoneNo", phoneNo);
        params.put("bankCardNo", bankCardNo);
        params.put("certiNo", certiNo);
        params.put("cardUserName", cardUserName);
        params.put("orgOrderNo", orgOrderNo);
        params.put("verCode", verCode);
        params.put("bankCode", bankCode);
        params.put("bankName", bankName);
        // bindType is the only non-string parameter in the map; it is boxed to an Integer rather
        // than turned into text.
        params.put("bindType", bindType);
        request(bindResultType, ResponseBase.class, HttpMethod.POST, UrlConfig.getPolicyScreenSubmitBankCardUrl(), params, true, callback);
    }

    public void querySupportBankCards(DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Unlike the other calls here, this one sends an empty map and request code 0 instead of a
        // static code, and it passes false where the others pass true as the sixth argument.
        request(0, SupportBankCardListDTO.class, HttpMethod.POST, UrlConfig.getPolicyScreenSupportBankListUrl(), params, false, callback);
    }

    public void queryCardBin(String bankCardNo, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bankCardNo", bankCardNo);
        request(cardBinType, PolicyBankCardBinDTO.class, HttpMethod.POST, UrlConfig.getPolicyScreenBankCardBinUrl(), params, true, callback);
    }
}
