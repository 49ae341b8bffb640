/*
 * Response type whose result is a list of Iconinfo entries, each pairing an icon string with a
 * name.
 */
package com.minofen.policy.passwordbox.datatype;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class PwdBoxIconBean extends ResponseBase {
    public ArrayList<Iconinfo> result;

    /**
     * Non-static inner class, so each instance needs an enclosing PwdBoxIconBean instance.
     */
    public class Iconinfo extends ResponseBase {
        public String icon;
        public String name;
    }
}
