/*
 * Adds to ThirdCore a bind step that takes a value of caller-chosen type.
 */
package com.torrato.zhi_dao.utils.ThirdHelper;

public interface Bind<T> extends ThirdCore {
    void bind(T t);
}
