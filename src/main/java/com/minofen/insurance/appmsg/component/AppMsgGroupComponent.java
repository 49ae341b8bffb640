package com.minofen.insurance.appmsg.component;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.appmsg.adapter.AppMsgGroupAdapter;
import com.minofen.insurance.appmsg.adapter.AppMsgOperateDialog;
import com.minofen.insurance.appmsg.data.AppGroupMsgBean;
import com.minofen.insurance.appmsg.data.AppGroupMsgDetail;
import com.minofen.insurance.appmsg.data.AppGroupMsgList;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

public class AppMsgGroupComponent extends AppMsgBaseComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    AppMsgGroupAdapter adapter;
    ArrayList<AppGroupMsgBean> beans;

    private String deleteKeyPrefix = "GROUP_MSG_CODE_DELETE";
    private String listKey = "GROUP_MSG_LIST";
    private int targetCode = 12;
    private ControlListener controlListener;

    //当前页面所处于的状态下的逻辑需要, 是否需要根据当前的消息小红点消息类型进行过决策
    boolean needResumeFetch = false;

    //标记底层详情数据接到的个数
    int topCount = 0;

    public AppMsgGroupComponent(Context context) {
        super(context);
    }

    public AppMsgGroupComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AppMsgGroupComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_app_group_msg;
    }

    @Override
    public void initViews() {
        if(!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2017, new Class[0], Void.TYPE).isSupported){
            setVisibility(GONE);
            recycler.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
            adapter = new AppMsgGroupAdapter(context, null);
            recycler.setAdapter(adapter);
            recycler.setFocusableInTouchMode(false);

            adapter.setListener(new AppMsgGroupAdapter.GroupItemListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onItemClick(AppGroupMsgBean bean, int index) {
                    if(!PatchProxy.proxy(new Object[]{bean, index}, this, changeQuickRedirect, false, 2036, new Class[]{AppGroupMsgBean.class, Integer.TYPE}, Void.TYPE).isSupported){
                        if (bean.unreadMessageNum == 0) {
                            handleMsgClick(bean.gotoUrl, bean);
                        } else if (bean.unreadMessageNum == 1) {
                            handleMsgClick(bean.textGotoUrl, bean);
                        } else {
                            handleMsgClick(bean.unreadMessageGreaterThanOneGotoUrl, bean);
                        }
                        reportRead(bean);
                        bean.unreadMessageNum = 0;
                        adapter.refreshItem(index);
                        notifyUnreadCount();
                        saveCache();
                    }
                }

                @Override
                public void onItemLongClick(AppGroupMsgBean bean, int index) {
                    if(!PatchProxy.proxy(new Object[]{bean, index}, this, changeQuickRedirect, false, 2035, new Class[]{AppGroupMsgBean.class, Integer.TYPE}, Void.TYPE).isSupported){
                        showActionMenu(bean, index);
                    }
                }
            });
        }
    }

    void handleMsgClick(String url, AppGroupMsgBean bean){
        if(!PatchProxy.proxy(new Object[]{url, bean}, this, changeQuickRedirect, false, 2018, new Class[]{String.class, AppGroupMsgBean.class}, Void.TYPE).isSupported){
            // 这里用户点击的时候返回判断从哪里来 注意用户如果点的是别的消息那么需要注意忽略
            needResumeFetch = bean.code == targetCode && bean.unreadMessageNum > 0;
            if(StringUtils.isBlank(url)){
                Bundle b = new Bundle();
                b.putInt("id", bean.code);
                b.putString("name", bean.name);
                new AppRouter().navigate(context, "zaapp://zai.home.message.normal.msg.list", b);
            }else{
                new AppRouter().navigate(context, url);
            }
            //上报点击日志
            try{
                if(bean.unreadMessageNum == 1){
                    final JSONObject rootJson = new JSONObject();
                    JSONObject json = new JSONObject();
                    json.put("code", bean.code);
                    json.put("templateCode", bean.messageTemplateCode);
                    json.put("msgId", bean.messageId);
                    json.put("deviceId", DeviceUtils.getDeviceIdentifier());
                    json.put("clickTime", System.currentTimeMillis());

                    rootJson.put("app-MSG-senderlist_sender1", json);
                    AppLogger.getInstance().logTrace(rootJson.toString());
                }else {
                    final JSONObject rootJson1 = new JSONObject();

                    JSONObject json = new JSONObject();
                    json.put("code", bean.code);
                    json.put("deviceId", DeviceUtils.getDeviceIdentifier());
                    json.put("clickTime", System.currentTimeMillis());

                    rootJson1.put("app-MSG-senderlist_sender", json);
                    AppLogger.getInstance().logTrace(rootJson1.toString());
                }
            }catch (Exception ignore){

            }
        }
    }

    public boolean isNeedResumeFetch() {
        return needResumeFetch;
    }

    public void setNeedResumeFetch(boolean needResumeFetch) {
        this.needResumeFetch = needResumeFetch;
    }

    //后台拉取配置 当前小红点的类型
    public void selectPendingItem(){
        if(!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2019, new Class[0], Void.TYPE).isSupported){
            if(beans == null || beans.size() == 0){
                return;
            }

            for (int i = 0; i < beans.size(); i++) {
                if (targetCode == beans.get(i).code) {
                    fetchDetail(i, true);
                    break;
                }
            }
        }
    }

    public void refresh() {
        if(!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2020, new Class[0], Void.TYPE).isSupported){
            requestList();
        }
    }

    void requestList(){
        if(!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2021, new Class[0], Void.TYPE).isSupported){
            provider.getAppGroupMsgList(new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onDataBack(int requestCode, Object response) {
                    if(!PatchProxy.proxy(new Object[]{requestCode, response}, this, changeQuickRedirect, false, 2037, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported){
                        bindList(response, false);
                    }
                }

                @Override
                public void onNoData(int requestCode, ResponseBase response) {
                    if(!PatchProxy.proxy(new Object[]{requestCode, response}, this, changeQuickRedirect, false, 2038, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported){
                        setVisibility(GONE);
                        notifyEmptyState(true);
                    }
                }
            });
        }
    }

    public void loadCachedList(){
        if(!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2022, new Class[0], Void.TYPE).isSupported){
            AppGroupMsgList bean = SpHelper.getObject(listKey + UserManager.getInstance().getAccountId(), AppGroupMsgList.class);
            bindList(bean, true);
        }
    }

    void bindList(Object response, boolean isLocal){
        if(!PatchProxy.proxy(new Object[]{response, isLocal ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 2023, new Class[]{Object.class, Boolean.TYPE}, Void.TYPE).isSupported){
            if(response instanceof AppGroupMsgList){
                AppGroupMsgList list = (AppGroupMsgList) response;
                if(list.result != null && list.result.size() != 0){
                    notifyEmptyState(false);
                    setVisibility(VISIBLE);
                    for (int i = 0; i < list.result.size(); i++) {
                        list.result.get(i).position = i;
                    }
                    this.beans = list.result;
                    if(isLocal){
                        adapter.replaceData(beans);
                    }else{
                        topCount = 0;
                        for (int i = 0; i < beans.size(); i++) {
                            fetchDetail(i, false);
                        }
                    }
                }else{
                    notifyEmptyState(true);
                    setVisibility(GONE);
                }
            }else{
                setVisibility(GONE);
                notifyEmptyState(true);
            }
        }
    }

    //刷新展示的数据 / 这个后期也可以直接走数据库模式
    void fetchDetail(int index, boolean refreshImmediately){
        if(!PatchProxy.proxy(new Object[]{index, refreshImmediately ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 2024, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported){
            if(beans == null || index > beans.size() - 1){
                return;
            }
            provider.getAppGroupMsgDetail(beans.get(index).code, new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onDataBack(int requestCode, Object response) {
                    if(!PatchProxy.proxy(new Object[]{requestCode, response}, this, changeQuickRedirect, false, 2039, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported){
                        if(response instanceof AppGroupMsgDetail) {
                            if (beans == null || index > beans.size() - 1) {
                                return;
                            }

                            AppGroupMsgDetail bean = (AppGroupMsgDetail) response;
                            if (bean.result == null) {//null也要进行统计
                                topCount++;
                                if (topCount == beans.size()) {
                                    filterAndShow();
                                }
                                return;
                            }
                            beans.get(index).unreadMessageNum = bean.result.unreadMessageNum;
                            beans.get(index).messageId = bean.result.messageId;
                            beans.get(index).messageTemplateCode = bean.result.messageTemplateCode;
                            beans.get(index).top = bean.result.top;
                            beans.get(index).topTime = bean.result.topTime;
                            if (!StringUtils.isBlank(bean.result.gotoUrl)) {
                                beans.get(index).gotoUrl = bean.result.gotoUrl;
                            }
                            if (!StringUtils.isBlank(bean.result.textGotoUrl)) {
                                beans.get(index).textGotoUrl = bean.result.textGotoUrl;
                            }
                            if (!StringUtils.isBlank(bean.result.unreadMessageGreaterThanOneGotoUrl)) {
                                beans.get(index).unreadMessageGreaterThanOneGotoUrl = bean.result.unreadMessageGreaterThanOneGotoUrl;
                            }
                            if (!StringUtils.isBlank(bean.result.text)) {
                                beans.get(index).text = bean.result.text;
                            }
                            if (!StringUtils.isBlank(bean.result.unreadMessageTimeStr)) {
                                beans.get(index).unreadMessageTimeStr = bean.result.unreadMessageTimeStr;
                            }
                            if (refreshImmediately) {
                                adapter.replaceDataAndRefreshItem(beans, index);
                                notifyUnreadCount();
                                saveCache();
                                return;
                            }
                        }
                        topCount++;
                        if(topCount == beans.size()){
                            filterAndShow();
                        }
                    }
                }

                @Override
                public void onNoData(int requestCode, ResponseBase response) {
                    if(!PatchProxy.proxy(new Object[]{requestCode, response}, this, changeQuickRedirect, false, 2040, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported){
                        topCount++;
                        if(topCount == beans.size()){
                            filterAndShow();
                        }
                    }
                }
            });
        }
    }

    //数据同步完毕之后的状态
    void filterAndShow(){
        if(!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2025, new Class[0], Void.TYPE).isSupported){
            if(beans == null || beans.size() == 0){
                setVisibility(GONE);
                notifyEmptyState(true);
            }else{
                ArrayList<AppGroupMsgBean> refData = (ArrayList<AppGroupMsgBean>) beans.clone();
                beans.clear();
                for (AppGroupMsgBean bean : refData) {
                    if(bean.unreadMessageNum > 0){
                        beans.add(bean);
                        SpHelper.putHashedBoolean(UserManager.getInstance().getAccountId(), deleteKeyPrefix + bean.code, false);
                    }else{
                        if(!SpHelper.getHashedBoolean(UserManager.getInstance().getAccountId(), deleteKeyPrefix + bean.code, false)){
                            beans.add(bean);
                        }
                    }
                }
                if(beans.size() == 0){
                    setVisibility(GONE);
                    notifyEmptyState(true);
                }else {
                    setVisibility(VISIBLE);
                    notifyEmptyState(false);
                    Collections.sort(beans);
                    adapter.replaceData(beans);
                }
            }
            notifyUnreadCount();
            saveCache();
        }
    }

    void saveCache(){
        if(!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2026, new Class[0], Void.TYPE).isSupported){
            if(beans == null || beans.size() == 0){
                SpHelper.putObject(listKey+UserManager.getInstance().getAccountId(), null);
            }else{
                AppGroupMsgList cache = new AppGroupMsgList();
                cache.result = beans;
                SpHelper.putObject(listKey+UserManager.getInstance().getAccountId(), cache);
            }
        }
    }

    // 上报消息的已读状态
    void reportRead(AppGroupMsgBean bean){
        // 当前已读不进行上报
        if(!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 2027, new Class[]{AppGroupMsgBean.class}, Void.TYPE).isSupported){
            if(bean.unreadMessageNum == 0){
                return;
            }
            provider.readMessage(bean.code, null);
        }
    }

    public void markAllRead(){
        if(!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2028, new Class[0], Void.TYPE).isSupported){
            if(beans == null || beans.size() == 0){
                ToastUtils.showToastWithFallback("没有未读消息");
                return;
            }
            boolean hasUnread = false;
            for (AppGroupMsgBean bean : beans) {
                if(bean.unreadMessageNum > 0){
                    hasUnread = true;
                    break;
                }
            }
            if(!hasUnread){
                ToastUtils.showToastWithFallback("没有未读消息");
                return;
            }

            provider.readAllMessages(new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onDataBack(int requestCode, Object response) {
                    if(!PatchProxy.proxy(new Object[]{requestCode, response}, this, changeQuickRedirect, false, 2041, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported){
                        for (int i = 0; i < beans.size(); i++) {
                            AppGroupMsgBean bean = beans.get(i);
                            if(bean.unreadMessageNum > 0){
                                bean.unreadMessageNum = 0;
                                adapter.refreshItem(i);
                            }
                        }
                        notifyUnreadCount();
                        saveCache();
                    }
                }

                @Override
                public void onNoData(int requestCode, ResponseBase response) {
                    if(!PatchProxy.proxy(new Object[]{requestCode, response}, this, changeQuickRedirect, false, 2042, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported){
                        ToastUtils.showToastWithFallback(response.returnMsg);
                    }
                }
            });
            provider.getMsgConfig(null);
        }
    }

    void showActionMenu(AppGroupMsgBean bean, int index){
        if(!PatchProxy.proxy(new Object[]{bean, index}, this, changeQuickRedirect, false, 2029, new Class[]{AppGroupMsgBean.class, Integer.TYPE}, Void.TYPE).isSupported){
            if(bean == null){
                return;
            }
            HashSet<String> types = new HashSet<>();
            if("Y".equals(bean.top)){
                types.add(AppMsgOperateDialog.TYPE_CANCEL_TOP);
            }else{
                types.add(AppMsgOperateDialog.TYPE_TOP);
            }
            types.add(AppMsgOperateDialog.TYPE_DELETE);
            AppMsgOperateDialog.getInstance().show(context, types, new AppMsgOperateDialog.OperateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onTop() {
                    if(!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2043, new Class[0], Void.TYPE).isSupported){
                        toggleTop(bean, index);
                    }
                }

                @Override
                public void onCancelTop() {
                    if(!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2044, new Class[0], Void.TYPE).isSupported){
                        toggleTop(bean, index);
                    }
                }

                @Override
                public void onCancelSub() {
                }

                @Override
                public void onDelete() {
                    if(!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2045, new Class[0], Void.TYPE).isSupported){
                        deleteItem(bean, index);
                    }
                }
            });
        }
    }

    void toggleTop(AppGroupMsgBean bean, int index){
        if(!PatchProxy.proxy(new Object[]{bean, index}, this, changeQuickRedirect, false, 2030, new Class[]{AppGroupMsgBean.class, Integer.TYPE}, Void.TYPE).isSupported){
            provider.deleteMessageTop(bean.code, new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onDataBack(int requestCode, Object response) {
                    if(!PatchProxy.proxy(new Object[]{requestCode, response}, this, changeQuickRedirect, false, 2046, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported){
                        if(beans == null || index > beans.size() - 1){
                            return;
                        }
                        if("Y".equals(bean.top)){ //当前是置顶
                            bean.top = "N";
                            int insertIndex = getTopInsertIndex(bean);
                            if(insertIndex > beans.size() - 1){//需要更新
                                requestList();
                            }else{
                                adapter.moveItem(index, insertIndex);
                            }
                        }else{ //当前是取消置顶
                            bean.top = "Y";
                            adapter.moveItem(index, 0);
                        }
                    }
                }
                @Override
                public void onNoData(int requestCode, ResponseBase response) {
                    if(!PatchProxy.proxy(new Object[]{requestCode, response}, this, changeQuickRedirect, false, 2047, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported){
                        ToastUtils.showToastWithFallback(response.returnMsg);
                    }
                }
            });
        }
    }

    int getTopInsertIndex(AppGroupMsgBean bean){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 2031, new Class[]{AppGroupMsgBean.class}, Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }
        int insertIndex = 0;
        for (int i = 0; i < beans.size(); i++) {
            if(bean.code == beans.get(i).code){
                continue;
            }
            if(!"Y".equals(beans.get(i).top) && bean.position <= beans.get(i).position){
                return insertIndex;
            }
            insertIndex++;
        }
        return insertIndex;
    }

    void deleteItem(AppGroupMsgBean bean, int index){
        if(!PatchProxy.proxy(new Object[]{bean, index}, this, changeQuickRedirect, false, 2032, new Class[]{AppGroupMsgBean.class, Integer.TYPE}, Void.TYPE).isSupported){
            if(beans == null || index > beans.size() - 1){
                return;
            }
            //本地记录移除函数
            SpHelper.putHashedBoolean(UserManager.getInstance().getAccountId(), deleteKeyPrefix + bean.code, true);
            adapter.removeItem(index);
            reportRead(bean);
            if(bean.code == targetCode && bean.unreadMessageNum > 0){
                provider.getMsgConfig(null);
            }
            notifyUnreadCount();
            if(beans.size() == 0){
                setVisibility(GONE);
                notifyEmptyState(true);
            }
            saveCache();
        }
    }

    public void setControlListener(ControlListener listener) {
        this.controlListener = listener;
    }

    void notifyUnreadCount(){
        if(!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2033, new Class[0], Void.TYPE).isSupported){
            if(beans == null || beans.size() == 0){
                if(controlListener != null){
                    controlListener.onUnreadCountChanged(0);
                }
            }else{
                int sum = 0;
                for (AppGroupMsgBean bean : beans) {
                    sum += bean.unreadMessageNum;
                }
                if(controlListener != null){
                    controlListener.onUnreadCountChanged(sum);
                }
            }
        }
    }

    void notifyEmptyState(boolean isEmpty){
        if(!PatchProxy.proxy(new Object[]{isEmpty ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 2034, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported){
            if(controlListener != null){
                controlListener.onEmptyStateChanged(isEmpty);
                if(isEmpty) {//为空时同步刷新未读数量
                    notifyUnreadCount();
                }
            }
        }
    }

    public interface ControlListener{
        public void onUnreadCountChanged(int count);
        public void onEmptyStateChanged(boolean isEmpty);
    }
}
