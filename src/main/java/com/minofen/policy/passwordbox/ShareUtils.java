/*
 * Static helpers for sharing password-box entries: masking a string, joining contact ids,
 * summarising or counting selected contacts, and reading share flags from an entry. A contact or
 * entry counts as shared only when its flag equals "Y" exactly.
 */
package com.minofen.policy.passwordbox;

import com.minofen.base.utils.ListUtil;
import com.minofen.base.utils.StringUtil;
import com.minofen.policy.passwordbox.datatype.PwdBoxListBean;
import com.minofen.user.contact.data.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareUtils {
    /**
     * 将字符串的每一位都替换为 *
     *
     * @param classname classname
     * @return classname
     */
    public static String maskString(String classname) {
        // Builds an array of '*' of the same length, so "abc" becomes "***"; classname must be
        // non-null.
        char[] chars = classname.toCharArray();
        for (int i = 0; i < classname.length(); i++) {
            chars[i] = '*';
        }
        return new String(chars);
    }

    //连接联系人列表中的 id,发给服务器。
    public static String joinContactIds(List<ContactInfo> contactList) {
        String id = "";
        if (ListUtil.isEmpty(contactList)) {
            return id;
        }
        // The first id goes in without a comma, so commas fall only between ids; ids 3, 7, 9 give
        // "3,7,9", and an empty list gives "".
        id += contactList.get(0).contactsId;
        for (int i = 1; i < contactList.size(); i++) {
            id += "," + contactList.get(i).contactsId;
        }
        return id;
    }

    public static boolean isShared(PwdBoxListBean.PwdInfo info) {
        if (info != null) {
            // Either flag being "Y" counts as shared; null info gives false.
            if ("Y".equals(info.share) || "Y".equals(info.isShare)) {
                return true;
            }
        }
        return false;
    }

    public static int getShareStatus(PwdBoxListBean.PwdInfo pwdInfo) {
        if (pwdInfo == null) {
            return -1;
        } else if ("Y".equals(pwdInfo.share)) {
            return 19;
        } else {
            return 18;
        }
    }

    public static List<ContactInfo> filterSharedContacts(List<ContactInfo> contactList) {
        List<ContactInfo> resultList = new ArrayList<>();
        // contactList must be non-null; matching contacts keep their original order.
        for (int i = 0; i < contactList.size(); i++) {
            if ("Y".equals(contactList.get(i).isShare)) {
                resultList.add(contactList.get(i));
            }
        }
        return resultList;
    }

    public static String describeSelectedContacts(List<ContactInfo> contactList) {
        int count = 0;
        String tip = "";
        if (ListUtil.size(contactList) > 0) {
            for (int i = 0; i < contactList.size(); i++) {
                if ("Y".equals(contactList.get(i).isShare)) {
                    // The first name is added bare and later ones get a leading comma, so selected
                    // contacts "A" and "B" give "已选中2人: A,B".
                    tip += StringUtil.isEmpty(tip) ? contactList.get(i).name : "," + contactList.get(i).name;
                    count++;
                }
            }
        }
        if (StringUtil.isEmpty(tip)) {
            return "未选中联系人";
        } else {
            return "已选中" + count + "人: " + tip;
        }
    }

    public static int countSelectedContacts(List<ContactInfo> contactList) {
        int count = 0;
        if (ListUtil.size(contactList) > 0) {
            for (int i = 0; i < contactList.size(); i++) {
                // Uses the same "Y" test as describeSelectedContacts, so both report the same
                // count.
                if ("Y".equals(contactList.get(i).isShare)) {
                    count ++;
                }
            }
        }
        return count;
    }



}
