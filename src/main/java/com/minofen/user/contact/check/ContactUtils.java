/*
 * Static helpers that translate contact fields between the server's codes and Chinese display
 * text, and build views and intents from a ContactInfo. getRelationName turns relationship codes
 * into names, getRelationType turns names back into codes, and other helpers turn names into a
 * gender or an avatar drawable. When no portrait is set, loadHeadPortrait feeds the result of
 * getRelationName into getRelationDrawable. createDetailIntent copies a contact into Intent extras
 * for the detail screen, and getAge and maskIdNumber format values for display. The class keeps no
 * state.
 */
package com.minofen.user.contact.check;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.user.R;
import com.minofen.user.contact.data.ContactInfo;

import java.util.Calendar;

public class ContactUtils {

    public static String getGenderName(String gender) {
        // Any value other than "F", including null, displays as male.
        return "F".equals(gender) ? "女" : "男";
    }

    public static String getSocialSecurityText(String socialSecurity) {
        // Blank input yields an empty label rather than the no-insurance text.
        if (StringUtils.isBlank(socialSecurity)) {
            return "";
        }
        return "Y".equals(socialSecurity) ? "有社保" : "无社保";
    }

    public static String getSocialSecurityCode(String socialSecurity) {
        // Inverse of getSocialSecurityText. Any other text, including "" or null, maps to "N".
        return "有社保".equals(socialSecurity) ? "Y" : "N";
    }

    /**
     * Each handled code has a male and a female name, and only gender "M" picks the male one. Any
     * other gender, including null, gives the female name, and unhandled codes such as 5 give
     * "其他".
     */
    public static String getRelationName(int relation, String gender) {
        switch (relation) {
            case 2:
                if ("M".equals(gender)) {
                    return "丈夫";
                }
                return "妻子";

            case 7:
                if ("M".equals(gender)) {
                    return "公公";
                }
                return "婆婆";

            case 3:
                if ("M".equals(gender)) {
                    return "儿子";
                }
                return "女儿";

            case 4:
                if ("M".equals(gender)) {
                    return "父亲";
                }
                return "母亲";
            case 8:
                if ("M".equals(gender)) {
                    return "岳父";
                }
                return "岳母";

        }
        return "其他";
    }

    // "其他" keeps the given gender; unknown relations count as male
    public static String getGenderByRelation(String relation , String gender) {
        switch (relation) {
            case "丈夫":
            case "儿子":
            case "公公":
            case "岳父":
                return "M";
            case "妻子":
            case "女儿":
            case "婆婆":
            case "母亲":
            case "岳母":
                return "F";
            case "其他":
                return gender;
            default:
                return "M";
        }
    }

    /**
     * Reverse of getRelationName: both gendered names of a code map back to that code. Blank or
     * unrecognised names, including "其他", give 5, which getRelationName turns back into "其他".
     */
    public static int getRelationType(String relation) {
        if (StringUtils.isBlank(relation)) {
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
            case "公公":
            case "婆婆":
                return 7;
            case "岳父":
            case "岳母":
                return 8;
            default:
                return 5;
        }
    }

    /**
     * Codes 2, 3, 4, 5, 7 and 8 pass. These are exactly the codes getRelationType can return, so
     * any relation chosen through it passes the filter in ContactPresenter.
     */
    public static boolean isDependentRelation(int relation) {
        return relation == 2
            || relation == 3
            || relation == 4
            || relation == 5
            || relation == 8
            || relation == 7;
    }

    public static String getCertificateType(String certificate) {
        // Names not listed give an empty code.
        switch (certificate) {
            case "返乡证":
                return "F";
            case "护照":
                return "P";
            case "台湾通行证":
                return "TW";
            case "港澳通行证":
                return "GJ";
        }
        return "";
    }

