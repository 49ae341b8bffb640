package cn.jalvovio.core.lib;

import cn.jalvovio.core.lib.model.DeviceTypeBeanImpl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for reading a JSON array as List<DeviceTypeBeanImpl>.
 */
class DeviceTypeListToken extends TypeToken<List<DeviceTypeBeanImpl>> {
    DeviceTypeListToken(MiaoHealthManager core) {
        super();
        this.core = core;
    }

    final MiaoHealthManager core;
}
