/*
 * Mutable month row with a date string, an indicator flag, a name, a progress value and a step
 * count, each with a setter. It has no JSON annotations, so any Gson use maps keys straight to
 * these field names.
 */
package com.cytara.walknearn.model;

public class Monthly {

    public String date;
    public boolean indicator;
    public String name;
    public int progress;
    public int steps;


    /**
     * Parameters run date, indicator, name, progress, steps, in the same order as the fields.
     */
    public Monthly(String date, boolean indicator, String name, int progress, int steps) {
        this.date = date;
        this.indicator = indicator;
        this.name = name;
        this.progress = progress;
        this.steps = steps;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public int getSteps() {
        return steps;
    }

    public boolean isIndicator() {
        return indicator;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
