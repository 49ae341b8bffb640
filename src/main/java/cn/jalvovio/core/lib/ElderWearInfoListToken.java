/*
 * Lets Gson parse a JSON array into a typed list of ElderWearInfoImpl objects.
 */
package cn.jalvovio.core.lib;

import cn.jalvovio.core.lib.model.ElderWearInfoImpl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ElderWearInfoListToken extends TypeToken<List<ElderWearInfoImpl>> {
    ElderWearInfoListToken() {
        super();
    }
}
