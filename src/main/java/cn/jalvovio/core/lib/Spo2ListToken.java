package cn.jalvovio.core.lib;

import cn.jalvovio.core.lib.model.SPO2BeanImpl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for reading a JSON array as List<SPO2BeanImpl>.
 */
class Spo2ListToken extends TypeToken<List<SPO2BeanImpl>> {
    Spo2ListToken(MiaoHealthManager core) {
        super();
        this.core = core;
    }

    final MiaoHealthManager core;
}
