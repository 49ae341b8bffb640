/*
 * Base listener tied to a URI, with empty onCancel and onSuccess hooks that subclasses override;
 * setUri returns this so calls can be chained.
 */
package com.minofen.base.manager;

import com.meituan.robust.ChangeQuickRedirect;

public class JumperListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mUri;


    public JumperListener() {
    }

    public JumperListener setUri(String uri) {
        this.mUri = uri;
        return this;
    }

    public String getUri() {
        return this.mUri;
    }

    public void onCancel(){

    }

    public void onSuccess(Object arg){

    }
}
