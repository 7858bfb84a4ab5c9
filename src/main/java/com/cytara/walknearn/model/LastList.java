/*
 * Gson model of one synced step record: record and user ids, an hour, a step count, a numeric
 * timestamp and three server date strings.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class LastList {

    @SerializedName("id")
    public int id;

    /**
     * The JSON key hour fills the field hours, so renaming the field changes nothing in parsing,
     * but changing the annotation does.
     */
    @SerializedName("hour")
    public int hours;

    @SerializedName("steps")
    public int steps;

    /**
     * timestamp is parsed as a long, while sync_date, created_at and updated_at stay as raw
     * strings.
     */
    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("user_id")
    public int user_id;

    @SerializedName("sync_date")
    public String sync_date;

    @SerializedName("created_at")
    public String created_at;

    @SerializedName("updated_at")
    public String updated_at;

    /**
     * All eight values are positional, in field order; swapping two int arguments still compiles,
     * so keep the order.
     */
    public LastList(int id, int hours, int steps, long timestamp, int user_id, String sync_date, String created_at, String updated_at) {
        this.id = id;
        this.hours = hours;
        this.steps = steps;
        this.timestamp = timestamp;
        this.user_id = user_id;
        this.sync_date = sync_date;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getHours() {
        return hours;
    }

    public int getId() {
        return id;
    }

    public int getSteps() {
        return steps;
    }

    public String getSync_date() {
        return sync_date;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }
}