    public static Intent createDetailIntent(Context context, Class cls, ContactInfo info) {
        // Each extra is keyed by the name of the ContactInfo field it holds.
        Intent intent = new Intent(context, cls);
        intent.putExtra("birthday", info.birthday);
        intent.putExtra("mobilePhone", info.mobilePhone);
        intent.putExtra("certificatesNumber", info.certificatesNumber);
        intent.putExtra("relationship", info.relationship);
        intent.putExtra("isSocialSecurity", info.isSocialSecurity);
        intent.putExtra("isInsured", info.isInsured);
        intent.putExtra("name", info.name);
        intent.putExtra("gender", info.gender);
        intent.putExtra("headPortrait", info.headPortrait);
        intent.putExtra("contactsId", info.contactsId);
        intent.putExtra("hkamPasscheckName", info.hkamPasscheckName);
        intent.putExtra("hkamPasscheckNumber", info.hkamPasscheckNumber);
        intent.putExtra("twPasscheckName", info.twPasscheckName);
        intent.putExtra("twPasscheckNumber", info.twPasscheckNumber);
        intent.putExtra("passPort", info.passPort);
        intent.putExtra("passPortName", info.passPortName);
        intent.putExtra("contactsId", info.contactsId);
        return intent;
    }

    // birthday is "yyyy-MM-dd"; 0 on bad input
    public static String getAge(String birthday) {
        // A null or empty birthday, or a non-numeric year, is caught and gives "0". The age is one
        // less than the year difference while this year's birthday has not come yet.
        int age = 0;
        try {
            String[] split = birthday.split("-");
            Calendar instance = Calendar.getInstance();
            int thisYear = instance.get(Calendar.YEAR);
            age  = thisYear - Integer.parseInt(split[0]);
            // Month and day are folded into one number, month*100+day, so a birthday of month 5,
            // day 20 gives 520. If today's value is 315, it is smaller, the birthday has not
            // passed, and age drops by one. With only a year given, split.length is 1 and this
            // check is skipped.
            if (split.length > 2 && (instance.get(Calendar.MONTH) + 1) * 100 + instance.get(Calendar.DAY_OF_MONTH)
                    < Integer.parseInt(split[1]) * 100 + Integer.parseInt(split[2])) {
                age--;
            }
        } catch (Exception e) {
        }
        return "" + age;
    }

    public static void loadHeadPortrait(Context context, SimpleDraweeView headView, ContactInfo contact) {
        // A portrait URL takes precedence. Otherwise the icon comes from the gendered relation
        // name, so relation 3 with gender "M" gives "儿子" and son_selected.
        if (!StringUtils.isBlank(contact.headPortrait)) {
            ImageLoader.display(headView, (Object) contact.headPortrait);
        } else {
            headView.setImageDrawable(ContactUtils.getRelationDrawable(context, contact.gender, getRelationName(contact.relationship, contact.gender)));
        }
    }

    // keeps first and last character, masks the rest
    public static String maskIdNumber(String content) {
        if (content == null) {
            return "";
        }
        char[] chars = content.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Strings of length 1 or 2 have no middle characters and are returned unchanged;
            // "ABCD" becomes "A**D".
            if (i > 0 && i < chars.length - 1) {
                chars[i] = '*';
            }
        }
        return new String(chars);
    }
    public static Drawable getRelationDrawable(Context context, String reservedGender, String selectedRelation) {
        // The id is never left at 0, because every branch of getRelationDrawableRes, including the
        // default, assigns one.
        int drawable = getRelationDrawableRes(reservedGender, selectedRelation);

        return context.getResources().getDrawable(drawable);
    }

    public static int getRelationDrawableRes(String reservedGender, String selectedRelation) {
        int drawable = 0;
        switch (selectedRelation) {
            case "丈夫":
                drawable = R.drawable.man_selected;
                break;
            case "妻子":
                drawable = R.drawable.woman_selected;
                break;
            case "儿子":
                drawable = R.drawable.son_selected;
                break;
            case "女儿":
                drawable = R.drawable.daughter_selected;
                break;
            case "公公":
            case "岳父":
            case "父亲":
                drawable = R.drawable.father_selected;
                break;
            case "婆婆":
            case "岳母":
            case "母亲":
                drawable = R.drawable.mother_selected;
                break;
            default:
                // Relation names with no icon of their own, such as "其他", fall back to the gender:
                // "M" gets man_selected and anything else gets woman_selected.
                if ("M".equals(reservedGender)) {
                    drawable = R.drawable.man_selected;
                } else {
                    drawable = R.drawable.woman_selected;
                }
                break;
        }
        return drawable;
    }
}
