package com.minofen.finance.ui.adapter;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * IAdapter 接口
 */
public interface IAdapter<T> {
    /**
     * 获取 Items
     */
    List<T> getData();

    /**
     * 获取对应的数据项目
     */
    T getItem(int pos);

    /**
     * 获取 Item Type
     */
    Object getItemType(T model);

    /**
     * 设置数据, 数据不为Null
     * @param datas
     */
    void setData(@NonNull List<T> datas);

    /**
     * 创建新的Item接口
     * @param type
     */
    @NonNull
    AdapterItem<T> onCreateItem(Object type);
}
