/*
 * Converts between the family-member codes stored in SingleFamilyMemberInfo and the Chinese text
 * and drawables shown on screen. It maps relationship, gender, certificate type and
 * social-security flags in both directions, and masks ID, passport and name values for display.
 * Relationship codes "1" to "11" drive the relationship name, the default avatar and the
 * direct-relative test. Text-to-code methods accept the same fixed relationship labels that
 * getRelationAvatar matches. All methods are static and keep no state other than the public static
 * fields.
 */
package com.minofen.policy.newfamily.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.minofen.base.utils.StringUtil;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.newfamily.data.CertificateInfo;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.user.pay.DrawableUtils;

import java.util.List;

/**
 * 家庭成员帮助类
 */
public class FamilyMemberHelper {

    public static boolean enabled = true;

    /**
     * Selector values for maskValue: identity and passport share one rule, and name uses another.
     */
    public static String typeCodeIdentity = "0";

    public static String typeCodePassport = "1";

    public static String typeCodeName = "2";

    /**
     * 获取证件类型
     */
    public static String getCertificateName(CertificateInfo certificateInfo) {
        String certificateType = certificateInfo.certificatesType;
        // Maps the certificate codes I, GJ, TB and P to their display names; any other code,
        // including null, gives the "未知的证件" text.
        String type = "I".equals(certificateInfo.certificatesType) ? "身份证" : "GJ".equals(certificateInfo.certificatesType) ? "港澳通行证" :
                "TB".equals(certificateInfo.certificatesType) ? "台湾通行证" : "P".equals(certificateInfo.certificatesType) ? "护照" : "未知的证件";
        return type;
    }

    /**
     * 是否直系亲戚
     */
    public static boolean isDirectRelative(SingleFamilyMemberInfo relation) {
        // True only for relationship codes "2", "3" and "4", which getRelationshipName renders as
        // spouse, child and parent.
        return "2".equals(relation.relationship) || "3".equals(relation.relationship) || "4".equals(relation.relationship);
    }

    /**
     * Returns "" when the flag is neither "Y" nor "N", so the label can be left blank.
     */
    public static String getSocialSecurityText(SingleFamilyMemberInfo relation) {
        String socialSecurityText = "";
        if ("Y".equals(relation.isSocialSecurity)) {
            socialSecurityText = "有社保";
        } else if ("N".equals(relation.isSocialSecurity)) {
            socialSecurityText = "无社保";
        }

        return socialSecurityText;
    }

    /**
     * 根据证件名称获取证件代码
     */
    public static String getCertificateCode(String certificateName) {
        // Reverse of getCertificateName for the same four names; any other name returns the
        // literal "unknown".
        String code = "身份证".equals(certificateName) ? "I" : "港澳通行证".equals(certificateName) ? "GJ" :
                "台湾通行证".equals(certificateName) ? "TB" : "护照".equals(certificateName) ? "P" : "unknown";
        return code;
    }


    public static String getGenderText(SingleFamilyMemberInfo relation) {
        // Any value other than "M", including null, is shown as female.
        String gender = "M".equals(relation.gender) ? "男" : "女";
        return gender;
    }

    public static String getGenderByRelation(String relationshipText) {
        String retString = "M";
        // Unlisted labels keep the "M" default, and "其他亲友" also maps to "M"; a null label throws
        // NullPointerException because a switch on a String dereferences it.
        switch (relationshipText) {
            case "父亲":
                retString = "M";
                break;
            case "母亲":
                retString = "F";
                break;
            case "丈夫":
                retString = "M";
                break;
            case "妻子":
                retString = "F";
                break;
            case "岳父":
                retString = "M";
                break;
            case "岳母":
                retString = "F";
                break;
            case "公公":
                retString = "M";
                break;
            case "婆婆":
                retString = "F";
                break;
            case "儿子":
                retString = "M";
                break;
            case "女儿":
                retString = "F";
                break;
            case "兄弟":
                retString = "M";
                break;
            case "姐妹":
                retString = "F";
                break;
            case "女婿":
                retString = "M";
                break;
            case "儿媳":
                retString = "F";
                break;
            case "其他亲友":
                retString = "M";
                break;
        }
        return retString;
    }

    public static String getRelationshipCode(String relationshipText) {
        String relationshipCode = "";
        // Each pair of labels shares one code and gender tells them apart, for example "父亲" and
        // "母亲" both give "4". Unknown labels give "" and a null label throws.
        switch (relationshipText) {
            case "父亲":
                relationshipCode = "4";
                break;
            case "母亲":
                relationshipCode = "4";
                break;
            case "丈夫":
                relationshipCode = "2";
                break;
            case "妻子":
                relationshipCode = "2";
                break;
            case "岳父":
                relationshipCode = "8";
                break;
            case "岳母":
                relationshipCode = "8";
                break;
            case "公公":
                relationshipCode = "7";
                break;
            case "婆婆":
                relationshipCode = "7";
                break;
            case "儿子":
                relationshipCode = "3";
                break;
            case "女儿":
                relationshipCode = "3";
                break;
            case "兄弟":
                relationshipCode = "10";
                break;
            case "姐妹":
                relationshipCode = "10";
                break;
            case "女婿":
                relationshipCode = "11";
                break;
            case "儿媳":
                relationshipCode = "11";
                break;
            case "其他亲友":
                relationshipCode = "5";
                break;
        }

        return relationshipCode;
    }

