// Stand-in for the vivo health data-share SDK, which no registry serves.
package com.vivo.datashare.permission.sport;

public class SportPermissionManager extends com.vivo.datashare.permission.AbsPermission {
}
