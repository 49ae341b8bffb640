package com.minofen.insurance.homepage;

import com.minofen.insurance.ui.activity.MainActivity;

/**
 * Tab选择改变接口
 */
public interface TabSelectionListener {
    /**
     * 设置 被选择的Tab
     */
    void setSelectedTab(MainActivity.Tab selectedTab);

    /**
     * Tab改变时触发
     */
    void onTabChanged(MainActivity.Tab tabValue);
}
