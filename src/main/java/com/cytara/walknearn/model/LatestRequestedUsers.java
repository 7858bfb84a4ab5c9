/*
 * Gson wrapper whose user_data array becomes userDataList; if the key is absent, the list is null
 * rather than empty.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LatestRequestedUsers {

    @SerializedName("user_data")
    public List<UserData> userDataList;

    public LatestRequestedUsers(List<UserData> userDataList) {
        this.userDataList = userDataList;
    }

    public List<UserData> getUserDataList() {
        return userDataList;
    }
}
