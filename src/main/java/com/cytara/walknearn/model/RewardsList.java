/*
 * Maps one element of the reward list answer through Gson: each field takes the JSON key named in
 * its annotation, the constructor sets all five, and the getters return them unchanged. A key
 * missing from the JSON leaves its field at the Java default, which is 0 for id and value, false
 * for reward_status and null for the strings.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

/**
 * One reward tile: value is its price in coins, reward_status whether it is unlocked.
 */
public class RewardsList {

    @SerializedName("id")
    public int id;

    @SerializedName("note")
    public String note;

    @SerializedName("value")
    public int value;

    @SerializedName("reward_status")
    public boolean reward_status;

    @SerializedName("description")
    public String description;

    public RewardsList(int id, String note, int value, boolean reward_status, String description) {
        this.id = id;
        this.note = note;
        this.value = value;
        this.reward_status = reward_status;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public int getValue() {
        return value;
    }

    public boolean getReward_status() {
        return reward_status;
    }

    public String getDescription() {
        return description;
    }
}
