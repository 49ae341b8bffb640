/*
 * Stateless helpers for password-box entries and contact lists. They read an entry's shared flag
 * and share type, mask text, join contact ids, and filter, count or describe the contacts whose
 * isShare is "Y". Every method is static, and each first offers the call to the PatchProxy hook,
 * returning the patched result when one is supported.
 */
package com.minofen.policy.passwordbox;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.ListUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.policy.passwordbox.datatype.PwdBoxListBean;
import com.minofen.user.contact.data.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public class PasswordBoxUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isShared(PwdBoxListBean.PwdInfo pwdInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pwdInfo}, null, changeQuickRedirect, true, 13030, new Class[]{PwdBoxListBean.PwdInfo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A null entry is not shared. Either share or isShare equal to "Y" makes it shared, and
        // the match is case-sensitive, so "y" does not count.
        return null == pwdInfo ? false : "Y".equals(pwdInfo.share) || "Y".equals(pwdInfo.isShare);
    }

    public static int getShareType(PwdBoxListBean.PwdInfo pwdInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pwdInfo}, null, changeQuickRedirect, true, 13031, new Class[]{PwdBoxListBean.PwdInfo.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // -1 marks a missing entry. Otherwise only the share field decides, so an entry that has
        // only isShare set to "Y" still gets 18.
        if (null == pwdInfo) {
            return -1;
        }
        return "Y".equals(pwdInfo.share) ? 19 : 18;
    }

    public static String maskText(String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 13032, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Replaces every character with '*' and keeps the length, so "abc" becomes "***". A null
        // text throws NullPointerException at toCharArray.
        char[] chars = text.toCharArray();
        for (int i = 0; i < text.length(); i++) {
            chars[i] = '*';
        }
        return new String(chars);
    }

    public static String joinContactIds(List<ContactInfo> selected) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{selected}, null, changeQuickRedirect, true, 13033, new Class[]{List.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // An empty list yields "". Otherwise ids are joined in list order with commas and no
        // trailing comma, so ids 3, 7 and 9 give "3,7,9".
        if (ListUtils.isEmpty(selected)) {
            return "";
        }
        String contactIds = "" + selected.get(0).contactsId;
        for (int i = 1; i < selected.size(); i++) {
            contactIds = contactIds + "," + selected.get(i).contactsId;
        }
        return contactIds;
    }

    public static List<ContactInfo> filterShared(List<ContactInfo> contactInfoList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{contactInfoList}, null, changeQuickRedirect, true, 13034, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Builds a new list that keeps the input order of the shared contacts and leaves the input
        // unchanged.
        List<ContactInfo> sharedContacts = new ArrayList<>();
        for (int i = 0; i < contactInfoList.size(); i++) {

            if ("Y".equals(contactInfoList.get(i).isShare)) {
                sharedContacts.add(contactInfoList.get(i));
            }
        }
        return sharedContacts;
    }

    public static String describeSelection(List<ContactInfo> sortedSelected) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sortedSelected}, null, changeQuickRedirect, true, 13035, new Class[]{List.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = "";
        int count = 0;
        // Only contacts with isShare "Y" are named and counted. For example, A(Y), B(N), C(Y)
        // gives count 2 and result "A,C", returned as "已选中2人: A,C". When none qualify, the fixed
        // no-selection text is returned.
        if (ListUtils.size(sortedSelected) > 0) {
            for (int i = 0; i < sortedSelected.size(); i++) {
                if ("Y".equals(sortedSelected.get(i).isShare)) {
                    // The first qualifying name goes in without a leading comma, because result is
                    // still blank at that point.
                    result += StringUtils.isBlank(result) ? sortedSelected.get(i).name : "," + sortedSelected.get(i).name;
                    count++;
                }
            }

        }
        return StringUtils.isBlank(result) ? "未选中联系人" : "已选中" + count + "人: " + result;
    }

    public static int countShared(List<ContactInfo> sortedSelected) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sortedSelected}, null, changeQuickRedirect, true, 13036, new Class[]{List.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Uses the same filter as describeSelection, so this count matches the number shown in
        // that method's text.
        int count = 0;
        if (ListUtils.size(sortedSelected) > 0) {
            for (int i = 0; i < sortedSelected.size(); i++) {
                if ("Y".equals(sortedSelected.get(i).isShare)) {
                    count++;
                }
            }
        }
        return count;
    }
}
