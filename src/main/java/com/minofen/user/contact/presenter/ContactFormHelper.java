/*
 * Static helpers that translate between the contact form's display text and the codes stored on a
 * ContactInfo: relationship labels and integer codes, gender and social-security flags, and
 * certificate type names and short codes. The presenter uses relationshipCode, insuranceCode and
 * certTypeCode when it saves or places certificate rows. It uses getRelationTitle and the icon
 * lookups when it has only a stored code and must draw a default avatar. The remaining helpers
 * format values for display.
 */
package com.minofen.user.contact.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.user.R;
import com.minofen.user.contact.data.ContactInfo;

import java.util.Calendar;

public class ContactFormHelper {

    /**
     * Copies each ContactInfo field into an extra named after the field, so the target screen can
     * read them back with the same keys.
     */
    public static Intent createIntent(Context context, Class targetClz, ContactInfo contactInfo) {
        Intent intent = new Intent(context, targetClz);
        intent.putExtra("birthday", contactInfo.birthday);
        intent.putExtra("mobilePhone", contactInfo.mobilePhone);
        intent.putExtra("certificatesNumber", contactInfo.certificatesNumber);
        intent.putExtra("relationship", contactInfo.relationship);
        intent.putExtra("isSocialSecurity", contactInfo.isSocialSecurity);
        intent.putExtra("isInsured", contactInfo.isInsured);
        intent.putExtra("name", contactInfo.name);
        intent.putExtra("gender", contactInfo.gender);
        intent.putExtra("headPortrait", contactInfo.headPortrait);
        intent.putExtra("contactsId", contactInfo.contactsId);
        intent.putExtra("hkamPasscheckName", contactInfo.hkamPasscheckName);
        intent.putExtra("hkamPasscheckNumber", contactInfo.hkamPasscheckNumber);
        intent.putExtra("twPasscheckName", contactInfo.twPasscheckName);
        intent.putExtra("twPasscheckNumber", contactInfo.twPasscheckNumber);
        intent.putExtra("passPort", contactInfo.passPort);
        intent.putExtra("passPortName", contactInfo.passPortName);
        intent.putExtra("contactsId", contactInfo.contactsId);
        return intent;
    }

    public static Drawable getRelationDrawable(Context context, String gender, String relationship) {
        int resId = getRelationIconRes(gender, relationship);
        return context.getResources().getDrawable(resId);
    }

    /**
     * Labels outside the switch, such as "其他", fall back on the gender: only "M" gives
     * man_selected, and any other value, null included, gives woman_selected.
     */
    public static int getRelationIconRes(String gender, String relationship) {
        switch (relationship) {
            case "丈夫":
                return R.drawable.man_selected;
            case "妻子":
                return R.drawable.woman_selected;
            case "儿子":
                return R.drawable.son_selected;
            case "女儿":
                return R.drawable.daughter_selected;
            case "父亲":
            case "岳父":
            case "公公":
                return R.drawable.father_selected;
            case "母亲":
            case "岳母":
            case "婆婆":
                return R.drawable.mother_selected;
        }
        return "M".equals(gender) ? R.drawable.man_selected : R.drawable.woman_selected;
    }

    /**
     * Inverse of relationshipCode for one gender, e.g. type 8 with "F" gives "岳母"; codes not
     * listed, such as 5, give "其他".
     */
    public static String getRelationTitle(int type, String gender) {
        switch (type) {
            case 3:
                return "M".equals(gender) ? "儿子" : "女儿";
            case 2:
                return "M".equals(gender) ? "丈夫" : "妻子";
            case 4:
                return "M".equals(gender) ? "父亲" : "母亲";
            case 8:
                return "M".equals(gender) ? "岳父" : "岳母";
            case 7:
                return "M".equals(gender) ? "公公" : "婆婆";
        }
        return "其他";
    }

    /**
     * Any value other than "F", null included, is labelled "男".
     */
    public static String genderLabel(String gender) {
        return "F".equals(gender) ? "女" : "男";
    }

