// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// Looks a resource up by type and name in the R class of the given package.
package com.cytalin.face.oliveappfaceverificationsdk.util;

public class ResourceUtil {

    /** @throws IllegalStateException when the package's R has no such resource. */
    public static int getResourceId(String packageName, String type, String name) {
        try {
            return Class.forName(packageName + ".R$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no " + type + " resource " + name + " in " + packageName, e);
        }
    }
}
