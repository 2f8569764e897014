/*
 * A task whose run returns a T; RunnableUtils.runWithTryCatch calls it.
 */
package com.torrato.zhi_dao.utils;

public interface RtnTask<T> {
    T run();
}
