/*
 * Gson reads status and the user_step_list array into these fields, and each array element becomes
 * a UserStepList. Only the list has a getter, and a missing array leaves it null.
 */
package com.cytara.walknearn.model.sync;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every day of steps the server holds for the user.
 */
public class UserStepDataResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("user_step_list")
    public List<UserStepList> userStepLists;

    public UserStepDataResponse(String status, List<UserStepList> userStepLists) {
        this.status = status;
        this.userStepLists = userStepLists;
    }

    public List<UserStepList> getUserStepLists() {
        return userStepLists;
    }
}
