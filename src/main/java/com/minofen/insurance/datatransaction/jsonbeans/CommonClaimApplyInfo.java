package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 理赔申请表单信息接口，请求消息体
 *
 */

public class CommonClaimApplyInfo implements Serializable {

    /**
     * 请求接口，以及表单信息
     */
    public static class CommonClaimApplyInfoRequest extends Request{
        /**
         * Meaning depends on claimSystem, which this request does not carry. The caller must know
         * which system the number belongs to.
         */
        public String claimNo;		//	当claimSystem为01时，等于理赔批单号；当claimSystem为02时，等于理赔号。
        public String policyNo;		//	保单号
    }
    public static class CommonClaimApplyDetailRequest extends  Request{
        /**
         * Two-digit "01"/"02" here, while CommonClaimApplyInfoResponse.claimSystem uses "1"/"2".
         */
        public String claimSystem;		//	中安sdk发起理赔的传01,讯美系统发起理赔的传02
        public String claimCode;		//	讯美理赔编码即理赔号,如果是国寿理赔则上传 02,辅助问题反馈
        public String reportNo;		//	理赔入口传参的时候就是报案号， 理赔拆件场景的时候是 服务单号
    }

    /*
    请求
     */
    public static class MoreMaterialRequest extends  Request{
        public String lossCause;		//	出险原因（表单信息提交时，上传）
        public String policyId;		    //	保单ID
        public String packageId;		//	套餐ID
        public String campaignId;		//	活动ID
        /**
         * Leave unset when claimSystem is 02.
         */
        public String claimNo;		    //	claimSystem为01时，等于理赔批单号；当claimSystem为02时，等于理赔号，不传该参数
    }

    public static class CommonClaimApplyInfoResponse extends Response{
        /**
         * Three states. "0" means refuseReason is shown and no claim page follows. "1" means a
         * form must be filled. "2" means go straight to the next step.
         */
        public String claimable;		// 是否有理赔资格（0：不能理赔（使用refuseReason字段进行提示），1：需要提交表单，2：可以点击理赔，进入下个流程）
        /**
         * "1" means another form page follows. "0" marks the last page.
         */
        public String hasNextStep;		// 是否还有下一页（0：该页为最后一页，1：该页有下一页）
        public String healthClaimUrl;		// 对接互联网的中安app传入跳转到公司流程化理赔（讯美）的url
        public String refuseReason;		// 理赔拒赔原因（如果claimable=0，将拒赔原因显示，再也无法跳转理赔页面）
        public String claimAnnounce;		// 理赔公告——不用返回老版本没有用到该字段
        /**
         * Single-digit "1"/"2" here, unlike the "01"/"02" sent in CommonClaimApplyDetailRequest.
         */
        public String claimSystem;		// 1 表示理赔去中安，2 表示理赔去讯美。
        public PolicyInfo policyInfo;
        /**
         * Each group is one form page section holding its MaterialList fields.
         */
        public ArrayList<GroupList> groupList;
    }

    public static class PolicyInfo implements Serializable{
        public String policyNo;		// 保单号
        public String packageId;		// 套餐ID
        public String insuredId;		// 被保人ID
        public String campaignId;		// 活动号
        public String effectiveTime;		// 保险期间起期时间
        public String expriyTime;		// 保险期间止期时间
        public String policyId;		// 保单ID
        public String productId;		// 商品ID
        public String productName;		// 商品名称
    }

    public static class GroupList implements Serializable {
        /**
         * May be empty, so display code must tolerate a missing title.
         */
        public String groupName;		// 当前版面名称（可能为空）
        public String extraInfo;		// 备注信息（后台自定义信息，前台不用处理，可能为空）
        public ArrayList<MaterialList> materialList;	// 理赔申请表单集合
    }

    public static class MaterialList implements Serializable{
        public String fieldKey;		// 字段KEY值 ---bankCode:银行卡号  accountName：户名  frontUrl: 正面照  backUrl: 反面照  allAmount :总额  unitPrice :单价   happenTime：事故时间  happenAddress：事故地点  damageMan：伤者 手机号，号牌号码，fillBeneficiaryName ：保险存折及户主身份证、事故责任认定书
        public String fieldType;		// 字段类型
        public String fieldTitle;		// 字段title
        public String fieldDesc;		// 字段标记（可用此组成字段key对应的提示如手机号码）
        public String fieldTips;		// 字段输入提示信息（用于用户输入时的提示信息本票收据、拍照身份证正面等，无这些说明直接不显示）
        public ArrayList<OptionList> optionList;		// 下拉列表集合
        /**
         * The flags below are "0"/"1" Strings, not booleans.
         */
        public String isModify;		// "0"：不可修改;"1"：可以修改
        public String isRequired;		// "1"：必填；"0"：选填
        /**
         * A String. Parse it before using it as an image-count limit.
         */
        public String fieldMaxNum;		// 最大图片选择数量（用于附件）
        public String isNumber;		// 1、需要用数字键盘 0、不需要数字键盘
        public String defaultValue;		// 需要填入的默认值
        public String sample;		// 填写的格式实例
        public String expriyTime;		// 结束时间（没用）
        public String effectiveTime;		// 开始时间（没用）
        /**
         * Arrives wrapped in curly braces, like ClaimSendEmailInfoRequest.annex.
         */
        public String annex;		// 邮箱秘钥 （注意格式，后台返回是带有大括号的）


        public static class OptionList implements Serializable {
            public String optionShow;		//	show值（显示的选项值）
            public String optionKey;		//	key值（当前选项对应的值）
            public String extraInfo;		//	备注信息（后台自定义信息，前台不用处理，可能为空）
            /**
             * Makes the form recursive. Choosing an option can bring its own nested fields, which
             * may hold further options.
             */
            public ArrayList<MaterialList> optionMaterialList; //下拉类型
        }

        /**
         * The account that a claim is paid to, as the payee account screen picks it.
         */
        public static class PayeeInfo implements Serializable {
            public String payeeName;
            public String payType;
            public String payeeBankName;
            public String payeeAccountNo;
            public String icon;
        }

    }

}
