/*
 * Generic callback that receives one result of type T.
 */
package com.valnotro.mobile.common.util;

public interface RequestCallback<T> {

    void success(T result);
}
