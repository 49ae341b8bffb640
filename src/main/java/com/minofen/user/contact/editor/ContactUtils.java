package com.minofen.user.contact.editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.StringUtil;
import com.minofen.user.R;
import com.minofen.user.contact.data.ContactInfo;

import java.util.Calendar;

/**
 * Stateless mappings between the contact's stored codes and the labels, drawables and intents
 * shown in the user screens.
 */
public class ContactUtils {

    /**
     * Build an Intent that launches the given activity with the supplied
     * contact's fields as extras.
     */
    public static Intent buildDetailIntent(Context context, Class<?> targetActivity, ContactInfo info) {
        // Copies the contact into extras, so the target activity must read the same key names.
        Intent intent = new Intent(context, targetActivity);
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

    /**
     * Return the avatar drawable for the given gender and relationship label.
     */
    public static Drawable getAvatarDrawable(Context context, String gender, String relation) {
        int resId = avatarResId(gender, relation);
        return context.getResources().getDrawable(resId);
    }

    /**
     * Map a relationship code and gender to its Chinese label; unknown codes give "其他".
     */
    public static String relationLabel(int code, String gender) {
        String label;
        switch (code) {
            case 2:
                label = "M".equals(gender) ? "\u4e08\u592b" : "\u59bb\u5b50";
                break;
            case 3:
                label = "M".equals(gender) ? "\u513f\u5b50" : "\u5973\u513f";
                break;
            case 4:
                label = "M".equals(gender) ? "\u7236\u4eb2" : "\u6bcd\u4eb2";
                break;
            case 7:
                label = "M".equals(gender) ? "\u516c\u516c" : "\u5a46\u5a46";
                break;
            case 8:
                label = "M".equals(gender) ? "\u5cb3\u7236" : "\u5cb3\u6bcd";
                break;
            default:
                label = "\u5176\u4ed6";
                break;
        }
        return label;
    }

    /**
     * Return the display label for gender ("F" -> "女", otherwise "男").
     */
    public static String genderLabel(String gender) {
        return "F".equals(gender) ? "\u5973" : "\u7537";
    }

    /**
     * Map the relationship Chinese label to a resolved gender string.
     * Known family relations force their corresponding gender, unknown
     * labels give "M", and "其他" keeps the raw gender value.
     */
    public static String resolveGender(String relation, String rawGender) {
        String gender;
        switch (relation) {
            case "\u5176\u4ed6":
                gender = rawGender;
                break;
            case "\u59bb\u5b50":
            case "\u6bcd\u4eb2":
            case "\u5a46\u5a46":
            case "\u5973\u513f":
                gender = "F";
                break;
            case "\u4e08\u592b":
            case "\u7236\u4eb2":
            case "\u516c\u516c":
            case "\u513f\u5b50":
            case "\u5cb3\u7236":
                gender = "M";
                break;
            case "\u5cb3\u6bcd":
                gender = "F";
                break;
            default:
                gender = "M";
                break;
        }
        return gender;
    }

    /**
     * Set the avatar image on the given SimpleDraweeView. If the contact
     * has an assigned headPortrait URL it is loaded via Fresco; otherwise
     * the default avatar for its relationship and gender is used.
     */
    public static void loadHeadPortrait(Context context, SimpleDraweeView headView, ContactInfo info) {
        if (!StringUtil.isEmpty(info.headPortrait)) {
            FrescoUtils.setImage(headView, info.headPortrait);
        } else {
            headView.setImageDrawable(getAvatarDrawable(context, info.gender, relationLabel(info.relationship, info.gender)));
        }
    }

    /**
     * Determine whether the given relationship code is a supported one:
     * 2 (spouse), 3 (child), 4 (parent), 5 (other), 7 and 8 (parents-in-law).
     */
    public static boolean isFamilyRelation(int code) {
        return code == 2 || code == 3 || code == 4
                || code == 5 || code == 7 || code == 8;
    }

    /**
     * Resolve the avatar drawable resource ID from the relationship label.
     * For "其他" and unknown labels the gender decides between the man and
     * woman avatars.
     */
    public static int avatarResId(String currentGender, String relation) {
        switch (relation) {
            case "\u5176\u4ed6":
                return "M".equals(currentGender) ? R.drawable.man_selected : R.drawable.woman_selected;
            case "\u59bb\u5b50":
                return R.drawable.woman_selected;
            case "\u6bcd\u4eb2":
            case "\u5cb3\u6bcd":
            case "\u5a46\u5a46":
                return R.drawable.mother_selected;
            case "\u4e08\u592b":
                return R.drawable.man_selected;
            case "\u7236\u4eb2":
            case "\u5cb3\u7236":
            case "\u516c\u516c":
                return R.drawable.father_selected;
            case "\u5973\u513f":
                return R.drawable.daughter_selected;
            case "\u513f\u5b50":
                return R.drawable.son_selected;
            default:
                return "M".equals(currentGender) ? R.drawable.man_selected : R.drawable.woman_selected;
        }
    }

    /**
     * Convert the raw insurance flag to a human-readable Chinese label.
     * Null/empty -> "", "Y" -> "有社保", anything else -> "无社保".
     */
    public static String insuranceLabel(String raw) {
        if (StringUtil.isEmpty(raw)) {
            return "";
        }
        return "Y".equals(raw) ? "\u6709\u793e\u4fdd" : "\u65e0\u793e\u4fdd";
    }

    /**
     * Reverse the insurance label back to its raw code.
     * "有社保" -> "Y", anything else -> "N".
     */
    public static String insuranceCode(String label) {
        return "\u6709\u793e\u4fdd".equals(label) ? "Y" : "N";
    }

    /**
     * Map a relationship Chinese label to its numeric code.
     * Unknown or empty input maps to 5 (other).
     */
    public static int relationCode(String label) {
        if (StringUtil.isEmpty(label)) {
            return 5;
        }
        switch (label) {
            case "\u6bcd\u4eb2":
                return 4;
            case "\u513f\u5b50":
                return 3;
            case "\u5973\u513f":
                return 3;
            case "\u59bb\u5b50":
                return 2;
            case "\u5a46\u5a46":
                return 7;
            case "\u516c\u516c":
                return 7;
            case "\u4e08\u592b":
                return 2;
            case "\u7236\u4eb2":
                return 4;
            case "\u5cb3\u7236":
                return 8;
            case "\u5cb3\u6bcd":
                return 8;
            case "\u5176\u4ed6":
                return 5;
            default:
                return 5;
        }
    }

    /**
     * Map a certificate type Chinese label to its internal code.
     * Returns "" for unknown labels.
     */
    public static String certTypeCode(String label) {
        switch (label) {
            case "\u62a4\u7167":
                return "P";
            case "\u8fd4\u4e61\u8bc1":
                return "F";
            case "\u53f0\u6e7e\u901a\u884c\u8bc1":
                return "TW";
            case "\u6e2f\u6fb3\u901a\u884c\u8bc1":
                return "GJ";
            default:
                return "";
        }
    }

    /**
     * Calculate age in years from a "yyyy-MM-dd" birth date string.
     * Returns the age string, or "0" when the year, or a given month or day, cannot be read.
     */
    public static String ageFromBirthday(String yyyyMMdd) {
        int age;
        try {
            String[] parts = yyyyMMdd.split("-");
            int year = Integer.parseInt(parts[0]);
            Calendar calendar = Calendar.getInstance();
            age = calendar.get(Calendar.YEAR) - year;
            if (parts.length > 2) {
                int month = Integer.parseInt(parts[1]);
                int day = Integer.parseInt(parts[2]);
                int nowMonth = calendar.get(Calendar.MONTH) + 1;
                if (nowMonth < month
                        || (nowMonth == month && calendar.get(Calendar.DAY_OF_MONTH) < day)) {
                    age--;
                }
            }
        } catch (Exception e) {
            age = 0;
        }
        return age + "";
    }

    /**
     * Mask a string for display: retains the first and last characters;
     * all characters in between are replaced with '*'. Null gives "".
     */
    public static String maskIdNumber(String number) {
        char[] chars;
        if (number == null) {
            return "";
        }
        chars = number.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i > 0 && i < chars.length - 1) {
                chars[i] = '*';
            }
        }
        return new String(chars);
    }
}
