/*
 * Static helpers for the password box. They mask text, join contact ids, read the share flags on a
 * password entry, and filter, count or summarize the contacts whose isShare is "Y". The checks
 * compare exactly against "Y", so any other value, including null or "y", counts as not shared.
 */
package com.minofen.policy.passwordbox;

import com.minofen.base.utils.ListUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.policy.passwordbox.datatype.PwdBoxListBean;
import com.minofen.user.contact.data.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public class PwdBoxUtils {

    /**
     * Returns one '*' per character of value, e.g. "abc" gives "***"; value must be non-null.
     */
    public static String maskString(String value) {
        char[] cs = value.toCharArray();
        for (int i = 0; i < value.length(); i++) {
            cs[i] = '*';
        }
        return new String(cs);
    }

    /**
     * An empty list gives ""; ids 3, 5 and 8 give "3,5,8", with no trailing comma.
     */
    public static String joinContactIds(List<ContactInfo> list) {
        if (ListUtils.isEmpty(list)) {
            return "";
        }
        String result = "" + list.get(0).contactsId;
        for (int index = 1; index < list.size(); index++) {
            result += "," + list.get(index).contactsId;
        }
        return result;
    }

    public static boolean isShared(PwdBoxListBean.PwdInfo info) {
        return info != null && ("Y".equals(info.share) || "Y".equals(info.isShare));
    }

    /**
     * Returns 19 when share is "Y" and 18 otherwise, even when only isShare is "Y", so an entry
     * isShared accepts can still get 18; a null info gives -1.
     */
    public static int getShareType(PwdBoxListBean.PwdInfo info) {
        if (info == null) {
            return -1;
        }
        return "Y".equals(info.share) ? 19 : 18;
    }

    /**
     * list must be non-null; the shared contacts keep their order.
     */
    public static List<ContactInfo> filterSharedContacts(List<ContactInfo> list) {
        List<ContactInfo> result = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            if ("Y".equals(list.get(index).isShare)) {
                result.add(list.get(index));
            }
        }
        return result;
    }

    /**
     * Joins the shared names in list order after the count. For example, A shared, B not and C
     * shared gives "已选中2人: A,C"; with no shared names the fixed no-selection text is returned.
     */
    public static String buildSharedSummary(List<ContactInfo> list) {
        int count = 0;
        String shareInfo = "";
        if (ListUtils.size(list) > 0) {
            for (int index = 0; index < list.size(); index++) {
                if ("Y".equals(list.get(index).isShare)) {
                    shareInfo += StringUtils.isBlank(shareInfo) ? list.get(index).name : "," + list.get(index).name;
                    count++;
                }
            }
        }
        return StringUtils.isBlank(shareInfo) ? "未选中联系人" : "已选中" + count + "人: " + shareInfo;
    }

    public static int countSharedContacts(List<ContactInfo> list) {
        int count = 0;
        if (ListUtils.size(list) > 0) {
            for (int index = 0; index < list.size(); index++) {
                if ("Y".equals(list.get(index).isShare)) {
                    count++;
                }
            }
        }
        return count;
    }

}
