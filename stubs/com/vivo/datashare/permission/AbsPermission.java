// Stand-in for the vivo health data-share SDK, which no registry serves.
package com.vivo.datashare.permission;

public abstract class AbsPermission {
}
