/*
 * Converts family-member records between stored codes and Chinese display text for relationship,
 * gender, certificate type and social-security flag. It also picks avatar images from relationship
 * and gender, masks card numbers, computes an age from a birthday string, sets a member's status
 * views and starts real-name verification. Every method first passes its arguments and a fixed
 * integer id to PatchProxy with the shared changeQuickRedirect. When the proxy result is marked
 * supported, that result is returned and the body is skipped. isMgmPending and updateStatusViews
 * both go through isSelf, and the three avatar pickers keyed by code follow the relationship table
 * of getRelationshipText.
 */
package com.minofen.policy.newfamily.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.Calendar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.newfamily.data.CertificateInfo;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.user.certification.cms.AuthRouter;
import com.minofen.user.certification.cms.CertificationCmsCache;
import com.minofen.user.pay.DrawableUtils;

/**
 * 家庭成员工具类
 * 提供家庭成员相关的数据转换和判断方法
 */
public class FamilyMemberHelper {

    /**
     * Redirect that every static method here passes to PatchProxy.proxy. The anonymous listener in
     * verifyCertification declares its own field of the same name, which hides this one inside
     * that listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断是否为本人（relation=1）
     */
    public static boolean isSelf(SingleFamilyMemberInfo member) {
        // Each method uses the same guard. It passes the arguments, a null receiver, the redirect,
        // true for a static call, a per-method id, and the parameter and return types to
        // PatchProxy. If the result reports isSupported, it is cast and returned in place of the
        // body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{member}, null, changeQuickRedirect, true, 13003,
               new Class[]{SingleFamilyMemberInfo.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // member must be non-null because its field is read directly. Only the exact string "1"
        // counts, so a null relationship gives false instead of throwing.
        return "1".equals(member.relationship);
    }

    /**
     * 判断资料是否完善（isPerfect = "Y"）
     */
    public static boolean isProfileComplete(SingleFamilyMemberInfo member) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{member}, null, changeQuickRedirect, true, 13004,
               new Class[]{SingleFamilyMemberInfo.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Comparison is case-sensitive: "y", "N" or null all give false.
        return "Y".equals(member.isPerfect);
    }

    /**
     * 获取社保状态文本
     */
    public static String getSocialSecurityText(SingleFamilyMemberInfo member) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{member}, null, changeQuickRedirect, true, 13005,
               new Class[]{SingleFamilyMemberInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Any value other than exactly "Y" or "N", null included, falls through to the empty
        // string, so nothing is shown for an unknown status.
        if ("Y".equals(member.isSocialSecurity)) {
            return "有社保";
        } else if ("N".equals(member.isSocialSecurity)) {
            return "无社保";
        }
        return "";
    }

    /**
     * 将relationship转换为中文文本（根据gender区分男女称谓）
     */
    public static String getRelationshipText(SingleFamilyMemberInfo member) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{member}, null, changeQuickRedirect, true, 13006,
               new Class[]{SingleFamilyMemberInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String relationship = member.relationship;
        // Any gender other than exactly "M" selects the female title, including null and "F".
        boolean isMale = "M".equals(member.gender);

        // A switch on a null String throws NullPointerException, so relationship must be set.
        // Codes "5" and "9" both read 其他亲友, and codes outside "1" to "11" return an empty string.
        // Example: relationship "4" with gender "F" returns 母亲.
        switch (relationship) {
            case "1":
                return "本人";
            case "2":
                return isMale ? "丈夫" : "妻子";
            case "3":
                return isMale ? "儿子" : "女儿";
            case "4":
                return isMale ? "父亲" : "母亲";
            case "5":
                return "其他亲友";
            case "6":
                return isMale ? "祖父" : "祖母";
            case "7":
                return isMale ? "公公" : "婆婆";
            case "8":
                return isMale ? "岳父" : "岳母";
            case "9":
                return "其他亲友";
            case "10":
                return isMale ? "兄弟" : "姐妹";
            case "11":
                return isMale ? "女婿" : "儿媳";
            default:
                return "";
        }
    }

    /**
     * 将中文关系文本转换为relationship代码
     */
    public static String getRelationCode(String relationText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{relationText}, null, changeQuickRedirect, true, 13007,
               new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Both gendered titles of a pair map to one code, e.g. 公公 and 婆婆 both give "7". 其他亲友
        // always gives "5", even for a member whose code was "9". Titles not listed, such as 本人 or
        // 祖父, fall to the empty string. Null text throws NullPointerException from the String
        // switch.
        switch (relationText) {
            case "丈夫":
            case "妻子":
                return "2";
            case "公公":
            case "婆婆":
                return "7";
            case "岳父":
            case "岳母":
                return "8";
            case "儿子":
            case "女儿":
                return "3";
            case "父亲":
            case "母亲":
                return "4";
            case "兄弟":
            case "姐妹":
                return "10";
            case "女婿":
            case "儿媳":
                return "11";
            case "其他亲友":
                return "5";
            default:
                return "";
        }
    }

    /**
     * 将gender转换为中文
     */
    public static String toGenderText(String gender) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gender}, null, changeQuickRedirect, true, 13009,
               new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Only exactly "M" maps to 男; null, "F" and any other code give 女. getGenderText, by
        // contrast, returns an empty string for unknown codes.
        if ("M".equals(gender)) {
            return "男";
        } else {
            return "女";
        }
    }

    /**
     * 将中文gender文本转换为gender代码（M/F）
     */
    public static String toGenderCode(String genderText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{genderText}, null, changeQuickRedirect, true, 13008,
               new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Only exactly 男 gives "M"; every other input, null included, gives "F".
        if ("男".equals(genderText)) {
            return "M";
        } else {
            return "F";
        }
    }

    /**
     * 根据中文关系文本获取性别代码（M或F）
     * 规则：丈夫、父亲、公公、岳父、兄弟、女婿、儿子、其他亲友及未知关系->性别为M
     *      妻子、母亲、婆婆、岳母、姐妹、儿媳、女儿->性别为F
     */
    public static String getGenderCodeForRelation(String relationCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{relationCode}, null, changeQuickRedirect, true, 13010,
               new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Matches on relationship text such as 岳母 rather than a numeric code. A null argument
        // throws NullPointerException from the String switch. Example: 岳母 returns "F".
        switch (relationCode) {
            case "丈夫":
            case "父亲":
            case "公公":
            case "岳父":
            case "兄弟":
            case "女婿":
            case "儿子":
            case "其他亲友":
                return "M";
            case "妻子":
            case "母亲":
            case "婆婆":
            case "岳母":
            case "姐妹":
            case "儿媳":
            case "女儿":
                return "F";
            default:
                // The fallback matches the 其他亲友 case, so any title outside both lists is treated
                // as male, e.g. 祖母 or 本人 return "M".
                return "M";
        }
    }

    /**
     * 获取身份证号码
     */
    public static String getIdCardNumber(SingleFamilyMemberInfo member) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{member}, null, changeQuickRedirect, true, 13011,
               new Class[]{SingleFamilyMemberInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // A null or empty certificate list returns the empty string before the loop runs.
        if (member.contactsCertiMapList == null || member.contactsCertiMapList.size() == 0) {
            return "";
        }

        // Returns the number of the first certificate whose type is "I", the code
        // getCertificateTypeText labels 身份证. Later "I" entries are ignored, and a list without one
        // falls through to the empty string.
        for (CertificateInfo cert : member.contactsCertiMapList) {
            if ("I".equals(cert.certificatesType)) {
                return cert.certificatesNumber;
            }
        }
        return "";
    }

    /**
     * 获取性别文本
     */
    public static String getGenderText(SingleFamilyMemberInfo member) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{member}, null, changeQuickRedirect, true, 13012,
               new Class[]{SingleFamilyMemberInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Unlike toGenderText, a null or unknown code gives an empty string rather than 女.
        if ("M".equals(member.gender)) {
            return "男";
        } else if ("F".equals(member.gender)) {
            return "女";
        }
        return "";
    }

    /**
     * 获取证件类型文本
     */
    public static String getCertificateTypeText(CertificateInfo cert) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cert}, null, changeQuickRedirect, true, 13013,
               new Class[]{CertificateInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // cert must be non-null. Only the four codes "I", "GA", "TW" and "P" get a label. Every
        // other type, null included, gets 未知的证件.
        if ("I".equals(cert.certificatesType)) {
            return "身份证";
        } else if ("GA".equals(cert.certificatesType)) {
            return "港澳通行证";
        } else if ("TW".equals(cert.certificatesType)) {
            return "台湾通行证";
        } else if ("P".equals(cert.certificatesType)) {
            return "护照";
        }
        return "未知的证件";
    }

    /**
     * 将证件类型文本转换为类型代码
     */
    public static String getCertificateTypeCode(String certificatesTypeText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{certificatesTypeText}, null, changeQuickRedirect,
               true, 13014, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Reverses getCertificateTypeText for its four labels. Unmatched text, including null and
        // the 未知的证件 fallback label itself, returns the literal "unknown" rather than an empty
        // string.
        if ("身份证".equals(certificatesTypeText)) {
            return "I";
        } else if ("港澳通行证".equals(certificatesTypeText)) {
            return "GA";
        } else if ("台湾通行证".equals(certificatesTypeText)) {
            return "TW";
        } else if ("护照".equals(certificatesTypeText)) {
            return "P";
        }
        return "unknown";
    }

    /**
     * 根据gender和relationship获取对应头像的resource
     *
     * @param gender       性别代码，"M" 或 "F"
     * @param relationship 关系代码
     * @return drawable资源ID
     */
    public static int getRelationDrawableRes(String gender, String relationship) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gender, relationship}, null, changeQuickRedirect,
               true, 13015, new Class[]{String.class, String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Default chosen before the relationship branches: husband, changed to wife only when
        // gender is exactly "F". It lasts only for relationship "6" and for null or unlisted
        // codes.
        int resId = R.drawable.myfamily_husband;

        // 根据gender和relationship确定头像
        if ("F".equals(gender)) {
            // 女性默认使用wife头像
            resId = R.drawable.myfamily_wife;
        }

        // 根据关系类型和性别选择头像
        if ("1".equals(relationship)) {  // 本人
            // Inside the branches the test is for "M", so a null or unknown gender selects the
            // female image. Example: gender null with relationship "3" gives myfamily_daughter,
            // while gender null with "6" keeps the husband default.
            resId = "M".equals(gender) ? R.drawable.myfamily_husband : R.drawable.myfamily_wife;
        } else if ("2".equals(relationship)) {  // 配偶
            resId = "M".equals(gender) ? R.drawable.myfamily_husband : R.drawable.myfamily_wife;
        } else if ("3".equals(relationship)) {  // 子女
            resId = "M".equals(gender) ? R.drawable.myfamily_son : R.drawable.myfamily_daughter;
        } else if ("4".equals(relationship)) {  // 父母
            resId = "M".equals(gender) ? R.drawable.myfamily_father : R.drawable.myfamily_mother;
        } else if ("5".equals(relationship)) {  // 其他亲友
            // Codes "5" and "9" share one neutral image whatever the gender.
            resId = R.drawable.myfamily_others;
        } else if ("7".equals(relationship)) {  // 公公/婆婆
            resId = "M".equals(gender) ? R.drawable.myfamily_father_in_law_g : R.drawable.myfamily_mother_in_law_p;
        } else if ("8".equals(relationship)) {  // 岳父/岳母
            resId = "M".equals(gender) ? R.drawable.myfamily_father_in_law_y : R.drawable.myfamily_mother_in_law_y;
        } else if ("9".equals(relationship)) {  // 其他亲友
            resId = R.drawable.myfamily_others;
        } else if ("10".equals(relationship)) {  // 兄弟/姐妹
            resId = "M".equals(gender) ? R.drawable.myfamily_brother : R.drawable.myfamily_sister;
        } else if ("11".equals(relationship)) {  // 女婿/儿媳
            resId = "M".equals(gender) ? R.drawable.myfamily_son_in_law : R.drawable.myfamily_daughter_in_law;
        }

        // Returns a resource id only; callers load the drawable themselves.
        return resId;
    }

    /**
     * 根据gender和relationship获取对应头像的drawable
     *
     * @param context      Context对象
     * @param member       SingleFamilyMemberInfo对象
     * @return Drawable对象
     */
    public static Drawable getRelationDrawable(Context context, SingleFamilyMemberInfo member) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, member}, null, changeQuickRedirect, true,
               13016, new Class[]{Context.class, SingleFamilyMemberInfo.class}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }

        // A default image is loaded first and replaced by the wife image only when gender is
        // exactly "F". Any matched branch below loads again and overwrites it. The mapping matches
        // getRelationDrawableRes except for parents of a virtual family.
        Drawable drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_husband);

        // 根据gender和relationship确定头像
        if ("F".equals(member.gender)) {
            // 女性默认使用wife头像
            drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_wife);
        }

        // 根据关系类型和性别选择头像
        if ("1".equals(member.relationship)) {  // 本人
            drawable = "M".equals(member.gender) ? DrawableUtils.loadDrawable(context, R.drawable.myfamily_husband)
                                                 : DrawableUtils.loadDrawable(context, R.drawable.myfamily_wife);
        } else if ("2".equals(member.relationship)) {  // 配偶
            drawable = "M".equals(member.gender) ? DrawableUtils.loadDrawable(context, R.drawable.myfamily_husband)
                                                 : DrawableUtils.loadDrawable(context, R.drawable.myfamily_wife);
        } else if ("3".equals(member.relationship)) {  // 子女
            drawable = "M".equals(member.gender) ? DrawableUtils.loadDrawable(context, R.drawable.myfamily_son)
                                                 : DrawableUtils.loadDrawable(context, R.drawable.myfamily_daughter);
        } else if ("4".equals(member.relationship)) {  // 父母
            // Only the parent branch checks virtualFamily. Such members get one shared image
            // whatever their gender, which getRelationIconRes and getRelationDrawableRes do not
            // do.
            if (member.virtualFamily) {
                // 虚拟家庭成员的父母使用统一头像
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_vir_parent);
            } else {
                drawable = "M".equals(member.gender) ? DrawableUtils.loadDrawable(context, R.drawable.myfamily_father)
                                                     : DrawableUtils.loadDrawable(context, R.drawable.myfamily_mother);
            }
        } else if ("5".equals(member.relationship)) {  // 其他亲友
            drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_others);
        } else if ("7".equals(member.relationship)) {  // 公公/婆婆
            drawable = "M".equals(member.gender) ? DrawableUtils.loadDrawable(context, R.drawable.myfamily_father_in_law_g)
                                                 : DrawableUtils.loadDrawable(context, R.drawable.myfamily_mother_in_law_p);
        } else if ("8".equals(member.relationship)) {  // 岳父/岳母
            drawable = "M".equals(member.gender) ? DrawableUtils.loadDrawable(context, R.drawable.myfamily_father_in_law_y)
                                                 : DrawableUtils.loadDrawable(context, R.drawable.myfamily_mother_in_law_y);
        } else if ("9".equals(member.relationship)) {  // 其他亲友
            drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_others);
        } else if ("10".equals(member.relationship)) {  // 兄弟/姐妹
            drawable = "M".equals(member.gender) ? DrawableUtils.loadDrawable(context, R.drawable.myfamily_brother)
                                                 : DrawableUtils.loadDrawable(context, R.drawable.myfamily_sister);
        } else if ("11".equals(member.relationship)) {  // 女婿/儿媳
            drawable = "M".equals(member.gender) ? DrawableUtils.loadDrawable(context, R.drawable.myfamily_son_in_law)
                                                 : DrawableUtils.loadDrawable(context, R.drawable.myfamily_daughter_in_law);
        }

        // member must be non-null. Relationship "6" and unlisted codes return the gender-based
        // default loaded above.
        return drawable;
    }

    /**
     * 获取成员关系图标的资源ID
     *
     * @param context 上下文
     * @param member  SingleFamilyMemberInfo对象
     * @return 图标资源ID
     */
    public static int getRelationIconRes(Context context, SingleFamilyMemberInfo member) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, member}, null, changeQuickRedirect, true,
               13017, new Class[]{Context.class, SingleFamilyMemberInfo.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Same table as getRelationDrawableRes, read from the member's own fields. virtualFamily
        // is not checked, so a virtual parent still gets the father or mother icon.
        int resId = R.drawable.myfamily_husband;

        // 根据gender和relationship确定头像
        if ("F".equals(member.gender)) {
            // 女性默认使用wife头像
            resId = R.drawable.myfamily_wife;
        }

        // 根据关系类型和性别选择头像
        if ("1".equals(member.relationship)) {  // 本人
            resId = "M".equals(member.gender) ? R.drawable.myfamily_husband : R.drawable.myfamily_wife;
        } else if ("2".equals(member.relationship)) {  // 配偶
            resId = "M".equals(member.gender) ? R.drawable.myfamily_husband : R.drawable.myfamily_wife;
        } else if ("3".equals(member.relationship)) {  // 子女
            resId = "M".equals(member.gender) ? R.drawable.myfamily_son : R.drawable.myfamily_daughter;
        } else if ("4".equals(member.relationship)) {  // 父母
            resId = "M".equals(member.gender) ? R.drawable.myfamily_father : R.drawable.myfamily_mother;
        } else if ("5".equals(member.relationship)) {  // 其他亲友
            resId = R.drawable.myfamily_others;
        } else if ("7".equals(member.relationship)) {  // 公公/婆婆
            resId = "M".equals(member.gender) ? R.drawable.myfamily_father_in_law_g : R.drawable.myfamily_mother_in_law_p;
        } else if ("8".equals(member.relationship)) {  // 岳父/岳母
            resId = "M".equals(member.gender) ? R.drawable.myfamily_father_in_law_y : R.drawable.myfamily_mother_in_law_y;
        } else if ("9".equals(member.relationship)) {  // 其他亲友
            resId = R.drawable.myfamily_others;
        } else if ("10".equals(member.relationship)) {  // 兄弟/姐妹
            resId = "M".equals(member.gender) ? R.drawable.myfamily_brother : R.drawable.myfamily_sister;
        } else if ("11".equals(member.relationship)) {  // 女婿/儿媳
            resId = "M".equals(member.gender) ? R.drawable.myfamily_son_in_law : R.drawable.myfamily_daughter_in_law;
        }

        // Example: relationship "11" with gender "M" returns myfamily_son_in_law; with gender "F"
        // it returns myfamily_daughter_in_law.
        return resId;
    }

    /**
     * 根据关系名称获取对应的drawable
     *
     * @param context      上下文
     * @param relationCode 关系名称（如：丈夫、妻子、儿子、女儿等）
     * @return Drawable对象
     */
    public static Drawable getRelationDrawableByText(Context context, String relationCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, relationCode}, null, changeQuickRedirect,
               true, 13018, new Class[]{Context.class, String.class}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }

        // Keyed on relationship text and blind to gender, because each title already names one
        // sex. Unlisted text such as 本人 or 祖父 keeps this husband image. Null text throws
        // NullPointerException from the String switch.
        Drawable drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_husband);

        // 根据关系名称选择头像
        switch (relationCode) {
            case "母亲":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_mother);
                break;
            case "父亲":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_father);
                break;
            case "婆婆":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_mother_in_law_p);
                break;
            case "公公":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_father_in_law_g);
                break;
            case "岳父":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_father_in_law_y);
                break;
            case "岳母":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_mother_in_law_y);
                break;
            case "儿子":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_son);
                break;
            case "女儿":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_daughter);
                break;
            case "兄弟":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_brother);
                break;
            case "姐妹":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_sister);
                break;
            case "女婿":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_son_in_law);
                break;
            case "儿媳":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_daughter_in_law);
                break;
            case "其他亲友":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_others);
                break;
            case "丈夫":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_husband);
                break;
            case "妻子":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_wife);
                break;
        }

        return drawable;
    }

    /**
     * 遮罩卡号
     *
     * @param kind  号码类型
     * @param value 待遮罩的号码
     * @return 遮罩后的号码，类型未知时返回空字符串
     */
    public static String maskValue(String kind, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{kind, value}, null, changeQuickRedirect, true, 13019,
               new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // masked stays empty when kind matches none of the three typeCard fields, which is how an
        // unknown kind returns the empty string.
        String masked = "";
        // Blank or null values return empty before kind is checked.
        if (StringUtils.isBlank((CharSequence) value)) {
            return "";
        }
        // Kinds are compared with the public static typeCard fields as they stand at call time.
        // For kinds "0" and "1", the first three and last four characters are kept. Values of
        // seven characters or fewer are returned unchanged. Example: "12345678901" becomes
        // "123****8901".
        if (typeCardZero.equals(kind) || typeCardOne.equals(kind)) {
            if (value.length() <= 7) {
                return value;
            }
            masked = value.substring(0, 3) + "****" + value.substring(value.length() - 4);
        } else if (typeCardTwo.equals(kind)) {
            // For kind "2", only the first and last characters remain, with six asterisks between
            // them whatever the length, so "ABCD" becomes "A******D". Values of one or two
            // characters are returned as they are.
            if (value.length() <= 2) {
                return value;
            }
            masked = value.substring(0, 1) + "******" + value.substring(value.length() - 1);
        }
        return masked;
    }

    public static boolean enabled = true;
    /**
     * Kind codes read by maskValue. They are public and not final, so assigning a new value
     * changes which kind gets which masking.
     */
    public static String typeCardZero = "0";
    public static String typeCardOne = "1";
    public static String typeCardTwo = "2";

    /**
     * Sets the status icon by the same rule as isMgmPending: hidden for the member themself, shown
     * only when mgmStatus is exactly "4". headerIcon is changed only in the self case.
     */
    public static void updateStatusViews(Context context, SingleFamilyMemberInfo item
        , BaseDraweeView headerIcon, ImageView statusView) {
        if (PatchProxy.proxy(new Object[]{context, item, headerIcon, statusView}, null, changeQuickRedirect, true, 13020,
               new Class[]{Context.class, SingleFamilyMemberInfo.class, BaseDraweeView.class, ImageView.class},
               void.class).isSupported) {
            return;
        }

        statusView.setVisibility(View.VISIBLE);
        // item must be non-null here because isSelf reads its field. isMgmPending, by contrast,
        // returns false for null.
        if (FamilyMemberHelper.isSelf(item)) {
            // 如果是本人 则不展示头像背景
            headerIcon.setBackground(null);
            // For the self record, clearing the background goes together with hiding the status
            // icon. Other members keep whatever background the caller set.
            statusView.setVisibility(View.GONE);
        } else if ("4".equals(item.mgmStatus)) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }

    }

    /**
     * 非本人且mgmStatus为"4"时返回true
     */
    public static boolean isMgmPending(SingleFamilyMemberInfo item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 13021,
               new Class[]{SingleFamilyMemberInfo.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // The null check must come before isSelf, which reads the member's field without checking
        // it.
        if (item == null) {
            return false;
        }
        // A self record is never pending, even when its mgmStatus is "4".
        if (isSelf(item)) {
            return false;
        }
        return "4".equals(item.mgmStatus);
    }

    /**
     * Callback passed to verifyCertification. onComplete runs only from the listener's onSuccess.
     */
    public interface OnCompleteCallback {
        void onComplete();
    }

    /**
     * 根据生日计算年龄
     *
     * @param birthday 生日字符串，格式如 "2000-01-01"
     * @return 年龄字符串，如 "24"，如果生日为空或晚于当前时间返回空字符串
     */
    public static String calculateAge(String birthday) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{birthday}, null, changeQuickRedirect, true, 13022,
               new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // A blank or null birthday returns empty before any parsing.
        if (StringUtils.isBlank((CharSequence) birthday)) {
            return "";
        }

        // Appends a midnight time so the date-only string is parsed by DateTimeUtils.parseToMillis
        // as a full date-time.
        long timestamp = DateTimeUtils.parseToMillis(birthday + " 00:00:00");
        // Milliseconds between birth and now. This value only rejects future birthdays; the age
        // returned comes from the calendar fields below.
        long age = System.currentTimeMillis() - timestamp;
        // A birthday after the current moment returns empty. Today's date passes, because midnight
        // has already gone by, and gives "0".
        if (age < 0) {
            return "";
        }

        // Years are counted by calendar date, and one is taken off when this year's birthday
        // has not yet come, so someone born 800 days ago gets "2".
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(timestamp);
        Calendar now = Calendar.getInstance();
        // Raw difference of calendar years before the correction below. Example: born in June and
        // checked in March of the year 24 later gives 24, then 23; checked on or after the same
        // day in June, it stays 24.
        int years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        // Concatenating with "" turns the int into its decimal text.
        return "" + years;
    }

    public static void verifyCertification(Context context, OnCompleteCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, null, changeQuickRedirect, true, 13023,
               new Class[]{Context.class, OnCompleteCallback.class}, void.class).isSupported) {
            return;
        }

        // Auth parameters come from the CertificationCmsCache singleton for its
        // familySharePolicyPage entry. The arguments "2" and "" are passed through as given.
        CertificationCmsCache manager = CertificationCmsCache.getInstance();
        String authUrlParam = manager.buildAuthParams(CertificationCmsCache.familySharePolicyPage, "2", "");

        AuthRouter authRouter = new AuthRouter(context);
        // The parameters are sent as a query string prefixed with "?params=", along with an empty
        // Bundle.
        authRouter.openRealNameAuth(new Bundle(), "?params=" + authUrlParam, new JumperListener() {
            // The anonymous listener has its own redirect, which hides the outer class field
            // inside this body.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object obj) {
                // Instance methods pass this and false to PatchProxy, where the static methods
                // pass null and true.
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13024,
                       new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                // super.onSuccess runs before the callback, so the base listener's handling
                // happens first. The callback is optional and skipped when null. No other listener
                // method is overridden here, so onComplete runs only after a successful result.
                super.onSuccess(obj);

                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }
}
