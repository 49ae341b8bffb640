package cn.jalvovio.lib.model;

import java.io.Serializable;

/**
 * The health server's identity of the app user.
 */
public class UserTokenBean implements Serializable {
    protected String open_id;
    protected String access_token;

    public String getOpen_id() {
        return open_id;
    }

    public String getAccess_token() {
        return access_token;
    }
}
