/*
 * Gson fills the day string and its step_histories array, each element becoming a StepsHistory.
 * The getters return the same list object Gson built, so changes made through them change this
 * day's data.
 */
package com.cytara.walknearn.model.sync;

import com.cytara.walknearn.model.StepsHistory;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One day's hourly steps; sync_date is "dd-MM-yyyy".
 */
public class UserStepList {

    @SerializedName("sync_date")
    public String sync_date;

    @SerializedName("step_histories")
    public List<StepsHistory> stepHistories;

    public UserStepList(String sync_date, List<StepsHistory> stepHistories) {
        this.sync_date = sync_date;
        this.stepHistories = stepHistories;
    }

    public String getSync_date() {
        return sync_date;
    }

    public List<StepsHistory> getStepHistories() {
        return stepHistories;
    }
}
