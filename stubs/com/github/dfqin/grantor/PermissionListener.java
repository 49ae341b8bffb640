// Stand-in for the grantor permission library, which no registry serves. It cannot ask through its own
// screen here (the app declares none), so a request answers from the permissions the app already holds.
package com.github.dfqin.grantor;

public interface PermissionListener {

    void permissionGranted(String[] permission);

    void permissionDenied(String[] permission);
}
