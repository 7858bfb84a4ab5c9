/*
 * Pairs a message string with a User read from the capitalized key User. Gson matches keys
 * case-sensitively, so a lowercase user key would leave userDetails null.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @SerializedName("message")
    public String message;

    @SerializedName("User")
    public User userDetails;

    public UserProfile(String message, User userDetails) {
        this.message = message;
        this.userDetails = userDetails;
    }

    public String getMessage() {
        return message;
    }

    public User getUserDetails() {
        return userDetails;
    }


}
