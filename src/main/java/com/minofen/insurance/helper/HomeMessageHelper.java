/*
 * Turns CMS material items into home-screen message beans. getHomeMessages walks the items in
 * order, drops null items and those whose extra JSON marks them as "more", "background" or
 * "PonyMessageHeadPortraits", converts the rest with toHomeMessage, and stops at the requested
 * count. Each marker check parses the item's extra JSON again. PublishDateComparator orders items
 * newest first.
 */
package com.minofen.insurance.helper;

import android.os.Handler;
import android.os.HandlerThread;

import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.data.HomeMessageBean;
import com.minofen.insurance.provider.HomeMessageProvider;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.data.CmsExtroInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HomeMessageHelper {

    HomeMessageProvider provider;
    HandlerThread dataThread;
    Handler dataHandler;
    private final String homeMessageTag = "tag:home_message_view;";
    private final String messageListTag = "tag:message_list_view;";
    private ArrayList<String> homeTagList = new ArrayList<String>();
    private ArrayList<String> messageTagList = new ArrayList<String>();
    boolean homeEnabled = true;
    boolean listEnabled = true;

    public HomeMessageHelper() {


        provider = new HomeMessageProvider();

        dataThread = new HandlerThread("home_msg_data");
        dataThread.start();

        // getLooper waits until the started thread has its looper, so start must run before this
        // line.
        dataHandler = new Handler(dataThread.getLooper());


    }

    /**
     * True only when extroInfo is present and parses to an object whose productExtra equals
     * "more"; a null item, null extras or any other value gives false. The next two checks use the
     * same pattern.
     */
    private boolean isMoreItem(CMSItem item) {
        boolean isMore = false;
        if (item != null && item.extroInfo != null) {
            CmsExtroInfo extroInfo = GsonUtils.GSON.fromJson(item.extroInfo, CmsExtroInfo.class);
            if (extroInfo != null) {
                if ("more".equals(extroInfo.productExtra)) {
                    isMore = true;
                }
            }
        }
        return isMore;
    }

    private boolean isBackgroundItem(CMSItem item) {
        boolean isBack = false;
        if (item != null && item.extroInfo != null) {
            CmsExtroInfo extroInfo = GsonUtils.GSON.fromJson(item.extroInfo, CmsExtroInfo.class);
            if (extroInfo != null) {
                if ("background".equals(extroInfo.productExtra)) {
                    isBack = true;
                }
            }
        }
        return isBack;
    }

    private boolean isPonyHeadItem(CMSItem item) {
        boolean isBack = false;
        if (item != null && item.extroInfo != null) {
            CmsExtroInfo extroInfo = GsonUtils.GSON.fromJson(item.extroInfo, CmsExtroInfo.class);
            if (extroInfo != null) {
                if ("PonyMessageHeadPortraits".equals(extroInfo.productExtra)) {
                    isBack = true;
                }
            }
        }
        return isBack;
    }

    private HomeMessageBean toHomeMessage(CMSItem item) {
        if (item == null) {
            return null;
        }

        HomeMessageBean msgInfo = new HomeMessageBean();

        String title = "";
        String content = "";
        // The name holds title and body separated by "<br>": "Title<br>Body" gives title "Title"
        // and content "Body". With three parts, as in "A<br>B<br>C", only the title is kept and
        // content stays empty. A blank name leaves both empty.
        if (!StringUtils.isBlank(item.getName())) {
            String name = item.getName();
            String[] array = name.split("<br>");
            title = array[0];
            if (array.length == 2) {
                content = array[1];
            }
        }

        msgInfo.imagePath = item.getImgUrl();
        msgInfo.url = item.getGoToUrl();
        msgInfo.pushTitle = title;
        msgInfo.content = content;
        msgInfo.materialId = item.getMaterialId();
        msgInfo.gmtCreated = DateTimeUtils.formatDateTime(item.publishDate);

        // Only the exact string "1" sets the login flag; null or any other value leaves the bean's
        // default.
        if ("1".equals(item.isNeedLogin)) {
            msgInfo.isNeedLogin = true;
        }

        return msgInfo;

    }

    public static class PublishDateComparator implements Comparator {
        @Override
        public int compare(Object obj1, Object obj2) {
            int compareResult = 0;
            compareResult = compareByPublishDate((CMSItem) obj1, (CMSItem) obj2);
            return compareResult;
        }

        /**
         * A larger publishDate sorts first: dates 200 and 100 return -1, placing the 200 item
         * ahead. A null argument compares equal to anything.
         */
        public int compareByPublishDate(CMSItem firstArg, CMSItem secondArg) {
            if (firstArg == null || secondArg == null) {
                return 0;
            } else if (firstArg.publishDate > secondArg.publishDate) {
                return -1;
            } else if (firstArg.publishDate < secondArg.publishDate) {
                return 1;
            }
            return 0;
        }

    }

    /**
     * Returns null, not an empty list, when cms or its list is null or showCnt is zero or less.
     * Skipped items don't count toward showCnt: with showCnt 2 and items [more, A, B, C] the
     * result holds beans for A and B.
     */
    public ArrayList<HomeMessageBean> getHomeMessages(CMS cms, int showCnt) {
        ArrayList<HomeMessageBean> msgInfoList = null;

        if (cms == null || cms.getMaterialVOList() == null || showCnt <= 0) {
            return msgInfoList;
        }

        if (cms != null && cms.getMaterialVOList() != null) {

            msgInfoList = new ArrayList<HomeMessageBean>();

            List<CMSItem> cmsList = cms.getMaterialVOList();

            int count = 0;

            for (CMSItem item : cmsList) {
                if (item == null || isMoreItem(item) || isBackgroundItem(item) || isPonyHeadItem(item)) {
                    continue;
                }

                HomeMessageBean msg = toHomeMessage(item);
                if (msg != null) {
                    msgInfoList.add(msg);
                    count++;
                    if (count >= showCnt) {
                        break;
                    }
                }

            }

        }
        return msgInfoList;
    }


}
