/*
 * Adds nothing to its parent: Gson fills the inherited status and message fields and the inherited
 * getters read them.
 */
package com.cytara.walknearn.model;

/**
 * The forgot-password answer: a status and a message, like a password change's.
 */
public class ForgetPasswordResponse extends ChangePasswordResponse {

    public ForgetPasswordResponse(String status, String message) {
        super(status, message);
    }
}
