package com.minofen.user.manager;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.EmptyResponseCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.AccountInfo;
import com.minofen.user.data.UserData;

import java.util.HashMap;

/**
 * 账户信息（基本信息与实名信息）的拉取。
 * 结果写入 UserManager 的 UserData.accountInfo 并保存，再在主线程回调 AccountInfo；
 * 未登录时不请求，直接回调 onNoData。
 */
public class AccountInfoRepository {
    private static final AccountInfoRepository INSTANCE = new AccountInfoRepository();

    public static AccountInfoRepository getInstance() {
        return INSTANCE;
    }

    private AccountInfoRepository() {
    }

    /**
     * 拉取账户信息，回调的数据为 AccountInfo
     */
    public void fetchAccountInfo(final int requestCode, final DataCallback callback) {
        if (!UserManager.getInstance().isLogin()) {
            deliverNoData(requestCode, null, callback);
            return;
        }
        HashMap<String, String> header = new HashMap<>();
        header.put("lockandlock", "xxx");
        HashMap<String, Object> params = new HashMap<>();
        params.put("accountId", UserManager.getInstance().getAccountId());
        NetCaller.request(AccountInfo.class, HttpMethod.POST, ApiEndpoints.getAccountInfoUrl(), header, params, true,
                new EmptyResponseCallback<AccountInfo>() {
                    @Override
                    public void onSuccess(final AccountInfo data) {
                        saveAccountInfo(data);
                        ThreadUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onDataBack(requestCode, data);
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(ResponseBase response) {
                        deliverNoData(requestCode, response, callback);
                    }
                });
    }

    /**
     * 基本信息（昵称、头像、交易密码状态等）
     */
    public void fetchAccountBase(int requestCode, DataCallback callback) {
        fetchAccountInfo(requestCode, callback);
    }

    /**
     * 实名信息（认证状态、证件等）
     */
    public void fetchRealNameInfo(int requestCode, DataCallback callback) {
        fetchAccountInfo(requestCode, callback);
    }

    public void refreshAccount(int requestCode, DataCallback callback) {
        fetchAccountInfo(requestCode, callback);
    }

    /**
     * 登录、绑定等操作后刷新账户信息，不关心结果
     */
    public void refreshAll() {
        fetchAccountInfo(0, null);
    }

    /**
     * 服务端返回的账户信息替换本地的一份并保存
     */
    void saveAccountInfo(AccountInfo info) {
        UserData userData = UserManager.getInstance().getUserData();
        if (userData == null || info == null) {
            return;
        }
        userData.accountInfo = info;
        UserManager.getInstance().saveUserData();
    }

    private void deliverNoData(final int requestCode, final ResponseBase response, final DataCallback callback) {
        if (callback == null) {
            return;
        }
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onNoData(requestCode, response);
            }
        });
    }
}
