/*
 * Declares the application's custom push-message permission name as a constant.
 */
package com.valnotro.mobile.ui;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.valnotro.mobile.permission.JPUSH_MESSAGE";
    }
}
