package cn.jalvovio.core.lib;

import cn.jalvovio.core.lib.model.BloodGlucoseBeanImpl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for reading a JSON array as List<BloodGlucoseBeanImpl>.
 */
class BloodGlucoseListToken extends TypeToken<List<BloodGlucoseBeanImpl>> {
    BloodGlucoseListToken(MiaoHealthManager core) {
        super();
        this.core = core;
    }

    final MiaoHealthManager core;
}
