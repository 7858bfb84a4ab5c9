/*
 * Pairs a date string with the list of StepsHistory entries stored under it. The getter and setter
 * hand out and keep the caller's list reference directly, so a change made through either side is
 * seen by both.
 */
package com.cytara.walknearn.model;

import java.util.List;

public class StepsCounter {
    public String date;
    public List<StepsHistory> stepsHistories;

    public StepsCounter(String date, List<StepsHistory> stepsHistories) {
        this.date = date;
        this.stepsHistories = stepsHistories;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<StepsHistory> getStepHistories() {
        return stepsHistories;
    }

    public void setStepHistories(List<StepsHistory> stepHistories) {
        this.stepsHistories = stepHistories;
    }
}
