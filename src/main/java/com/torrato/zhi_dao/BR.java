/*
 * Declares a single int constant, _all, set to zero.
 */
package com.torrato.zhi_dao;

public class BR {
    public static final int _all = 0;
}
