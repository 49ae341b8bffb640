package cn.jalvovio.lib.listeners;

import cn.jalvovio.lib.model.SportBean;

public interface MiaoLocalDataListener {
    /**
     * Today's steps as counted on this phone.
     */
    void onLocalDataResponse(SportBean sportBean);

    void onError(int errorType, String msg);
}
