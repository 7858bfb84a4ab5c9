/*
 * Gson maps the id, rupees and scratch_status keys onto these fields; the constructor sets all
 * three and the getters only return them, so the class carries data and has no behavior.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

/**
 * The claimed reward inside ClaimReward.
 */
public class Reward {

    @SerializedName("id")
    public int id;

    @SerializedName("rupees")
    public int rupees;

    @SerializedName("scratch_status")
    public String scratch_status;

    public Reward(int id, int rupees, String scratch_status) {
        this.id = id;
        this.rupees = rupees;
        this.scratch_status = scratch_status;
    }

    public int getId() {
        return id;
    }

    public int getRupees() {
        return rupees;
    }

    public String getScratch_status() {
        return scratch_status;
    }
}
