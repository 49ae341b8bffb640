package com.minofen.finance.ui.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * 适配器实体接口 , 新声明一个Adapter的Item只需要实现此接口即可实现逻辑View
 */
public interface AdapterItem<T> {

    /**
     * 得到item layout的Id
     */
	@LayoutRes
    int getLayoutResId();

    /**
     * view 初始化
     * @param root
     */
    void onBindViews(View root);

    /**
     * 设置数据
     */
    void onSetViews();

    /**
     * 更新数据
     * @param model
     * @param position
     */
    void onUpdateViews(T model, int position);
}
