package cn.jalvovio.lib.listeners;

import java.util.ArrayList;

import cn.jalvovio.lib.enums.DataTypeEnum;
import cn.jalvovio.lib.model.DataBean;

public interface MiaoQueryApiDataListener {
    <T extends DataBean> void onApiDataResponse(DataTypeEnum dataType, ArrayList<T> dataBeans);

    void onError(int errorType, String msg);
}
