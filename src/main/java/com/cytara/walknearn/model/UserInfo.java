/*
 * Wraps a status string, a nested User read from key user, and a condition string, all bound by
 * Gson.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("status")
    public String status;

    @SerializedName("user")
    public User user;

    @SerializedName("condition")
    public String condition;

    /**
     * The forceUpdate parameter is stored in condition, which Gson fills from the JSON key
     * condition.
     */
    public UserInfo(String status, User user, String forceUpdate) {
        this.status = status;
        this.user = user;
        this.condition = forceUpdate;
    }

    public String getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    public String getCondition() {
        return condition;
    }

}
