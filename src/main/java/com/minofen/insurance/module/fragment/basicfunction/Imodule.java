package com.minofen.insurance.module.fragment.basicfunction;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

/**
 * 模块类应实现此接口
 */
public interface Imodule {


    /**
     * 进入某个Module执行的方法
     */
    void enterModule();

    /**
     * 退出某个Module执行的方法
     * @param context 上下文
     * @param dataString 传来的数据
     */
    void exitModule(Context context, String dataString);

    /**
     * 从某个跳转(非退出module)返回该Activity执行的方法
     * @param context 上下文
     * @param dataString 传来的数据
     */
    void goBackFromMoudle(Context context, String dataString);

    /**
     * 模块入口页面的Activity
     */
    String getStartActivity();

    /**
     * 启动下一个Activity所需数据的存入
     * @param key 要存入的键值
     * @param value 要存入的数据
     */
    void putParamsByKey(String key, Object value);

    /**
     * 存入通过bundle传递的数据
     */
    void putBundle(Bundle bundle);


    /**
     * 获得Module存有的参数，返回一个hashmap
     * @return hashmap, key——存数据的键值；object-存的数据
     */
    HashMap <String, Object> obtainParams();


    /**
     * 根据特征值（key），在moudle存的参数中找到指定参数
     * @param key 键值找值
     */
    Object obtainParamsBykey(String key);

    /**
     * 存入Map
     */
    void putParam(String key, String value);

}
