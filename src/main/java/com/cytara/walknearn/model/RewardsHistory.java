/*
 * Gson reply model for reward history: a status and the list of Rewards read from the JSON key
 * reward, both with setters.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardsHistory {

    @SerializedName("status")
    public String status;

    @SerializedName("reward")
    public List<Rewards> rewardsList;

    /**
     * The list comes first and status second, the reverse of the field order.
     */
    public RewardsHistory(List<Rewards> rewardsList, String status) {
        this.rewardsList = rewardsList;
        this.status = status;
    }

    public List<Rewards> getRewardsList() {
        return rewardsList;
    }

    public String getStatus() {
        return status;
    }

    public void setRewardsList(List<Rewards> rewardsList) {
        this.rewardsList = rewardsList;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
