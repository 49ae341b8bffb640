package com.minofen.insurance.module.baseinterface;

import android.content.Context;

import com.minofen.insurance.datatransaction.IAppDataTransaction;
import com.minofen.insurance.datatransaction.IAppDataTransactionByCmd;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;

import java.util.Map;

/**
 * Contract each module exposes: its id, whether it is the main module, its data managers and a map
 * from fragment path to fragment class.
 */
public interface IModuleBase {
    /**
     * 获取模块id
     * 
     * @return模块id
     */
    int moduleID();

    /**
     * 是否是主框架
     * 
     * @return true for main module
     */
    boolean isAppMainModule();

    /**
     * 各个模块的DataServiceMgr
     */
    ModuleServiceDataMgr getModuleServiceDataMgr();

    /**
     * 数据交互接口主要用于模块间的交互
     */
    IModuleDataTransaction getModuleDataTransaction();

    /**
     * 数据交互接口主要用于调用aapmain中能力
     */
    IAppDataTransaction getAppDataTransaction();

    /**
     * 数据交互接口主要用于调用aapmain中能力
     */
    IAppServiceDataMgr getAppServiceDataMgr();

    /**
     * 获取模块中的所有Fragments的map Key String is fragmentPath Value is Fragment
     * Class
     */
    Map<String, Class<?>> getModuleFragmentMap();

    /**
     * 初始化加载等工作
     */
    void initModuleBase(final Context context);

    /**
     * 获取新的AppDataTransaction类，用于外部传入命令进行调用。
     * 
     * @return AppDataTransaction的实例
     */
    IAppDataTransactionByCmd getAppDataTransactionByCmd();

}
