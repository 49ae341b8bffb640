package cn.jalvovio.core.lib;

import cn.jalvovio.core.lib.model.SleepBeanProImpl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for reading a JSON array as List<SleepBeanProImpl>.
 */
class SleepProListToken extends TypeToken<List<SleepBeanProImpl>> {
    SleepProListToken(MiaoHealthManager core) {
        super();
        this.core = core;
    }

    final MiaoHealthManager core;
}
