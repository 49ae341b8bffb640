package com.minofen.permission.bean;

/**
 * The permissions asked for together in one request.
 */
public class PermissionGroup {

    private final PermissionBean[] permissions;

    private PermissionGroup(String... names) {
        permissions = new PermissionBean[names.length];
        for (int i = 0; i < names.length; i++) {
            permissions[i] = new PermissionBean(names[i], false);
        }
    }

    public static PermissionGroup of(String... names) {
        return new PermissionGroup(names);
    }

    public static PermissionGroup fromPermission(String name) {
        return new PermissionGroup(name);
    }

    public PermissionBean[] getPermissions() {
        return permissions;
    }

    public String[] getNames() {
        String[] names = new String[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            names[i] = permissions[i].name;
        }
        return names;
    }
}
