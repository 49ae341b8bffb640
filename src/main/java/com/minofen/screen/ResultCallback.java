package com.minofen.screen;

/**
 * 产品信息页的分享回调：actionType 为分享渠道，其余为分享内容
 */
public interface ResultCallback {
    void onResult(int actionType, String url, String imageUrl, String title, String desc);
}
