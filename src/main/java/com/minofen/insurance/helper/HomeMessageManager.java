/*
 * Merges server push messages with CMS message-bar materials for the home bar and the message
 * list, and reports the ids it received to the event tracker. fetchMessagesAndProgram or
 * fetchMessages clear the listReady and programReady flags and start requests. The caller passes
 * each reply to the matching update method, which sets its flag again and, when useNew is true,
 * stores the data and posts work to a private HandlerThread. On that thread, clearCollected
 * empties the id lists, and the HomeReportTask that follows collects pushIds and materialIds and
 * sends them under homeTag or listTag. getHomeProgram and getMessageList read the stored data and
 * the flags to decide what to return.
 */
package com.minofen.insurance.helper;

import android.os.Handler;
import android.os.HandlerThread;

import com.za.tracker.EventTracker;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.utils.DateTimeUtil;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.StringUtil;
import com.minofen.insurance.data.HomeMessageBean;
import com.minofen.insurance.data.homemsg.NewHomeMsgResponse;
import com.minofen.insurance.provider.HomeMessageProvider;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.data.CmsExtroInfo;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 *  Home Message Manager. It will handle the CMS messages and the server messages;
 *
 */
public class HomeMessageManager {

    /**
     * Prefix of each event reported for the home message bar; the collected ids follow it as JSON.
     */
    private final String homeTag = "tag:home_message_view;";

    private final String listTag = "tag:message_list_view;";

    /**
     * Last CMS message-bar program stored by updateHomeProgram; it is returned as is to logged-out
     * users and used to fill the bar for logged-in ones.
     */
    private CMSProgram cmsProgram;

    private NewHomeMsgResponse  homeResponse;

    private ArrayList<HomeMessageBean>  messageList;

    private ArrayList<HomeMessageBean>  cmsMessages;

    /**
     * pushIds and materialIds are changed only by tasks posted to workHandler, so every change
     * runs on workThread in post order.
     */
    private ArrayList<String>  pushIds = new ArrayList<>();

    private ArrayList<String>  materialIds = new ArrayList<>();

    /**
     * False while a message-list request is in flight; set back to true by updateMessageList or
     * updateHomeMessages.
     */
    boolean listReady = true;

    /**
     * False while a CMS request is in flight; set back to true by updateHomeProgram or
     * updateCmsMessages.
     */
    boolean programReady = true;

    HomeMessageProvider dataProvider = new HomeMessageProvider();

    Handler  workHandler;

    HandlerThread workThread;

    public HomeMessageManager() {
        // Started in the constructor so report tasks can be posted as soon as the manager exists.
        workThread = new HandlerThread("home_msg_data");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
    }

    public CMSProgram updateHomeProgram(CMSProgram inprogram, boolean useNew) {
        programReady = true;
        if (useNew) {  // when using the new data, we need to report the materials.
            cmsProgram = inprogram;
            // Posted to the same thread before the report task, so the clear runs first and the
            // report holds only this program's ids.
            clearCollected();
            HomeReportTask task = new HomeReportTask(homeTag);
            task.setProgram(inprogram);
            workHandler.post(task);
        }
        // With useNew false, the flag is reset and the stored program is returned unchanged.
        return cmsProgram;
    }
    public CMSProgram getHomeProgram() {
        if (UserManager.getInstance().isLoggedIn()) {
            // Either flag is enough here; buildMessageBarProgram itself checks programReady to
            // decide whether CMS items may be mixed in.
            if (listReady || programReady) {
                return buildMessageBarProgram();
            } else {
                return null;
            }
        } else {
            // Logged-out users get only the CMS program, which is null until updateHomeProgram
            // stores one.
            return cmsProgram;
        }

    }

