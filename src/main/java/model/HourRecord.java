/*
 * Holds one hour's count. The constructor sets id, hour, steps and timestamp, and the read methods
 * return them unchanged. timestamp is a boxed Long, so it may be null.
 */
package model;

/**
 * Steps counted in one hour of a day.
 */
public class HourRecord {
    public int id;
    public int hour;
    public int steps;
    public Long timestamp;

    public HourRecord(int id, int hour, int steps, Long timestamp) {
        this.id = id;
        this.hour = hour;
        this.steps = steps;
        this.timestamp = timestamp;
    }

    public int readId() {
        return id;
    }

    public int readHour() {
        return hour;
    }

    public int readSteps() {
        return steps;
    }

    public Long readTimestamp() {
        return timestamp;
    }
}
