package com.cytara.walknearn.model;

import d.f.e.v.c_2;

public class UserResponse {

    @c_2("message")
    public String message;

    /**
     * The annotation value differs from the field name, and renaming the field leaves it
     * unchanged.
     */
    @c_2("access_token")
    public String accessToken;

    @c_2("User")
    public User user;

    /**
     * A String, unlike the int wallet_balance in WalletData and WalletDetails, so parse it before
     * arithmetic.
     */
    @c_2("grand_total_bal")
    public String grand_total_bal;

    public UserResponse(String message, String accessToken, User user, String grand_total_bal) {
        this.message = message;
        this.accessToken = accessToken;
        this.user = user;
        this.grand_total_bal = grand_total_bal;
    }

    public String getGrand_total_bal() {
        return grand_total_bal;
    }

    public String getMessage() {
        return message;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public User getUser() {
        return user;
    }
}
