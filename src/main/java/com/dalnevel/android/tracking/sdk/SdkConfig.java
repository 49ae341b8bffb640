/*
 * Static settings shared by Tracker, TrackingEvent and EventUploader. They hold the retry count,
 * one success handler and one error handler per event type, and the event types sent to the
 * /ngevent endpoint. The handlers are set through Tracker's setters, and a null handler means that
 * type gets no callback.
 */
package com.dalnevel.android.tracking.sdk;

import java.util.HashSet;
import java.util.Set;

public class SdkConfig {

    /**
     * Counts extra attempts after the first, so 3 gives four posts per event.
     */
    static int maxRetries = 3;
    static NetworkSuccessHandler activationSuccessHandler = null;
    static NetworkSuccessHandler createAccountSuccessHandler = null;
    static NetworkSuccessHandler loginSuccessHandler = null;
    static NetworkSuccessHandler transactionSuccessHandler = null;
    static NetworkSuccessHandler updateAccountSuccessHandler = null;
    static NetworkSuccessHandler logoutSuccessHandler = null;
    static NetworkSuccessHandler customizeSuccessHandler = null;
    static NetworkErrorHandler activationErrorHandler = null;
    static NetworkErrorHandler createAccountErrorHandler = null;
    static NetworkErrorHandler loginErrorHandler = null;
    static NetworkErrorHandler transactionErrorHandler = null;
    static NetworkErrorHandler updateAccountErrorHandler = null;
    static NetworkErrorHandler logoutErrorHandler = null;
    static NetworkErrorHandler customizeErrorHandler = null;

    /**
     * buildUrl matches event types against this set exactly and case-sensitively, after checking
     * for the types "0", "1", "2" and "99".
     */
    static final Set<String> ngEventNames;

    static {
        ngEventNames = new HashSet<>();
        ngEventNames.add("active");
        ngEventNames.add("add_item_to_cart");
        ngEventNames.add("create_account");
        ngEventNames.add("create_content");
        ngEventNames.add("create_order");
        ngEventNames.add("customize");
        ngEventNames.add("remove_item_from_cart");
        ngEventNames.add("inactive");
        ngEventNames.add("login");
        ngEventNames.add("logout");
        ngEventNames.add("send_message");
        ngEventNames.add("submit_review");
        ngEventNames.add("transaction");
        ngEventNames.add("update_account");
        ngEventNames.add("update_order");
    }
}
