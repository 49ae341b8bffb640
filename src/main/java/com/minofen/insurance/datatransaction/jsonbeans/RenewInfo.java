/*
 * Describes one renewal entry with a read flag, version, and start and end times. Its identity
 * rests on renewId alone.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class RenewInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String renewId;
    public boolean isRead;
    public String isRenew;
    public String version;
    public long startTime;
    public long endTime;

    @Override
    public boolean equals(Object o) {
        // Two entries are equal only when both renewIds are non-null and equal. An entry with a
        // null renewId equals nothing, not even itself.
        boolean bRes = false;
        if (o != null && o instanceof RenewInfo) {
            RenewInfo info = (RenewInfo) o;
            if (this.renewId != null && info.renewId != null) {
                bRes = this.renewId.equals(info.renewId);
            }
        }
        return bRes;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null renewId. This stays consistent with equals, since such entries
        // never compare equal.
        return renewId != null ? renewId.hashCode() : 0;
    }
}
