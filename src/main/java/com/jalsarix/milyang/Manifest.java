/*
 * Declares the app's C2D_MESSAGE permission name as a string constant inside the nested permission
 * class.
 */
package com.jalsarix.milyang;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.jalsarix.milyang.permission.C2D_MESSAGE";
    }
}