    public ArrayList<HomeMessageBean> getMessageList() {
        ArrayList<HomeMessageBean> result = null;

        // Both replies must have arrived, otherwise null is returned. The result lists server
        // messages first, then the CMS messages.
        if (listReady && programReady) {
            result = new ArrayList<>();
            if (messageList != null) {
                result.addAll(messageList);
            }
            if (cmsMessages != null) {
                result.addAll(cmsMessages);
            }
        } else {
            return null;
        }

        return result;
    }

    public ArrayList<HomeMessageBean> updateCmsMessages(CMS data, boolean useNew) {
        programReady = true;
        if (useNew) {
            clearCollected();
            HomeReportTask task = new HomeReportTask(listTag);
            // Keeps at most two regular CMS materials and skips more, background and head-portrait
            // items.
            cmsMessages = toHomeMessages(data, 2);
            task.setCms(data);
            workHandler.post(task);
        }
        return cmsMessages;
    }

    public ArrayList<HomeMessageBean> updateMessageList(NewHomeMsgResponse inResponse, boolean useNew) {
        listReady = true;
        if (useNew) {
            clearCollected();
            // A null response or null data clears the stored list.
            messageList = inResponse != null && inResponse.data != null ? inResponse.data.messageList : null;
            HomeReportTask task = new HomeReportTask(listTag);
            task.setResponse(inResponse);
            workHandler.post(task);
        }

        return messageList;
    }

    public NewHomeMsgResponse updateHomeMessages(NewHomeMsgResponse inResponse, boolean useNew) {
        listReady = true;
        if (useNew) {
            clearCollected();
            homeResponse = inResponse;
            HomeReportTask task = new HomeReportTask(homeTag);
            task.setResponse(inResponse);
            workHandler.post(task);
        }
        return homeResponse;
    }

    public void fetchMessagesAndProgram(DataCallback callback, DataCallback cmsCallBack) {
        // Both flags being true means no fetch is pending, so this guard stops a second round
        // while one is in flight.
        if (listReady && programReady) {
            if (UserManager.getInstance().isLoggedIn()) {
                // Cleared only when a message request is actually sent; a logged-out user keeps
                // listReady true and waits only for the CMS program.
                listReady = false;
                String accountId = UserManager.getInstance().getUserData().getAccountId();
                String phoneNumber =  UserManager.getInstance().getUserData().getPhoneNo();
                // fetch the messages
                dataProvider.loadMessageList(0, accountId, phoneNumber,   1, 10, callback);
            }
            // fetch the cms program.
            programReady = false;
            // Sent whether or not a user is logged in; its reply is meant for updateHomeProgram or
            // updateCmsMessages, which set programReady again.
            dataProvider.requestCmsByCode(0, "app_messagebar", cmsCallBack);

        } else {
            // do nothing
        }

    }

    /**
     * Sends no CMS request yet still clears programReady, so getMessageList returns null until an
     * update method on the CMS side sets the flag again.
     */
    public void fetchMessages(DataCallback callback) {
        if (UserManager.getInstance().getUserData() != null) {
            String userId = UserManager.getInstance().getUserData().getAccountId();
            String phoneNumber = UserManager.getInstance().getUserData().getPhoneNo();
            dataProvider.loadMessageList(0, userId, phoneNumber, 1, 10, callback);
            listReady = false;
            programReady = false;
        }
    }

    /**
     * Returns up to count regular items in list order, or null when cms or its list is missing or
     * count is not positive; for example, [more, A, B, C] with count 2 gives beans for A and B.
     */
    public ArrayList<HomeMessageBean> toHomeMessages(CMS cms, int count) {
        if (cms != null && cms.getMaterialVOList() != null && count > 0) {
            if (cms != null && cms.getMaterialVOList() != null) {
                ArrayList<HomeMessageBean> models = new ArrayList<>();
                int i = 0;
                for (CMSItem cmsItem : cms.getMaterialVOList()) {
                    if (cmsItem == null || isMoreItem(cmsItem) || isBackgroundItem(cmsItem) || isPonyHeadItem(cmsItem)) {
                        continue;
                    }
                    HomeMessageBean msg = toHomeMessageBean(cmsItem);
                    if (msg != null) {
                        models.add(msg);
                        i++;
                        if (i >= count) {
                            break;
                        }
                    }
                }
                return models;
            }
        }
        return null;
    }

