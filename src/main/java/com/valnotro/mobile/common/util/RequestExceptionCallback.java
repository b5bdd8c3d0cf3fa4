/*
 * Callback taking a numeric error code and a message text.
 */
package com.valnotro.mobile.common.util;

public interface RequestExceptionCallback{

     void error(Integer errorCode, String message);
}
