/*
 * Reports whether the app runs in the test environment by comparing AppEnv.env with one fixed
 * name.
 */
package com.minofen.appbasemodule.storage;

import com.minofen.base.utils.AppEnv;

/**
 * 运行环境判断：环境名取自 manifest 的 CurrentEnvironment（AppEnv.env）。
 */
public class StorageUtils {

    /** 测试环境（"tes"，与其它环境判断所用的名称相同） */
    public static boolean isTestEnvironment() {
        return "tes".equals(AppEnv.env);
    }
}