    private HomeMessageBean toHomeMessageBean(CMSItem item) {
        if (item == null) {
            return null;
        }
        HomeMessageBean message = new HomeMessageBean();
        String pushTitle = "";
        String content = "";
        if (!StringUtil.isEmpty(item.getName())) {
            // For example, "Title<br>Body" gives pushTitle "Title" and content "Body", while a
            // name with one part or three parts keeps only the first part and leaves content
            // empty.
            String[] nameAndContent = item.getName().split("<br>");
            pushTitle = nameAndContent[0];
            if (nameAndContent.length == 2) {
                content = nameAndContent[1];
            }
        }

        message.imagePath = item.getImgUrl();
        message.url = item.getGoToUrl();
        message.pushTitle = pushTitle;
        message.content = content;
        message.materialId = item.getMaterialId();
        message.gmtCreated = DateTimeUtil.formatDateTime(item.publishDate);

        // Any value other than "1" leaves isNeedLogin at its default.
        if ("1".equals(item.isNeedLogin)) {
            message.isNeedLogin = true;
        }
        return message;
    }

    /**
     *
     * Builds the message-bar program from the server messages, filled up with items of the CMS program.
     *
     */
    private CMSProgram buildMessageBarProgram() {
        // Up to two server items come first: the first to-do message, then as many regular
        // messages as are needed to make two.
        CMSProgram program = new CMSProgram();
        program.setCode("app_messagebar");
        ArrayList<CMSItem> items = new ArrayList<>();
        if (homeResponse != null && homeResponse.data != null && homeResponse.data.todoMessageList != null && homeResponse.data.todoMessageList.size() != 0) {
            items.add(toCmsItem(homeResponse.data.todoMessageList.get(0)));
        }
        if (homeResponse != null && homeResponse.data != null && homeResponse.data.messageList != null && homeResponse.data.messageList.size() != 0) {
            if (items.size() == 0) {
                if (homeResponse.data.messageList.size() >= 1) {
                    items.add(toCmsItem(homeResponse.data.messageList.get(0)));
                }
                if (homeResponse.data.messageList.size() >= 2) {
                    items.add(toCmsItem(homeResponse.data.messageList.get(1)));
                }
            } else if (items.size() == 1) {
                if (homeResponse.data.messageList.size() >= 1) {
                    items.add(toCmsItem(homeResponse.data.messageList.get(0)));
                }
            }
        }
        program.setMaterialVOList(items);
        if (homeResponse != null && homeResponse.data != null && !StringUtil.isEmpty(homeResponse.data.messageCount)) {
            // parseInt is applied to messageCount as is, so the value must be a numeric string.
            program.unReadNum = Integer.parseInt(homeResponse.data.messageCount);
        }
        if (programReady) { // only when the CMS program is ready, we can refill the program.
            // Two server items get the CMS "more" item appended when the stored program has one.
            if (items.size() == 2) {
                CMSItem moreItem = findMoreItem(cmsProgram);
                if (moreItem != null) {
                    items.add(moreItem);
                }
                program.setMaterialVOList(items);
            } else if (items.size() == 1) {
                // A single server item is followed by the first regular CMS item, together with
                // any special items listed before it.
                ArrayList<CMSItem> cmsItems = selectItems(cmsProgram, 1);
                if (cmsItems != null) {
                    items.addAll(cmsItems);
                }
                program.setMaterialVOList(items);
            } else if (items.size() == 0) {
                // With no server items, the stored CMS program itself is returned, which may be
                // null.
                program = cmsProgram;
            }

        } else {  // if the CMS program is not ready, only the server messages are used.
            if (items.size() != 0) {
                program.setMaterialVOList(items);
            } else {
                // null tells the caller there is nothing to show yet.
                program = null;
            }
        }
        return program;
    }

