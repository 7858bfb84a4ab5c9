package model;

/**
 * Steps counted in one hour of a day. The read methods keep the names their callers use:
 * readSteps() is the id, readCoins() the hour, readDuration() the steps.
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

    public int readSteps() {
        return id;
    }

    public int readCoins() {
        return hour;
    }

    public int readDuration() {
        return steps;
    }

    public Long readTimestamp() {
        return timestamp;
    }
}
