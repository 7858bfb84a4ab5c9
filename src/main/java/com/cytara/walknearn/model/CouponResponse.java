/*
 * Holds the status and message of a coupon claim answer, read by Gson from keys of the same names;
 * only the message has a getter.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class CouponResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    public CouponResponse(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
