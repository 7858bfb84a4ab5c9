/*
 * Carries two Gson-bound values, a total step count and a last timestamp. Both are kept as
 * strings, so callers must parse them before doing arithmetic. There are no setters; values come
 * from Gson or the constructor.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class TodaySteps {

    @SerializedName("today_total_steps")
    public String today_total_steps;

    @SerializedName("last_timestamp")
    public String last_timestamp;

    public TodaySteps(String today_total_steps, String last_timestamp) {
        this.today_total_steps = today_total_steps;
        this.last_timestamp = last_timestamp;
    }

    public String getToday_total_steps() {
        return today_total_steps;
    }

    public String getLast_timestamp() {
        return last_timestamp;
    }
}
