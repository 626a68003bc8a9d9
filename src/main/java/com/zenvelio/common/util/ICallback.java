/*
 * A one-method callback that hands a single value of type T to its receiver.
 */
package com.zenvelio.common.util;

public interface ICallback<T> {
    void call(T value);
}
