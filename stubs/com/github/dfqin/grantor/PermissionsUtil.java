// Stand-in for the grantor permission library, which no registry serves.
package com.github.dfqin.grantor;

public class PermissionsUtil {
}