    /**
     * Maps a server message onto the CMS item fields the bar uses; a null msg yields an empty
     * item.
     */
    private CMSItem toCmsItem(HomeMessageBean msg) {
        CMSItem cmsItem = new CMSItem();
        if (msg != null) {
            cmsItem.isTodo = msg.isTodo;
            cmsItem.setImgUrl(msg.imagePath);
            cmsItem.setGoToUrl(msg.url);
            // The push id becomes the material id, as a string.
            cmsItem.setMaterialId("" + msg.pushId);
            if (!StringUtil.isEmpty(msg.tag)) {
                cmsItem.setAdsPicName(msg.tag);
            } else {
                cmsItem.setAdsPicName(msg.title);
            }
            cmsItem.setName(msg.pushTitle);
            // To-do items ("Y") get the expiry time and regular items ("N") get the creation time;
            // any other isTodo value sets neither.
            if ("Y".equals(msg.isTodo)) {
                cmsItem.expireTime = msg.expireTime;
            }
            if ("N".equals(msg.isTodo)) {
                cmsItem.publishTime = msg.gmtCreated;
            }
            // timeDesc is prefixed with "<br>", the same separator toHomeMessageBean splits names
            // on.
            cmsItem.setRemark("<br>" + msg.timeDesc);
        }
        return cmsItem;
    }

    /**
     * Unlike toHomeMessages, special items are kept but not counted; for example, [more, A, B]
     * with count 1 gives [more, A], while [A, more, B] gives [A].
     */
    private ArrayList<CMSItem> selectItems(CMSProgram program, int count) {
        ArrayList<CMSItem> result = null;
        if (program != null && program.getMaterialVOList() != null && count > 0) {
            if (program != null && program.getMaterialVOList() != null) {
                ArrayList<CMSItem> models = new ArrayList<>();
                int i = 0;
                for (CMSItem cmsItem : program.getMaterialVOList()) {
                    if (cmsItem == null) {
                        continue;
                    }
                    if (isMoreItem(cmsItem) || isBackgroundItem(cmsItem) || isPonyHeadItem(cmsItem)) { // put the special items in the list without counting them
                        models.add(cmsItem);
                        continue;
                    } else {
                        models.add(cmsItem);
                        i++;
                        if (i >= count) { // stop after count regular items.
                            break;
                        }
                    }
                }
                result = models;
            }
        }
        return result;
    }

    /**
     * Returns the first item whose productExtra is "more", or null.
     */
    private CMSItem findMoreItem(CMSProgram program) {
        if (program != null && program.getMaterialVOList() != null) {
            for (CMSItem cmsItem : program.getMaterialVOList()) {
                if (isMoreItem(cmsItem)) {
                    return cmsItem;
                }
            }
        }
        return null;
    }

    private boolean isBackgroundItem(CMSItem cmsItem) {
        boolean result = false;
        if (cmsItem != null && cmsItem.extroInfo != null) {
            // extroInfo is parsed as JSON on every call, and only its productExtra field is
            // compared.
            CmsExtroInfo extroInfo = GsonUtils.GSON.fromJson(cmsItem.extroInfo, CmsExtroInfo.class);
            if (extroInfo != null) {
                if ("background".equals(extroInfo.productExtra)) {
                    result = true;
                }
            }
        }
        return result;
    }

    private boolean isPonyHeadItem(CMSItem cmsItem) {
        boolean result = false;
        if (cmsItem != null && cmsItem.extroInfo != null) {
            CmsExtroInfo extroInfo = GsonUtils.GSON.fromJson(cmsItem.extroInfo, CmsExtroInfo.class);
            if (extroInfo != null) {
                if ("PonyMessageHeadPortraits".equals(extroInfo.productExtra)) {
                    result = true;
                }
            }
        }
        return result;
    }

