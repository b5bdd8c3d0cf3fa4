/*
 * Callback through which an adapter hands a finished result of type T to its owner.
 */
package com.valnotro.mobile.adapter;

/**
 * @function 完成状态监听
 */
public interface AdapterFinishListener<T> {
    void finished(T result);
}
