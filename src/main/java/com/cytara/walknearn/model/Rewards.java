/*
 * Gson model of one reward entry, read through getters only. It carries the record and user ids,
 * the reward_id it refers to, a redeem date, a rupee amount and a separate value, two status
 * strings, and a title and description. A key absent from the JSON leaves its field at 0 or null.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class Rewards {

    @SerializedName("id")
    public int id;

    @SerializedName("user_id")
    public int user_id;

    @SerializedName("redeem_date")
    public String redeem_date;

    @SerializedName("reward_id")
    public int reward_id;

    /**
     * rupees and value are separate integers, each filled from its own JSON key, and nothing here
     * ties one to the other.
     */
    @SerializedName("rupees")
    public int rupees;

    /**
     * status and scratch_status are independent strings; the model neither checks nor combines
     * them.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("scratch_status")
    public String scratch_status;

    @SerializedName("created_at")
    public String created_at;

    @SerializedName("updated_at")
    public String updated_at;

    @SerializedName("title")
    public String title;

    @SerializedName("value")
    public int value;

    @SerializedName("description")
    public String description;

    /**
     * Twelve positional parameters in field order. Swapping two int or two String arguments still
     * compiles, so calls must follow this order exactly.
     */
    public Rewards(int id, int user_id, String redeem_date, int reward_id, int rupees, String status, String scratch_status, String created_at, String updated_at, String title, int value, String description) {
        this.id = id;
        this.user_id = user_id;
        this.redeem_date = redeem_date;
        this.reward_id = reward_id;
        this.rupees = rupees;
        this.status = status;
        this.scratch_status = scratch_status;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.title = title;
        this.value = value;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getRedeem_date() {
        return redeem_date;
    }

    public int getReward_id() {
        return reward_id;
    }

    public int getRupees() {
        return rupees;
    }

    public String getStatus() {
        return status;
    }

    public String getScratch_status() {
        return scratch_status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
