package cn.jalvovio.core.lib;

import cn.jalvovio.core.lib.model.BloodPressureBeanImpl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for reading a JSON array as List<BloodPressureBeanImpl>.
 */
class BloodPressureListToken extends TypeToken<List<BloodPressureBeanImpl>> {
    BloodPressureListToken(MiaoHealthManager core) {
        super();
        this.core = core;
    }

    final MiaoHealthManager core;
}