    /**
     * 打码
     */
    public static String maskValue(String type, String value) {
        // An empty value or a type that matches none of the three selectors returns "".
        String result = "";
        if (!StringUtil.isEmpty(value)) {
            if (typeCodeIdentity.equals(type) || typeCodePassport.equals(type)) {
                // 保留前3位和后4位
                if (value.length() > 7) {
                    String star = "";
                    // The number of stars equals the length minus the 7 kept characters; values of
                    // 7 characters or fewer are returned unmasked.
                    for (int i = 0; i < value.length() - 7; i++) {
                        star += "*";
                    }
                    // For example "13812345678" (11 characters) becomes "138" + "****" + "5678".
                    result = value.substring(0, 3) + star + value.substring(value.length() - 4, value.length());
                } else {
                    result = value;
                }
            } else if (typeCodeName.equals(type)) {
                // 保留首尾各1位
                if (value.length() > 2) {
                    String star = "";
                    // The number of stars equals the length minus the 2 kept characters; names of
                    // 1 or 2 characters are returned unmasked.
                    for (int i = 0; i < value.length() - 2; i++) {
                        star += "*";
                    }
                    // For example a 3-character name keeps its first and last characters with one
                    // star between them.
                    result = value.substring(0, 1) + star + value.substring(value.length() - 1, value.length());
                } else {
                    result = value;
                }
            }
        }

        return result;
    }

