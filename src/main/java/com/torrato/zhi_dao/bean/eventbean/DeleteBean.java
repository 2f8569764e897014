/*
 * Serializable class with no fields; an instance carries only its type.
 */
package com.torrato.zhi_dao.bean.eventbean;

import java.io.Serializable;

public class DeleteBean implements Serializable {

    public DeleteBean() {
    }
}