    private boolean isMoreItem(CMSItem cmsItem) {
        boolean result = false;
        if (cmsItem != null && cmsItem.extroInfo != null) {
            CmsExtroInfo extroInfo = GsonUtils.GSON.fromJson(cmsItem.extroInfo, CmsExtroInfo.class);
            if (extroInfo != null) {
                if ("more".equals(extroInfo.productExtra)) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * collect the push ids from the response;
     */
    private void collectPushIds(NewHomeMsgResponse response) {
        // Appends the to-do ids first, then the regular message ids, so the list holds every id
        // collected since the last clearCollected.
        if (response != null && response.data != null) {
            if (response.data.todoMessageList != null) {
                for (HomeMessageBean item : response.data.todoMessageList) {
                    if (item != null) {
                        pushIds.add("" + item.pushId);
                    }
                }
            }

            if (response.data.messageList != null) {
                for (HomeMessageBean item : response.data.messageList) {
                    if (item != null) {
                        pushIds.add("" + item.pushId);
                    }
                }
            }
        }
    }

    /**
     * collect materialIds from the cms data, skipping the more item.
     */
    private void collectMaterialIds(CMS cms) {
        if (cms != null && cms.getMaterialVOList() != null) {
            for (CMSItem item : cms.getMaterialVOList()) {
                // The "more" item is left out of the ids.
                if (item != null && !isMoreItem(item)) {
                    materialIds.add("" + item.getMaterialId());
                }
            }
        }
    }

    private void collectMaterialIds(CMSProgram program) {
        if (program != null && program.getMaterialVOList() != null) {
            for (CMSItem item : program.getMaterialVOList()) {
                if (item != null && !isMoreItem(item)) {
                    materialIds.add("" + item.getMaterialId());
                }
            }
        }
    }

    /**
     * report material id to the event tracker.
     */
    private void reportMaterialIds(String tag) {

        if (materialIds != null && materialIds.size() != 0) {
            // For example, ids 5 and 7 with homeTag produce the event
            // tag:home_message_view;{"materialId":["5","7"]}.
            String[] ids = (String[]) materialIds.toArray(new String[materialIds.size()]);
            HashMap<String, Object> params = new HashMap();
            params.put("materialId", ids);
            String json = GsonUtils.GSON.toJson(params);
            EventTracker.getInstance().reportEvent(tag + json);
        }
    }

    /**
     * report push id to the event tracker.
     */
    private void reportPushIds(String tag) {
        // Nothing is reported when no ids were collected.
        if (pushIds != null && pushIds.size() != 0) {
            String[] ids = (String[]) pushIds.toArray(new String[pushIds.size()]);
            HashMap<String, Object> params = new HashMap();
            params.put("pushId", ids);
            String json = GsonUtils.GSON.toJson(params);
            EventTracker.getInstance().reportEvent(tag + json);
        }
    }

    /**
     * Posted rather than run directly so the lists are cleared on workThread, in order with the
     * report tasks.
     */
    private void clearCollected() {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                materialIds.clear();
                pushIds.clear();
            }
        });
    }

    /**
     * Holds one batch of data to report. Any of response, cms and program that are set get
     * collected, then all ids gathered since the last clear are reported under tag.
     */
    class HomeReportTask implements Runnable {

        NewHomeMsgResponse response;

        CMS cms;

        CMSProgram program;

        String tag;

        HomeReportTask(String tag) {
            this.tag = tag;
        }

        public void setResponse(NewHomeMsgResponse inRespone) {
            this.response = inRespone;
        }

        public void setCms(CMS cms) {
            this.cms = cms;
        }

        public void setProgram(CMSProgram program) {
            this.program = program;
        }

        @Override
        public void run() {
            if (cms != null) {
                collectMaterialIds(cms);
            }
            if (response != null) {
                collectPushIds(response);
            }
            if (program != null) {
                collectMaterialIds(program);
            }
            // then report the collected ids.
            reportMaterialIds(tag);
            // Material ids are sent before push ids, each as a separate event.
            reportPushIds(tag);
        }
    }
}
