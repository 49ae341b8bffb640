package cn.jalvovio.lib.model;

import java.io.Serializable;

/**
 * The health server's identity of the app user.
 */
public class UserTokenBean implements Serializable {
    protected String open_id;

    public String getOpen_id() {
        return open_id;
    }
}
