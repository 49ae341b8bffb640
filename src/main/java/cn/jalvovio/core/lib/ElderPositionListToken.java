/*
 * Lets Gson parse a JSON array into a typed list of ElderPositionBeanImpl objects.
 */
package cn.jalvovio.core.lib;

import cn.jalvovio.core.lib.model.ElderPositionBeanImpl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ElderPositionListToken extends TypeToken<List<ElderPositionBeanImpl>>{
    ElderPositionListToken() {
        super();
    }
}
