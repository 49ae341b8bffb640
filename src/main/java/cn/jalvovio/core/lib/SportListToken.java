/*
 * Lets Gson parse a JSON array into a list of SportBeanImpl objects.
 */
package cn.jalvovio.core.lib;

import cn.jalvovio.core.lib.model.SportBeanImpl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SportListToken extends TypeToken<List<SportBeanImpl>>{
    SportListToken() {
        super();
    }
}