    /**
     * 根据关系来获取默认头像
     */
    public static Drawable getRelationAvatar(Context context, String relationshipText) {
        // Labels not listed below keep this husband avatar; a null label throws at the switch.
        Drawable drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_husband);
        switch (relationshipText) {
            case "父亲":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_father);
                break;
            case "母亲":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_mother);
                break;
            case "丈夫":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_husband);
                break;
            case "妻子":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_wife);
                break;
            case "岳父":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_father_in_law_y);
                break;
            case "岳母":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_mother_in_law_y);
                break;
            case "公公":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_father_in_law_g);
                break;
            case "婆婆":
                drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_mother_in_law_p);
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
        }

        return drawable;
    }

    /**
     * 根据家人详细信息来获取头像
     */
    public static Drawable getMemberAvatar(Context context, SingleFamilyMemberInfo familyMember) {
        // Starts from a gender default, husband or wife, that survives only when the relationship
        // code matches no branch below, as with code "6" or null.
        Drawable drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_husband);

        // 女的默认头像
        if ("F".equals(familyMember.gender)) {
            // Only an exact "F" switches the default; the relationship branches below treat any
            // gender other than "M" as female.
            drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_wife);
        }

        // For example relationship "3" with gender "M" gives the son avatar, while the same code
        // with a null gender gives the daughter avatar.
        if ("1".equals(familyMember.relationship)) {
            // 本人
            // 直接使用默认头像
            drawable = "M".equals(familyMember.gender) ? DrawableUtils.loadDrawable(context, R.drawable.myfamily_husband) :
                    DrawableUtils.loadDrawable(context, R.drawable.myfamily_wife);
        } else if ("2".equals(familyMember.relationship)) {
            // 丈夫妻子
            // 直接使用默认头像
            drawable = "M".equals(familyMember.gender) ? DrawableUtils.loadDrawable(context, R.drawable.myfamily_husband) :
                    DrawableUtils.loadDrawable(context, R.drawable.myfamily_wife);
        } else if ("3".equals(familyMember.relationship)) {
            // 儿子女儿
            // 直接使用默认头像
            drawable = "M".equals(familyMember.gender) ? DrawableUtils.loadDrawable(context, R.drawable.myfamily_son) :
                    DrawableUtils.loadDrawable(context, R.drawable.myfamily_daughter);
        } else if ("4".equals(familyMember.relationship)) {
            // 父亲母亲
            // 直接使用默认头像
            drawable = "M".equals(familyMember.gender) ? DrawableUtils.loadDrawable(context, R.drawable.myfamily_father) :
                    DrawableUtils.loadDrawable(context, R.drawable.myfamily_mother);
        } else if ("5".equals(familyMember.relationship)) {
            // 其他亲友
            // 直接使用默认头像
            drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_others);
        } else if ("7".equals(familyMember.relationship)) {
            // 公公婆婆
            // 直接使用默认头像
            drawable = "M".equals(familyMember.gender) ? DrawableUtils.loadDrawable(context, R.drawable.myfamily_father_in_law_g) :
                    DrawableUtils.loadDrawable(context, R.drawable.myfamily_mother_in_law_p);
        } else if ("8".equals(familyMember.relationship)) {
            // 岳父岳母
            // 直接使用默认头像
            drawable = "M".equals(familyMember.gender) ? DrawableUtils.loadDrawable(context, R.drawable.myfamily_father_in_law_y) :
                    DrawableUtils.loadDrawable(context, R.drawable.myfamily_mother_in_law_y);
        } else if ("9".equals(familyMember.relationship)) {
            // 其他亲友
            // 直接使用默认头像
            drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_others);
        } else if ("10".equals(familyMember.relationship)) {
            // 兄弟姐妹
            // 直接使用默认头像
            drawable = "M".equals(familyMember.gender) ? DrawableUtils.loadDrawable(context, R.drawable.myfamily_brother) :
                    DrawableUtils.loadDrawable(context, R.drawable.myfamily_sister);
        } else if ("11".equals(familyMember.relationship)) {
            // 女婿儿媳
            // 直接使用默认头像
            drawable = "M".equals(familyMember.gender) ? DrawableUtils.loadDrawable(context, R.drawable.myfamily_son_in_law) :
                    DrawableUtils.loadDrawable(context, R.drawable.myfamily_daughter_in_law);
        }

        // Codes "5" and "9" both use the others avatar whatever the gender.
        return drawable;
    }

    public static void setAvatarBackground(Context context, SingleFamilyMemberInfo oneData, BaseDraweeView avatarView, ImageView statusView) {
        // Each branch below sets the visibility again, so this first call only matters until one
        // of them runs.
        statusView.setVisibility(View.VISIBLE);

        // Your own entry shows no ring background and no status icon.
        if (isSelf(oneData)) {
            // 本人
            avatarView.setBackground(null);
            statusView.setVisibility(View.GONE);
        } else {
            // 非本人
            if ("4".equals(oneData.mgmStatus)) {
                // Only mgmStatus "4" shows the green ring and the status icon; every other value,
                // null included, gets the gray ring with the icon hidden.
                avatarView.setBackground(context.getResources().getDrawable(R.drawable.image_circle_green_bg));
                statusView.setVisibility(View.VISIBLE);
            } else {
                avatarView.setBackground(context.getResources().getDrawable(R.drawable.image_circle_gray_bg));
                statusView.setVisibility(View.GONE);
            }
        }
    }

    public static boolean isSelf(SingleFamilyMemberInfo oneData) {
        // Relationship code "1" marks the current user's own entry.
        return "1".equals(oneData.relationship);
    }


    public static String getRelationshipName(SingleFamilyMemberInfo relation) {
        String relationshipCode = relation.relationship;
        // Gender picks between the two labels of a pair; anything but "M" gives the female label.
        Boolean isMale = "M".equals(relation.gender);

        String relationshipText = "";
        // Unknown codes give ""; a null relationship throws NullPointerException at this switch.
        switch (relationshipCode) {
            case "1":
                relationshipText = "本人";
                break;
            case "2":
                relationshipText = isMale ? "丈夫" : "妻子";
                break;
            case "3":
                relationshipText = isMale ? "儿子" : "女儿";
                break;
            case "4":
                relationshipText = isMale ? "父亲" : "母亲";
                break;
            case "5":
                relationshipText = "其他亲友";
                break;
            // Code "6" has a name here but no matching avatar branch in getMemberAvatar.
            case "6":
                relationshipText = isMale ? "祖父" : "祖母";
                break;
            case "7":
                relationshipText = isMale ? "公公" : "婆婆";
                break;
            case "8":
                relationshipText = isMale ? "岳父" : "岳母";
                break;
            case "9":
                relationshipText = "其他亲友";
                break;
            case "10":
                relationshipText = isMale ? "兄弟" : "姐妹";
                break;
            case "11":
                relationshipText = isMale ? "女婿" : "儿媳";
                break;
        }

        return relationshipText;
    }

    /**
     * 从证件列表中获取身份证号
     *
     * @param memberInfo 成员信息
     * @return 身份证号
     */
    public static String getIdCardNumber(SingleFamilyMemberInfo memberInfo) {
        List<CertificateInfo> contactsCertiMapList = memberInfo.contactsCertiMapList;
        if (contactsCertiMapList != null && contactsCertiMapList.size() != 0) {
            // Returns the number of the first certificate of type "I"; later ones are ignored.
            for (CertificateInfo certificateInfo : contactsCertiMapList) {
                if ("I".equals(certificateInfo.certificatesType)) {
                    return certificateInfo.certificatesNumber;
                }
            }
        }

        // Returned when the list is null, empty or has no "I" certificate.
        return "";
    }
}
