/*
 * Lets Gson parse a JSON array into a list of ElderFamilyImpl objects.
 */
package cn.jalvovio.core.lib;

import cn.jalvovio.core.lib.model.ElderFamilyImpl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ElderFamilyListToken extends TypeToken<List<ElderFamilyImpl>> {
    ElderFamilyListToken() {
        super();
    }
}
