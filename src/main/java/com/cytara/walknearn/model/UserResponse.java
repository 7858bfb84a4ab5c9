/*
 * Carries a message, an access token, a nested User and a grand total balance. Gson binds each one
 * to its annotated key.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class UserResponse {

    @SerializedName("message")
    public String message;

    @SerializedName("access_token")
    public String accessToken;

    /**
     * The key here is capitalized User, unlike the lowercase user in UserInfo; Gson does not match
     * the two.
     */
    @SerializedName("User")
    public User user;

    /**
     * Kept as a string, so the balance must be parsed before any arithmetic, and null handled when
     * the key is missing.
     */
    @SerializedName("grand_total_bal")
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
