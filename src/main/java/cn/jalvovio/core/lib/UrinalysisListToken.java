package cn.jalvovio.core.lib;

import cn.jalvovio.core.lib.model.UrinalysisBeanImpl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for reading a JSON array as List<UrinalysisBeanImpl>.
 */
class UrinalysisListToken extends TypeToken<List<UrinalysisBeanImpl>> {
    UrinalysisListToken(MiaoHealthManager core) {
        super();
        this.core = core;
    }

    final MiaoHealthManager core;
}
