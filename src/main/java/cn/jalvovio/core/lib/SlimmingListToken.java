/*
 * Lets Gson parse a JSON array into a list of SlimmingBeanImpl objects.
 */
package cn.jalvovio.core.lib;

import cn.jalvovio.core.lib.model.SlimmingBeanImpl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SlimmingListToken extends TypeToken<List<SlimmingBeanImpl>>{
    SlimmingListToken() {
        super();
    }
}
