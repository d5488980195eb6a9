/*
 * Holds custom permission name strings as compile-time constants, grouped in a nested permission
 * class the way Android's generated Manifest class groups them. Each string is the app package
 * followed by a permission suffix; MESSAGE alone sits under a push subpackage.
 */
package com.zalrevex.miwitracker;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE= "com.zalrevex.miwitracker.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE= "com.zalrevex.miwitracker.permission.JPUSH_MESSAGE";
        public static final String MESSAGE= "com.zalrevex.miwitracker.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE= "com.zalrevex.miwitracker.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG= "com.zalrevex.miwitracker.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER= "com.zalrevex.miwitracker.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER= "com.zalrevex.miwitracker.permission.PUSH_WRITE_PROVIDER";
        public static final String RONG_ACCESS_RECEIVER= "com.zalrevex.miwitracker.permission.RONG_ACCESS_RECEIVER";
    }
}
