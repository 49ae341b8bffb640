package com.minofen.user.manager;

import android.content.Context;

import com.minofen.appbasemodule.Utils;
import com.minofen.waterproofsdk.api.ResultCallback;
import com.minofen.waterproofsdk.api.WaterproofManager;

/**
 * 登录、发短信前的防水墙人机校验。按业务场景把校验交给 waterproofsdk；
 * SDK 未初始化（WaterproofManager.init）时由 SDK 提示，回调不触发。
 */
public class WaterProofManager {
    private static final WaterProofManager INSTANCE = new WaterProofManager();

    public enum ValidateType {
        COMMON_LOGIN("common_login"),
        GET_SMS_CODE("get_sms_code");

        final String scene;

        ValidateType(String scene) {
            this.scene = scene;
        }
    }

    public static WaterProofManager getInstance() {
        return INSTANCE;
    }

    private WaterProofManager() {
    }

    /**
     * 校验结果（did、token）随后续的登录或短信请求一起提交
     */
    public void validate(Context context, ValidateType type, ResultCallback callback) {
        WaterproofManager.getInstance().verify(context, type.scene, Utils.getMetaData(context, "waterproof_secret"), Utils.getMetaData(context, "waterproof_token"), callback);
    }
}
