package cn.jalvovio.core.lib;

import cn.jalvovio.core.lib.model.TemperatureBeanImpl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for reading a JSON array as List<TemperatureBeanImpl>.
 */
class TemperatureListToken extends TypeToken<List<TemperatureBeanImpl>> {
    TemperatureListToken(MiaoHealthManager core) {
        super();
        this.core = core;
    }

    final MiaoHealthManager core;
}
