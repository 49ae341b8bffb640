/*
 * Lets Gson parse a JSON array into a list of SleepBeanImpl objects.
 */
package cn.jalvovio.core.lib;

import cn.jalvovio.core.lib.model.SleepBeanImpl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SleepListToken extends TypeToken<List<SleepBeanImpl>>{
    SleepListToken() {
        super();
    }
}