    /**
     * Blank input gives an empty label, which lets callers skip setting text; "Y" gives "有社保" and
     * every other value gives "无社保".
     */
    public static String insuranceLabel(String socialSecurity) {
        if (StringUtils.isBlank((CharSequence) socialSecurity)) {
            return "";
        }
        return "Y".equals(socialSecurity) ? "有社保" : "无社保";
    }

    /**
     * Only the exact label "有社保" becomes "Y"; everything else, including a blank choice, becomes
     * "N".
     */
    public static String insuranceCode(String value) {
        return "有社保".equals(value) ? "Y" : "N";
    }

    /**
     * Both labels of a pair share one code, e.g. "岳父" and "岳母" both give 8. Blank or unknown
     * labels, "其他" among them, give 5, which getRelationTitle turns back into "其他".
     */
    public static int relationshipCode(String relation) {
        if (StringUtils.isBlank((CharSequence) relation)) {
            return 5;
        }
        switch (relation) {
            case "丈夫":
            case "妻子":
                return 2;
            case "儿子":
            case "女儿":
                return 3;
            case "父亲":
            case "母亲":
                return 4;
            case "岳父":
            case "岳母":
                return 8;
            case "公公":
            case "婆婆":
                return 7;
        }
        return 5;
    }

    /**
     * Unknown names give an empty code, and the presenter's certificate switches have no case for
     * it.
     */
    public static String certTypeCode(String certName) {
        switch (certName) {
            case "护照":
                return "P";
            case "返乡证":
                return "F";
            case "台湾通行证":
                return "TW";
            case "港澳通行证":
                return "GJ";
        }
        return "";
    }

    /**
     * Compares only the birth year with the current calendar year, so month and day never change
     * the result. A null birthday or a non-numeric first part is caught and yields "0".
     */
    public static String calculateAge(String birthday) {
        int age = 0;
        try {
            String[] split = birthday.split("-");
            int y = Integer.parseInt(split[0]);
            Calendar calendar = Calendar.getInstance();
            age = calendar.get(Calendar.YEAR) - y;
        } catch (Exception e) {
        }
        return age + "";
    }

    /**
     * Keeps the first and last characters and stars the rest, e.g. "123456" becomes "1****6";
     * inputs of one or two characters come back unchanged.
     */
    public static String maskIdNumber(String certificatesNumber) {
        if (certificatesNumber == null) {
            return "";
        }
        char[] chars = certificatesNumber.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i > 0 && i < chars.length - 1) {
                chars[i] = '*';
            }
        }
        return new String(chars);
    }

    /**
     * A non-blank portrait path is loaded as an image. Otherwise the stored relationship code
     * becomes a title and then an icon, e.g. code 3 with gender "F" gives "女儿" and
     * daughter_selected.
     */
    public static void loadHeadPortrait(Context context, SimpleDraweeView headImg, ContactInfo contact) {
        if (!StringUtils.isBlank((CharSequence) contact.headPortrait)) {
            ImageLoader.display(headImg, (Object) contact.headPortrait);
        } else {
            String relationTitle = getRelationTitle(contact.relationship, contact.gender);
            Drawable drawable = getRelationDrawable(context, contact.gender, relationTitle);
            headImg.setImageDrawable(drawable);
        }
    }

    /**
     * "其他" keeps the caller's current gender, and labels not listed default to "M".
     */
    public static String resolveGender(String relationship, String currentGender) {
        switch (relationship) {
            case "丈夫":
            case "儿子":
            case "父亲":
            case "岳父":
            case "公公":
                return "M";
            case "妻子":
            case "女儿":
            case "母亲":
            case "岳母":
            case "婆婆":
                return "F";
            case "其他":
                return currentGender;
        }
        return "M";
    }

    /**
     * True for codes 2, 3, 4, 5, 7 and 8, which covers every value relationshipCode can return.
     */
    public static boolean isFamilyRelation(int relationship) {
        return relationship == 2 || relationship == 3
                || relationship == 4 || relationship == 5
                || relationship == 7 || relationship == 8;
    }
}
