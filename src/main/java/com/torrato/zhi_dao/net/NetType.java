/*
 * Kinds of network connection that can be specified.
 */
package com.torrato.zhi_dao.net;

public enum  NetType {
    AUTO,
    WIFI,
    CMNET,
    CMWAP,
    NONE,
    ;

}
