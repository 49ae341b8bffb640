package com.minofen.base.rxactivityresult;

import android.app.Activity;

/**
 * A request whose caller starts the activity itself, from {@link HolderActivity}, with its own request code.
 */
public class SourceHolderRequest extends HolderRequest {

    public interface RequestSource {
        void start(Activity activity) throws Exception;
    }

    private final RequestSource requestSource;

    SourceHolderRequest(RequestSource requestSource) {
        super(null);
        this.requestSource = requestSource;
    }

    RequestSource getRequestSource() {
        return requestSource;
    }
}
