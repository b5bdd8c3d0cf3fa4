/*
 * Callback receiving a result of type T together with a second value of type U named total.
 */
package com.valnotro.mobile.common.util;

public interface RequestListCallback<T, U> {

    void success(T result, U total);
}
