package com.cytara.walknearn.model;

import d.f.e.v.c_2;

public class UserProfile {

    @c_2("message")
    public String message;

    /**
     * The annotation value starts with a capital U and is independent of the field name
     * userDetails.
     */
    @c_2("User")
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
