/*
 * Holds one step record: an int id, an int hour, an int step count and a boxed Long timestamp. It
 * has plain getters and setters and checks no value's range.
 */
package com.cytara.walknearn.model;

public class StepsHistory {
    public int id;
    public int hour;
    public int steps;
    public Long timestamp;


    public StepsHistory(int id, int hour, int steps, Long timestamp) {
        this.id = id;
        this.hour = hour;
        this.steps = steps;
        this.timestamp = timestamp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    /**
     * Returns a Long that may be null. Assigning it to a primitive long unboxes it and throws
     * NullPointerException on null.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }


}
