package com.cytara.walknearn.model;

import d.f.e.v.c_2;

public class UserInfo {

    @c_2("status")
    public String status;

    @c_2("user")
    public User user;

    @c_2("condition")
    public String condition;

    /**
     * The third argument is named forceUpdate but is stored in condition, so read it back through
     * getCondition.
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
