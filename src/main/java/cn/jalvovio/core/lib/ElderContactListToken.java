/*
 * Lets Gson parse a JSON array into a typed list of ElderContactBeanImpl objects.
 */
package cn.jalvovio.core.lib;

import cn.jalvovio.core.lib.model.ElderContactBeanImpl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ElderContactListToken extends TypeToken<List<ElderContactBeanImpl>>{
    ElderContactListToken() {
        super();
    }
}
