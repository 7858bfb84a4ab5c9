/*
 * Gson fills status and message from the JSON keys of the same names; the constructor and getters
 * only set and read them.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    public ChangePasswordResponse(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
