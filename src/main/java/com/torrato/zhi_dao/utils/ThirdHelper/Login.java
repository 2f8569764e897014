/*
 * Adds to ThirdCore a no-argument login step next to doType.
 */
package com.torrato.zhi_dao.utils.ThirdHelper;

public interface Login extends ThirdCore {
    void login();
}
