/*
 * Groups one call's request, which adds a params string to Request, with a Response subclass that
 * adds nothing.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class ApplyAir implements Serializable {

    public static class ApplyAirRequest extends Request {

        public String params;
    }

    public static class ApplyAirResponse extends Response {

    }

}
