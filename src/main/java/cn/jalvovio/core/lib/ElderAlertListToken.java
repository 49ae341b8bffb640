/*
 * Lets Gson parse a JSON array into a typed list of ElderAlertBeanImpl objects.
 */
package cn.jalvovio.core.lib;

import cn.jalvovio.core.lib.model.ElderAlertBeanImpl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ElderAlertListToken extends TypeToken<List<ElderAlertBeanImpl>>{
    ElderAlertListToken() {
        super();
    }
}
