package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class ForgetPasswordResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    public ForgetPasswordResponse(String status, String message) {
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
