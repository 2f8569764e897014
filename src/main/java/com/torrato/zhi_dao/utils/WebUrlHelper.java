package com.torrato.zhi_dao.utils;

/**
 * web url helper
 *
 */
public class WebUrlHelper {
}
