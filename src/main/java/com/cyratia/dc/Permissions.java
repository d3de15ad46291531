/*
 * Only constants: five permission name strings, four under the app's own package prefix and one
 * platform permission, grouped in a nested class with no logic.
 */
package com.cyratia.dc;

public final class Permissions {
    public static final class PermissionNames {
        public static final String PROCESS_PUSH_MSG = "com.cyratia.dc.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.cyratia.dc.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.cyratia.dc.permission.PUSH_WRITE_PROVIDER";
        public static final String MIPUSH_RECEIVE = "com.cyratia.dc.permission.MIPUSH_RECEIVE";
        public static final String MOUNT_UNMOUNT_FILESYSTEMS = "android.permission.MOUNT_UNMOUNT_FILESYSTEMS";
    }
}
